/*
 * Hands five new levelTwo fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelTwo.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelTwo.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelTwo.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelTwo.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelTwo.PartFiveFragment;

/**
 * Level two's five parts, one tab each, in order.
 */
public class LevelTwoPageAdapter extends PartsPageAdapter {

    public LevelTwoPageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 0 returns PartOneFragment under the title
        // Part One.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
