/*
 * Lists fixed English words, each paired with a second string, scrolls to the position saved by
 * the previous tap and speaks a tapped word with a fresh TextToSpeech engine. The first creation,
 * as marked by a SharedPreferences flag, inserts position 0 through levelSeven; later creations
 * only read it, and each tap updates it. Speech happens inside the engine's initialization
 * callback, and onPause shuts the engine down.
 */
package com.telsarel.apps.englishlite.fragments.levelSeven;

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

import com.telsarel.apps.englishlite.Database.levelSeven;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartFiveFragment extends Fragment
{
    /**
     * Current engine, null before the first tap; each tap shuts down the old one and assigns a new
     * one.
     */
    private TextToSpeech mTTS;
    /**
     * Shared with onInit, which runs after the tap handler returns and speaks whatever word was
     * tapped last.
     */
    private String englishWord;
    /**
     * Created per view creation; holds the stored last-tapped position through insert, read and
     * update calls that all pass 0 first.
     */
    private levelSeven partFive;
    /**
     * Own preferences file, so this part's first-run flag is kept apart from other fragments'.
     */
    public static final String MY_PREFS_NAME = "LevelSevenPartFive";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);
        // Its order fixes what a stored position means; adding an entry in the middle shifts every
        // saved index after it.
        final ArrayList<Word> words = new ArrayList<>();
        words.add(new Word("shall", "\u0633\u064e\u0648\u0652\u0641\u064e"));
        words.add(new Word("shirt", "\u0642\u064e\u0645\u0650\u064a\u0635"));
        words.add(new Word("silly", "\u0633\u062e\u064a\u0641"));
        words.add(new Word("sir", "\u0633\u064a\u062f\u064a \u0627\u0644\u0645\u062d\u062a\u0631\u0645"));
        words.add(new Word("slight", "\u0637\u0641\u064a\u0641"));
        words.add(new Word("smart", "\u0630\u0643\u064a"));
        words.add(new Word("smile", "\u0627\u0628\u062a\u0633\u0627\u0645\u0629"));
        words.add(new Word("sock", " \u062c\u064e\u0648\u0652\u0631\u064e\u0628, \u0634\u064f\u0631\u0651\u064e\u0627\u0628"));
        words.add(new Word("speaker", "\u0645\u062a\u062d\u062f\u062b"));
        words.add(new Word("spell", "\u064a\u0646\u0637\u0642"));
        words.add(new Word("station", "\u0645\u062d\u0637\u0629"));
        words.add(new Word("stranger", "\u063a\u0631\u064a\u0628"));
        words.add(new Word("stretch", " \u0627\u0645\u0652\u062a\u064e\u062f\u0651\u064e, \u062a\u064e\u0645\u064e\u062f\u0651\u064e\u062f\u064e, \u0627\u0646\u0652\u0628\u064e\u0633\u064e\u0637\u064e"));
        words.add(new Word("stupid", "\u063a\u0628\u064a"));
        words.add(new Word("submit", "\u064a\u0624\u0643\u062f"));
        words.add(new Word("substantial", "\u0625\u0646\u062c\u0627\u0632"));
        words.add(new Word("suppose", "\u0627\u0641\u062a\u0631\u0636"));
        words.add(new Word("surgery", "\u0639\u0645\u0644\u064a\u0629 \u062c\u0631\u0627\u062d\u064a\u0629"));
        words.add(new Word("suspicious", "\u0645\u0634\u0628\u0648\u0647"));
        words.add(new Word("sympathy", "\u062a\u0639\u0627\u0637\u0641, \u0639\u0637\u0641"));
        words.add(new Word("tale", "\u062d\u0643\u0627\u064a\u0629"));
        words.add(new Word("tall", "\u0637\u0648\u064a\u0644"));
        words.add(new Word("tear", "\u062f\u0645\u0639\u0647"));
        words.add(new Word("temporary", "\u0645\u0624\u0642\u062a"));
        words.add(new Word("throat", "\u062d\u064e\u0646\u0652\u062c\u064e\u0631\u064e\u0629, \u062d\u0644\u0642"));
        words.add(new Word("tiny", "\u0636\u064e\u0626\u0650\u064a\u0644"));
        words.add(new Word("toe", " \u0625\u0650\u0635\u0652\u0628\u064e\u0639 \u0642\u064e\u062f\u064e\u0645"));
        words.add(new Word("tomorrow", "\u063a\u062f\u0627"));
        words.add(new Word("tower", "\u0628\u0631\u062c"));
        words.add(new Word("trainer", "\u0645\u062f\u0631\u0628"));
        words.add(new Word("translate", "\u062a\u0631\u062c\u0645\u0647"));
        words.add(new Word("truck", " \u0646\u064e\u0642\u064e\u0644 \u0628\u0650\u0627\u0644\u0634\u0651\u064e\u0627\u062d\u0650\u0646\u064e\u0629"));
        words.add(new Word("uncle", "\u0639\u0645, \u062e\u0627\u0644"));
        words.add(new Word("wake", "\u0627\u0633\u062a\u064a\u0642\u0638"));
        words.add(new Word("weekly", "\u0623\u0633\u0628\u0648\u0639\u064a"));
        words.add(new Word("whoever", "\u0623\u064a\u0627 \u0643\u0627\u0646"));
        words.add(new Word("witness", "\u0627\u0644\u0634\u0627\u0647\u062f"));
        words.add(new Word("wrap", "\u0644\u0641"));
        words.add(new Word("yesterday", "\u0627\u0645\u0633"));
        words.add(new Word("youth", "\u0634\u0628\u0627\u0628"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_five_list);

        listView.setAdapter(adapter);

        partFive = new levelSeven(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // Missing key reads as false, which triggers the one-time insert below.
        Boolean isFirstRun = prefs.getBoolean("firstTime", false);

        // On first launch, create the stored last-seen position
        if(!isFirstRun)
        {
            partFive.dataInsertPartFive(0, 0);

            // Saved only after the insert, synchronously via commit, so the insert is retried if
            // it threw.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Example: after a tap on "sir" (index 3) the list reopens scrolled to row 3.
        int lastSeen = partFive.getLastSeenPartFive(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Re-enabled at the end of this same call, so it is never left disabled while the
                // engine initializes.
                listView.setEnabled(false);

                Word word = words.get(position);

                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if(mTTS !=null){
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Initialization is asynchronous; the word is spoken from onInit, not here.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);

                            // Any result other than these two, such as an exact or partial locale
                            // match, leads to speech.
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

                // Saves the 0-based index of the tapped row, e.g. "shirt" saves 1.
                partFive.dataUpdatePartFive(0, position);

            }
        });

        return mainView;
    }

    /**
     * Rate 0.5 and pitch 0.9 are set before every utterance because each tap gets a new engine;
     * QUEUE_FLUSH cancels anything still queued.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Stops speech and frees the engine when the fragment pauses.
        if(mTTS !=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
