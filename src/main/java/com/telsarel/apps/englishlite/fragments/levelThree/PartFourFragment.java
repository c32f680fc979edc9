/*
 * Shows a fixed list of 65 English words with Arabic translations, reopens it at the row last
 * tapped, and reads a tapped word aloud in US English. onCreateView builds the list, seeds a
 * levelThree record once behind a SharedPreferences flag, reads back a stored position to scroll
 * to, then installs a click listener. Each click creates a fresh TextToSpeech engine whose
 * asynchronous init callback speaks the word held in englishWord, and the clicked position is
 * written back through levelThree. onPause stops and shuts down whichever engine is current.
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

public class PartFourFragment extends Fragment {

    /**
     * Replaced on every click and null until the first one, which is why both cleanup sites test
     * for null before stopping it.
     */
    private TextToSpeech mTTS;
    /**
     * Carries the tapped word from the click handler into onInit, which runs later; a second tap
     * before that callback fires changes the text it will speak.
     */
    private String englishWord;
    /**
     * Database helper for this part's saved position; every call here passes 0 as its first
     * argument.
     */
    private levelThree partFour;
    /**
     * Each part uses its own prefs file, so each part's first-run flag is tracked separately.
     */
    public static final String MY_PREFS_NAME = "LevelThreePartFour";

    /**
     * Returns the inflated layout after filling the list, restoring the scroll position and wiring
     * clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_part_four, container, false);

        // The list index is what gets stored as the saved position, so reordering or inserting
        // entries makes a saved position point at a different word.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("voice", "صوت"));
        words.add(new Word("willing", "راغب"));
        words.add(new Word("born", "يلد"));
        words.add(new Word("bright", "مشرق"));
        words.add(new Word("broad", "واسعة"));
        words.add(new Word("capital", "عاصمة"));
        words.add(new Word("challenge", "تحدي"));
        words.add(new Word("comfortable", "مريح"));
        words.add(new Word("constantly", "باستمرار"));
        words.add(new Word("describe", "يصف"));
        words.add(new Word("despite", "على الرغم من"));
        words.add(new Word("driver", "سائق"));
        words.add(new Word("flat", "مسطحة"));
        words.add(new Word("flight", "طيران"));
        words.add(new Word("friend", "صديق"));
        words.add(new Word("gain", "يكسب"));
        words.add(new Word("him", "هو"));
        words.add(new Word("length", "طول"));
        words.add(new Word("magazine", "مجلة"));
        words.add(new Word("maybe", "يمكن"));
        words.add(new Word("newspaper", "جريدة"));
        words.add(new Word("nice", "لطيف"));
        words.add(new Word("prefer", "يفضل"));
        words.add(new Word("prevent", "يحول دون"));
        words.add(new Word("properly", "بصورة صحيحة"));
        words.add(new Word("relationship", "علاقة"));
        words.add(new Word("rich", "غني"));
        words.add(new Word("save", "يحفظ"));
        words.add(new Word("self", "ذات"));
        words.add(new Word("shot", "اطلاق النار"));
        words.add(new Word("soon", "قريبا"));
        words.add(new Word("specifically", "تحديدا"));
        words.add(new Word("stand", "يقف"));
        words.add(new Word("teaching", "تعليم"));
        words.add(new Word("warm", "دافئ"));
        words.add(new Word("wonderful", "رائع"));
        words.add(new Word("young", "شاب"));
        words.add(new Word("ahead", "فى المقدمة"));
        words.add(new Word("brush", "فرشاة"));
        words.add(new Word("cell", "زنزانة"));
        words.add(new Word("couple", "زوجين"));
        words.add(new Word("daily", "يومي"));
        words.add(new Word("dealer", "تاجر"));
        words.add(new Word("debate", "جدال"));
        words.add(new Word("discover", "يكتشف"));
        words.add(new Word("ensure", "يتأكد من"));
        words.add(new Word("exit", "يخرج"));
        words.add(new Word("expect", "يتوقع"));
        words.add(new Word("experienced", "خبير"));
        words.add(new Word("fail", "يفشل"));
        words.add(new Word("finding", "العثور على"));
        words.add(new Word("front", "أمامي"));
        words.add(new Word("function", "دالة"));
        words.add(new Word("heavy", "ثقيل"));
        words.add(new Word("hello", "مرحبا"));
        words.add(new Word("highly", "عالي"));
        words.add(new Word("immediately", "فورا"));
        words.add(new Word("impossible", "غير ممكن"));
        words.add(new Word("invest", "بستثمر"));
        words.add(new Word("lack", "قلة"));
        words.add(new Word("lake", "بحيرة"));
        words.add(new Word("lead", "يقود"));
        words.add(new Word("listen", "يستمع"));
        words.add(new Word("living", "حياة"));
        words.add(new Word("member", "عضو"));


        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_four_list);
        listView.setAdapter(adapter);
        partFour = new levelThree(getContext());

        SharedPreferences myPrefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // The flag reads false, its default, until the seeding below has run once; after that it
        // stays true and the insert is skipped on every later view creation.
        if (!myPrefs.getBoolean("firstTime", false)) {
            partFour.dataInsertPartFour(0, 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is persisted before the list is shown.
            editor.commit();
        }

        // Example: if "born" (index 2) was the last row tapped, this yields 2 and setSelection
        // scrolls the list so that row comes first.
        final int lastSeen = partFour.getLastSeenPartFour(0);
        listView.setSelection(lastSeen);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setEnabled(false);
                final Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine from the previous click before creating a new one
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Binding to the engine is asynchronous, so nothing is spoken here; speech starts
                // only from onInit.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // setLanguage reports a status; when data is missing or the locale is
                            // unsupported, the failure is only logged and no word is spoken.
                            int result = mTTS.setLanguage(Locale.US);
                            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                                speakOut(englishWord);
                            } else {
                                Log.e("TTS", "This Language is not supported");
                            }
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }
                    }
                });
                listView.setEnabled(true);
                // The position is saved as soon as the row is tapped, whether or not speech later
                // succeeds.
                partFour.dataUpdatePartFour(0, position);
            }
        });

        return mainView;
    }

    /**
     * Speaks at half the normal rate of 1.0 and at pitch 0.9, just under the default; QUEUE_FLUSH
     * discards anything still queued on this engine.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Leaving the screen silences and releases the engine bound by the last click, before the
     * superclass pause runs.
     */
    @Override
    public void onPause() {

        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
