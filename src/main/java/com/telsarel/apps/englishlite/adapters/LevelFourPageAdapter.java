/*
 * Hands five new levelFour fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelFour.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelFour.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelFour.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelFour.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelFour.PartFiveFragment;

/**
 * Level four's five parts, one tab each, in order.
 */
public class LevelFourPageAdapter extends PartsPageAdapter {

    public LevelFourPageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 0 returns PartOneFragment under the title
        // Part One.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
