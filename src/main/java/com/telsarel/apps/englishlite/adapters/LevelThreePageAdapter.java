/*
 * Hands five new levelThree fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelThree.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelThree.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelThree.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelThree.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelThree.PartFiveFragment;

/**
 * Level three's five parts, one tab each, in order.
 */
public class LevelThreePageAdapter extends PartsPageAdapter {

    public LevelThreePageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 2 returns PartThreeFragment under the title
        // Part Three.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
