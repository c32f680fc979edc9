package com.telsarel.apps.englishlite.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One level's five parts, one tab each, in the order its page adapter gives them.
 */
public class PartsPageAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles, in the order of the parts. The adapter is made with the FragmentManager alone,
     * so it has no Context to read them from resources.
     */
    private static final String[] PART_TITLES = {"Part One", "Part Two", "Part Three", "Part Four", "Part Five"};
    private final Fragment[] mParts;

    PartsPageAdapter(FragmentManager fm, Fragment... parts) {
        super(fm);
        mParts = parts;
    }

    @Override
    public Fragment getItem(int position) {
        return mParts[position];
    }

    @Override
    public int getCount() {
        return mParts.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PART_TITLES[position];
    }
}
