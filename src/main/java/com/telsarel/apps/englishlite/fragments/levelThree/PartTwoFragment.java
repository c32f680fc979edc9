/*
 * Shows a fixed list of English words with Arabic meanings for the second part of level three and
 * speaks a tapped word aloud through Android text-to-speech. onCreateView fills and binds the
 * list, runs the levelThree helper's insert method once, guarded by a SharedPreferences flag, and
 * scrolls to the index read back from the helper. Each click replaces the TextToSpeech engine, and
 * the new engine's init callback speaks the word stored in englishWord. The clicked index is
 * passed to the helper's update method, and onPause stops and shuts down the engine.
 */
package com.telsarel.apps.englishlite.fragments.levelThree;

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

import com.telsarel.apps.englishlite.Database.levelThree;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartTwoFragment extends Fragment {
    /**
     * Null until the first click; after that it holds the most recently created engine.
     */
    private TextToSpeech mTTS;
    /**
     * Written on each click before the engine is created, because onInit runs later and reads the
     * word from here.
     */
    private String englishWord;
    private levelThree partTwo;
    /**
     * This name keeps the firstTime flag apart from the one that PartThreeFragment keeps under its
     * own name.
     */
    public static final String MY_PREFS_NAME = "LevelThreePartTwo";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);
        // The order of the adds decides each word's index, and the saved scroll position refers to
        // that index, so changing the order moves what a saved value points to.
        final ArrayList<Word> words = new ArrayList<>();

        words.add(new Word("avoid", "يتجنب"));
        words.add(new Word("ball", "كرة"));
        words.add(new Word("behind", "خلف"));
        words.add(new Word("certainly", "من المؤكد"));
        words.add(new Word("concerned", "معنية"));
        words.add(new Word("cover", "غطاء"));
        words.add(new Word("discipline", "انْضِبَاط"));
        words.add(new Word("location", "موقع"));
        words.add(new Word("medium", "متوسط"));
        words.add(new Word("normally", "\u0639\u0627\u062f\u0649"));
        words.add(new Word("prepare", "إعداد"));
        words.add(new Word("quick", "بسرعة"));
        words.add(new Word("ready", "جاهز"));
        words.add(new Word("report", "أبلغ عن"));
        words.add(new Word("rise", "ترتفع"));
        words.add(new Word("share", "يشارك"));
        words.add(new Word("success", "نجاح"));
        words.add(new Word("addition", "إضافة"));
        words.add(new Word("apartment", "شقة"));
        words.add(new Word("balance", "توازن"));
        words.add(new Word("bit", "قليلا"));
        words.add(new Word("black", "أسود"));
        words.add(new Word("bottom", "أسفل"));
        words.add(new Word("build", "بناء"));
        words.add(new Word("choice", "خيار"));
        words.add(new Word("education", "تعليم"));
        words.add(new Word("gift", "هدية"));
        words.add(new Word("impact", "تأثير"));
        words.add(new Word("machine", "آلة"));
        words.add(new Word("math", "رياضيات"));
        words.add(new Word("moment", "لحظة"));
        words.add(new Word("painting", "لوحة"));
        words.add(new Word("politics", "سياسة"));
        words.add(new Word("shape", "شكل"));
        words.add(new Word("straight", "مباشر"));
        words.add(new Word("tool", "أداة"));
        words.add(new Word("walk", "يمشى"));
        words.add(new Word("white", "أبيض"));
        words.add(new Word("wind", "رياح"));
        words.add(new Word("achieve", "يحقق"));
        words.add(new Word("address", "عنوان"));
        words.add(new Word("attention", "انتباه"));
        words.add(new Word("average", "متوسط"));
        words.add(new Word("believe", "يؤمن"));
        words.add(new Word("beyond", "وراء"));
        words.add(new Word("career", " حياة مهنية"));
        words.add(new Word("culture", "ثقافة"));
        words.add(new Word("decision", "قرار"));
        words.add(new Word("direct", "مباشر"));
        words.add(new Word("event", "حدث"));
        words.add(new Word("excellent", "ممتاز"));
        words.add(new Word("extra", "إضافي"));
        words.add(new Word("intelligent", "ذكي"));
        words.add(new Word("interesting", "مثير للإعجاب"));
        words.add(new Word("junior", "صغير"));
        words.add(new Word("morning", "صباح"));
        words.add(new Word("pick", "قطف , يقطف"));
        words.add(new Word("poor", "فقير"));
        words.add(new Word("pot", "وعاء"));
        words.add(new Word("pretty", "جميلة"));
        words.add(new Word("property", "خاصية"));
        words.add(new Word("receive", "يتسلم"));
        words.add(new Word("seem", "بدا"));
        words.add(new Word("shopping", "تسوق"));
        words.add(new Word("sign", "إشارة"));

        // The adapter and the click handler share this list object, so a ListView position maps
        // straight to an index in words.
        final WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_two_list);
        listView.setAdapter(adapter);

        partTwo = new levelThree(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so only a first creation calls dataInsertPartTwo; after
        // the flag is set to true, later creations skip it.
        if (!prefs.getBoolean("firstTime", false)) {
            partTwo.dataInsertPartTwo(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit is synchronous, so the flag is written before getLastSeenPartTwo is called
            // below.
            editor.commit();
        }

        // The value goes to setSelection as a list index; for example, 3 brings "concerned" into
        // view.
        int lastSeen = partTwo.getLastSeenPartTwo(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                listView.setEnabled(false);
                // position 0 maps to "avoid", the first word added above.
                Word currentword = words.get(position);
                englishWord = currentword.getEnglishWord();
                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The engine starts asynchronously and calls onInit once ready, so speech cannot
                // begin right after construction.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Missing language data and an unsupported locale come back as return
                            // codes, not exceptions, so each is tested before speakOut runs.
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
                // Sends 0 and the tapped index, matching the 0 that getLastSeenPartTwo is read
                // with; tapping "ball" sends 1.
                partTwo.dataUpdatePartTwo(0, position);
            }
        });
        return mainView;
    }

    private void speakOut(String thisword) {
        // Speech rate 0.5 is half of the default 1.0, and pitch 0.9 is slightly below the default;
        // QUEUE_FLUSH replaces any speech still pending on this engine.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(thisword, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Skipped when the fragment pauses before any word was tapped, since no engine has been
        // made then.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
