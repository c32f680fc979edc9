/*
 * Lists a fixed set of English words with Arabic meanings, restores the scroll position last
 * recorded through levelSix, and pronounces a tapped word using Android text-to-speech. During
 * onCreateView a first-time flag in SharedPreferences guards a single insert that must come before
 * the position is read and applied. A tap replaces any existing engine with a new one and stores
 * the tapped index. Speech happens later in the engine's onInit callback, which reads englishWord
 * and calls speakOut. onPause stops and shuts down whatever engine is current.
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

public class PartThreeFragment extends Fragment {

    /**
     * Null until the first tap; each tap discards the previous engine and assigns a new one, and
     * onPause shuts down the one left here.
     */
    private TextToSpeech mTTS;
    /**
     * Carries the tapped word from the click handler to the later onInit callback; a quicker
     * second tap replaces it, so the latest word is the one spoken.
     */
    private String englishWord;
    private levelSix partThree;

    /**
     * Preferences file for this part's first-time flag, kept apart from other parts so their
     * one-time inserts do not affect each other.
     */
    public static final String MY_PREFS_NAME = "LevelSixPartThree";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);
        // The stored position is an index into this list, so editing its order or length shifts
        // which word a saved position points at.
        ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("possess", "يملك"));
        words.add(new Word("possibility", "إمكانية"));
        words.add(new Word("pound", "\u062c\u064d\u0646\u064a\u0647"));
        words.add(new Word("procedure", "إجراء"));
        words.add(new Word("queen", "ملكة"));
        words.add(new Word("ratio", "نسبة"));
        words.add(new Word("readily", "بسهولة"));
        words.add(new Word("relation", "علاقة"));
        words.add(new Word("relieve", "اعفاء"));
        words.add(new Word("request", "طلب"));
        words.add(new Word("respond", "رد"));
        words.add(new Word("restaurant", "مطعم"));
        words.add(new Word("retain", "احتفاظ"));
        words.add(new Word("royal", "ملكي"));
        words.add(new Word("salary", "راتب"));
        words.add(new Word("satisfaction", "رضا"));
        words.add(new Word("sector", "قطاع"));
        words.add(new Word("senior", "كَبِير"));
        words.add(new Word("shame", "عار"));
        words.add(new Word("shelter", "مأوى"));
        words.add(new Word("shoe", "حذاء"));
        words.add(new Word("shut", "اغلق"));
        words.add(new Word("signature", "توقيع"));
        words.add(new Word("significance", "دلالة"));
        words.add(new Word("silver", "فضة"));
        words.add(new Word("somebody", "شخص ما"));
        words.add(new Word("song", "أغنية"));
        words.add(new Word("southern", "جنوب"));
        words.add(new Word("split", "\u0627\u0646\u0634\u0642\u060c \u0645\u0632\u0642"));
        words.add(new Word("strain", "أَجْهَدَ "));
        words.add(new Word("struggle", "صراع"));
        words.add(new Word("super", "ممتاز"));
        words.add(new Word("swim", "يسبح"));
        words.add(new Word("tackle", "\u0639\u064e\u0627\u0644\u064e\u062c\u064e, \u062d\u064e\u0644\u0651\u064e "));
        words.add(new Word("tank", "خزان"));
        words.add(new Word("terribly", "رهيب"));
        words.add(new Word("tight", "ضيق"));
        words.add(new Word("tooth", "سن"));
        words.add(new Word("town", "مدينة"));
        words.add(new Word("train", "قطار"));
        words.add(new Word("trust", "ثقة"));
        words.add(new Word("unfair", "غير منصف"));
        words.add(new Word("unfortunately", "لسوء الحظ"));
        words.add(new Word("upper", "أعلى"));
        words.add(new Word("vehicle", "مركبة"));
        words.add(new Word("visible", "مرئي"));
        words.add(new Word("volume", "صوت"));
        words.add(new Word("wash", "يغسل"));
        words.add(new Word("waste", "مخلفات"));
        words.add(new Word("wife", "زوجة"));
        words.add(new Word("yellow", "أصفر"));
        words.add(new Word("yours", "خاصة بك"));

        // Indexing continues from the block above: its 52 words take positions 0 to 51, so
        // "accident" is 52.
        words.add(new Word("accident", "حادث"));
        words.add(new Word("airport", "مطار"));
        words.add(new Word("alive", "على قيد الحياة"));
        words.add(new Word("angry", "غاضب"));
        words.add(new Word("appointment", "موعد"));
        words.add(new Word("arrival", "وصول"));
        words.add(new Word("assist", "مساعدة"));
        words.add(new Word("assumption", "افتراض"));
        words.add(new Word("bake", "خبز"));
        words.add(new Word("bar", "حَانَة "));
        words.add(new Word("baseball", "البيسبول"));
        words.add(new Word("bell", "جرس"));
        words.add(new Word("bike", "\u062f\u064e\u0631\u0651\u064e\u0627\u062c\u064e\u0629"));
        words.add(new Word("blame", "يلوم"));


        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_three_list);
        listView.setAdapter(adapter);


        partThree = new levelSix(getContext());

        // On first launch, create the stored last-seen position
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored key the default false is read, so on first creation a record with 0 and 0
        // is inserted before getLastSeenPartThree is called; commit writes the flag before the
        // method continues.
        if (!prefs.getBoolean("firstTime", false)) {
            partThree.dataInsertPartThree(0, 0);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        int lastSeen = partThree.getLastSeenPartThree(0);
        // Scrolls so the saved row is shown; a saved 0 leaves the list at its top.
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
                // The engine is not usable when its constructor returns; onInit fires afterwards,
                // which is why the word waits in a field.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);

                            // A missing-data or unsupported result for US English is only logged,
                            // and the word is not spoken.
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
                // Records the tapped index on every tap, regardless of whether speech later
                // succeeds, so reopening this part scrolls back to that word.
                partThree.dataUpdatePartThree(0, position);

            }
        });

        return mainView;
    }

    /**
     * Reached only from onInit after a successful init and language check; it sets half speed and
     * a slightly lower pitch, then QUEUE_FLUSH replaces anything pending on this engine.
     */
    private void speakOut(String text) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Skips the release when no tap has created an engine yet; otherwise current speech stops
        // and the engine is freed when the fragment pauses.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
