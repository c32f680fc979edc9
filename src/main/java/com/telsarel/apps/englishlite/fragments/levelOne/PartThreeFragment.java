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

/**
 * Shows the level one, part three word list, speaks a tapped word in US English and restores the
 * last tapped position.
 */
public class PartThreeFragment extends Fragment {

    /**
     * Replaced on each tap and released in onPause.
     */
    private TextToSpeech mTTS;
    /**
     * Set on each tap and read later in onInit, so speech uses the latest tapped word.
     */
    private String englishWord;
    /**
     * The first argument, 0, is the same in the insert, read and update calls below and must stay
     * that way.
     */
    private levelOne partThree;
    /**
     * Separate from part one's file, so this part's first-run flag is tracked on its own.
     */
    public static final String MY_PREFS_NAME = "LevelOnePartThree";

    public PartThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);

        // creating the array (ArrayList) to contain data
        final ArrayList<Word> words = new ArrayList<>();

        // Positions here are what gets saved. Reordering or inserting words makes a stored
        // position select a different word; for example, a word added before "same" turns a saved
        // 1 into that new word.
        words.add(new Word("health", "\u0635\u064d\u062d\u064e\u0629"));
        words.add(new Word("same", "\u0646\u064e\u0641\u0652\u0633"));
        words.add(new Word("study", "\u064a\u064e\u062f\u064d\u0631\u064d\u0633"));
        words.add(new Word("why", "\u0644\u064d\u0645\u064e\u0627\u0630\u064e\u0627"));
        words.add(new Word("few", "\u0642\u064e\u0644\u064d\u064a\u0644"));
        words.add(new Word("game", "\u0644\u064d\u0639\u064e\u0628\u064e\u0647"));
        words.add(new Word("might", "\u0623\u064e\u0645\u0652\u0643\u064e\u0646\u064e"));
        words.add(new Word("think", "\u064a\u064f\u0641\u064d\u0643\u064d\u0631"));
        words.add(new Word("free", "\u062d\u064f\u0631"));
        words.add(new Word("too", "\u0623\u064e\u064a\u0652\u0636\u064b\u0627"));
        words.add(new Word("had", "\u0643\u064e\u0627\u0646\u064e"));
        words.add(new Word("hi", "\u0645\u064e\u0631\u0652\u062d\u064e\u0628\u064b\u0627"));
        words.add(new Word("right", "\u062d\u064e\u0642"));
        words.add(new Word("still", "\u0645\u064e\u0627 \u064a\u0632\u064e\u0627\u0644"));
        words.add(new Word("system", "\u0646\u064d\u0638\u064e\u0627\u0645"));
        words.add(new Word("after", "\u0628\u064e\u0639\u0652\u062f"));
        words.add(new Word("computer", "\u0643\u0645\u0628\u064a\u0648\u062a\u0631"));
        words.add(new Word("best", "\u0623\u064e\u0641\u0652\u0636\u064e\u0644"));
        words.add(new Word("must", "\u064a\u064e\u062c\u064d\u0628"));
        words.add(new Word("her", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647\u064e\u0627"));
        words.add(new Word("life", "\u062d\u064e\u064a\u0627\u0629"));
        words.add(new Word("since", "\u0645\u064f\u0646\u0652\u0630\u064f"));
        words.add(new Word("could", "\u0627\u0633\u0652\u062a\u064e\u0637\u064e\u0627\u0639\u064e"));
        words.add(new Word("does", "\u064a\u064e\u0641\u0652\u0639\u064e\u0644"));
        words.add(new Word("now", "\u0627\u0644\u0622\u0646"));
        words.add(new Word("during", "\u0623\u064e\u062b\u0652\u0646\u064e\u0627\u0621"));
        words.add(new Word("learn", "\u064a\u064e\u062a\u064e\u0639\u064e\u0644\u0651\u0645"));
        words.add(new Word("around", "\u062d\u064e\u0648\u064e\u0644\u064e"));
        words.add(new Word("usually", "\u0639\u064e\u0627\u062f\u064e\u0629\u064b"));
        words.add(new Word("form", "\u0634\u064e\u0643\u0652\u0644"));
        words.add(new Word("meat", "\u0644\u064e\u062d\u0652\u0645"));
        words.add(new Word("air", "\u0647\u064e\u0648\u064e\u0627\u0621"));
        words.add(new Word("day", "\u064a\u064e\u0648\u0645"));
        words.add(new Word("place", "\u0645\u064e\u0643\u064e\u0627\u0646"));
        words.add(new Word("become", "\u064a\u064f\u0635\u0652\u0628\u064d\u062d"));
        words.add(new Word("number", "\u0631\u064e\u0642\u0645"));
        words.add(new Word("public", "\u062c\u064f\u0645\u0652\u0647\u064f\u0648\u0631 , \u0639\u064e\u0627\u0645\u0651"));
        words.add(new Word("read", "\u064a\u064e\u0642\u0652\u0631\u064e\u0623"));
        words.add(new Word("keep", "\u064a\u064e\u062d\u0652\u062a\u064e\u0641\u0650\u0638"));
        words.add(new Word("part", "\u062c\u064f\u0632\u0621"));
        words.add(new Word("start", "\u064a\u064e\u0628\u0652\u062f\u064e\u0623"));
        words.add(new Word("year", "\u0633\u064e\u0646\u0629"));
        words.add(new Word("every", "\u0643\u064f\u0644"));
        words.add(new Word("field", "\u062d\u064e\u0642\u0644 , \u0645\u064e\u062c\u064e\u0627\u0644"));
        words.add(new Word("large", "\u0643\u064e\u0628\u064d\u064a\u0631"));
        words.add(new Word("once", "\u0630\u064e\u0627\u062a\u064e \u0645\u064e\u0631\u0629"));
        words.add(new Word("available", "\u0645\u064f\u062a\u064e\u0627\u062d"));
        words.add(new Word("down", "\u0623\u064e\u0633\u0641\u064e\u0644"));
        words.add(new Word("give", "\u064a\u064f\u0639\u0652\u0637\u064d\u0649"));
        words.add(new Word("fish", "\u0633\u064e\u0645\u064e\u0643"));
        words.add(new Word("human", "\u0627\u0646\u0633\u064e\u0627\u0646"));
        words.add(new Word("both", "\u0643\u064d\u0644\u064e\u0627\u0647\u064f\u0645\u064e\u0627"));
        words.add(new Word("local", "\u0645\u064e\u062d\u064e\u0644\u064d\u064a"));
        words.add(new Word("sure", "\u0628\u0627\u0644\u062a\u064e\u0623\u064e\u0643\u064d\u064a\u062f"));
        words.add(new Word("something", "\u0634\u064e\u064a\u064d\u0626\u064e\u0627 \u0645\u0627"));
        words.add(new Word("without", "\u0628\u064d\u062f\u064f\u0648\u0646"));
        words.add(new Word("come", "\u064a\u064e\u0623\u0652\u062a\u064d\u064a"));
        words.add(new Word("me", "\u0623\u064e\u0646\u064e\u0627"));
        words.add(new Word("back", "\u062e\u064e\u0644\u0652\u0641"));
        words.add(new Word("better", "\u0623\u064e\u0641\u0652\u0636\u064e\u0644"));
        words.add(new Word("general", "\u0639\u064e\u0627\u0645\u0651, \u0639\u064f\u0645\u064f\u0648\u0645\u0650\u064a\u0651 "));
        words.add(new Word("process", "\u0639\u064e\u0645\u064e\u0644\u0650\u064a\u0651\u064e\u0629"));
        words.add(new Word("she", "\u0647\u064d\u064a"));
        words.add(new Word("heat", "\u062d\u064e\u0631\u064e\u0627\u0631\u064e\u0629"));
        words.add(new Word("thanks", "\u064a\u0634\u0643\u064f\u0631"));
        words.add(new Word("specific", "\u0645\u064f\u062d\u064e\u062f\u062f"));


        // Create an {@link WordAdapter}, whose data source is a list of {@link Word}s. The
        // adapter knows how to create list item views for each item in the list.
        WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Find the {@link ListView} object in the view hierarchy of the {@link Activity}.
        // There should be a {@link ListView} with the view ID called part_three_list, which is defined in
        // the fragment_part_three.xml file.
        final ListView listView = mainView.findViewById(R.id.part_three_list);

        // Make the {@link ListView} use the {@link WordAdapter} we created above, so that the
        // {@link ListView} will display list items for each {@link Word} in the list.
        listView.setAdapter(adapter);

        // open the level one database
        partThree = new levelOne(getContext());

        // on first run, insert the initial last-seen row
        SharedPreferences preferences = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false, so only a run that never stored the flag inserts the row.
        boolean first = preferences.getBoolean("firstTime", false);
        if (!first) {
            // Inserted before the flag is written, so a failed insert leaves the flag false and is
            // retried next time.
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        } // END IF

        // Define where the selected item will return from the database.
        int lastItem = partThree.getLastSeenPartThree(0);
        // Scrolls to the position saved by the last tap, or to the value inserted above on first
        // run.
        listView.setSelection(lastItem);

        // setting an OnItemClickListener to speak the word at the given position when tapped
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // disable the listView while the TTS engine is being created
                listView.setEnabled(false);

                // Get {@link Word} object at given position the user clicked on
                Word word = words.get(position);
                // Get english word from the current word object
                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if (mTTS != null) {
                    // Stops any speech in progress, then frees the previous engine before a new
                    // one replaces it.
                    mTTS.stop();
                    mTTS.shutdown();
                }

                // start speak out the english word.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {

                            // mTTS is this new engine by the time onInit runs.
                            int result = mTTS.setLanguage(Locale.US);

                            // Either code means US English is unavailable. Every other result goes
                            // on to speak.
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                speakOut(englishWord);
                            } // End else
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        } // end else
                    } // end void onInit
                }); // end new TextToSpeech(getContext(),
                // Re-enabled right after the engine is requested, before onInit has run.
                listView.setEnabled(true);
                // Saved on every tap, even if the engine fails to initialise.
                partThree.dataUpdatePartThree(0, position);
            } // end itemClick
        });// end setOnItemClickListener

        return mainView;
    } // End onCreateView

    // TTS methods
    private void speakOut(String word) {
        // 0.5 is half the normal rate and 0.9 is slightly under the normal pitch of 1.0.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH discards queued speech, so only this word plays.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Frees the engine when the fragment pauses, so speech does not continue off screen.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
    // End TTS methods

} // End class PartThreeFragment
