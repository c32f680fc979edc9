/*
 * Lists the level six, group four words with their Arabic translations, reads a tapped English
 * word aloud, and restores the list to the row tapped last. onCreateView fills the list and writes
 * an initial position of 0 through the levelSix helper the first time, using a SharedPreferences
 * flag. It then scrolls to the stored position and attaches a click handler. The handler swaps in
 * a fresh TextToSpeech engine whose init callback speaks englishWord, and stores the tapped
 * position. onPause silences and shuts down the current engine.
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
 * This fragment contains level six words which are categorized in group four
 */
public class PartFourFragment extends Fragment {
    /**
     * Position helper made in onCreateView; each of its calls here uses 0 as the first argument,
     * tying the seed, the read and the update to one entry.
     */
    private levelSix partFour;
    /**
     * Name of the preferences file for this part's firstTime flag, kept apart from the other
     * parts' files by its distinct name.
     */
    public static final String MY_PREFS_NAME = "LevelSixPartFour";
    /**
     * Speech engine of the latest click; it is null before any click, recreated per click, and
     * shut down in onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Set on each click and read inside onInit once the engine is ready, so a quick second click
     * changes the word the callback will speak.
     */
    private String englishWord;

    /**
     * No-argument public constructor required for the framework to rebuild the fragment.
     */
    public PartFourFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_four, container, false);
        // Declared final for use in the listener; positions stored through the helper are indexes
        // into this list, so changing its order makes saved positions land on other words.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("boy", "صبي"));
        words.add(new Word("brick", "قالب طوب"));
        words.add(new Word("calculate", "يحسب"));
        words.add(new Word("chair", "كرسي"));
        words.add(new Word("chapter", "فصل قصة"));
        words.add(new Word("closet", "خِزَانَة, دولاب"));
        words.add(new Word("clue", "دَلِيل, إِشَارَة "));
        words.add(new Word("collar", "طَوْق"));
        words.add(new Word("comment", "تعليق"));
        words.add(new Word("committee", "لجنة"));
        words.add(new Word("compete", "تنافس"));
        words.add(new Word("concerning", "بخصوص"));
        words.add(new Word("conference", "مؤتمر"));
        words.add(new Word("consult", "اسْتَشَارَ "));
        words.add(new Word("conversation", "محادثة"));
        words.add(new Word("convert", "حَوَّلَ "));
        words.add(new Word("crash", "يصطدم , تصادم"));
        words.add(new Word("database", "قاعدة البيانات"));
        words.add(new Word("deliver", "ايصال"));
        words.add(new Word("dependent", "يعتمد"));
        words.add(new Word("desperate", "يائس"));
        words.add(new Word("devil", "شيطان"));
        words.add(new Word("diet", "حمية غذائية"));
        words.add(new Word("enthusiasm", "حماس"));
        words.add(new Word("error", "خطأ"));
        words.add(new Word("exciting", "مثير"));
        words.add(new Word("explanation", "تفسير"));
        words.add(new Word("extend", "تمديد"));
        words.add(new Word("farmer", "مزارع"));
        words.add(new Word("fear", "خوف"));
        words.add(new Word("fold", "طَوَى, ثَنَى "));
        words.add(new Word("forth", "صَاعِداً"));
        words.add(new Word("friendly", "ودود"));
        words.add(new Word("fuel", "وقود"));
        words.add(new Word("funny", "مضحك"));
        words.add(new Word("gate", "بوابة"));
        words.add(new Word("girl", "فتاة"));
        words.add(new Word("glove", "قفاز"));
        words.add(new Word("grab", "انْتَزَعَ, خَطَفَ"));
        words.add(new Word("gross", "إِجْمَالِيّ "));
        words.add(new Word("hall", "صالة"));
        words.add(new Word("herself", "نفسها"));
        words.add(new Word("hide", "يخفى"));
        words.add(new Word("historian", "مؤرخ"));
        words.add(new Word("hospital", "مستشفى"));
        words.add(new Word("ill", "مريض"));
        words.add(new Word("injury", "إصابه"));
        words.add(new Word("instruction", "تَعْرِيف , تَنْبِيه"));
        words.add(new Word("investigate", "حَقَّقَ "));
        words.add(new Word("jacket", "سترة"));
        words.add(new Word("lucky", "سعيد الحظ"));
        words.add(new Word("lunch", "غداء"));
        words.add(new Word("maintenance", "اعمال صيانة"));
        words.add(new Word("manufacturer", "صانع"));
        words.add(new Word("meal", "وجبة"));
        words.add(new Word("miss", "فَقَدَ, افْتَقَدَ "));
        words.add(new Word("monitor", "مراقب"));
        words.add(new Word("mortgage", "الرهن العقاري"));
        words.add(new Word("negotiate", "يتفاوض"));
        words.add(new Word("nurse", "ممرضة"));
        words.add(new Word("pace", "سرعة"));
        words.add(new Word("panic", "رعب"));
        words.add(new Word("peak", "قمة"));
        words.add(new Word("perception", "مَعْرِفَة, إِدْرَاك "));
        words.add(new Word("permit", "تصريح"));
        words.add(new Word("pie", "فَطِيرَة, كَعْكَة"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_four_list);
        listView.setAdapter(adapter);

        // below code is to make that the device opens the list in the last seen part
        partFour = new levelSix(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Missing flag reads as false, so the initial insert happens once and then the flag is set
        // to true; commit saves it synchronously before the position is read.
        if (!prefs.getBoolean("firstTime", false)) {
            partFour.dataInsertPartFour(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Example: after a tap on position 5 ("closet") on an earlier visit, this read gives 5 and
        // setSelection brings that row into view.
        int lastSeen = partFour.getLastSeenPartFour(0);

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
                // Engine setup is asynchronous: this call returns at once, and the word is spoken
                // from onInit only if setup succeeded and US English is available.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // Missing data or no support for US English both stop the word from
                            // being spoken; only an error is logged.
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
                // Saved right away, not from onInit, so a failed or unsupported engine still
                // records the tapped row.
                partFour.dataUpdatePartFour(0, position);
            }
        });

        return mainView;
    }

    private void speakOut(String word) {
        // Rate 0.5 is half normal speed and pitch 0.9 is just below the 1.0 default; QUEUE_FLUSH
        // replaces anything this engine still has queued.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Ends speech and releases the engine once the fragment is paused; mTTS is not reset, so
        // the next click stops and shuts down that engine again before making a new one.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
