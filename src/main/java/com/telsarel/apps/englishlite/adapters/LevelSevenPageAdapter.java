/*
 * Hands five new levelSeven fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelSeven.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelSeven.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelSeven.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelSeven.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelSeven.PartFiveFragment;

/**
 * Level seven's five parts, one tab each, in order.
 */
public class LevelSevenPageAdapter extends PartsPageAdapter {

    public LevelSevenPageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 1 returns PartTwoFragment under the title
        // Part Two.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
