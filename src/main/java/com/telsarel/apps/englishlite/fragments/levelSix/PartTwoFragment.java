/*
 * Shows a list of 66 English words, each paired with an Arabic meaning, and speaks the English
 * word aloud with the platform text-to-speech engine when a row is tapped. onCreateView builds the
 * list and hands it to WordAdapter. A preferences flag makes dataInsertPartTwo(0,0) on the
 * levelSix helper run only on the first creation, and the view then scrolls to the row returned by
 * getLastSeenPartTwo(0). Each tap replaces the engine held in mTTS, leaves the word in englishWord
 * for the engine's later init callback, and passes the tapped position to dataUpdatePartTwo.
 * onPause stops and shuts down the current engine.
 */
package com.telsarel.apps.englishlite.fragments.levelSix;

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

public class PartTwoFragment extends Fragment {

    /**
     * Helper built in onCreateView from the fragment's context; every call made on it here passes
     * 0 as its first argument.
     */
    private levelSix partTwo ;
    /**
     * Name of the preferences file that holds this fragment's first-run flag; each part uses its
     * own file name, so the shared key firstTime never collides between parts.
     */
    public static final String MY_PREFS_NAME = "LevelSixPartTwo";
    /**
     * Engine for the most recent tap; null until the first tap, then replaced on every tap.
     */
    private TextToSpeech mTTS;
    /**
     * Written by the click handler and read later by the init callback, so the callback speaks
     * whatever word is stored when it finally runs.
     */
    private String englishWord;

    /**
     * Empty public constructor lets the framework recreate the fragment.
     */
    public PartTwoFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);

        // Create a list of words
        final ArrayList<Word> words = new ArrayList<Word>();

        // Insertion order fixes list positions: bunch is 0 and pool, the 66th entry, is 65. These
        // positions are what a click passes on and what setSelection restores, so inserting or
        // reordering words shifts which row comes back.
        words.add(new Word("bunch", "مَجْمُوعَة "));
        words.add(new Word("cabinet","خزانة"));
        words.add(new Word("childhood","مرحلة الطفولة"));
        words.add(new Word("chip","رقاقة"));
        words.add(new Word("church","كنيسة"));
        words.add(new Word("civil","مدني"));
        words.add(new Word("clothes","ملابس"));
        words.add(new Word("coach","مدرب"));
        words.add(new Word("coffee","قهوة"));
        words.add(new Word("confirm","تؤكد"));
        words.add(new Word("cross","يعبر"));
        words.add(new Word("deeply","بِعُمْق"));
        words.add(new Word("definitely","قطعا"));
        words.add(new Word("deliberately","عن عمد"));
        words.add(new Word("dinner","وجبة عشاء"));
        words.add(new Word("document","وثيقة"));
        words.add(new Word("draft","مُسْوَدَّة "));
        words.add(new Word("drawing","رسم"));
        words.add(new Word("dust","غبار"));
        words.add(new Word("employ","وَظَّفَ"));
        words.add(new Word("encouraging","تشجيع"));
        words.add(new Word("expert","خبير"));
        words.add(new Word("external","خارجي"));
        words.add(new Word("floor","أرضية"));
        words.add(new Word("former","سابق"));
        words.add(new Word("god","الله"));
        words.add(new Word("golf","جولف"));
        words.add(new Word("habit","عادة"));
        words.add(new Word("hair","شعر"));
        words.add(new Word("hardly","بالكاد"));
        words.add(new Word("hearing","سَمَاع "));
        words.add(new Word("hurt","يجرح"));
        words.add(new Word("illegal","غير شرعي"));
        words.add(new Word("incorporate","مَزَجَ, انْدَمَجَ"));
        words.add(new Word("initiative","مبادرة"));
        words.add(new Word("iron","حديد"));
        words.add(new Word("judge","قاضي"));
        words.add(new Word("judgment","حُكم"));
        words.add(new Word("justify","تبرير"));
        words.add(new Word("knife","سكين"));
        words.add(new Word("lab","مختبر"));
        words.add(new Word("landscape","المناظر الطبيعيه"));
        words.add(new Word("laugh","يضحك"));
        words.add(new Word("lay","يبسط"));
        words.add(new Word("league","دوري"));
        words.add(new Word("loud","بصوت عال"));
        words.add(new Word("mail","بريد"));
        words.add(new Word("massive","ضخمة"));
        words.add(new Word("measurement","قياس"));
        words.add(new Word("mess","فَوْضَى "));
        words.add(new Word("mobile","التليفون المحمول"));
        words.add(new Word("mode","وضع"));
        words.add(new Word("mud","طين"));
        words.add(new Word("nasty","مقرف"));
        words.add(new Word("native","محلي"));
        words.add(new Word("opening","افتتاح"));
        words.add(new Word("orange","برتقالي"));
        words.add(new Word("ordinary","عادي"));
        words.add(new Word("organize","ينظم"));
        words.add(new Word("ought","يجب"));
        words.add(new Word("parent","الأبوين"));
        words.add(new Word("pattern","نمط"));
        words.add(new Word("pin","دبوس"));
        words.add(new Word("poetry","شٍعر"));
        words.add(new Word("police","شرطة"));
        words.add(new Word("pool","حوض السباحة"));

        // Create an Adapter that knows which ArrayList to provide the views
        // The adapter knows the views and the data source
        final WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Get a reference to the ListView
        final ListView listView = mainView.findViewById(R.id.part_two_list);

        // connect the view with data source using the adapter
        listView.setAdapter(adapter);

        // Created anew each time the view is built, before the preference check that may call its
        // insert method.
        partTwo = new levelSix(getContext());
        // Restore preferences
        SharedPreferences settings = getActivity().getSharedPreferences(MY_PREFS_NAME, 0);
        // A missing key reads as false, so a fresh install or cleared app data counts as a first
        // run; mode 0 keeps the file private to the app.
        Boolean firstTime = settings.getBoolean("firstTime",false);

        // On the first run the starting row (0, 0) is inserted once; commit writes the flag
        // synchronously, so later view creations skip the insert.
        if(firstTime == false)
        {
            partTwo.dataInsertPartTwo(0,0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();

        }
        // The returned value is used directly as a list position; for example, 2 scrolls so that
        // childhood is at the top.
        int pos = partTwo.getLastSeenPartTwo(0);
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
                // Initiate TextToSpeech

                // release the engine of the previous click
                if(mTTS != null){
                    // Ending the previous engine before building a new one keeps at most one
                    // engine per fragment and cuts off a word still being spoken.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns at once and onInit runs later, which is why the word is
                // handed over through the englishWord field rather than spoken here.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // US English is requested; if its data is missing or unsupported,
                            // nothing is spoken and only an error is logged.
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

                // Enable the ListView again
                listView.setEnabled(true);
                // Called right after the engine is started, whether or not speech later succeeds;
                // tapping childhood passes 2.
                partTwo.dataUpdatePartTwo(0 , position );



            }
        });

        return mainView;
    }

    /**
     * Reached only from onInit after the language was set, so mTTS is ready. A rate of 0.5 is half
     * the normal 1.0 and a pitch of 0.9 is slightly below normal; QUEUE_FLUSH drops anything still
     * queued on this engine.
     */
    private void speakOut(String txt){
        // Change Speed and Pitch
        mTTS.setSpeechRate((float) 0.5);  // Change it with any speed you want
        mTTS.setPitch((float) 0.9);
        mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Silences and releases the engine when the fragment leaves the foreground; a new engine is
     * built only on the next tap.
     */
    @Override
    public void onPause() {
        if(mTTS != null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
