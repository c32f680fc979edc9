/*
 * Shows a fixed list of English words with Arabic meanings for the third part of level three, and
 * speaks a tapped English word aloud with Android text-to-speech. onCreateView fills the list and
 * binds it to a WordAdapter. On first creation, tracked by a SharedPreferences flag, it calls the
 * levelThree helper's insert method once, then reads a saved position and scrolls to it. Each
 * click shuts down any earlier TextToSpeech engine and builds a new one, whose init callback
 * speaks the word held in englishWord; the clicked position then goes to the helper's update
 * method. onPause stops and shuts down the current engine.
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

public class PartThreeFragment extends Fragment {
    /**
     * Engine from the latest click; it stays null until the first click, and each click shuts down
     * the old engine before replacing it.
     */
    private TextToSpeech mTTS;
    /**
     * Set on each click and read later in onInit, so the engine speaks whatever word this field
     * holds when its setup finishes.
     */
    private String englishWord;
    private levelThree partThree;
    /**
     * Preferences file for this part's firstTime flag; PartTwoFragment uses a different name, so
     * the two parts keep separate flags.
     */
    public static final String MY_PREFS_NAME = "LevelThreePartThree";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);
        // The order of the adds fixes each word's index, and that index is what gets passed for
        // saving and restoring, so inserting or reordering words changes which word a saved index
        // points to.
        final ArrayList<Word> words = new ArrayList<>();

        words.add(new Word("student", "طالب "));
        words.add(new Word("table", "طاولة"));
        words.add(new Word("task", "مهمة"));
        words.add(new Word("unique", "فريد"));
        words.add(new Word("wood", "خشب"));
        words.add(new Word("anything", "اى شى"));
        words.add(new Word("classic", "كلاسيك"));
        words.add(new Word("competition", "منافسة"));
        words.add(new Word("condition", "شرط"));
        words.add(new Word("contact", "يتصل"));
        words.add(new Word("credit", "ائتمان"));
        words.add(new Word("currently", "حاليا"));
        words.add(new Word("discuss", "يناقش"));
        words.add(new Word("distribution", "توزيع"));
        words.add(new Word("egg", "بيضة"));
        words.add(new Word("entertainment", "وسائل الترفيه"));
        words.add(new Word("final", "نهائي"));
        words.add(new Word("happy", "سعيد"));
        words.add(new Word("hope", "أمل"));
        words.add(new Word("ice", "جليد"));
        words.add(new Word("lift", "مصعد"));
        words.add(new Word("mix", "مزيج"));
        words.add(new Word("network", "شبكة الاتصال"));
        words.add(new Word("north", "شمال"));
        words.add(new Word("office", "مكتب. مقر. مركز"));
        words.add(new Word("overall", "بصورة شاملة"));
        words.add(new Word("population", "تعداد السكان"));
        words.add(new Word("president", "رئيس"));
        words.add(new Word("private", "خاص"));
        words.add(new Word("realize", "يدرك"));
        words.add(new Word("responsible", "مسؤول"));
        words.add(new Word("separate", "منفصل"));
        words.add(new Word("square", "ميدان"));
        words.add(new Word("stop", "يتوقف"));
        words.add(new Word("teach", "\u064a\u064f\u0639\u064e\u0644\u064d\u0645"));
        words.add(new Word("unit", "وحدة"));
        words.add(new Word("western", "غربي"));
        words.add(new Word("yes", "نعم "));
        words.add(new Word("alone", "وحده"));
        words.add(new Word("attempt", "محاولة"));
        words.add(new Word("category", "فئة"));
        words.add(new Word("cigarette", "سيجارة"));
        words.add(new Word("concern", "اهتمام"));
        words.add(new Word("contain", "يحتوي"));
        words.add(new Word("context", "سياق "));
        words.add(new Word("cute", "جذاب"));
        words.add(new Word("date", "تاريخ"));
        words.add(new Word("effect", "تأثير"));
        words.add(new Word("extremely", "للغاية"));
        words.add(new Word("familiar", "مألوف"));
        words.add(new Word("finally", "أخيرا"));
        words.add(new Word("fly", "يطير"));
        words.add(new Word("follow", "يتبع"));
        words.add(new Word("helpful", "معاون، مساعد، مفيد، فاعل خير"));
        words.add(new Word("introduction", "مقدمة"));
        words.add(new Word("link", "حلقة الوصل"));
        words.add(new Word("official", "رسمي"));
        words.add(new Word("opportunity", "فرصة"));
        words.add(new Word("perfect", "ممتاز"));
        words.add(new Word("performance", "أداء"));
        words.add(new Word("post", "بريد"));
        words.add(new Word("recent", "أخيرة"));
        words.add(new Word("refer", "يشير"));
        words.add(new Word("solve", "يحل"));
        words.add(new Word("star", "نجمة"));

        // The adapter and the click handler share this same list, so a row's position in the
        // ListView equals its index in words.
        final WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_three_list);
        listView.setAdapter(adapter);

        partThree = new levelThree(getContext());
        // getBoolean returns false when the key is absent, so the insert runs on first creation
        // and not again once the flag has been written as true.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("firstTime", false)) {
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously and returns only when done, so the flag is stored before
            // the fragment goes on.
            editor.commit();
        }

        // Read only after the first-run insert has been called; the returned int is used directly
        // as a list index, e.g. 12 brings the thirteenth word into view.
        int lastSeen = partThree.getLastSeenPartThree(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                listView.setEnabled(false);
                // The position indexes the list the adapter was built from, so this is the tapped
                // word, e.g. position 0 gives "student".
                Word currentword = words.get(position);
                englishWord = currentword.getEnglishWord();
                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Setup is asynchronous: the constructor returns at once and onInit runs later,
                // which is why speaking happens inside the callback and not here.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // setLanguage reports a missing or unsupported locale through its
                            // return code instead of throwing, so both codes are checked before
                            // speaking.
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
                // Passes 0 and the clicked index, the same 0 argument that getLastSeenPartThree
                // reads with; tapping the sixth word passes 5.
                partThree.dataUpdatePartThree(0, position);
            }
        });
        return mainView;
    }

    private void speakOut(String thisword) {
        // A rate of 0.5 is half the normal speed of 1.0, and a pitch of 0.9 is a little lower than
        // normal; QUEUE_FLUSH drops anything still queued on this engine.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(thisword, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // The check covers a pause before any click, when no engine exists yet.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
