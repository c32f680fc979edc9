/*
 * Robolectric tests of a part's word list, run from each level's screen. Rows show each word with
 * its meaning, tapping a row speaks the word through a fresh TextToSpeech engine and shuts the
 * previous one, and the tapped position is saved to the EnglishLite database so reopening scrolls
 * back to it. Other tests call the levelTwo store directly and check, through a cursor factory,
 * that every store closes the cursors its position reads open. The helpers at the end switch tabs,
 * open level one and tap rows.
 */
package com.telsarel.apps.englishlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsarel.apps.englishlite.Database.levelFive;
import com.telsarel.apps.englishlite.Database.levelFour;
import com.telsarel.apps.englishlite.Database.levelOne;
import com.telsarel.apps.englishlite.Database.levelSeven;
import com.telsarel.apps.englishlite.Database.levelSix;
import com.telsarel.apps.englishlite.Database.levelThree;
import com.telsarel.apps.englishlite.Database.levelTwo;
import com.telsarel.apps.englishlite.containers.LevelOneContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What a part does, run from level one's screen, whose first tab is levelOne's PartOneFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class PartFragmentTest {
    /**
     * List view id of each part, indexed by tab position.
     */
    private static final int[] LISTS = {R.id.part_one_list, R.id.part_two_list,
            R.id.part_three_list, R.id.part_four_list, R.id.part_five_list};

    @Test
    public void partListsEachWordWithItsArabicMeaning() {
        ListView list = openLevelOnePartOne().findViewById(R.id.part_one_list);
        // Level one's first part holds 65 words; child 1 is position 1 because the list starts at
        // the top.
        assertEquals(65, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("of", ((TextView) row.findViewById(R.id.english_text_view)).getText());
        assertEquals("\u0645\u0650\u0646\u0652",
                ((TextView) row.findViewById(R.id.arabic_text_view)).getText());
    }

    @Test
    public void tappingARowSpeaksItsWordAndReleasesThePreviousEngine() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ListView list = openLevelOnePartOne().findViewById(R.id.part_one_list);

        TextToSpeech first = tap(list, 2);
        assertEquals("and", shadowOf(first).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(first).getCurrentLanguage());
        // QUEUE_FLUSH drops anything still queued, so each tap speaks only its own word.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(first).getQueueMode());

        TextToSpeech second = tap(list, 1);
        // The second tap builds a new engine, and by then the first one must be shut down.
        assertTrue(shadowOf(first).isShutdown());
        assertEquals("of", shadowOf(second).getLastSpokenText());
    }

    @Test
    public void levelOnePartFourGivesWhetherItsOwnMeaning() {
        // Tab index 3 is Part Four.
        ListView list = showPart(Robolectric.setupActivity(LevelOneContainer.class), 3);
        for (int i = 0; i < list.getCount(); i++) {
            if ("whether".equals(((Word) list.getItemAtPosition(i)).getEnglishWord())) {
                // getView with no recycled view builds a fresh row, which works even when that
                // position is scrolled off screen and has no child view.
                View row = list.getAdapter().getView(i, null, list);
                assertEquals("\u0633\u064e\u0648\u064e\u0627\u0621, \u0645\u064e\u0627 \u0625\u0650\u0630\u064e\u0627",
                        ((TextView) row.findViewById(R.id.arabic_text_view)).getText());
                return;
            }
        }
        throw new AssertionError("no row for whether");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyPartReleasesThePreviousEngineWhenAnotherRowIsTapped() {
        for (Class<?> container : LevelContainerTest.CONTAINERS) {
            AppCompatActivity activity =
                    Robolectric.setupActivity((Class<AppCompatActivity>) container);
            for (int part = 0; part < LISTS.length; part++) {
                ListView list = showPart(activity, part);
                TextToSpeech first = tap(list, 0);
                // Taps rows 0 and 1, so every part needs at least two visible rows.
                TextToSpeech second = tap(list, 1);
                assertTrue(container.getSimpleName() + " part " + (part + 1),
                        shadowOf(first).isShutdown());
                assertFalse(shadowOf(second).isShutdown());
            }
        }
    }

    @Test
    public void withoutUsVoiceDataNothingIsSpoken() {
        ListView list = openLevelOnePartOne().findViewById(R.id.part_one_list);
        // No voice data was added for Locale.US in this test, so the engine reports the language
        // unavailable and nothing is spoken.
        assertNull(shadowOf(tap(list, 2)).getLastSpokenText());
    }

    @Test
    public void reopeningThePartStartsAtTheTappedWordWithItsRowInsertedOnce() {
        ActivityController<LevelOneContainer> first =
                Robolectric.buildActivity(LevelOneContainer.class).setup();
        ListView list = first.get().findViewById(R.id.part_one_list);
        assertEquals(0, list.getFirstVisiblePosition());
        tap(list, 5);
        // Destroying the first screen before reopening makes the saved position come from the
        // database, not from a live view.
        first.pause().stop().destroy();

        ListView reopened = openLevelOnePartOne().findViewById(R.id.part_one_list);
        assertEquals(5, reopened.getFirstVisiblePosition());
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("EnglishLite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Tapping and reopening must still leave a single row in PART_ONE, so the position is
        // updated in place, not appended.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "PART_ONE"));
        db.close();
    }

    @Test
    public void updatingAPositionWithNoRowChangesNothingAndReadsZero() {
        levelTwo store = new levelTwo(RuntimeEnvironment.getApplication());
        // On a fresh database there is no row to change, so the update reports 0 and the read
        // gives 0 instead of failing.
        assertEquals(0, store.dataUpdatePartThree(3, 9));
        assertEquals(0, store.getLastSeenPartThree(3));
    }

    /** Every store's five reads of the saved position close the cursor that they open. */
    @Test
    public void readingTheSavedPositionClosesItsCursorInEveryStore() throws Exception {
        List<Cursor> opened = new ArrayList<>();
        SQLiteDatabase.OpenParams tracking = new SQLiteDatabase.OpenParams.Builder()
                .setCursorFactory((db, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    opened.add(cursor);
                    return cursor;
                }).build();
        Class<?>[] stores = {levelOne.class, levelTwo.class, levelThree.class, levelFour.class,
                levelFive.class, levelSix.class, levelSeven.class};
        for (Class<?> store : stores) {
            Object instance = store.getConstructor(Context.class)
                    .newInstance(RuntimeEnvironment.getApplication());
            // Each store keeps its SQLiteOpenHelper in a private field named db, reached by
            // reflection to install the tracking open params before any read opens the database.
            Field helper = store.getDeclaredField("db");
            helper.setAccessible(true);
            ((SQLiteOpenHelper) helper.get(instance)).setOpenParams(tracking);
            for (String part : new String[] {"One", "Two", "Three", "Four", "Five"}) {
                store.getMethod("getLastSeenPart" + part, int.class).invoke(instance, 0);
            }
        }
        // Seven stores times five reads gives 35, so each read must open exactly one cursor.
        assertEquals(35, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    /** Brings the given tab of a level's screen forward and returns its list. */
    private static ListView showPart(Activity activity, int part) {
        ((ViewPager) activity.findViewById(R.id.main_tab_pager)).setCurrentItem(part);
        // Idling the main looper lets the ViewPager commit the selected tab's fragment so its list
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(LISTS[part]);
    }

    private static Activity openLevelOnePartOne() {
        return Robolectric.setupActivity(LevelOneContainer.class);
    }

    /** Taps a row, then lets the engine that the tap made report that it is ready. */
    private static TextToSpeech tap(ListView list, int position) {
        // getChildAt takes a child index, which equals the list position only while the list is
        // scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // The engine the tap just created is the last one constructed.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Delivers SUCCESS to the listener the fragment registered, so whatever it does once the
        // engine is ready runs now.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }
}
