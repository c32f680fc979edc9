/*
 * Hands five new levelFive fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelFive.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelFive.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelFive.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelFive.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelFive.PartFiveFragment;

/**
 * Level five's five parts, one tab each, in order.
 */
public class LevelFivePageAdapter extends PartsPageAdapter {

    public LevelFivePageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 2 returns PartThreeFragment under the title
        // Part Three.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
