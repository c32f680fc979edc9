/*
 * Shows a fixed English–Arabic word list, scrolls it to a position saved through levelSix, and
 * speaks a tapped English word with Android text-to-speech. onCreateView builds the list and
 * adapter, then uses a SharedPreferences flag to run a one-time insert before it reads the saved
 * position. Each tap shuts down the previous engine, creates a new one and saves the tapped
 * position. The engine's asynchronous onInit then sets US English and calls speakOut. The click
 * handler and onInit share mTTS and englishWord, and onPause releases the current engine.
 */
package com.telsarel.apps.englishlite.fragments.levelSix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telsarel.apps.englishlite.Database.levelSix;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartOneFragment extends Fragment  {

    /**
     * Holds at most one engine: null until the first tap, replaced on every tap, and shut down in
     * onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Written by the click handler and read later in onInit, after the handler returns; a newer
     * tap overwrites it, so only the latest word is spoken.
     */
    private String englishWord;
    private levelSix partOne;

    /**
     * Name of the preferences file holding this part's first-time flag; each part uses its own
     * name, so each runs its one-time insert independently.
     */
    public static final String MY_PREFS_NAME = "LevelSixPartOne";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);
        // Order matters: the position saved on click is an index into this list, so inserting,
        // removing or reordering words changes which word a stored position restores to.
        ArrayList<Word> words = new ArrayList<Word>();

        words.add(new Word("permission", "الإذن"));
        words.add(new Word("phrase", "عبارة"));
        words.add(new Word("presentation", "عرض"));
        words.add(new Word("prior", "سَابِق "));
        words.add(new Word("promotion", "ترقية وظيفية"));
        words.add(new Word("proof", "دليل"));
        words.add(new Word("race", "سباق"));
        words.add(new Word("reasonable", "معقول"));
        words.add(new Word("reflection", "انعكاس"));
        words.add(new Word("refrigerator", "ثلاجة"));
        words.add(new Word("relief", "ارتياح"));
        words.add(new Word("repair", "يصلح"));
        words.add(new Word("resolution", "قَرَار, حَزْم, تَصْمِيم"));
        words.add(new Word("revenue", "إيرادات"));
        words.add(new Word("rough", "\u0639\u064e\u0646\u0650\u064a\u0641, \u0642\u064e\u0627\u0633\u064d "));
        words.add(new Word("sad", "حزين"));
        words.add(new Word("sand", "رمال"));
        words.add(new Word("scratch", "خدش"));
        words.add(new Word("sentence", "جملة "));
        words.add(new Word("session", "جلسة"));
        words.add(new Word("shoulder", "كتف"));
        words.add(new Word("sick", "مريض"));
        words.add(new Word("singer", "مغني"));
        words.add(new Word("smoke", "دخان"));
        words.add(new Word("stomach", "\u0645\u064d\u0639\u062f\u0629"));
        words.add(new Word("strange", "غريب"));
        words.add(new Word("strict", "صارم"));
        words.add(new Word("strike", "ضَرْبَة"));
        words.add(new Word("string", "خيط"));
        words.add(new Word("succeed", "ينجح"));
        words.add(new Word("successfully", "بنجاح"));
        words.add(new Word("suddenly", "فجأة"));
        words.add(new Word("suffer", "يعاني"));
        words.add(new Word("surprised", "فاجأ"));
        words.add(new Word("tennis", "تنس"));
        words.add(new Word("throw", "يرمي"));
        words.add(new Word("tourist", "سائح"));
        words.add(new Word("towel", "منشفة"));
        words.add(new Word("truly", "حقا"));
        words.add(new Word("vacation", "عطلة"));
        words.add(new Word("virtually", "عمليا"));
        words.add(new Word("west", "غرب"));
        words.add(new Word("wheel", "عجلة"));
        words.add(new Word("wine", "نبيذ"));

        // This second group continues the same indexing, so "acquire" is at position 44, after the
        // 44 words above (0 to 43).
        words.add(new Word("acquire", "يكتسب"));
        words.add(new Word("adapt", "يتكيف"));
        words.add(new Word("adjust", "يعدل"));
        words.add(new Word("administrative", "الإدارية"));
        words.add(new Word("altogether", "تماما"));
        words.add(new Word("anyway", "على أي حال"));
        words.add(new Word("argue", "يجادل"));
        words.add(new Word("arise", "ثَارَ "));
        words.add(new Word("arm", "ذراع"));
        words.add(new Word("aside", "جانبا"));
        words.add(new Word("associate", "شَرِيك , صَاحِب "));
        words.add(new Word("automatic", "تلقائي"));
        words.add(new Word("automatically", "تلقائيا"));
        words.add(new Word("basket", "سلة"));
        words.add(new Word("bet", "رهان"));
        words.add(new Word("blow", "صَدْمَة "));
        words.add(new Word("bonus", "علاوة"));
        words.add(new Word("border", "حدود"));
        words.add(new Word("branch", "فرع شجرة"));
        words.add(new Word("breast", "ثدي"));
        words.add(new Word("brother", "شقيق"));
        words.add(new Word("buddy", "صديق"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_one_list);
        listView.setAdapter(adapter);

        partOne = new levelSix(getContext());

        // On first launch, create the stored last-seen position
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so this branch runs only on the first creation, inserting
        // 0 and 0 before the read below; the second argument has the same role as the tapped
        // position passed on click.
        if (!prefs.getBoolean("firstTime", false)) {
            partOne.dataInsertPartOne(0, 0);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // On first run this yields the position just inserted, 0, so the list opens at its top.
        int lastSeen = partOne.getLastSeenPartOne(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                listView.setEnabled(false);

                Word word = words.get(position);
                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns before the engine is ready and onInit runs later, which
                // is why the word is kept in a field instead of being spoken here.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);

                            // If US English lacks data or support, only a log line is written and
                            // nothing is spoken.
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                speakOut(englishWord);
                            }

                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }

                    }
                });

                listView.setEnabled(true);
                // Saves the tapped position on every tap, whether or not speech later succeeds, so
                // the next onCreateView scrolls back to it.
                partOne.dataUpdatePartOne(0, position);

            }
        });

        return mainView;
    }

    /**
     * Called only from onInit once initialization and language setup succeed; it speaks at half
     * the normal rate with slightly lowered pitch, and QUEUE_FLUSH drops anything still queued on
     * this engine.
     */
    private void speakOut(String text) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // The null check covers a pause before any tap; otherwise speech stops and the engine is
        // released as the fragment leaves the foreground.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
