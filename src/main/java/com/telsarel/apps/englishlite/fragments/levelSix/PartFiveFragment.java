/*
 * Shows a fixed list of level six, group four English words with their Arabic translations, speaks
 * a word aloud when its row is tapped, and reopens the list at the last tapped row. onCreateView
 * builds the list and seeds a saved-position record the first time, guarded by a SharedPreferences
 * flag. It then reads that position back to scroll the list and installs a click listener. Each
 * click replaces the shared TextToSpeech engine, whose asynchronous init callback speaks the word
 * held in englishWord, and writes the tapped position through the levelSix helper. onPause stops
 * and shuts down whichever engine is current.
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

/**
 * This fragment contains level six group five words and their equivalent Arabic Translation .
 */
public class PartFiveFragment extends Fragment {
    /**
     * Helper created in onCreateView; every call on it here passes 0 as the first argument, so the
     * insert, read and update all address the same entry.
     */
    private levelSix partFive;
    /**
     * Preferences file that holds the firstTime flag; a distinct name per part keeps each
     * fragment's flag separate from the other parts.
     */
    public static final String MY_PREFS_NAME = "LevelSixPartFive";
    /**
     * Current speech engine; a new one is created on every click and released in onPause, and it
     * is null until the first click.
     */
    private TextToSpeech mTTS;
    /**
     * Word of the latest click, read later by the asynchronous onInit callback rather than
     * captured, so the callback speaks whatever was clicked last.
     */
    private String englishWord;

    /**
     * Empty public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public PartFiveFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);
        // Final so the click listener can read it; a row's index in this list is the position
        // saved to the helper, so reordering or inserting words shifts what a saved position
        // points to.
        final ArrayList<Word> words = new ArrayList<Word>();

        words.add(new Word("plane", "طائرة"));
        words.add(new Word("poem", "قصيدة"));
        words.add(new Word("presence", "حضور"));
        words.add(new Word("proposal", "اقتراح ,عَرْض "));
        words.add(new Word("provided", "وَفَّرَ "));
        words.add(new Word("qualify", "تأَهَّلَ "));
        words.add(new Word("quote", "اقتبس"));
        words.add(new Word("realistic", "واقعي"));
        words.add(new Word("reception", "استقبال"));
        words.add(new Word("recover", "استعادة"));
        words.add(new Word("replacement", "إستبدال"));
        words.add(new Word("resolve", "يحل"));
        words.add(new Word("retire", "يتقاعد"));
        words.add(new Word("revolution", "ثورة"));
        words.add(new Word("reward", "جائزة , مكافاة"));
        words.add(new Word("rid", "يتخلص"));
        words.add(new Word("river", "نهر"));
        words.add(new Word("roll", "تدحرج"));
        words.add(new Word("row", "صف"));
        words.add(new Word("sandwich", "ساندويتش"));
        words.add(new Word("shock", "صدمة"));
        words.add(new Word("sink", "يغرق"));
        words.add(new Word("slip", "تَزَحْلَقَ, انْزَلَقَ"));
        words.add(new Word("son", "ابن"));
        words.add(new Word("sorry", "آسف"));
        words.add(new Word("spare", "إضافي"));
        words.add(new Word("speech", "خطاب"));
        words.add(new Word("spite", "حِقْد"));
        words.add(new Word("spray", "رذاذ"));
        words.add(new Word("surprise", "مفاجأة"));
        words.add(new Word("suspect", "مشتبه فيه"));
        words.add(new Word("sweet", "حلو"));
        words.add(new Word("swing", "تأرجح"));
        words.add(new Word("tea", "شاي"));
        words.add(new Word("till", "حتى"));
        words.add(new Word("transition", "انتقال"));
        words.add(new Word("twist", "إلتواء"));
        words.add(new Word("ugly", "بشع"));
        words.add(new Word("unlikely", "من غير المرجح"));
        words.add(new Word("upstairs", "الطابق العلوي"));
        words.add(new Word("usual", "معتاد"));
        words.add(new Word("village", "قرية"));
        words.add(new Word("warning", "تحذير"));
        words.add(new Word("weekend", "عطلة نهاية الاسبوع"));
        words.add(new Word("weigh", "يزن"));
        words.add(new Word("welcome", "أهلا بك"));
        words.add(new Word("winner", "فائز"));
        words.add(new Word("worker", "عامل"));
        words.add(new Word("writer", "كاتب"));
        words.add(new Word("yard", "حديقة منزل"));
        words.add(new Word("abroad", "خارج البلاد"));
        words.add(new Word("alarm", "إنذار"));
        words.add(new Word("anxious", "قلق"));
        words.add(new Word("arrive", "يصل"));
        words.add(new Word("assistance", "مساعد"));
        words.add(new Word("attach", "يربط"));
        words.add(new Word("behave", "يتصرف"));
        words.add(new Word("bend", "يَحْنٍى"));
        words.add(new Word("bicycle", "دراجة"));
        words.add(new Word("bite", "عضة"));
        words.add(new Word("blind", "كَفِيف, أَعْمَى "));
        words.add(new Word("bottle", "زجاجة"));
        words.add(new Word("brave", "شجاع"));
        words.add(new Word("breath", "نفس"));
        words.add(new Word("briefly", "بِاخْتِصَار"));
        words.add(new Word("buyer", "مشتر"));


        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_five_list);
        listView.setAdapter(adapter);

        // below code is to make that the device opens the list in the last seen part
        partFive = new levelSix(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // The flag defaults to false, so the seed insert of position 0 runs only until the flag
        // has been stored as true; commit writes it synchronously, before the read below.
        if (!prefs.getBoolean("firstTime", false)) {
            partFive.dataInsertPartFive(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Example: if the update below last stored 2, this read gives 2 and setSelection scrolls
        // the list to the "presence" row.
        int lastSeen = partFive.getLastSeenPartFive(0);

        listView.setSelection(lastSeen);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listView.setEnabled(false);
                Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns before the engine is ready; the word is spoken only
                // later in onInit, and only after US English has been set and accepted.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // Either result means US English cannot be used on this device, so an
                            // error is logged and nothing is spoken.
                            if (result == TextToSpeech.LANG_MISSING_DATA ||
                                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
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
                // Runs without waiting for onInit, so the tapped position is saved even when
                // speech later fails.
                partFive.dataUpdatePartFive(0, position);
            }
        });

        return mainView;
    }

    private void speakOut(String word) {
        // Half the normal rate and a slightly lower pitch than the default 1.0, set on every call;
        // QUEUE_FLUSH drops any speech still queued on this engine.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Stops speech and frees the engine when the fragment leaves the foreground; the field
        // still refers to the shut-down engine, which the next click stops and shuts down again
        // before replacing it.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
