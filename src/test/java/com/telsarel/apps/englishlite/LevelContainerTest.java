/*
 * Robolectric tests of the seven level screens, each opened as a full activity. Every screen must
 * show its own title, five tabs named Part One to Part Five backed by its own package's fragments,
 * a visible first part and a log entry under the Ads tag. A second test sets the seenVideo
 * preference first and expects no such log, and a third checks that the up arrow is enabled and
 * points at MainActivity. The arrays here are shared by index with the other test classes.
 */
package com.telsarel.apps.englishlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.telsarel.apps.englishlite.containers.LevelFiveContainer;
import com.telsarel.apps.englishlite.containers.LevelFourContainer;
import com.telsarel.apps.englishlite.containers.LevelOneContainer;
import com.telsarel.apps.englishlite.containers.LevelSevenContainer;
import com.telsarel.apps.englishlite.containers.LevelSixContainer;
import com.telsarel.apps.englishlite.containers.LevelThreeContainer;
import com.telsarel.apps.englishlite.containers.LevelTwoContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelContainerTest {
    /**
     * Index i pairs each container with its title, and MainActivityTest relies on this order
     * matching the levels screen's labels.
     */
    static final Class<?>[] CONTAINERS = {LevelOneContainer.class, LevelTwoContainer.class,
            LevelThreeContainer.class, LevelFourContainer.class, LevelFiveContainer.class,
            LevelSixContainer.class, LevelSevenContainer.class};
    static final int[] TITLES = {R.string.l_one, R.string.l_two, R.string.l_three,
            R.string.l_four, R.string.l_five, R.string.l_six, R.string.l_seven};
    /**
     * Package segment of each level's fragments, in the same order as CONTAINERS.
     */
    private static final String[] LEVELS = {"levelOne", "levelTwo", "levelThree", "levelFour",
            "levelFive", "levelSix", "levelSeven"};
    /**
     * Expected tab titles; with spaces removed they also give the prefix of each fragment's class
     * name.
     */
    private static final String[] PARTS = {"Part One", "Part Two", "Part Three", "Part Four",
            "Part Five"};

    /** Opening a level, for all seven levels, with the banner loading through the stand-in. */
    @Test
    @SuppressWarnings("unchecked")
    public void eachLevelShowsItsTitleFiveTabsAndItsOwnFirstPart() {
        for (int i = 0; i < CONTAINERS.length; i++) {
            // Clears the logs of the previous level so the Ads check below sees only this one.
            ShadowLog.reset();
            AppCompatActivity activity = Robolectric.setupActivity(
                    (Class<AppCompatActivity>) CONTAINERS[i]);

            assertEquals(activity.getString(TITLES[i]),
                    activity.getSupportActionBar().getTitle().toString());
            TabLayout tabs = activity.findViewById(R.id.main_tabs);
            assertEquals(PARTS.length, tabs.getTabCount());
            ViewPager pager = activity.findViewById(R.id.main_tab_pager);
            for (int t = 0; t < PARTS.length; t++) {
                assertEquals(PARTS[t], tabs.getTabAt(t).getText().toString());
                // For i = 4 and t = 2 this expects
                // com.telsarel.apps.englishlite.fragments.levelFive.PartThreeFragment.
                assertEquals("com.telsarel.apps.englishlite.fragments." + LEVELS[i] + "."
                                + PARTS[t].replace(" ", "") + "Fragment",
                        ((FragmentPagerAdapter) pager.getAdapter()).getItem(t).getClass().getName());
            }
            // FragmentPagerAdapter tags the fragment it adds for position 0 with this name, so
            // this finds the first tab actually attached to the screen.
            Fragment first = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.main_tab_pager + ":0");
            assertEquals("com.telsarel.apps.englishlite.fragments." + LEVELS[i] + ".PartOneFragment",
                    first.getClass().getName());
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(first.getView().isShown());
            // AdView.loadAd and MobileAds.initialize both log under the Ads tag, so either call
            // satisfies this.
            assertFalse("banner not requested", ShadowLog.getLogsForTag("Ads").isEmpty());
        }
    }

    @Test
    public void seenVideoSkipsTheBanner() {
        // commit writes synchronously, so the flag is stored before the activity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("seenVideo", true).commit();
        ShadowLog.reset();
        AppCompatActivity activity = Robolectric.setupActivity(LevelFiveContainer.class);
        assertEquals(activity.getString(R.string.l_five),
                activity.getSupportActionBar().getTitle().toString());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    /**
     * The host does not carry out Activity.navigateUpTo, so this checks what the up arrow acts on:
     * it is shown, and the parent it navigates to is the levels screen.
     */
    @Test
    public void upArrowLeadsBackToTheLevels() {
        AppCompatActivity activity = Robolectric.setupActivity(LevelFourContainer.class);
        // The up arrow is shown only when this bit of the display options is set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions()
                & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Intent up = activity.getSupportParentActivityIntent();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
    }
}
