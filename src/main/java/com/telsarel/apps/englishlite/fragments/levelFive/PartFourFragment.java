/*
 * Presents the level five, part four vocabulary list, reads a tapped entry's English word aloud
 * through TextToSpeech, and saves the tapped index so reopening the screen scrolls back to it.
 * onCreateView fills the list, seeds the levelFive store once per preference file, reads back the
 * saved index, and sets a click listener. Each click discards the previous engine in mTTS and
 * creates a new one, and its init callback speaks the word held in englishWord. onPause releases
 * the current engine.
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

/**
 * MY_PREFS_NAME differs from PartFiveFragment's, so the first-run flag for part four is tracked
 * separately.
 */
public class PartFourFragment extends Fragment {

    //Text To Speech
    private TextToSpeech mTTS;
    //Saved English Word
    private String englishWord;

    //SharedPreferences
    public static final String MY_PREFS_NAME = "LevelFivePartFour";
    //Database
    private levelFive partFour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View mainView = inflater.inflate(R.layout.fragment_part_four, container, false);

        //Adding all Words to ArrayList
        final ArrayList<Word> words = new ArrayList<Word>();

        // The saved position indexes this list directly, so the order of these 66 entries
        // (positions 0 to 65) determines which word a stored value points to.
        words.add(new Word("emotion", "مشاعر"));
        words.add(new Word("employee", "موظف"));
        words.add(new Word("employer", "صاحب العمل"));
        words.add(new Word("equivalent", "ما يعادل"));
        words.add(new Word("everywhere", "في كل مكان"));
        words.add(new Word("except", "إلا"));
        words.add(new Word("finger", "اصبع اليد"));
        words.add(new Word("garage", "كراج"));
        words.add(new Word("guarantee", "ضمان"));
        words.add(new Word("guest", "زائر"));
        words.add(new Word("hang", "تَعَلَّقَ "));
        words.add(new Word("height", "ارتفاع"));
        words.add(new Word("himself", "نفسه"));
        words.add(new Word("hole", "فجوة"));
        words.add(new Word("hook", "صنارة صيد"));
        words.add(new Word("hunt", "يصْطَادَ"));
        words.add(new Word("implement", "تنفيذ"));
        words.add(new Word("initial", "مبدئي"));
        words.add(new Word("intend", "يعتزم"));
        words.add(new Word("introduce", "يُقَدٍم"));
        words.add(new Word("latter", "أخير , لاحقا"));
        words.add(new Word("layer", "طبقة"));
        words.add(new Word("leadership", "قيادة"));
        words.add(new Word("lecture", "محاضرة"));
        words.add(new Word("lie", "كَذْبَة "));
        words.add(new Word("mall", "مجمع تجاري"));
        words.add(new Word("manager", "مدير"));
        words.add(new Word("manner", "طريقة"));
        words.add(new Word("march", "مارس"));
        words.add(new Word("married", "متزوج"));
        words.add(new Word("meeting", "لقاء"));
        words.add(new Word("mention", "يشير الى"));
        words.add(new Word("narrow", "ضيق"));
        words.add(new Word("nearby", "مجاور"));
        words.add(new Word("neither", "لا هذا ولا ذاك"));
        words.add(new Word("nose", "أنف"));
        words.add(new Word("obviously", "بوضوح"));
        words.add(new Word("operation", "عملية"));
        words.add(new Word("parking", "موقف سيارات"));
        words.add(new Word("partner", "شريك"));
        words.add(new Word("perfectly", "تماما"));
        words.add(new Word("physically", "جسديا"));
        words.add(new Word("profile", "الملف الشخصي"));
        words.add(new Word("proud", "فخور"));
        words.add(new Word("recording", "تسجيل"));
        words.add(new Word("relate", "مرتبط ب"));
        words.add(new Word("respect", "احترام"));
        words.add(new Word("rice", "أرز"));
        words.add(new Word("routine", "نمط"));
        words.add(new Word("sample", "عينة"));
        words.add(new Word("schedule", "جدول"));
        words.add(new Word("settle", "تستقر"));
        words.add(new Word("smell", "رائحة"));
        words.add(new Word("somehow", "بطريقة ما"));
        words.add(new Word("spiritual", "روحي"));
        words.add(new Word("survey", "الدراسة الاستقصائية"));
        words.add(new Word("swimming", "سباحة"));
        words.add(new Word("telephone", "هاتف"));
        words.add(new Word("tie", "ربطة عنق"));
        words.add(new Word("tip", "تلميح"));
        words.add(new Word("transportation", "وسائل النقل"));
        words.add(new Word("unhappy", "تعيس"));
        words.add(new Word("wild", "بري"));
        words.add(new Word("winter", "شتاء"));
        words.add(new Word("absolutely", "إطلاقا"));
        words.add(new Word("acceptable", "مقبول"));

        // Find the id ListView to which we will add Word arraylist.
        // Create a {@link WordAdapter}, whose data source is a list of words. The
        // adapter knows how to create list items for each item in the list.

        final WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Find the {@link ListView} object in the view hierarchy of this fragment.
        // This view is defined in the 'fragment_part_four.xml' layout file.

        final ListView listView = mainView.findViewById(R.id.part_four_list);

        //Connecting ListView with the adapter
        listView.setAdapter(adapter);

        //Database and SharedPreferences for remembering the last clicked position
        partFour = new levelFive(getContext());
        // getBoolean falls back to false when "firstTime" has never been written, which triggers
        // the one-time insert.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("firstTime", false)) {
            // The seeding call comes before getLastSeenPartFour and dataUpdatePartFour, and each
            // of them passes 0 as its first argument.
            partFour.dataInsertPartFour(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit persists the flag synchronously before execution continues, so a quick
            // recreation does not insert again.
            editor.commit();
        }
        int lastSeen = partFour.getLastSeenPartFour(0);
        // Brings the saved index to the top of the list. For example, a stored 30 opens the list
        // at "meeting".
        listView.setSelection(lastSeen);

        // Set a click listener to speak the word when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list is turned off here and back on at the end of the handler, which happens
                // before the new engine finishes initializing.
                listView.setEnabled(false);
                // Get the Word object at the given position the user clicked on.


                Word word = words.get(position);
                //Saving Correct English Word
                englishWord = word.getEnglishWord();
                // Release the engine from the previous click before creating a new one
                if (mTTS != null) {
                    // The previous engine is released before mTTS points to a new one, leaving a
                    // single live engine.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Initialization is asynchronous, so onInit reads englishWord later. If another
                // item is tapped first, the newer word and engine replace the earlier ones.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {
                            // The language can only be set once init has reported SUCCESS.
                            int result = mTTS.setLanguage(Locale.US);
                            // The missing-data and not-supported codes are the negative results.
                            // Every other result means US English is usable, so the word is
                            // spoken.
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
                // Re-enable the list and store the clicked position
                listView.setEnabled(true);
                // Saves the tapped index under key 0, the same key the startup read uses, so the
                // next visit scrolls back to this entry.
                partFour.dataUpdatePartFour(0, position);

            }
        });

        return mainView;
    }

    /**
     * Assumes mTTS has been initialized. Its only caller is onInit, after the language check has
     * passed.
     */
    private void speakOut(String word) {
        // Speech runs at half speed (0.5) and a slightly lowered pitch (0.9), relative to the
        // normal value of 1.0.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH discards any pending speech so the new word starts immediately.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Before the first tap mTTS is still null, so there is nothing to stop or shut down.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
