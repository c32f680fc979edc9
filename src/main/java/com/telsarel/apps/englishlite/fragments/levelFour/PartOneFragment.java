/*
 * Lists a fixed set of English words with Arabic meanings, says a word aloud when its row is
 * tapped, and returns to the last tapped row when shown again. The view setup fills the list,
 * seeds a saved position on first use behind a SharedPreferences flag, and scrolls to that
 * position. Every tap shuts down any earlier TextToSpeech engine, starts a new one that speaks
 * from its init callback, and saves the tapped position through the levelFour store. onPause stops
 * and releases the current engine.
 */
package com.telsarel.apps.englishlite.fragments.levelFour;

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

import com.telsarel.apps.englishlite.Database.levelFour;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartOneFragment extends Fragment {

    /** Speaks the selected English word */
    private TextToSpeech mTTS;
    /**
     * Name of the preferences file whose only entry records that the saved position for this part
     * has been seeded.
     */
    public static final String MY_PREFS_NAME = "LevelFourPartOne";
    /**
     * Holds the saved position; the insert, read and update calls all use 0 as their first
     * argument.
     */
    private levelFour partOne;
    /**
     * Set on each tap and read later by the asynchronous init callback, which has no other access
     * to the tapped word.
     */
    private String englishWord;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_part_one,
                container, false);

        // Each entry's index is the position stored and restored below, so changing the order
        // shifts what a saved position refers to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("blood", "دم"));
        words.add(new Word("clean", "نظيف"));
        words.add(new Word("competitive", "منافس"));
        words.add(new Word("completely", "تماما"));
        words.add(new Word("critical", "حرج"));
        words.add(new Word("damage", "ضرر"));
        words.add(new Word("distance", "مسافه, بعد"));
        words.add(new Word("effort", "مجهود"));
        words.add(new Word("electronic", "إلكتروني"));
        words.add(new Word("expression", "تعبير"));
        words.add(new Word("feeling", "شعور"));
        words.add(new Word("finish", "ينتهى"));
        words.add(new Word("fresh", "طازج"));
        words.add(new Word("hear", "يسمع"));
        words.add(new Word("immediate", "فوري"));
        words.add(new Word("importance", "أهمية"));
        words.add(new Word("normal", "عادي"));
        words.add(new Word("opinion", "رأي"));
        words.add(new Word("otherwise", "غير ذلك"));
        words.add(new Word("pair", "زوج"));
        words.add(new Word("payment", "دفع"));
        words.add(new Word("plus", "زائد"));
        words.add(new Word("press", "صحافة"));
        words.add(new Word("reality", "واقع"));
        words.add(new Word("remain", "يبقى"));
        words.add(new Word("represent", "مَثَّلَ "));
        words.add(new Word("responsibility", "مسئولية"));
        words.add(new Word("ride", "يركب"));
        words.add(new Word("savings", "مدخرات"));
        words.add(new Word("secret", "سر"));
        words.add(new Word("situation", "موقف"));
        words.add(new Word("skill", "مهارة"));
        words.add(new Word("spread", "انتشار"));
        words.add(new Word("spring", "ربيع"));
        words.add(new Word("staff", "عاملين"));
        words.add(new Word("statement", "بيان"));
        words.add(new Word("sugar", "سكر"));
        words.add(new Word("target", "هدف"));
        words.add(new Word("text", "نص"));
        words.add(new Word("tough", "صعب"));
        words.add(new Word("ultimately", "أَخِيرًا"));
        words.add(new Word("wait", "ينتظر"));
        words.add(new Word("wealth", "ثروة"));
        words.add(new Word("whenever", "كلما كان"));
        words.add(new Word("whose", "ملك من"));
        words.add(new Word("widely", "على نطاق واسع"));
        words.add(new Word("animal", "حيوان"));
        words.add(new Word("application", "تطبيق"));
        words.add(new Word("apply", "يطبق"));
        words.add(new Word("author", "مؤلف"));
        words.add(new Word("aware", "يعى"));
        words.add(new Word("brown", "بنى"));
        words.add(new Word("budget", "ميزانية"));
        words.add(new Word("cheap", "رخيص"));
        words.add(new Word("city", "مدينة"));
        words.add(new Word("complicated", "معقد"));
        words.add(new Word("county", "مقاطعة"));
        words.add(new Word("deep", "عميق"));
        words.add(new Word("depth", "عمق"));
        words.add(new Word("discount", "خصم"));
        words.add(new Word("display", "يعرض"));
        words.add(new Word("educational", "تعليمي"));
        words.add(new Word("environmental", "بيئى"));
        words.add(new Word("estate", "ولاية"));
        words.add(new Word("file", "ملف"));
        words.add(new Word("flow", "تدفق"));




        WordAdapter adapter =
                new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_one_list);

        listView.setAdapter(adapter);

        partOne = new levelFour(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // With the default false, the first open inserts a row holding position 0 and then sets
        // the flag to true; afterwards only the read and update calls touch that row.
        if(!prefs.getBoolean("firstTime", false)){
            partOne.dataInsertPartOne(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // Synchronous write, so the flag is stored before continuing.
            editor.commit();
        }

        int lastSeen = partOne.getLastSeenPartOne(0);

        // For example, a saved 12 brings "fresh" to the top of the list.
        listView.setSelection(lastSeen);
        // Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setEnabled(false);
                // The adapter shows this same list, so the clicked position is a valid index into
                // it.
                Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click
                if(mTTS !=null){
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Construction returns before the engine is ready; onInit decides whether the word
                // is spoken.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // A result of missing data or not supported means no US English voice,
                            // so the word is logged rather than spoken.
                            int result = mTTS.setLanguage(Locale.US);
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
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
                // The position is saved on every tap, independent of the speech outcome.
                partOne.dataUpdatePartOne(0, position);

            }

        });


        return mainView;
    }

    /**
     * Reached only through onInit, after the engine has initialised and taken the US English
     * locale.
     */
    private void speakOut(String Word) {

        // Half the normal speed and a slightly lowered pitch.
        mTTS.setSpeechRate(.5f);
        mTTS.setPitch(.9f);
        // Mode 0 is QUEUE_FLUSH, replacing anything still queued.
        mTTS.speak(Word, 0, null);
    }

    @Override

    public void onPause() {
        // Null until the first tap; when set, the engine is stopped and shut down so no speech
        // continues after the fragment pauses.
        if(mTTS !=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
