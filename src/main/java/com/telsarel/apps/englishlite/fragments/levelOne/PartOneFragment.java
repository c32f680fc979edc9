/*
 * Shows a fixed list of English words, each paired with a second string, in a ListView. Tapping a
 * row speaks its English word aloud with Android TextToSpeech, and the tapped position is saved
 * through the levelOne database helper so the list reopens at that spot. onCreateView builds the
 * list, creates the database row once (guarded by a SharedPreferences flag), reads the saved
 * position and installs the click listener. Each tap shuts down the previous engine held in the
 * shared field and creates a new one, whose onInit callback speaks the word stored in englishWord;
 * onPause shuts the current engine down.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class PartOneFragment extends Fragment {

    /**
     * Holds at most one live engine: each tap stops and shuts down the previous instance before
     * assigning a new one, and onPause shuts it down without clearing the reference.
     */
    private TextToSpeech mTTS;
    /**
     * Written by the click handler before the engine is created, and read later in onInit, which
     * runs only after the engine has initialised; it holds the most recently tapped word at that
     * point.
     */
    private String englishWord;
    /**
     * Created anew in every onCreateView; it does the one-time insert, the read of the saved
     * position and the update on each tap.
     */
    private levelOne partOne;
    /**
     * Name of the private preferences file that holds only the one-time insert flag; the saved
     * position itself lives in the database.
     */
    public static final String MY_PREFS_NAME = "LevelOnePartOne";

    public PartOneFragment() {
    }

    /**
     * Runs each time the fragment's view is created, so the word list, adapter, database helper
     * and click listener are all rebuilt, and the saved position is read again on every return to
     * this page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);

        // creating the array (ArrayList) to contain data
        ArrayList<Word> words = new ArrayList<>();

        // List order defines the positions saved to the database. For example, "is" is at index 6;
        // inserting one entry above it would make a saved 6 reopen at "in" instead, so reordering
        // the list changes what saved positions mean.
        words.add(new Word("the", "\u0627\u0644\u0652 \u0627\u0644\u062a\u0651\u064e\u0639\u0652\u0631\u0650\u064a\u0641"));
        words.add(new Word("of", "\u0645\u0650\u0646\u0652"));
        words.add(new Word("and", "\u0648\u064e,\u0623\u064e\u064a\u0652\u0636\u064b\u0627"));
        words.add(new Word("to", "\u0625\u0650\u0644\u064e\u0649, \u0646\u064e\u062d\u0652\u0648\u064e, \u0645\u0650\u0646\u0652 \u0623\u064e\u062c\u0652\u0644\u0650"));
        words.add(new Word("a", "\u0623\u064e\u062f\u064e\u0627\u0629 \u062a\u064e\u0646\u0652\u0643\u0650\u064a\u0631 \u0628\u0650\u0645\u064e\u0639\u0652\u0646\u0649 \u0648\u064e\u0627\u062d\u0650\u062f \u0623\u064e\u0648 \u0645\u0627 "));
        words.add(new Word("in", "\u0641\u0650\u064a , \u0636\u0650\u0645\u0652\u0646\u064e "));
        words.add(new Word("is", "\u064a\u0643\u0648\u0646"));
        words.add(new Word("you", "\u0623\u064e\u0646\u0652\u062a\u064e, \u0623\u064e\u0646\u0652\u062a\u0650, \u0623\u064e\u0646\u0652\u062a\u064f\u0645\u064e\u0627, \u0623\u064e\u0646\u0652\u062a\u064f\u0645\u0652, \u0623\u064e\u0646\u0652\u062a\u064f\u0646\u0651\u064e "));
        words.add(new Word("are", "\u064a\u0643\u0648\u0646"));
        words.add(new Word("for", "\u0644\u0650\u0640, \u0644\u0623\u062c\u0652\u0644"));
        words.add(new Word("that", "\u0630\u0644\u0650\u0643\u064e, \u062a\u0650\u0644\u0652\u0643\u064e "));
        words.add(new Word("or", "\u0623\u064e\u0648\u0652"));
        words.add(new Word("it", "\u0647\u064f\u0648\u064e, \u0647\u0650\u064a\u064e, \u0625\u064a\u0651\u064e\u0627\u0647\u064f, \u0625\u064a\u0651\u064e\u0647\u064e\u0627 "));
        words.add(new Word("as", "\u0643\u064e\u0645\u064e\u0627, \u0645\u0650\u062b\u0652\u0644\u064e "));
        words.add(new Word("be", "\u062a\u0643\u0648\u0646"));
        words.add(new Word("on", "\u0639\u064e\u0644\u064e\u0649 , \u0639\u0650\u0646\u0652\u062f\u064e "));
        words.add(new Word("your", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0643, \u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0643\u064f\u0645\u0652"));
        words.add(new Word("with", "\u0645\u064e\u0639\u064e "));
        words.add(new Word("can", "\u064a\u0633\u062a\u0637\u064a\u0639"));
        words.add(new Word("have", "\u064a\u0645\u0652\u062a\u064e\u0644\u064e\u0643\u064e, \u062a\u064e\u0636\u064e\u0645\u0651\u064e\u0646\u064e, \u0627\u062d\u0652\u062a\u064e\u0648\u064e\u0649"));
        words.add(new Word("this", "\u0647\u0630\u064e\u0627, \u0647\u0630\u0650\u0647\u0650"));
        words.add(new Word("an", "\u0623\u064e\u062f\u064e\u0627\u0629 \u062a\u064e\u0646\u0652\u0643\u0650\u064a\u0631 \u062a\u064e\u0633\u0652\u0628\u0650\u0642 \u0627\u0644\u0623\u0644\u0652\u0641\u064e\u0627\u0638 \u0627\u0644\u0645\u064e\u0628\u0652\u062f\u064f\u0648\u0621\u064e\u0629 \u0628\u0650\u062d\u064e\u0631\u0652\u0641 \u0639\u0650\u0644\u0651\u064e\u0629"));
        words.add(new Word("by", "\u0628\u0650\u0648\u064e\u0627\u0633\u0650\u0637\u064e\u0629\u0650"));
        words.add(new Word("not", "\u0644\u064e\u064a\u0652\u0633\u064e , \u0644\u064e\u0627"));
        words.add(new Word("but", "\u0644\u064e\u0643\u0650\u0646\u0652, \u0644\u064e\u0643\u0650\u0646\u0651\u064e"));
        words.add(new Word("at", "\u062c\u064e\u0646\u0652\u0628\u064e , \u0639\u0650\u0646\u0652\u062f\u064e "));
        words.add(new Word("from", "\u0645\u0650\u0646\u0652"));
        words.add(new Word("I", "\u0623\u064e\u0646\u064e\u0627"));
        words.add(new Word("they", "\u0647\u064f\u0645\u0652, \u0647\u064f\u0646\u0651\u064e , \u0647\u064f\u0645\u064e\u0627"));
        words.add(new Word("more", "\u0623\u064e\u0643\u0652\u062b\u064e\u0631 , \u0625\u0650\u0636\u064e\u0627\u0641\u0650\u064a\u0651"));
        words.add(new Word("will", "\u0623\u064e\u0631\u064e\u0627\u062f\u064e, \u0633\u0648\u0641"));
        words.add(new Word("if", "\u0625\u0650\u0630\u064e\u0627, \u0644\u064e\u0648\u0652, \u0625\u0650\u0646\u0652"));
        words.add(new Word("some", "\u0628\u064e\u0639\u0652\u0636"));
        words.add(new Word("there", "\u0647\u064f\u0646\u064e\u0627\u0643\u064e "));
        words.add(new Word("what", "\u0645\u064e\u0627\u0630\u064e\u0627"));
        words.add(new Word("about", "\u0639\u064e\u0646\u0652 , \u062d\u064e\u0648\u0652\u0644\u064e "));
        words.add(new Word("which", "\u0623\u064e\u064a\u0651 , \u0627\u0644\u0651\u064e\u0630\u0650\u064a"));
        words.add(new Word("when", "\u0625\u0650\u0630\u064e\u0627 , \u0639\u0650\u0646\u0652\u062f\u064e\u0645\u064e\u0627"));
        words.add(new Word("one", "\u0648\u064e\u0627\u062d\u0650\u062f"));
        words.add(new Word("their", "\u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647\u0645\u0652, \u062e\u064e\u0627\u0635\u0651\u064e\u062a\u0647\u064e\u0646 "));
        words.add(new Word("all", "\u0643\u064f\u0644"));
        words.add(new Word("also", "\u0623\u064e\u064a\u0652\u0636\u064b\u0627 , \u0643\u064e\u0645\u064e\u0627\u0646 "));
        words.add(new Word("how", "\u0643\u064e\u064a\u0652\u0641\u064e"));
        words.add(new Word("many", "\u0643\u062b\u064a\u0631"));
        words.add(new Word("do", "\u0641\u064e\u0639\u064e\u0644\u064e"));
        words.add(new Word("has", "\u0627\u0645\u0652\u062a\u064e\u0644\u064e\u0643\u064e, \u0645\u064e\u0644\u064e\u0643\u064e, \u062a\u064e\u0636\u064e\u0645\u0651\u064e\u0646\u064e"));
        words.add(new Word("most", "\u063a\u064e\u0627\u0644\u0650\u0628\u0650\u064a\u0651\u064e\u0629"));
        words.add(new Word("people", "\u0646\u064e\u0627\u0633 , \u0634\u064e\u0639\u0652\u0628, \u0623\u064f\u0645\u0651\u064e\u0629, \u0642\u064e\u0648\u0652\u0645"));
        words.add(new Word("other", "\u0622\u062e\u064e\u0631"));
        words.add(new Word("time", "\u0648\u064e\u0642\u0652\u062a, \u0632\u064e\u0645\u064e\u0646, \u0632\u064e\u0645\u064e\u0627\u0646, \u062d\u0650\u064a\u0646 "));
        words.add(new Word("so", "\u0644\u0650\u0630\u064e\u0644\u0650\u0643\u064e "));
        words.add(new Word("was", "\u0643\u064e\u0627\u0646\u064e"));
        words.add(new Word("we", "\u0646\u064e\u062d\u0652\u0646\u064f"));
        words.add(new Word("these", "\u0647\u0630\u0650\u0647\u0650, \u0647\u0624\u0644\u0627\u0621"));
        words.add(new Word("may", "\u0645\u064f\u0645\u0652\u0643\u0650\u0646"));
        words.add(new Word("like", "\u0645\u0650\u062b\u0652\u0644\u064e "));
        words.add(new Word("use", "\u0627\u0633\u062a\u0639\u0645\u0627\u0644, \u0641\u064e\u0627\u0626\u0650\u062f\u064e\u0629, \u0646\u064e\u0641\u0652\u0639, \u0645\u064e\u0646\u0652\u0641\u064e\u0639\u064e\u0629"));
        words.add(new Word("into", "\u0625\u0650\u0644\u064e\u0649 , \u062f\u064e\u0627\u062e\u0650\u0644\u064e , \u0646\u064e\u062d\u0652\u0648\u064e, \u0628\u0650\u0627\u062a\u0651\u0650\u062c\u064e\u0627\u0647"));
        words.add(new Word("than", "\u0645\u0650\u0646\u0652"));
        words.add(new Word("up", "\u0641\u064e\u0648\u0652\u0642"));
        words.add(new Word("out", "\u062e\u064e\u0627\u0631\u0650\u062c\u064b\u0627"));
        words.add(new Word("who", "\u0645\u064e\u0646\u0652 "));
        words.add(new Word("them", "\u0625\u064a\u0651\u064e\u0627\u0647\u064f\u0645\u0652, \u0625\u064a\u0651\u064e\u0647\u064e\u0627"));
        words.add(new Word("make", "\u0635\u064e\u0646\u064e\u0639\u064e, \u0643\u064e\u0648\u0651\u064e\u0646\u064e, \u0623\u064e\u062d\u0652\u062f\u064e\u062b\u064e"));
        words.add(new Word("because", "\u0628\u0650\u0633\u064e\u0628\u064e\u0628\u0650 "));


        // Create an {@link WordAdapter}, whose data source is a list of {@link Word}s. The
        // adapter knows how to create list item views for each item in the list.
        WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Find the {@link ListView} object in the view hierarchy of the {@link Activity}.
        // There should be a {@link ListView} with the view ID called part_one_list, which is defined in
        // the fragment_part_one.xml file.
        final ListView listView = mainView.findViewById(R.id.part_one_list);
        // With focusable children disabled, a tap on a row reaches the OnItemClickListener instead
        // of being taken by a widget inside the row.
        listView.setItemsCanFocus(false);
        // Make the {@link ListView} use the {@link WordAdapter} we created above, so that the
        // {@link ListView} will display list items for each {@link Word} in the list.
        listView.setAdapter(adapter);

        // open the level one database
        partOne = new levelOne(getContext());

        // on first run, insert the initial last-seen row
        SharedPreferences preferences = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // The key "lastIndex" holds only a boolean "row already inserted" flag. It defaults to
        // false, so the first launch (or a launch after app data is cleared) takes the insert
        // branch.
        boolean first = preferences.getBoolean("lastIndex", false);
        if (!first) {
            // The first argument 0 is the same one later passed to getLastSeenPartOne and
            // dataUpdatePartOne, so all three calls address the same entry; the initial position 0
            // opens the list at its first word.
            partOne.dataInsertPartOne(0, 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("lastIndex", true);
            // The flag is set only after the insert call returns; commit writes synchronously, so
            // the flag is stored before the read below runs.
            editor.commit();
        } // END IF

        // Define where the selected item will return from the database.
        int lastItem = partOne.getLastSeenPartOne(0);
        // Scrolls the list so that the saved position is shown at the top. A fresh install reads
        // back 0, the first word.
        listView.setSelection(lastItem);

        // setting an OnItemClickListener to speak the word at the given position when tapped
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Reached only for row taps, because of setItemsCanFocus(false). The position indexes
            // the same words list the adapter was given.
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
                    // The old engine is stopped and released before the field is overwritten;
                    // otherwise it would stay bound and could keep speaking over the new word.
                    mTTS.stop();
                    mTTS.shutdown();
                }

                // start speak out the english word.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    // Called asynchronously once the engine binds, so it runs after onItemClick
                    // has already returned.
                    @Override
                    public void onInit(int status) {
                        // On any status other than SUCCESS, nothing is spoken and only an error is
                        // logged.
                        if (status == TextToSpeech.SUCCESS) {

                            // setLanguage returns a status code. Only the missing-data and
                            // not-supported codes block speech; every other code, including
                            // partial locale matches, falls through to speakOut.
                            int result = mTTS.setLanguage(Locale.US);

                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                // englishWord is read here rather than captured at tap time, so
                                // the callback speaks whatever the field holds once initialisation
                                // finishes.
                                speakOut(englishWord);
                            } // End else
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        } // end else
                    } // end void onInit
                }); // end new TextToSpeech(getContext(),
                // The constructor returns before onInit runs, so the list is enabled again without
                // waiting for the engine to finish initialising.
                listView.setEnabled(true);
                // The tapped position is saved as the entry's new position on every tap, whether
                // or not speech succeeds; the next onCreateView passes it to setSelection.
                partOne.dataUpdatePartOne(0, position);
            } // end itemClick
        }); // end setOnItemClickListener

        // The view is returned with the adapter, saved scroll position and listener already set.
        return mainView;
    } // End onCreateView

    // TTS methods
    private void speakOut(String word) {
        // 0.5 is half the normal rate of 1.0, so each word is spoken slowly.
        mTTS.setSpeechRate(0.5f);
        // A pitch of 0.9 is slightly below the engine's default pitch of 1.0.
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH drops any utterance still queued on this engine, so only this word is
        // spoken.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Releases the engine whenever the fragment leaves the foreground, so speech does not continue
     * off screen and the engine's service binding is freed.
     */
    @Override
    public void onPause() {
        // Null only if no row has been tapped since the fragment was created. After shutdown the
        // reference is kept, and the next tap calls stop and shutdown on it again before replacing
        // it.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        // The engine is released before the superclass pause logic runs.
        super.onPause();
    }
    // End TTS methods

} // End class PartOneFragment
