/*
 * Hands five new levelOne fragments to PartsPageAdapter, which serves them by tab position and
 * names each tab from its fixed Part One to Part Five titles.
 */
package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.FragmentManager;

import com.telsarel.apps.englishlite.fragments.levelOne.PartOneFragment;
import com.telsarel.apps.englishlite.fragments.levelOne.PartTwoFragment;
import com.telsarel.apps.englishlite.fragments.levelOne.PartThreeFragment;
import com.telsarel.apps.englishlite.fragments.levelOne.PartFourFragment;
import com.telsarel.apps.englishlite.fragments.levelOne.PartFiveFragment;

/**
 * Level one's five parts, one tab each, in order.
 */
public class LevelOnePageAdapter extends PartsPageAdapter {

    public LevelOnePageAdapter(FragmentManager fm) {
        // Argument order sets tab order, so position 4 returns PartFiveFragment under the title
        // Part Five.
        super(fm, new PartOneFragment(), new PartTwoFragment(), new PartThreeFragment(),
                new PartFourFragment(), new PartFiveFragment());
    }
}
