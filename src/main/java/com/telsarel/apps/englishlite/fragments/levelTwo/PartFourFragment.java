/*
 * Lists a fixed set of English words for one lesson, reads a tapped word aloud with Android's
 * TextToSpeech, and restores a saved list position on return. onCreateView fills the word list,
 * attaches it through WordAdapter, and calls dataInsertPartFour(0,0) once per install, guarded by
 * a preferences flag. It then positions the list at getLastSeenPartFour(0). Clicking an item
 * rebuilds the TextToSpeech engine; once the engine reports that initialization is complete, it
 * speaks the word stored in englishWord through speakOut, and the click passes its position to
 * dataUpdatePartFour. onPause releases the current engine so speech does not continue off screen.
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

public class PartFourFragment extends Fragment {

    /**
     * Preferences file holding only the firstTime flag; its name differs from the part-five file
     * so the two parts do not share the flag.
     */
    public static final String MY_PREFS_NAME = "LevelTwoPartFour";

    /**
     * Current speech engine. It stays null until the first click, and after onPause it keeps a
     * reference to an already shut-down engine.
     */
    private TextToSpeech mTTS;
    /**
     * Hands the tapped word from onItemClick to onInit, which runs after the handler returns.
     */
    private String englishWord;
    /**
     * Helper for the first-visit insert, the last-seen read and the per-click updates.
     */
    private levelTwo partFour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        //inflate the view
        final View mainView= inflater.inflate(R.layout.fragment_part_four,container,false);

        // Holds 66 entries at positions 0 through 65. The adapter, the click handler and the saved
        // position all use these indexes, so editing the order changes which word a stored
        // position refers to.
        final ArrayList<Word> words=new ArrayList<>();
        words.add(new Word("weather", "\u0637\u0642\u0633"));
        words.add(new Word("yet", "\u0628\u0639\u062f"));
        words.add(new Word("bring", "\u064a\u062d\u0636\u0631"));
        words.add(new Word("chance", "\u0641\u0631\u0635\u0629"));
        words.add(new Word("environment", "\u0628\u064a\u0626\u0629"));
        words.add(new Word("everyone", "\u0643\u0644 \u0648\u0627\u062d\u062f"));
        words.add(new Word("figure", "\u0634\u064e\u0643\u0652\u0644, \u0635\u064f\u0648\u0631\u064e\u0629, \u0642\u064e\u0648\u064e\u0627\u0645 "));
        words.add(new Word("improve", "\u064a\u062a\u062d\u0633\u0646"));
        words.add(new Word("man", "\u0631\u062c\u0644"));
        words.add(new Word("model", "\u0646\u0645\u0648\u0630\u062c"));
        words.add(new Word("necessary", "\u0636\u0631\u0648\u0631\u064a"));
        words.add(new Word("positive","\u0625\u064a\u062c\u0627\u0628\u064a"));
        words.add(new Word("produce", "\u064a\u0646\u062a\u062c"));
        words.add(new Word("search", "\u064a\u0628\u062d\u062b"));
        words.add(new Word("source", "\u0645\u0635\u062f\u0631"));
        words.add(new Word("beginning", "\u0628\u062f\u0627\u064a\u0629"));
        words.add(new Word("child", "\u0637\u0641\u0644"));
        words.add(new Word("earth", "\u0623\u0631\u0636"));
        words.add(new Word("else", "\u0622\u062e\u0631"));
        words.add(new Word("healthy", "\u0635\u062d\u064a"));
        words.add(new Word("instance", "\u0645\u064e\u062b\u064e\u0644 "));
        words.add(new Word("maintain", "\u064a\u062d\u0627\u0641\u0638"));
        words.add(new Word("month","\u0634\u0647\u0631"));
        words.add(new Word("present", "\u062d\u0627\u0636\u0631"));
        words.add(new Word("program", "\u0628\u0631\u0646\u0627\u0645\u062c"));
        words.add(new Word("spend", "\u064a\u0642\u0636\u0649 , \u064a\u0646\u0641\u0642"));
        words.add(new Word("talk", "\u062d\u062f\u064a\u062b"));
        words.add(new Word("truth", "\u062d\u0642\u064a\u0642\u0629"));
        words.add(new Word("upset", "\u062d\u0632\u064a\u0646"));
        words.add(new Word("begin", "\u064a\u0628\u062f\u0623"));
        words.add(new Word("chicken", "\u062f\u062c\u0627\u062c\u0629"));
        words.add(new Word("close", "\u064a\u063a\u0644\u0642"));
        words.add(new Word("creative", "\u0645\u0628\u062f\u0639"));
        words.add(new Word("design", "\u062a\u0635\u0645\u064a\u0645"));
        words.add(new Word("feature", "\u062e\u0627\u0635\u064a\u0629"));
        words.add(new Word("financial","\u0627\u0644\u0623\u0645\u0648\u0631 \u0627\u0644\u0645\u0627\u0644\u064a\u0629"));
        words.add(new Word("head", "\u0631\u0623\u0633"));
        words.add(new Word("marketing", "\u062a\u0633\u0648\u064a\u0642"));
        words.add(new Word("material", "\u0645\u0648\u0627\u062f"));
        words.add(new Word("medical", "\u0637\u0628\u064a\u0649"));
        words.add(new Word("purpose", "\u063a\u0631\u0636"));
        words.add(new Word("question", "\u0633\u0624\u0627\u0644"));
        words.add(new Word("rock", "\u0635\u062e\u0631\u0629"));
        words.add(new Word("salt", "\u0645\u0644\u062d"));
        words.add(new Word("tell", "\u064a\u062e\u0628\u0631"));
        words.add(new Word("themselves", "\u0623\u0646\u0641\u0633\u0647\u0645"));
        words.add(new Word("traditional", "\u062a\u0642\u0644\u064a\u062f\u064a"));
        words.add(new Word("university", "\u062c\u0627\u0645\u0639\u0629"));
        words.add(new Word("writing", "\u064a\u0643\u062a\u0628"));
        words.add(new Word("act", "\u064a\u062a\u0635\u0631\u0641"));
        words.add(new Word("article", "\u0645\u0642\u0627\u0644\u0629 , \u0633\u0644\u0639\u0629"));
        words.add(new Word("birth", "\u0648\u0644\u0627\u062f\u0629"));
        words.add(new Word("car", "\u0633\u064a\u0627\u0631\u0629"));
        words.add(new Word("cost", "\u0643\u0644\u0641\u0629"));
        words.add(new Word("department", " \u0642\u0633\u0645"));
        words.add(new Word("difference", "\u0641\u0631\u0642"));
        words.add(new Word("dog", "\u0643\u0644\u0628"));
        words.add(new Word("drive", "\u064a\u0642\u0648\u062f"));
        words.add(new Word("exist", "\u064a\u0648\u062c\u062f"));
        words.add(new Word("federal", "\u0627\u0644\u0627\u062a\u062d\u0627\u062f\u064a\u0629"));
        words.add(new Word("goal", "\u0647\u062f\u0641"));
        words.add(new Word("green", "\u0623\u062e\u0636\u0631"));
        words.add(new Word("late", "\u0645\u062a\u0623\u062e\u0631"));
        words.add(new Word("news", "\u0623\u062e\u0628\u0627\u0631"));
        words.add(new Word("object", "\u0645\u0648\u0636\u0648\u0639"));
        words.add(new Word("scale", "\u0645\u0642\u064a\u0627\u0633"));

        //create and set the word adapter
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        // Must name the list in fragment_part_four; a mismatch leaves listView null and setAdapter
        // throws.
        final ListView listView= mainView.findViewById(R.id.part_four_list);
        listView.setAdapter(adapter);

        partFour=new levelTwo(getContext());

        //load last seen for users
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // With the default of false, a missing flag is treated as a first visit; once true is
        // committed below, the insert is never repeated.
        if (prefs.getBoolean("firstTime", false) == false) {
            // Placed before getLastSeenPartFour so the read always follows an insert made with the
            // same key 0, even on the very first visit.
            partFour.dataInsertPartFour(0,0);

            // mark first time has runned.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit blocks until the flag is written, so a crash right after this point still
            // leaves it stored.
            editor.commit();
        }
        // Used unchanged as an index into the list. For example, a value of 30 brings "chicken"
        // into view, since it is the entry at index 30.
        final int lastSeen=partFour.getLastSeenPartFour(0);
        listView.setSelection(lastSeen);

        //create listener to implement word`s  sound
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Turned off here and back on at the end of this same handler call.
                listView.setEnabled(false);

                // The clicked position maps straight into words, the same list the adapter
                // displays.
                Word word=words.get(position);
                englishWord=word.getEnglishWord();

                // release the engine of the previous click
                if(mTTS!=null)
                {
                    // Releases the engine from the previous click before the field is overwritten.
                    // Without this, each click would leave another engine allocated.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // Initialization is asynchronous: the constructor returns at once and onInit fires
                // afterwards, once the engine has finished starting or has failed.
                mTTS=new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if(status ==TextToSpeech.SUCCESS)
                        {
                            // Reads the field at callback time, so it always uses the engine the
                            // field currently holds.
                            int result=mTTS.setLanguage(Locale.US);
                            // Missing data or an unsupported locale is logged and nothing is
                            // spoken; any other result continues to speakOut.
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                            {
                                Log.e("TTS", "This Language is not supported");
                            }

                            else
                            {
                                //perform the speaking task
                                speakOut(englishWord);
                            }

                        }
                        else
                        {
                            Log.e("TTS", "Initilization Failed!");
                        }

                    }
                });
                listView.setEnabled(true);
                // Called on every click, even a repeated tap of the same word, with the clicked
                // position and key 0. The next onCreateView scrolls to getLastSeenPartFour(0).
                partFour.dataUpdatePartFour(0,position);
            }
        });
        return mainView;
    }

    /**
     * Requires an engine whose init succeeded and whose language was set; its only caller is the
     * success branch of onInit.
     */
    private void speakOut(String word)
    {
        // Speaks at half the normal rate (0.5f) with a slightly lowered pitch (0.9f); 1.0 is
        // normal for both.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH replaces any utterance still pending on this engine; no parameter map is
        // passed.
        mTTS.speak(word,TextToSpeech.QUEUE_FLUSH,null);
    }

    @Override
    public void onPause() {

        // Skips the release when nothing was tapped. The field keeps the shut-down engine, which
        // the next click stops and shuts down again before replacing it.
        if(mTTS!=null)
        {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
