/*
 * Hands five new levelSix fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelSix.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelSix.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelSix.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelSix.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelSix.PartFiveFragment;

/**
 * Level six's five parts, one tab each, in order.
 */
public class LevelSixPageAdapter extends PartsPageAdapter {

    public LevelSixPageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 3 returns PartFourFragment under the title
        // Part Four.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
