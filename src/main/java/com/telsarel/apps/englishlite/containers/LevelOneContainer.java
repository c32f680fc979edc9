/*
 * Sets up the level one screen once in onCreate: the inflated layout's toolbar becomes the action
 * bar titled R.string.l_one, LevelOnePageAdapter fills a ViewPager, and a TabLayout shows one tab
 * per page. A banner ad is requested only when the "seenVideo" preference is not true.
 */
package com.telsarel.apps.englishlite.containers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.adapters.LevelOnePageAdapter;

public class LevelOneContainer extends AppCompatActivity {
    /**
     * Null unless the banner branch in onCreate ran.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one_container);

        // Found before the toolbar is configured; this order is harmless because both lookups
        // follow setContentView.
        ViewPager mViewPager = findViewById(R.id.main_tab_pager);
        Toolbar mToolbar = findViewById(R.id.level_one_tool_bar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.l_one);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LevelOnePageAdapter mLevelOnePageAdapter = new LevelOnePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mLevelOnePageAdapter);

        TabLayout mTabLayout = findViewById(R.id.main_tabs);
        // Tab labels come from the adapter's page titles, and picking a tab moves the pager to the
        // matching page.
        mTabLayout.setupWithViewPager(mViewPager);

        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is false, so a new install with no stored flag shows the banner.
        if (!mSharedPrefs.getBoolean("seenVideo", false)) {
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

    }
}
