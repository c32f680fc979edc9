/*
 * Lists 66 English words with Arabic meanings and reads a tapped word aloud in US English through
 * the platform text-to-speech engine. When the view is built, the word list feeds a WordAdapter. A
 * first-run flag in preferences ensures dataInsertPartFive(0,0) on the levelThree helper happens
 * once, and the list is then scrolled to getLastSeenPartFive(0). On every tap the previous engine
 * is shut down, a new one is started, the word waits in englishWord for the asynchronous init
 * callback, and the tap position goes to dataUpdatePartFive. Pausing the fragment stops and shuts
 * down the live engine.
 */
package com.telsarel.apps.englishlite.fragments.levelThree;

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

public class PartFiveFragment extends Fragment {
    /**
     * Shared between the click handler and the later onInit call; a second tap before init
     * finishes overwrites it.
     */
    private String englishWord;
    /**
     * Null before the first tap; each tap swaps in a freshly built engine.
     */
    private TextToSpeech mTTS;
    /**
     * Set up in onCreateView; all of its calls here use 0 as the first argument.
     */
    private levelThree partFive ;
    /**
     * Preferences file private to this part, so its firstTime key is independent of the same key
     * used by other parts.
     */
    public static final String MY_PREFS_NAME = "LevelThreePartFive";
    /**
     * Public no-argument constructor required for the framework to rebuild the fragment.
     */
    public PartFiveFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);
        // Create a list of words
        final ArrayList<Word> words = new ArrayList<Word>();

        // Row positions follow this order: message is 0 and base is 65. Saved and restored
        // positions count on it, so editing the order moves the restored row.
        words.add(new Word("message","رسالة"));
        words.add(new Word("phone","هاتف"));
        words.add(new Word("plant","نبات , مصنع"));
        words.add(new Word("plastic","بلاستيك"));
        words.add(new Word("reduce","يخفض"));
        words.add(new Word("relatively","نسبيا"));
        words.add(new Word("scene","مشهد"));
        words.add(new Word("serious","جَدي"));
        words.add(new Word("slowly","ببطء"));
        words.add(new Word("speak","يتحدث"));
        words.add(new Word("spot","بقعة"));
        words.add(new Word("summer","صيف"));
        words.add(new Word("taste","مذاق"));
        words.add(new Word("theme","موضوع"));
        words.add(new Word("towards","تجاه"));
        words.add(new Word("track","مسار"));
        words.add(new Word("valuable","ذو قيمة"));
        words.add(new Word("whatever","ايا كان"));
        words.add(new Word("wing","جناح"));
        words.add(new Word("worry","يقلق"));
        words.add(new Word("appear","يبدو"));
        words.add(new Word("appearance","مظهر خارجي"));
        words.add(new Word("association","جمعية"));
        words.add(new Word("brain","مخ"));
        words.add(new Word("button","زر"));
        words.add(new Word("click","ينقر"));
        words.add(new Word("concept","مفهوم"));
        words.add(new Word("correct","صحيح"));
        words.add(new Word("customer","عميل"));
        words.add(new Word("death","موت"));
        words.add(new Word("desire","رغبة"));
        words.add(new Word("discussion","نقاش"));
        words.add(new Word("explain","شرح"));
        words.add(new Word("explore","يكتشف"));
        words.add(new Word("express","يعبر"));
        words.add(new Word("fairly","بِشَكْلٍ عَادِل"));
        words.add(new Word("fixed","ثابت"));
        words.add(new Word("foot","قدم"));
        words.add(new Word("gas","غاز"));
        words.add(new Word("handle","مَقْبِض "));
        words.add(new Word("housing","إسكان"));
        words.add(new Word("huge","ضخم"));
        words.add(new Word("inflation","تضخم"));
        words.add(new Word("influence","تأثير"));
        words.add(new Word("insurance","تأمين"));
        words.add(new Word("involve","انْطَوَى"));
        words.add(new Word("leading","قيادة"));
        words.add(new Word("lose","يخسر"));
        words.add(new Word("meet","يقابل"));
        words.add(new Word("mood","مزاج"));
        words.add(new Word("notice","يلاحظ"));
        words.add(new Word("primarily","بالدرجة الأولى"));
        words.add(new Word("rain","تمطر"));
        words.add(new Word("rare","نادر"));
        words.add(new Word("release","إطلاق سراح"));
        words.add(new Word("sell","يبيع"));
        words.add(new Word("slow","بطيء"));
        words.add(new Word("technical","تقني"));
        words.add(new Word("typical","نموذجي"));
        words.add(new Word("upon","بناء على"));
        words.add(new Word("wall","حائط"));
        words.add(new Word("woman","نساء"));
        words.add(new Word("advice","نصيحة"));
        words.add(new Word("afford","يتحمل"));
        words.add(new Word("agree","يوافق على"));
        words.add(new Word("base","قاعدة"));



        // Create an Adapter that knows which ArrayList to provide the views
        // The adapter knows the views and the data source
        final WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Get a reference to the ListView
        final ListView listView = mainView.findViewById(R.id.part_five_list);

        // connect the view with data source using the adapter
        listView.setAdapter(adapter);


        // Built before the preference check because the first-run branch needs it.
        partFive = new levelThree(getContext());
        // Restore preferences
        SharedPreferences settings = getActivity().getSharedPreferences(MY_PREFS_NAME, 0);
        // Absent key means false, so a new install or wiped data takes the first-run path.
        Boolean firstTime = settings.getBoolean("firstTime",false);

        // The insert runs once with (0, 0); commit stores the flag synchronously so the next
        // creation sees true.
        if(firstTime == false)
        {
            partFive.dataInsertPartFive(0,0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();

        }
        // Used unchanged as a list index; for example, a value of 2 brings plant to the top.
        int pos = partFive.getLastSeenPartFive(0);
        listView.setSelection(pos);



        // Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Disable the ListView while the TTS is being started
                listView.setEnabled(false);
                // Get the {@link Word} object at the given position the user clicked on
                Word w = words.get(position);
                // Get the English word from the object
                englishWord = w.getEnglishWord();
                // release the engine of the previous click
                if(mTTS != null){
                    // Stopping and shutting down the old engine first stops overlapping speech and
                    // keeps only one engine alive.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Initiate TextToSpeech

                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    // Runs after the constructor has returned and mTTS has been assigned, so the
                    // field refers to this engine.
                    @Override
                    public void onInit(int status) {
                        // Any status other than SUCCESS only logs and speaks nothing.
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);

                            // Missing voice data and an unsupported language are both treated as
                            // failures; other results go on to speak.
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

                // Enable the ListView again
                listView.setEnabled(true);
                // Runs right after the engine is started, not after speech; tapping plant passes
                // 2.
                partFive.dataUpdatePartFive(0 , position );



            }
        });

        return mainView;
    }

    /**
     * Only called once init and the language setup succeeded, so the engine is usable here.
     */
    private void speakOut(String txt){
        // Change Speed and Pitch
        mTTS.setSpeechRate((float) 0.5);  // Change it with any speed you want
        // Pitch 0.9 sits just below the default of 1.0, and the speed is half the default;
        // QUEUE_FLUSH replaces anything still waiting to be spoken.
        mTTS.setPitch((float) 0.9);
        mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Null when no row was ever tapped, in which case there is nothing to release.
        if(mTTS != null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
