/*
 * Shows a fixed list of English words, each paired with a second string, in a ListView, opens it
 * scrolled to the row stored by the last tap, and speaks the tapped word aloud. A
 * SharedPreferences flag makes sure a starting position of 0 is inserted through levelOne once,
 * before it is read back; every tap then writes the tapped position through the same object. Each
 * tap shuts down the previous TextToSpeech engine and builds a new one, and the word is spoken
 * only when that engine's asynchronous initialization callback reports success. onPause stops and
 * shuts down the current engine.
 */
package com.telsarel.apps.englishlite.fragments.levelOne;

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

import com.telsarel.apps.englishlite.Database.levelOne;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartTwoFragment extends Fragment
{
    /**
     * Engine of the most recent tap; null until the first tap, replaced on every tap and shut down
     * in onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Kept in a field rather than a local because onInit runs after onItemClick has returned and
     * must speak the word of the latest tap.
     */
    private String englishWord;
    /**
     * Database helper created in onCreateView and used for the one-time insert, the read of the
     * stored position and the update on each tap.
     */
    private levelOne partTwo;
    /**
     * Preferences file that holds only the firstTime flag; each fragment uses its own file name,
     * so each part tracks its own first run.
     */
    public static final String MY_PREFS_NAME = "LevelOnePartTwo";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);
        // Final because the click listener reads it, and its order defines the stored positions:
        // inserting or reordering entries changes which word a saved position points to.
        final ArrayList<Word> words = new ArrayList<>();
        words.add(new Word("such", "\u0645\u0650\u062b\u0652\u0644\u064e"));
        words.add(new Word("through", "\u062e\u0650\u0644\u064e\u0627\u0644\u064e , \u0639\u064e\u0628\u0652\u0631\u064e"));
        words.add(new Word("get", "\u0623\u064e\u062d\u0652\u0636\u064e\u0631\u064e\u064e,\u062d\u064e\u0635\u064e\u0644 \u0639\u0644\u0649\u064e "));
        words.add(new Word("work", "\u0639\u064e\u0645\u064e\u0644, \u0648\u064e\u0638\u0650\u064a\u0641\u064e\u0629, \u0645\u064e\u0646\u0652\u0635\u0650\u0628 "));
        words.add(new Word("even", "\u062d\u064e\u062a\u0651\u064e\u0649 "));
        words.add(new Word("different", "\u0645\u064f\u062e\u0652\u062a\u064e\u0644\u0650\u0641"));
        words.add(new Word("its", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647, \u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647\u064e\u0627"));
        words.add(new Word("no", "\u0644\u0627"));
        words.add(new Word("our", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0646\u064e\u0627"));
        words.add(new Word("new", "\u062c\u064e\u062f\u0650\u064a\u062f "));
        words.add(new Word("film", "\u0641\u0650\u064a\u0644\u0652\u0645 "));
        words.add(new Word("just", "\u0641\u064e\u0642\u064e\u0637"));
        words.add(new Word("only", "\u0641\u064e\u0642\u064e\u0637 "));
        words.add(new Word("see", "\u0631\u064e\u0623\u064e\u0649, \u0634\u064e\u0627\u0641\u064e "));
        words.add(new Word("used", "\u0627\u0633\u0652\u062a\u064e\u0639\u0652\u0645\u064e\u0644\u064e, \u0627\u0633\u0652\u062a\u064e\u062e\u0652\u062f\u064e\u0645\u064e"));
        words.add(new Word("good", "\u062c\u064e\u064a\u0651\u0650\u062f\u064b\u0627"));
        words.add(new Word("water", "\u0645\u0627\u0621"));
        words.add(new Word("been", "\u0643\u064e\u0627\u0646\u064e "));
        words.add(new Word("need", "\u062d\u064e\u0627\u062c\u064e\u0629, \u0627\u062d\u0652\u062a\u0650\u064a\u064e\u0627\u062c "));
        words.add(new Word("should", "\u064a\u0646\u0628\u063a\u064a, \u064a\u062c\u064e\u0628\u064e "));
        words.add(new Word("very", "\u0644\u0644\u063a\u0627\u064a\u0629 , \u062c\u0650\u062f\u0651\u064b\u0627 "));
        words.add(new Word("any", "\u0623\u064e\u064a\u0651"));
        words.add(new Word("history", "\u062a\u064e\u0623\u0652\u0631\u0650\u064a\u062e"));
        words.add(new Word("often", "\u0641\u064a \u0643\u062b\u064a\u0631 \u0645\u0646 \u0627\u0644\u0623\u062d\u064a\u0627\u0646"));
        words.add(new Word("way", "\u0637\u064e\u0631\u0650\u064a\u0642\u064e , \u0623\u064f\u0633\u0652\u0644\u064f\u0648\u0628"));
        words.add(new Word("well", "\u062d\u064e\u0633\u064e\u0646\u064b\u0627"));
        words.add(new Word("art", "\u0641\u064e\u0646\u0651"));
        words.add(new Word("know", "\u0639\u064e\u0644\u0650\u0645\u064e, \u0639\u064e\u0631\u064e\u0641\u064e"));
        words.add(new Word("were", "\u0643\u0627\u0646"));
        words.add(new Word("then", "\u0648\u064e\u0642\u0652\u062a\u064e\u0626\u0650\u0630\u064d , \u062b\u064f\u0645\u0651\u064e"));
        words.add(new Word("my", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0650\u064a"));
        words.add(new Word("first", "\u0623\u064e\u0648\u0651\u064e\u0644 "));
        words.add(new Word("would", "\u0633\u064a\u0643\u0648\u0646"));
        words.add(new Word("money", "\u0645\u064e\u0627\u0644"));
        words.add(new Word("each", "\u0643\u064f\u0644"));
        words.add(new Word("over", "\u0639\u064e\u0644\u064e\u0649 , \u0641\u064e\u0648\u0652\u0642\u064e "));
        words.add(new Word("world", "\u0639\u064e\u0627\u0644\u064e\u0645 "));
        words.add(new Word("information", "\u0645\u064e\u0639\u0644\u064f\u0648\u0645\u064e\u0627\u062a"));
        words.add(new Word("map", "\u062e\u064e\u0631\u064d\u064a\u0637\u064e\u0629"));
        words.add(new Word("find", "\u064a\u064e\u062c\u064d\u062f"));
        words.add(new Word("where", "\u0623\u064e\u064a\u0646\u064e"));
        words.add(new Word("much", "\u0643\u064e\u062b\u064d\u064a\u0631"));
        words.add(new Word("take", "\u064a\u064e\u0623\u062e\u064f\u0630"));
        words.add(new Word("two", "\u0627\u062b\u0646\u064e\u064a\u064d\u0646"));
        words.add(new Word("want", "\u064a\u064f\u0631\u064d\u064a\u062f"));
        words.add(new Word("important", "\u0645\u064f\u0647\u064d\u0645"));
        words.add(new Word("family", "\u0623\u064f\u0633\u0631\u064e\u0629 , \u0639\u064e\u0627\u0626\u064d\u0644\u064e\u0629"));
        words.add(new Word("those", "\u0623\u0648\u0644\u0626\u0650\u0643\u064e"));
        words.add(new Word("example", "\u0645\u064d\u062b\u064e\u0627\u0644"));
        words.add(new Word("while", "\u0628\u064e\u064a\u0652\u0646\u064e\u0645\u064e\u0627 , \u0641\u064e\u062a\u064e\u0631\u0629"));
        words.add(new Word("he", "\u0647\u0648"));
        words.add(new Word("look", "\u064a\u064e\u0646\u0638\u064f\u0631"));
        words.add(new Word("government", "\u062d\u064f\u0643\u064f\u0648\u0645\u064e\u0629"));
        words.add(new Word("before", "\u0642\u064e\u0628\u064e\u0644"));
        words.add(new Word("help", "\u0645\u064f\u0633\u064e\u0627\u0639\u062f\u064e\u0629"));
        words.add(new Word("between", "\u0645\u0627 \u0628\u064e\u064a\u064d\u0646\u064e"));
        words.add(new Word("go", "\u064a\u064e\u0630\u0652\u0647\u064e\u0628"));
        words.add(new Word("own", "\u0645\u064d\u0644\u064d\u0643"));
        words.add(new Word("however", "\u0648\u0645\u064e\u0639\u064e \u0630\u0644\u064d\u0643"));
        words.add(new Word("business", "\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644"));
        words.add(new Word("us", "\u0644\u064e\u0646\u0627"));
        words.add(new Word("great", "\u0639\u064e\u0638\u064d\u064a\u0645"));
        words.add(new Word("his", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647"));
        words.add(new Word("being", "\u064a\u064e\u0643\u064f\u0648\u0646"));
        words.add(new Word("another", "\u0622\u064e\u062e\u064e\u0631"));

        // The adapter shows words in list order, so a row position equals an index into words.
        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_two_list);

        listView.setAdapter(adapter);

        partTwo = new levelOne(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // The flag is written as true once the initial row exists; the default of false treats a
        // missing key as not yet set up, so the insert below runs.
        Boolean isFirstRun = prefs.getBoolean("firstTime", false);

        // On first launch, create the stored last-seen position
        if(!isFirstRun)
        {
            partTwo.dataInsertPartTwo(0, 0);

            // The flag is saved only after the insert returns, and commit writes it synchronously,
            // so an insert that throws leaves the flag unset and is tried again on the next
            // creation.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Reads back 0 on the first run; if the last tap was on "even" (index 4), the list opens
        // scrolled to row 4.
        int lastSeen = partTwo.getLastSeenPartTwo(0);
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Disabled only for the body of this handler: it is re-enabled at the end of the
                // same call, before the new engine's initialization callback runs.
                listView.setEnabled(false);

                // position indexes words directly because the adapter keeps the list order.
                Word word = words.get(position);

                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if(mTTS !=null){
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns before initialization finishes; nothing is spoken here,
                // onInit is called later with the status.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {
                            // A new engine starts without the US locale, so it is set on each
                            // initialization, reading the engine through the field.
                            int result = mTTS.setLanguage(Locale.US);

                            // Only these two results stop speech; any other result, such as an
                            // exact or partial locale match, goes on to speak.
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {

                                speakOut(englishWord);
                            }

                        } else {
                            // On failure the tap only produces a log line, with no visible
                            // feedback.
                            Log.e("TTS", "Initilization Failed!");
                        }

                    }

                });

                listView.setEnabled(true);

                // Stores the 0-based tapped position, e.g. tapping "get" stores 2; the first
                // argument 0 matches the insert and the read above.
                partTwo.dataUpdatePartTwo(0, position);

            }
        });

        return mainView;
    }

    private void speakOut(String word) {
        // Called only from onInit once the language is set; 0.5 is half the normal rate and 0.9
        // slightly below normal pitch, applied again because every tap builds a new engine.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH drops anything still queued, so only this word is heard.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Releases the engine when the fragment leaves the foreground, so a word still being
        // spoken stops.
        if(mTTS !=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
