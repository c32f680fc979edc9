/*
 * Shows a fixed list of 66 English words with their Arabic meanings and speaks the tapped English
 * word aloud with Android text-to-speech. On creation it builds the list, binds it to a
 * WordAdapter and scrolls to the position last read back from the levelFive database helper. It
 * seeds that helper's row once, guarded by a preference flag. Each tap starts a fresh TextToSpeech
 * engine whose init callback calls speakOut, and it saves the tapped position so the next visit
 * reopens there. onPause stops and shuts down the engine.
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

public class PartOneFragment extends Fragment {

    /**
     * This preference file belongs to this part only, so its "firstTime" flag is separate from the
     * other parts' flags.
     */
    public static final String MY_PREFS_NAME = "LevelFivePartOne";
    private levelFive partOne;
    private TextToSpeech mTTS;
    /**
     * The init callback reads this field when the engine is ready, so it holds the word from the
     * latest tap.
     */
    private String englishWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false lets the fragment manager attach the view; the container is used only for
        // layout parameters.
        final View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);
        // The order here defines list positions 0 to 65, and those positions are what get saved
        // and restored, so reordering entries shifts every saved position.
        final ArrayList<Word> words = new ArrayList<>();
        words.add(new Word("sit", "يجلس"));
        words.add(new Word("south","جنوب"));
        words.add(new Word("status","حالة"));
        words.add(new Word("steak","شريحة لحم"));
        words.add(new Word("stuff","أمور , أَغْرَاض "));
        words.add(new Word("sufficient","كَفِيّ, كَافٍ, وَافٍ"));
        words.add(new Word("tap", "صنبور"));
        words.add(new Word("ticket", "تذكرة"));
        words.add(new Word("tour","جولة"));
        words.add(new Word("union", "اتحاد"));
        words.add(new Word("unusual", "غير عادي"));
        words.add(new Word("win", "يفوز"));
        words.add(new Word("agreement","اتفاق"));
        words.add(new Word("angle","زاوية"));
        words.add(new Word("attack","هجوم"));
        words.add(new Word("blue","أزرق"));
        words.add(new Word("borrow", "يستعير"));
        words.add(new Word("breakfast", "وجبة افطار"));
        words.add(new Word("cancer","سرطان"));
        words.add(new Word("claim","يطالب"));
        words.add(new Word("confidence","ثقة"));
        words.add(new Word("consistent","ثابت"));
        words.add(new Word("constant", "ثابت"));
        words.add(new Word("cultural","ثقافي"));
        words.add(new Word("currency", "عُملَة"));
        words.add(new Word("daughter","ابنة"));
        words.add(new Word("degree","درجة علمية"));
        words.add(new Word("doctor", "طبيب"));
        words.add(new Word("dot","نقطة"));
        words.add(new Word("drag", "يسحب"));
        words.add(new Word("dream", "حلم"));
        words.add(new Word("drink", "يشرب"));
        words.add(new Word("duty", "واجب"));
        words.add(new Word("earn", "يكسب"));
        words.add(new Word("emphasize","التأكيد على"));
        words.add(new Word("employment","توظيف"));
        words.add(new Word("enable","تمكين"));
        words.add(new Word("engineering", "هندسة"));
        words.add(new Word("entry","دخول"));
        words.add(new Word("essay","مقال"));
        words.add(new Word("existing","موجود"));
        words.add(new Word("famous", "مشهور"));
        words.add(new Word("father","الآب"));
        words.add(new Word("fee","رسوم"));
        words.add(new Word("finance","مالي"));
        words.add(new Word("gently", "بلطف"));
        words.add(new Word("guess","يخمن"));
        words.add(new Word("hopefully","نأمل"));
        words.add(new Word("hour", "ساعة"));
        words.add(new Word("interaction","تفاعل"));
        words.add(new Word("juice", "عصير"));
        words.add(new Word("limit","حد"));
        words.add(new Word("luck","حظ"));
        words.add(new Word("milk","حليب"));
        words.add(new Word("minor","ثَانَوِيّ , قَاصِر"));
        words.add(new Word("mixed","مختلط"));
        words.add(new Word("mixture", "خليط"));
        words.add(new Word("mouth", "فم"));
        words.add(new Word("nor", "ولا"));
        words.add(new Word("operate", "\u0634\u064e\u063a\u0651\u064e\u0644\u064e "));
        words.add(new Word("originally", "في الأصل"));
        words.add(new Word("peace", "سلام"));
        words.add(new Word("pipe", "يضخ"));
        words.add(new Word("please", "رجاءً"));
        words.add(new Word("preference", "\u0623\u064e\u0641\u0652\u0636\u064e\u0644\u0650\u064a\u0651\u064e\u0629, \u0623\u064e\u0648\u0652\u0644\u064e\u0648\u0650\u064a\u0651\u064e\u0629"));
        words.add(new Word("previous","السابق"));

        // The adapter shares this list, so a click position indexes the same entry in both.
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_one_list);
        listView.setAdapter(adapter);

        partOne = new levelFive(getContext());
        // The "firstTime" flag defaults to false when absent, so the seeding call runs on the
        // first visit and again whenever this preference file is cleared.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if(!prefs.getBoolean("firstTime", false)) {
            // This seeds the helper with key 0 and starting position 0 so that the later read and
            // update calls have a row to work on.
            partOne.dataInsertPartOne(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is stored before the read below runs.
            editor.commit();
        }
        // With a saved value of 12 the list opens at "agreement", the thirteenth entry.
        int lastSeen = partOne.getLastSeenPartOne(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listView.setEnabled(false);
                // The position maps directly to an index in the words list.
                Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Engine creation is asynchronous; speech happens only in onInit, after this
                // method has returned.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // For missing or unsupported US English data the failure is only
                            // logged and nothing is spoken.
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
                // The position is saved on every tap, whether or not speech later succeeds.
                partOne.dataUpdatePartOne(0, position);
            }
        });

        return mainView;
    }

    /**
     * This is called only from onInit after setLanguage, so mTTS is ready here; a rate of 0.5 is
     * half the normal speed and a pitch of 0.9 is slightly below normal.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);
        // QUEUE_FLUSH drops anything still queued on this engine before speaking the new word.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Speech stops and engine resources are released when the fragment leaves the foreground.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
