/*
 * Shows a fixed list of English words with their translations, speaks a tapped word aloud in US
 * English, and remembers the last tapped row so the list reopens there. onCreateView builds the
 * list and seeds the levelTwo store once, guarded by a SharedPreferences flag. It then scrolls to
 * the row returned by getLastSeenPartTwo. Each tap replaces the shared TextToSpeech field with a
 * fresh engine whose init callback calls speakOut, and records the tapped position through
 * dataUpdatePartTwo. onPause stops and shuts down whichever engine is current.
 */
package com.telsarel.apps.englishlite.fragments.levelTwo;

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

import com.telsarel.apps.englishlite.Database.levelTwo;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartTwoFragment extends Fragment {

    /**
     * Engine created by the latest tap; null until the first tap, and stopped and shut down in
     * onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Word the pending init callback speaks; the click handler writes it just before creating the
     * engine, so the callback reads the latest tapped word.
     */
    private String englishWord;
    private levelTwo partTwo;
    /**
     * Name of the preferences file that holds only the one-time seeding flag for this part.
     */
    public static final String MY_PREFS_NAME = "LevelTwoPartTwo";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);

        // Final so the click listener can read it. Each entry's index is the position saved and
        // restored, e.g. tapping "safety" at index 1 saves 1.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("matter", "مَسْأَلَة, أَمْر, شَأْن"));
        words.add(new Word("safety", "سلامة"));
        words.add(new Word("turn", "منعطف , دور"));
        words.add(new Word("everything", "كل شىء"));
        words.add(new Word("kind", "طيب القلب"));
        words.add(new Word("quality", "جودة"));
        words.add(new Word("soil", "تربة"));
        words.add(new Word("ask", "يسأل"));
        words.add(new Word("board", "مجلس"));
        words.add(new Word("buy", "يشترى"));
        words.add(new Word("development", "تطوير"));
        words.add(new Word("guard", "حارس"));
        words.add(new Word("hold", "مُعَلَق"));
        words.add(new Word("language", "لغة"));
        words.add(new Word("later", "في وقت لاحق"));
        words.add(new Word("main", "أساسي"));
        words.add(new Word("offer", "عرض"));
        words.add(new Word("oil", "نفط"));
        words.add(new Word("picture", "صورة"));
        words.add(new Word("potential", "محتمل"));
        words.add(new Word("professional", "محترف"));
        words.add(new Word("rather", "بدلا"));
        words.add(new Word("access", "التمكن من"));
        words.add(new Word("additional", "إضافي"));
        words.add(new Word("almost", "تقريبا"));
        words.add(new Word("especially", "خصوصا"));
        words.add(new Word("garden", "حديقة"));
        words.add(new Word("international", "دولي"));
        words.add(new Word("lower", "خَفَضَ "));
        words.add(new Word("management", "إدارة"));
        words.add(new Word("open", "يفتح"));
        words.add(new Word("player", "لاعب"));
        words.add(new Word("range", "نطاق"));
        words.add(new Word("rate", "معدل"));
        words.add(new Word("reason", "سبب"));
        words.add(new Word("travel", "يسافر"));
        words.add(new Word("variety", "تشكيلة"));
        words.add(new Word("video", "فيديو"));
        words.add(new Word("week", "أسبوع"));
        words.add(new Word("above", "في الاعلى"));
        words.add(new Word("according", "وفقا"));
        words.add(new Word("cook", "يطبخ"));
        words.add(new Word("determine", "يحدد"));
        words.add(new Word("future", "مستقبل"));
        words.add(new Word("site", "موقع"));
        words.add(new Word("alternative", "بديل"));
        words.add(new Word("demand", "طلب"));
        words.add(new Word("ever", "أبدا"));
        words.add(new Word("exercise", "تمرين"));
        words.add(new Word("following", "التالي"));
        words.add(new Word("image", "صورة"));
        words.add(new Word("quickly", "بسرعة"));
        words.add(new Word("special", "خاص"));
        words.add(new Word("working", "العمل"));
        words.add(new Word("case", "قضية"));
        words.add(new Word("cause", "سبب"));
        words.add(new Word("coast", "ساحل"));
        words.add(new Word("probably", "محتمل"));
        words.add(new Word("security", "الأمان"));
        words.add(new Word("true", "صحيح"));
        words.add(new Word("whole", "كل"));
        words.add(new Word("action", "عَمَل, فِعْل, فَعْلَة"));
        words.add(new Word("age", "عمر"));
        words.add(new Word("among", "بين"));
        words.add(new Word("bad", "سيئ"));
        words.add(new Word("boat", "قارب"));




        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_two_list);
        listView.setAdapter(adapter);

        partTwo = new levelTwo(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so the seeding block runs on first use; once the flag is
        // committed as true, later visits skip it.
        boolean firstTime = prefs.getBoolean("firstTime", false);
        if (!firstTime) {
            // Initialize tables
            partTwo.dataInsertPartTwo(0,0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is stored before the saved row is read
            // below.
            editor.commit();
        }

        // Reads the row saved by the click handler; on first use it reads whatever the seeding
        // call just stored.
        int rowIndex = partTwo.getLastSeenPartTwo(0);
        // Scrolls so the saved row sits at the top, e.g. a saved 1 puts "safety" first.
        listView.setSelection(rowIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                listView.setEnabled(false);
                // position indexes the same list the adapter shows, so it maps straight to the
                // tapped word.
                Word wordItem = words.get(position);
                englishWord = wordItem.getEnglishWord();

                // Release the engine from a previous click before creating a new one
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }

                // Initialization is asynchronous, so speech is only triggered from onInit once the
                // engine reports its status.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {

                            int result = mTTS.setLanguage(Locale.US);

                            // Speaks only when US English is usable; missing or unsupported
                            // language data is logged and the tap stays silent.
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
                // Saves the tapped position as the row to restore on the next visit; this runs on
                // every tap, even when speech fails.
                partTwo.dataUpdatePartTwo(0,position);

            }
        });


        return mainView;
    }


   /**
    * Called only from onInit after SUCCESS and a usable language, so the engine is ready. Rate 0.5
    * is half normal speed and pitch 0.9 is slightly below normal; QUEUE_FLUSH drops any speech
    * still pending before the new word.
    */
   private void speakOut(String word) {
       mTTS.setSpeechRate(0.5f);
       mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {

        // Releases the engine when the fragment leaves the foreground; the next tap creates a new
        // one through the click handler.
        if(mTTS !=null)
        {
            mTTS.stop();
            mTTS.shutdown();
        }


        super.onPause();
    }
}
