/*
 * Lists 66 English words with Arabic translations and speaks a tapped word aloud, using the same
 * flow as PartThreeFragment but with its own preferences file, layout list and part-two methods on
 * levelFour. On creation, dataInsertPartTwo(0, 0) runs once, guarded by a "firstTime" flag.
 * getLastSeenPartTwo(0) then picks the initial selection, and every tap sends its position to
 * dataUpdatePartTwo(0, position). Speech goes through a TextToSpeech engine rebuilt on each tap,
 * which speaks from its init callback and is shut down in onPause.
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

public class PartTwoFragment extends Fragment {

    /**
     * Written on each tap and read later by the asynchronous onInit callback, so a value is always
     * set before that callback reads it.
     */
    private String englishWord;
    private levelFour partTwo;
    /**
     * This field is reassigned on every tap; the previous engine is stopped and shut down first so
     * that only one stays alive.
     */
    private TextToSpeech mTTS;
    /**
     * This file name is separate from "LevelFourPartThree", so the two parts track their first
     * starts independently.
     */
    public static final String MY_PREFS_NAME = "LevelFourPartTwo";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);

        // Item positions follow this order, and those positions are what get passed to
        // dataUpdatePartTwo and back into setSelection, so inserting or removing words shifts what
        // a saved index refers to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("forget", "ينسى"));
        words.add(new Word("foundation","مؤسسة"));
        words.add(new Word("global","عالمي"));
        words.add(new Word("grandmother","جدة"));
        words.add(new Word("ground","أرض"));
        words.add(new Word("heart","قلب"));
        words.add(new Word("hit", "يضرب"));
        words.add(new Word("legal" , "قانوني"));
        words.add(new Word("lesson" , "درس"));
        words.add(new Word("minute" , "دقيقة"));
        words.add(new Word("near" , "قريب"));
        words.add(new Word("objective" , "موضوعي"));
        words.add(new Word("officer" , "ضابط"));
        words.add(new Word("perspective" , "وُجْهَة نَظَر"));
        words.add(new Word("phase" , "مرحلة"));
        words.add(new Word("photo" , "صورة فوتوغرافية"));
        words.add(new Word("recently" , "مؤخرا"));
        words.add(new Word("recipe" , "وصفة"));
        words.add(new Word("recommend" , "يوصي"));
        words.add(new Word("reference" , "مرجع"));
        words.add(new Word("register" , "تسجيل"));
        words.add(new Word("relevant" , "ذو صلة"));
        words.add(new Word("rely" , "يعتمد"));
        words.add(new Word("secure" , "آمنة"));
        words.add(new Word("seriously" , "بشكل جاد"));
        words.add(new Word("shoot" , "أطلق النار"));
        words.add(new Word("sky" , "سماء"));
        words.add(new Word("stage", "مسرح"));
        words.add(new Word("stick" , "عصا"));
        words.add(new Word("studio" , "استوديو"));
        words.add(new Word("thin" , "نحيف , ضعيف"));
        words.add(new Word("title" , "عنوان"));
        words.add(new Word("topic" , "موضوع"));
        words.add(new Word("touch" , "لمس. اتصال. صلة"));
        words.add(new Word("trouble" , "مشكلة"));
        words.add(new Word("vary" , "يختلف"));
        words.add(new Word("accurate" , "دقيق"));
        words.add(new Word("advanced" , "متقدم"));
        words.add(new Word("bowl" , "وعاء"));
        words.add(new Word("bridge" , "جسر"));
        words.add(new Word("campaign" , "حملة"));
        words.add(new Word("cancel" , "إلغاء"));
        words.add(new Word("capable" , "قادر"));
        words.add(new Word("character" , "حرف"));
        words.add(new Word("chemical" , "المواد الكيميائية"));
        words.add(new Word("club" , "نادي"));
        words.add(new Word("collection" , "مجموعة"));
        words.add(new Word("cool" , "بارد"));
        words.add(new Word("cry" , "يبكي"));
        words.add(new Word("dangerous" , "خطير"));
        words.add(new Word("depression" , "كآبة"));
        words.add(new Word("dump" , "أَلْقَى, انْقَبَضَ"));
        words.add(new Word("edge" , "حافة"));
        words.add(new Word("evidence" , "دليل"));
        words.add(new Word("extreme" , "أقصى"));
        words.add(new Word("fan" , "معجب"));
        words.add(new Word("frequently" , "في كثير من الأحيان"));
        words.add(new Word("fully" , "تماما"));
        words.add(new Word("generate" , "توليد"));
        words.add(new Word("imagination" , "خيال"));
        words.add(new Word("letter" , "رسالة"));
        words.add(new Word("lock" , "قفل"));
        words.add(new Word("maximum" , "أقصى"));
        words.add(new Word("mostly" , "معظم"));
        words.add(new Word("myself" , "نفسي"));
        words.add(new Word("naturally" , "بطبيعة الحال"));

        WordAdapter itemsAdapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_two_list);
        listView.setAdapter(itemsAdapter);
        partTwo = new levelFour(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing "firstTime" key reads as false, which sends the first creation into the insert
        // branch below.
        boolean firstStart = prefs.getBoolean("firstTime", false);

        if (!firstStart)
        {
            // The insert with arguments (0, 0) runs before getLastSeenPartTwo(0) below, so the
            // first read happens after it.
            partTwo.dataInsertPartTwo(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit blocks until the write finishes, so the flag is saved before the rest of
            // onCreateView runs.
            editor.commit();
        }

        int lastSeen = partTwo.getLastSeenPartTwo(0);
        // The value is used directly as an index. For example, 3 selects "grandmother", the fourth
        // entry.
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
                // Initialization is asynchronous; onInit is called only once the engine reports a
                // status, which is why speakOut is reached from inside the callback.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are logged and nothing is
                            // spoken; every other return value leads to speakOut.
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
                // The same first argument 0 is used here as in the insert and the read, so the
                // tapped position is the value handed to levelFour on each tap.
                partTwo.dataUpdatePartTwo(0, position);
            }
        });
        return mainView;
    }

    private void speakOut(String wordToSpeak) {
        // 0.5 is half the default speech rate of 1.0, and 0.9 lowers the pitch slightly from its
        // default of 1.0.
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);

        // QUEUE_FLUSH discards pending utterances on this engine, so only this word is spoken.
        mTTS.speak(wordToSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // mTTS is null if no word was tapped, which the check covers. Otherwise the current engine
        // is stopped and shut down before the fragment pauses.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
