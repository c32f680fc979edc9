/*
 * Presents 65 English-to-Arabic word pairs in a list that reopens at the last tapped row and
 * speaks a tapped word in US English. On view creation it fills the adapter, seeds a levelThree
 * record once using a SharedPreferences flag, reads back the stored index and scrolls to it, then
 * attaches a click handler. A click records the English word in a field, starts a new TextToSpeech
 * engine that speaks that word once initialised, and saves the row index via levelThree. Pausing
 * the fragment stops and shuts down the current engine.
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

public class PartOneFragment extends Fragment {

    /**
     * Created anew on each tap and null until the first tap, so the previous-engine release and
     * onPause both guard against null.
     */
    private TextToSpeech mTTS;
    /**
     * Set in the click handler and read inside the later onInit callback; a quicker second tap
     * overwrites the word that callback speaks.
     */
    private String englishWord;
    /**
     * Saved-position store for this part; its calls all pass 0 as the first argument.
     */
    private levelThree partOne;
    /**
     * Prefs file name unique to this part, keeping its first-run flag apart from the other parts'.
     */
    public static final String MY_PREFS_NAME = "LevelThreePartOne";

    /**
     * Builds and returns the inflated view with its list filled, scrolled to the saved row and
     * made clickable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);

        // Saved positions are indexes into this list, so moving or adding entries shifts which
        // word a saved index refers to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("original", "أصلي"));
        words.add(new Word("position", "موضع"));
        words.add(new Word("pressure", "ضغط"));
        words.add(new Word("reach", "يصل"));
        words.add(new Word("rest", "راحة"));
        words.add(new Word("serve", "يخدم"));
        words.add(new Word("stress", "ضغط عصبى"));
        words.add(new Word("teacher", "مدرس"));
        words.add(new Word("watch", "يشاهد"));
        words.add(new Word("wide", "واسع"));
        words.add(new Word("advantage", "أفضلية"));
        words.add(new Word("beautiful", "جميل"));
        words.add(new Word("benefit", "فائدة"));
        words.add(new Word("box", "صندوق"));
        words.add(new Word("charge", "شحنة"));
        words.add(new Word("communication", "اتصالات"));
        words.add(new Word("complete", "يكتمل"));
        words.add(new Word("continue", "يستمر"));
        words.add(new Word("frame", "إطار"));
        words.add(new Word("issue", "قضية"));
        words.add(new Word("limited", "محدود"));
        words.add(new Word("night", "ليل"));
        words.add(new Word("protect", "يحمي"));
        words.add(new Word("require", "يطلب"));
        words.add(new Word("significant", "بَارِز "));
        words.add(new Word("step", "خطوة"));
        words.add(new Word("successful", "ناجح"));
        words.add(new Word("unless", "ما لم"));
        words.add(new Word("active", "نشيط"));
        words.add(new Word("break", "استراحة"));
        words.add(new Word("chemistry", "كيمياء"));
        words.add(new Word("cycle", "دائرة"));
        words.add(new Word("disease", "مرض"));
        words.add(new Word("disk", "مكتب"));
        words.add(new Word("electrical", "كهربائى"));
        words.add(new Word("energy", "طاقة"));
        words.add(new Word("expensive", "مكلف"));
        words.add(new Word("face", "وجه"));
        words.add(new Word("interested", "مهتم"));
        words.add(new Word("item", "بند"));
        words.add(new Word("metal", "معدن"));
        words.add(new Word("nation", "أمة"));
        words.add(new Word("negative", "سلبى"));
        words.add(new Word("occur", "يحدث"));
        words.add(new Word("paint", "يرسم"));
        words.add(new Word("pregnant", "حامل"));
        words.add(new Word("review", "إعادة النظر"));
        words.add(new Word("road", "طريق"));
        words.add(new Word("role", "وظيفة , دور"));
        words.add(new Word("room", "غرفة , مجال"));
        words.add(new Word("safe", "آمن"));
        words.add(new Word("screen", "شاشة"));
        words.add(new Word("soup", "حساء"));
        words.add(new Word("stay", "بقاء"));
        words.add(new Word("structure", "بناء"));
        words.add(new Word("view", "منظر"));
        words.add(new Word("visit", "يزور"));
        words.add(new Word("visual", "بصري"));
        words.add(new Word("wrong", "خطأ"));
        words.add(new Word("account", "حساب"));
        words.add(new Word("advertising", "إعلان"));
        words.add(new Word("affect", "تؤثر"));
        words.add(new Word("ago", "منذ"));
        words.add(new Word("anyone", "أي واحد"));
        words.add(new Word("approach", "اتِّجَاه , مَسْلَك"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_one_list);
        listView.setAdapter(adapter);
        partOne = new levelThree(getContext());

        SharedPreferences myPrefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // False by default, so the seed call runs only until the flag is set true below; later
        // view creations skip it.
        if (!myPrefs.getBoolean("firstTime", false)) {
            partOne.dataInsertPartOne(0, 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putBoolean("firstTime", true);
            // commit blocks until the flag is written, so it is stored before the list appears.
            editor.commit();
        }

        // Example: a previous tap on "rest" (index 4) makes this return 4, and setSelection brings
        // that row to the top.
        final int lastSeen = partOne.getLastSeenPartOne(0);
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
                // The constructor returns before the engine is ready; the word is spoken only when
                // onInit reports its status.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // A missing-data or unsupported result for US English is logged and
                            // the word is not spoken.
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
                // Stores the tapped index right away, independent of whether speech succeeds.
                partOne.dataUpdatePartOne(0, position);
            }
        });

        return mainView;
    }

    /**
     * Half the normal speech rate and pitch 0.9 apply to every utterance; QUEUE_FLUSH drops any
     * speech still pending on this engine.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Stops and releases the most recent engine when the fragment pauses, before calling the
     * superclass.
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
