package com.telsarel.apps.englishlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsarel.apps.englishlite.Database.levelTwo;
import com.telsarel.apps.englishlite.containers.LevelOneContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/**
 * The jobs of a part, run from level one's screen, whose first tab is levelOne's PartOneFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class PartFragmentTest {

    @Test
    public void partListsEachWordWithItsArabicMeaning() {
        ListView list = openLevelOnePartOne().findViewById(R.id.part_one_list);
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
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(first).getQueueMode());

        TextToSpeech second = tap(list, 1);
        assertTrue(shadowOf(first).isShutdown());
        assertEquals("of", shadowOf(second).getLastSpokenText());
    }

    @Test
    public void withoutUsVoiceDataNothingIsSpoken() {
        ListView list = openLevelOnePartOne().findViewById(R.id.part_one_list);
        assertNull(shadowOf(tap(list, 2)).getLastSpokenText());
    }

    @Test
    public void reopeningThePartStartsAtTheTappedWordWithItsRowInsertedOnce() {
        ActivityController<LevelOneContainer> first =
                Robolectric.buildActivity(LevelOneContainer.class).setup();
        ListView list = first.get().findViewById(R.id.part_one_list);
        assertEquals(0, list.getFirstVisiblePosition());
        tap(list, 5);
        first.pause().stop().destroy();

        ListView reopened = openLevelOnePartOne().findViewById(R.id.part_one_list);
        assertEquals(5, reopened.getFirstVisiblePosition());
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("EnglishLite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "PART_ONE"));
        db.close();
    }

    @Test
    public void updatingAPositionWithNoRowChangesNothingAndReadsZero() {
        levelTwo store = new levelTwo(RuntimeEnvironment.getApplication());
        assertEquals(0, store.dataUpdatePartThree(3, 9));
        assertEquals(0, store.getLastSeenPartThree(3));
    }

    private static Activity openLevelOnePartOne() {
        return Robolectric.setupActivity(LevelOneContainer.class);
    }

    /** Taps a row, then lets the engine that the tap made report that it is ready. */
    private static TextToSpeech tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }
}
