/*
 * Shows a fixed list of English words with Arabic meanings, speaks a word aloud when its row is
 * tapped, and reopens the list at the last tapped row. onCreateView builds the list and adapter,
 * seeds a stored position once, guarded by a SharedPreferences flag, then scrolls to the stored
 * position. Each tap replaces the TextToSpeech engine and records the tapped position through the
 * levelFour store; the new engine speaks the word from its init callback. onPause stops and
 * releases the current engine.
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

public class PartFourFragment extends Fragment {

    /** Speaks the selected English word */
    private TextToSpeech mTTS;
    /**
     * Preferences file that holds only the flag saying whether the stored position for this part
     * has been seeded.
     */
    public static final String MY_PREFS_NAME = "LevelFourPartFour";
    /**
     * Store for the last tapped position; the seed, read and update calls all pass the same first
     * argument 0.
     */
    private levelFour partFour;
    /**
     * Word of the latest tap, kept in a field because the init callback runs later and reads it
     * from here.
     */
    private String englishWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.fragment_part_four,
                container, false);

        // List order is the position used by the adapter, by setSelection and by the saved
        // position, so reordering or inserting entries changes which word a saved position points
        // to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("red", "أحمر"));
        words.add(new Word("remote", "بعيد"));
        words.add(new Word("secretary", "سكرتير"));
        words.add(new Word("slightly", "بعض الشيء"));
        words.add(new Word("solution", "حل"));
        words.add(new Word("somewhat", "قليلا"));
        words.add(new Word("strength", "قوة"));
        words.add(new Word("suggest", "يقترح"));
        words.add(new Word("survive", "ينجو"));
        words.add(new Word("total", "مجموع"));
        words.add(new Word("traffic", "حركة المرور"));
        words.add(new Word("treat", "يعالج"));
        words.add(new Word("trip", "رحلة قصيرة"));
        words.add(new Word("vast", "واسع"));
        words.add(new Word("vegetables", "خضروات"));
        words.add(new Word("abuse", "إساءة"));
        words.add(new Word("administration", "ادارة"));
        words.add(new Word("appeal", "مناشدة"));
        words.add(new Word("appreciate", "\u064a\u064f\u0642\u064e\u062f\u064d\u0631"));
        words.add(new Word("aspect", "جانب"));
        words.add(new Word("attitude", "موقف , سلوك"));
        words.add(new Word("beat", "يهزم"));
        words.add(new Word("burn", "يحرق"));
        words.add(new Word("chart", "\u0645\u064f\u062e\u064e\u0637\u0651\u064e\u0637 "));
        words.add(new Word("compare", "يقارن"));
        words.add(new Word("deposit", "يودع"));
        words.add(new Word("director", "مخرج"));
        words.add(new Word("equally", "على قدم المساواة"));
        words.add(new Word("foreign", "أجنبى"));
        words.add(new Word("gear", "\u062c\u064e\u0647\u0651\u064e\u0632\u064e, \u0647\u064e\u064a\u0651\u064e\u0623\u064e "));
        words.add(new Word("greatly", "بِشَكْل كَبِير,عَظِيم"));
        words.add(new Word("hungry", "جوعان"));
        words.add(new Word("ideal", "مثالي"));
        words.add(new Word("imagine", "تخيل"));
        words.add(new Word("kitchen", "مطبخ"));
        words.add(new Word("land", "أرض"));
        words.add(new Word("log", "يسجل"));
        words.add(new Word("lost", "ضائع"));
        words.add(new Word("manage", "يدير"));
        words.add(new Word("mother", "أم"));
        words.add(new Word("necessarily", "بالضرورة"));
        words.add(new Word("net", "شبكة"));
        words.add(new Word("party", "حفلة"));
        words.add(new Word("personality", "شخصية"));
        words.add(new Word("personally", "شخصيا"));
        words.add(new Word("practical", "عملي"));
        words.add(new Word("principle", "مبدأ"));
        words.add(new Word("print", "طباعة"));
        words.add(new Word("psychological", "نفسي"));
        words.add(new Word("psychology", "علم النفس"));
        words.add(new Word("raise", "يربى"));
        words.add(new Word("rarely", "نادرا"));
        words.add(new Word("recommendation", "توصية"));
        words.add(new Word("regularly", "بشكل منتظم"));
        words.add(new Word("relative", "نسبيا"));
        words.add(new Word("response", "استجابة"));
        words.add(new Word("sale", "بَيْعَة "));
        words.add(new Word("season", "موسم"));
        words.add(new Word("selection", "اختيار"));
        words.add(new Word("severe", "عَنِيف, قَاسٍ, صَارِم, حَادّ"));
        words.add(new Word("signal", "إشارة"));
        words.add(new Word("similarly", "بالمثل"));
        words.add(new Word("sleep", "ينام"));
        words.add(new Word("smooth", "ناعم"));
        words.add(new Word("somewhere", "مكان ما"));
        words.add(new Word("spirit", "روح"));




        WordAdapter adapter =
                new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_four_list);

        listView.setAdapter(adapter);


        partFour = new levelFour(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // The flag defaults to false, so on the first open a row with position 0 is inserted and
        // the flag is set to true; later opens skip the insert and only read and update that row.
        if(!prefs.getBoolean("firstTime", false)){
            partFour.dataInsertPartFour(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is stored before the position is read
            // below.
            editor.commit();
        }

        int lastSeen = partFour.getLastSeenPartFour(0);

        // Scrolls the saved row to the top; for example, a saved 12 reopens the list at "trip".
        listView.setSelection(lastSeen);
        // Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setEnabled(false);
                // position indexes words directly because the adapter was built from this same
                // list.
                Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click
                if(mTTS !=null){
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The engine initialises asynchronously, so nothing is spoken here; speech starts
                // only in onInit once setup succeeds.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // On missing US English voice data or no support, the word is only
                            // logged and not spoken.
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
                // Runs on every tap, whether or not speech succeeds, so the next open scrolls
                // here.
                partFour.dataUpdatePartFour(0, position);

            }

        });


        return mainView;
    }

    /**
     * Called only from onInit after the engine reported success and accepted US English.
     */
    private void speakOut(String Word) {

        mTTS.setSpeechRate(.5f);
        mTTS.setPitch(.9f);
        // Queue mode 0 is QUEUE_FLUSH, so speech still queued on this engine is dropped for this
        // word.
        mTTS.speak(Word, 0, null);
    }

    @Override

    public void onPause() {
        // mTTS is null if no row has been tapped since the fragment was created; otherwise the
        // engine is stopped and released so it does not go on speaking after the fragment leaves
        // the screen.
        if(mTTS !=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
