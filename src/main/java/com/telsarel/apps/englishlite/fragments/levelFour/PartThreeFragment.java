/*
 * Shows a fixed list of 66 English words with Arabic translations, scrolls it to a position read
 * from a levelFour object, and speaks a tapped word aloud with Android's TextToSpeech. A
 * SharedPreferences flag makes dataInsertPartThree(0, 0) run only when the flag is missing. After
 * that, each tap passes its position to dataUpdatePartThree(0, position), and
 * getLastSeenPartThree(0) is read whenever the view is built. Each tap creates a new TextToSpeech
 * engine whose asynchronous init callback does the speaking, and onPause releases whichever engine
 * is current.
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

public class PartThreeFragment extends Fragment {

    /**
     * Holds the tapped word between the click and the onInit callback, which runs later and reads
     * this field rather than a local.
     */
    private String englishWord;
    private levelFour partThree;
    /**
     * Only the most recently created engine is kept. Each tap stops and shuts down the previous
     * one before replacing it, and speakOut and onPause act on whatever engine this field holds at
     * that moment.
     */
    private TextToSpeech mTTS;
    /**
     * Names the preferences file for the first-run flag. It differs from the part-two name, so
     * each part keeps its own flag.
     */
    public static final String MY_PREFS_NAME = "LevelFourPartThree";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);

        // The list is final so the click listener can index into it. Insertion order fixes each
        // word's position, and that position is what dataUpdatePartThree receives, so reordering
        // entries changes which word a remembered position points to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("nearly", "تقريبا"));
        words.add(new Word("novel","رواية"));
        words.add(new Word("obtain","يحصل على"));
        words.add(new Word("occasionally","من حين اخر"));
        words.add(new Word("option","اختيار"));
        words.add(new Word("organized","منظمة"));
        words.add(new Word("pack","حزمة"));
        words.add(new Word("park","منتزه") );
        words.add(new Word("passion", "شغف"));
        words.add(new Word("percentage" , "نسبة مئوية"));
        words.add(new Word("plenty" , "وفرة"));
        words.add(new Word("push", "إدفع"));
        words.add(new Word("quarter" , "ربع"));
        words.add(new Word("resource" , "موارد"));
        words.add(new Word("select" , "تحديد"));
        words.add(new Word("setting" , "ضبط"));
        words.add(new Word("skin" , "بشرة"));
        words.add(new Word("sort" , "فرز"));
        words.add(new Word("weight" , "وزن"));
        words.add(new Word("accept" , "قبول"));
        words.add(new Word("ad" , "ميلادي"));
        words.add(new Word("agency" , "وكالة"));
        words.add(new Word("baby" , "طفل"));
        words.add(new Word("background" , "خلفية"));
        words.add(new Word("carefully" , "بحرص"));
        words.add(new Word("carry" , "يحمل"));
        words.add(new Word("clearly" , "بوضوح"));
        words.add(new Word("college" , "كلية"));
        words.add(new Word("communicate" , "يتواصل"));
        words.add(new Word("complain" , "تذمر"));
        words.add(new Word("conflict" , "نزاع"));
        words.add(new Word("connection" , "اتصال"));
        words.add(new Word("criticism" , "نقد"));
        words.add(new Word("debt" , "دين"));
        words.add(new Word("depend" , "تعتمد"));
        words.add(new Word("description" , "وصف"));
        words.add(new Word("die" , "يموت"));
        words.add(new Word("dish" , "طبق"));
        words.add(new Word("dramatic" , "دراماتيكي"));
        words.add(new Word("eat" , "يأكل"));
        words.add(new Word("efficient" , "فعال"));
        words.add(new Word("enter" , "يدخل"));
        words.add(new Word("essentially" , "بشكل أساسي"));
        words.add(new Word("exact" , "بالضبط"));
        words.add(new Word("factor" , "عامل"));
        words.add(new Word("fair" , "عادل"));
        words.add(new Word("fill" , "يملء"));
        words.add(new Word("fine" , "غرامة"));
        words.add(new Word("formal" , "رسمي"));
        words.add(new Word("forward" , "إلى الأمام"));
        words.add(new Word("fruit" , "فاكهة"));
        words.add(new Word("glass" , "زجاج"));
        words.add(new Word("happen" , "يحدث"));
        words.add(new Word("indicate" , "تشير"));
        words.add(new Word("joint" , "مشترك"));
        words.add(new Word("jump" , "يقفز"));
        words.add(new Word("kick" , "ركلة"));
        words.add(new Word("master" , "رئيس"));
        words.add(new Word("memory" , "ذاكرة"));
        words.add(new Word("muscle" , "عضلة"));
        words.add(new Word("opposite" , "مقابل"));
        words.add(new Word("pass" , "يمرر"));
        words.add(new Word("patience" , "صبر"));
        words.add(new Word("pitch" , "ملعب كورة قدم"));
        words.add(new Word("possibly" , "ممكن"));
        words.add(new Word("powerful" , "قوي"));

        WordAdapter itemsAdapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_three_list);
        listView.setAdapter(itemsAdapter);
        partThree = new levelFour(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // The default of false means a missing key is treated as a first start.
        boolean firstStart = prefs.getBoolean("firstTime", false);

        if (!firstStart)
        {
            // This runs before getLastSeenPartThree below, so on a first start the insert comes
            // before the first read.
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is saved before the method goes on.
            editor.commit();
        }

        int lastSeen = partThree.getLastSeenPartThree(0);
        // The returned value is used directly as a list index. For example, a value of 1 selects
        // "novel", the second entry.
        listView.setSelection(lastSeen);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                listView.setEnabled(false);
                Word currentWord = words.get(position);
                englishWord = currentWord.getEnglishWord();
                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns before the engine is ready and initialization finishes
                // later in onInit, so speaking happens in the callback rather than here.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Only missing data or an unsupported language stops the word from
                            // being spoken; any other result from setLanguage goes on to speakOut.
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
                // The position is passed on at tap time, whether or not the speech later succeeds.
                partThree.dataUpdatePartThree(0, position);
            }
        });
        return mainView;
    }

    private void speakOut(String wordToSpeak) {
        // A rate of 0.5 is half the normal 1.0 speed, and a pitch of 0.9 is slightly below the
        // normal 1.0.
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);

        // QUEUE_FLUSH drops anything still queued on this engine before the word is spoken.
        mTTS.speak(wordToSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // The field stays null until the first tap, so it is checked first. Stopping and shutting
        // down here frees the engine when the fragment leaves the foreground.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
