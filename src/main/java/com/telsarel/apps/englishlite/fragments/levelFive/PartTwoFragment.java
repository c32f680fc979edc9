/*
 * Shows a fixed list of English words with Arabic meanings, speaks a tapped word aloud in US
 * English, and reopens at the row tapped last time. onCreateView fills the list and, on the first
 * visit only (tracked by a preference flag), inserts a progress row through the levelFive helper.
 * It then reads the saved position to scroll there and installs a click listener. Each click
 * replaces the text-to-speech engine, whose asynchronous init callback speaks the word held in
 * englishWord, and writes the clicked position back; onPause shuts down the current engine.
 */
package com.telsarel.apps.englishlite.fragments.levelFive;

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

import com.telsarel.apps.englishlite.Database.levelFive;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartTwoFragment extends Fragment {
    public static final String MY_PREFS_NAME = "LevelFivePartTwo";
    /**
     * Null until the first click, then replaced on every click and shut down in onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Written in the click handler and read later in onInit, so if clicks arrive faster than the
     * engine initializes, the callback speaks the most recently tapped word.
     */
    private String englishWord;
    private levelFive partTwo;

    public PartTwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);

        // Final so the anonymous listener can index it; the order of the adds fixes each word's
        // position, which is the number saved as last seen, so reordering or inserting words
        // shifts where a returning user lands.
        final ArrayList<Word> words = new ArrayList<>();

        words.add(new Word("pull", "سحب , شد"));
        words.add(new Word("pure", "نقي"));
        words.add(new Word("raw", "خام"));
        words.add(new Word("reflect", "يعكس"));
        words.add(new Word("region", "منطقة"));
        words.add(new Word("republic", "جمهورية"));
        words.add(new Word("roughly", "بقسوة"));
        words.add(new Word("seat", "مقعد"));
        words.add(new Word("send", "يرسل"));
        words.add(new Word("significantly", "بشكل كبير"));
        words.add(new Word("soft", "ناعم"));
        words.add(new Word("solid", "صلب"));
        words.add(new Word("stable", "مستقر"));
        words.add(new Word("storm", "عاصفة"));
        // These meanings are written as Unicode escapes, which the compiler turns into the same
        // characters a literal string would hold.
        words.add(new Word("substance", "\u062c\u064e\u0648\u0652\u0647\u064e\u0631, \u0645\u064e\u0627\u062f\u0651\u064e\u0629, \u062c\u0650\u0633\u0652\u0645 "));
        words.add(new Word("team", "فريق"));
        words.add(new Word("tradition", "تقليد"));
        words.add(new Word("trick", "خدعة"));
        words.add(new Word("virus", "فيروس"));
        words.add(new Word("wear", "يلبس، يرتدى"));
        words.add(new Word("weird", "غَرِيب , عَجِيب , غَيْر اِعْتِيَادِيّ"));
        words.add(new Word("wonder", "يتساءل"));
        words.add(new Word("actor", "ممثل"));
        words.add(new Word("afraid", "خائف"));
        words.add(new Word("afternoon", "بعد الظهر"));
        words.add(new Word("amazing", "رائع "));
        words.add(new Word("annual", "سنوي"));
        words.add(new Word("anticipate", "توقع"));
        words.add(new Word("assume", "يفترض"));
        words.add(new Word("bat", "يضرب"));
        words.add(new Word("beach", "شاطئ"));
        words.add(new Word("blank", "فارغ"));
        words.add(new Word("busy", "مشغول"));
        words.add(new Word("catch", "يمسك"));
        words.add(new Word("chain", "سلسلة"));
        words.add(new Word("classroom", "قاعة الدراسة"));
        words.add(new Word("consideration", "اعتبار"));
        words.add(new Word("count", "يعد"));
        words.add(new Word("cream", "كريم"));
        words.add(new Word("crew", "طاقم"));
        words.add(new Word("dead", "ميت"));
        words.add(new Word("delivery", "توصيل"));
        words.add(new Word("detail", "تفاصيل"));
        words.add(new Word("detailed", "مفصلة"));
        words.add(new Word("device", "جهاز"));
        words.add(new Word("difficulty", "صعوبة"));
        words.add(new Word("doubt", "يشك"));
        words.add(new Word("drama", "دراما"));
        words.add(new Word("election", "انتخاب"));
        words.add(new Word("engage", "انخراط"));
        words.add(new Word("engine", "محرك"));
        words.add(new Word("enhance", "تحسين"));
        words.add(new Word("examine", "يفحص"));
        words.add(new Word("false", "خاطئ"));
        words.add(new Word("feed", "تغذية"));
        words.add(new Word("football", "كرة القدم"));
        words.add(new Word("forever", "إلى الأبد"));
        words.add(new Word("gold", "ذهب"));
        words.add(new Word("guidance", "إرشاد"));
        words.add(new Word("hotel", "فندق"));
        words.add(new Word("impress", "اعجاب"));
        words.add(new Word("install", "تثبيت"));
        words.add(new Word("interview", "مقابلة"));
        words.add(new Word("kid", "طفل"));
        words.add(new Word("mark", "علامة"));
        words.add(new Word("match", "مباراة"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_two_list);
        listView.setAdapter(adapter);
        partTwo = new levelFive(getContext());

        // restore the last seen item (getSharedPreferences)
        final SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // getBoolean returns false when the key is absent. For example, on a fresh install it
        // reads false, the row is inserted with (0, 0), and true is stored; every later visit
        // reads true and skips the insert.
        final boolean firstTime = prefs.getBoolean("firstTime", false);

        if (!firstTime) {
            // this is the first time, we'll need to create the record for it in the DB:
            partTwo.dataInsertPartTwo(0, 0);

            // mark firstTime as firstTime so we don't create a new record from it:
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // The stored value goes straight to setSelection, so it is treated as a zero-based row
        // index into words.
        final int lastSeen = partTwo.getLastSeenPartTwo(0);

        // scroll to the last seen item (listView)
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                listView.setEnabled(false);
                Word word = words.get(position);

                englishWord = word.getEnglishWord();

                // release the engine created by the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }

                // The constructor returns before the engine is ready; onInit runs afterwards and
                // uses the mTTS field as it is at that moment, not a local copy.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // Only the missing-data and not-supported codes stop speech; any other
                            // setLanguage result, such as the language being available with or
                            // without its country, goes on to speak.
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

                // update the lastSeen word:
                partTwo.dataUpdatePartTwo(0, position);
            }
        });

        return mainView;
    }

    /**
     * Called only from onInit after the language is set, so mTTS is initialized here. Rate 0.5 is
     * half normal speed and pitch 0.9 is slightly lower; QUEUE_FLUSH drops anything still queued
     * so only the newest word plays.
     */
    private void speakOut(String text) {

        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    @Override
    public void onPause() {
        // mTTS is null if no word was tapped since creation; otherwise speech is stopped and the
        // engine released when the fragment leaves the foreground.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
