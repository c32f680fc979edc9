/*
 * Lists 66 fixed English–Arabic word pairs and speaks the tapped English word with Android
 * text-to-speech. onCreateView binds the list to a WordAdapter and seeds the levelFive helper's
 * part-three entry once, behind a preference flag. It then scrolls to the position read back from
 * the helper. Every tap replaces the TextToSpeech engine, whose asynchronous init callback calls
 * speakOut with the latest word, and it writes the tapped position back through the helper.
 * onPause halts and shuts down the engine.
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

public class PartThreeFragment extends Fragment {

    /**
     * This is a distinct preference file name, so this part's "firstTime" flag does not collide
     * with the flags of the other parts.
     */
    public static final String MY_PREFS_NAME = "LevelFivePartThree";
    private levelFive partThree;
    private TextToSpeech mTTS;
    /**
     * This field is shared between the click handler and the later onInit callback; the callback
     * sees whatever word was tapped last.
     */
    private String englishWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is not attached here; the fragment manager adds it to the container.
        final View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);
        // Entry order fixes the positions 0 to 65 that are persisted and restored, so inserting or
        // moving a word changes what a stored position points to.
        final ArrayList<Word> words = new ArrayList<>();
        words.add(new Word("mission", "مهمة"));
        words.add(new Word("nobody", "لا أحد"));
        words.add(new Word("obvious","واضح"));
        words.add(new Word("ourselves","أنفسنا"));
        words.add(new Word("owner","صاحب"));
        words.add(new Word("pain", "الم"));
        words.add(new Word("participate", "مشاركة"));
        words.add(new Word("pleasure", "بكل سرور"));
        words.add(new Word("priority", "أولوية"));
        words.add(new Word("protection", "حماية"));
        words.add(new Word("repeat", "يكرر"));
        words.add(new Word("round", "مستدير , كروي"));
        words.add(new Word("score", "يحرز هدفاً"));
        words.add(new Word("screw", "بُرْغِي, لَوْلَب, قَلَاوُوظ"));
        words.add(new Word("seek", "يطلب"));
        words.add(new Word("sex", "جنس"));
        words.add(new Word("sharp", "حاد"));
        words.add(new Word("shop", "متجر"));
        words.add(new Word("shower", "دش"));
        words.add(new Word("sing", "\u064a\u063a\u0646\u0649"));
        words.add(new Word("slide", "يَنْزَلِقَ "));
        words.add(new Word("strip", "جَرَدَ الملابس"));
        words.add(new Word("suggestion","اقتراح"));
        words.add(new Word("suit","بدلة"));
        words.add(new Word("tension","توتر"));
        words.add(new Word("thick","سميك"));
        words.add(new Word("tone", "لهجة"));
        words.add(new Word("totally", "تماما"));
        words.add(new Word("twice","مرتين"));
        words.add(new Word("variation", "اختلاف"));
        words.add(new Word("whereas","بينما"));
        words.add(new Word("window", "نافذة , شباك"));
        words.add(new Word("wise", "حكيم"));
        words.add(new Word("wish", "رغبة"));
        words.add(new Word("agent", "عميل"));
        words.add(new Word("anxiety", "قلق"));
        words.add(new Word("atmosphere", "الغلاف الجوي"));
        words.add(new Word("awareness", "الوعي"));
        words.add(new Word("band", "فرقة"));
        words.add(new Word("bath", "حمام"));
        words.add(new Word("block", "منع"));
        words.add(new Word("bone", "عظم"));
        words.add(new Word("bread", "خبز"));
        words.add(new Word("calendar", "تقويم"));
        words.add(new Word("candidate","مرشح"));
        words.add(new Word("cap","قبعة"));
        words.add(new Word("careful","حذر"));
        words.add(new Word("climate","مناخ"));
        words.add(new Word("coat","معطف"));
        words.add(new Word("collect","يجمع"));
        words.add(new Word("combine","جَمع"));
        words.add(new Word("command", "أمر"));
        words.add(new Word("comparison","مقارنة"));
        words.add(new Word("confusion","ارتباك"));
        words.add(new Word("construction","اعمال بناء"));
        words.add(new Word("contest", "مسابقة"));
        words.add(new Word("corner", "ركن"));
        words.add(new Word("court","محكمة"));
        words.add(new Word("cup",  "كوب"));
        words.add(new Word("dig",  "يحفر"));
        words.add(new Word("district" , "مِنْطَقَة, مُحَافَظَة,وِلَايَة"));
        words.add(new Word("divide" , "يقسم"));
        words.add(new Word("door","باب"));
        words.add(new Word("east","الشرق"));
        words.add(new Word("elevator","مصعد"));
        words.add(new Word("elsewhere","في مكان آخر"));

        // The same list backs the adapter and the click handler, keeping positions aligned.
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_three_list);
        listView.setAdapter(adapter);

        partThree = new levelFive(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing flag reads as false, so the seeding insert runs on first use and again if this
        // preference file is wiped.
        if(!prefs.getBoolean("firstTime", false)) {
            // Key 0 with start position 0 creates the entry that the read and update calls below
            // rely on.
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // A synchronous commit makes the flag durable before the position is read.
            editor.commit();
        }
        // A stored value of 10, for example, opens the list at "repeat", the eleventh word.
        int lastSeen = partThree.getLastSeenPartThree(0);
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
                // The engine initializes asynchronously; the word is spoken from onInit, not from
                // this handler.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // If US English data is missing or unsupported, the failure is logged
                            // and the tap produces no sound.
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
                // The position is written back on each tap, independent of the speech outcome.
                partThree.dataUpdatePartThree(0, position);
            }
        });

        return mainView;
    }

    /**
     * This runs only after a successful setLanguage inside onInit; 0.5 gives half-speed speech and
     * 0.9 a slightly lowered pitch.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);
        // QUEUE_FLUSH discards pending utterances on this engine so only the new word plays.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // The engine is stopped and released whenever the fragment pauses, so speech never
        // continues in the background.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
