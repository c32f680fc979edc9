/*
 * Shows a fixed list of English words for one lesson, speaks a tapped word aloud, and keeps a
 * last-seen list position through the levelTwo database helper. onCreateView builds the word list
 * and binds it to the ListView through WordAdapter. On the first visit only, tracked by a
 * SharedPreferences flag, it calls dataInsertPartFive(0,0); it then scrolls to the value returned
 * by getLastSeenPartFive(0). Each item click replaces the shared TextToSpeech engine with a new
 * one, whose asynchronous init callback calls speakOut with the word saved in englishWord, and
 * passes the clicked position to dataUpdatePartFive. onPause stops and shuts down whichever engine
 * is current.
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

public class PartFiveFragment extends Fragment {

    /**
     * Name of the preferences file that holds the firstTime flag. It is distinct from the
     * part-four file, so each part runs its first-visit insert independently.
     */
    public static final String MY_PREFS_NAME = "LevelTwoPartFive";

    /**
     * Engine created by the latest click. It is null until the first click. After onPause it still
     * refers to a shut-down engine, which the next click stops again and replaces.
     */
    private TextToSpeech mTTS;
    /**
     * Word waiting to be spoken. It is set in onItemClick and read later in onInit, because the
     * init callback runs after the click handler has returned.
     */
    private String englishWord;
    /**
     * Database helper created in onCreateView and shared with the click listener, which uses it
     * for per-click position updates.
     */
    private levelTwo partFive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        //inflate the view
        final View mainView= inflater.inflate(R.layout.fragment_part_five,container,false);

        // Entry order defines list positions, and both the click handler and the stored last-seen
        // value use those positions. Inserting or reordering entries changes which word a saved
        // position points to. There are 61 entries, at positions 0 through 60, each built from the
        // English text and a second escaped string.
        final ArrayList<Word> words=new ArrayList<>();
        words.add(new Word("sun", "\u0634\u0645\u0633"));
        words.add(new Word("support", "\u064a\u062f\u0639\u0645"));
        words.add(new Word("tend", "\u062a\u0645\u064a\u0644"));
        words.add(new Word("thus","\u0648\u0628\u0627\u0644\u062a\u0627\u0644\u064a"));
        words.add(new Word("audience", "\u062c\u0645\u0647\u0648\u0631"));
        words.add(new Word("enjoy", "\u064a\u0633\u062a\u0645\u062a\u0639"));
        words.add(new Word("entire", "\u0643\u0627\u0645\u0644"));
        words.add(new Word("fishing","\u0635\u064a\u062f \u0627\u0644\u0633\u0645\u0643"));
        words.add(new Word("fit", "\u0644\u0627\u0626\u0642 \u0628\u062f\u0646\u064a\u0627"));
        words.add(new Word("glad", "\u0633\u0639\u064a\u062f"));
        words.add(new Word("growth", "\u0646\u0645\u0648"));
        words.add(new Word("income", "\u0625\u064a\u0631\u0627\u062f\u0627\u062a"));
        words.add(new Word("marriage", "\u0632\u0648\u0627\u062c"));
        words.add(new Word("note", "\u0645\u0644\u062d\u0648\u0638\u0629"));
        words.add(new Word("perform", "\u064a\u0646\u0641\u0630 , \u064a\u0624\u062f\u0649"));
        words.add(new Word("profit", "\u0631\u0628\u062d"));
        words.add(new Word("proper", "\u0644\u0627\u0626\u0642"));
        words.add(new Word("related", "\u0630\u0627\u062a \u0635\u0644\u0629"));
        words.add(new Word("remove", "\u064a\u0645\u0633\u062d"));
        words.add(new Word("rent", "\u062a\u0623\u062c\u064a\u0631"));
        words.add(new Word("return", "\u0625\u0631\u062c\u0627\u0639"));
        words.add(new Word("run", "\u064a\u0631\u0643\u0636"));
        words.add(new Word("speed", "\u0633\u0631\u0639\u0629"));
        words.add(new Word("strong", "\u0642\u0648\u064a"));
        words.add(new Word("style", "\u0623\u064f\u0633\u0652\u0644\u064f\u0648\u0628 "));
        words.add(new Word("throughout", "\u0645\u0646 \u062e\u0644\u0627\u0644"));
        words.add(new Word("user", "\u0645\u0633\u062a\u062e\u062f\u0645"));
        words.add(new Word("war", "\u062d\u0631\u0628"));
        words.add(new Word("actual", "\u0641\u0639\u0644\u064a"));
        words.add(new Word("appropriate", "\u0645\u0646\u0627\u0633\u0628"));
        words.add(new Word("bank", "\u0628\u0646\u0643"));
        words.add(new Word("combination", "\u0645\u0632\u064a\u062c"));
        words.add(new Word("complex", "\u0645\u0631\u0643\u0628"));
        words.add(new Word("content", "\u064a\u062d\u062a\u0648\u0649"));
        words.add(new Word("craft", "\u062d\u0631\u0641\u0629"));
        words.add(new Word("due", "\u0628\u0633\u0628\u0628"));
        words.add(new Word("easily", "\u0628\u0633\u0647\u0648\u0644\u0629"));
        words.add(new Word("effective", "\u0641\u0639\u0627\u0644"));
        words.add(new Word("eventually", "\u0641\u064a \u0627\u0644\u0646\u0647\u0627\u064a\u0629"));
        words.add(new Word("exactly", "\u0628\u0627\u0644\u0636\u0628\u0637"));
        words.add(new Word("failure", "\u0641\u0634\u0644"));
        words.add(new Word("half", "\u0646\u0635\u0641"));
        words.add(new Word("inside", "\u0641\u064a \u062f\u0627\u062e\u0644"));
        words.add(new Word("meaning", "\u0645\u0639\u0646\u0649"));
        words.add(new Word("medicine", "\u062f\u0648\u0627\u0621"));
        words.add(new Word("middle", "\u0648\u0633\u0637"));
        words.add(new Word("outside", "\u0641\u064a \u0627\u0644\u062e\u0627\u0631\u062c"));
        words.add(new Word("philosophy", "\u0641\u0644\u0633\u0641\u0629"));
        words.add(new Word("regular", "\u0645\u0646\u062a\u0638\u0645"));
        words.add(new Word("reserve", "\u0627\u062d\u0652\u062a\u0650\u064a\u064e\u0627\u0637 "));
        words.add(new Word("standard", "\u0627\u0633\u0627\u0633\u064a"));
        words.add(new Word("bus","\u062d\u0627\u0641\u0644\u0629"));
        words.add(new Word("decide", "\u064a\u0642\u0631\u0631"));
        words.add(new Word("exchange", "\u062a\u0628\u0627\u062f\u0644"));
        words.add(new Word("eye", "\u0639\u064a\u0646"));
        words.add(new Word("fast", "\u0628\u0633\u0631\u0639\u0629"));
        words.add(new Word("fire", "\u0646\u0627\u0631"));
        words.add(new Word("identify", "\u062a\u062d\u062f\u064a\u062f"));
        words.add(new Word("independent", "\u0645\u0633\u062a\u0642\u0644"));
        words.add(new Word("leave", "\u064a\u063a\u0627\u062f\u0631"));
        words.add(new Word("original", "\u0623\u0635\u0644\u064a"));

        //create and set the word adapter
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        // The ID must match the layout inflated above; otherwise findViewById returns null and
        // setAdapter throws a NullPointerException.
        final ListView listView= mainView.findViewById(R.id.part_five_list);
        listView.setAdapter(adapter);

        partFive=new levelTwo(getContext());

        //load last seen for users
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // getBoolean defaults to false, so this branch runs on the first visit (or after app data
        // is cleared) and is skipped once the flag below is stored as true.
        if (prefs.getBoolean("firstTime", false) == false) {
            // Runs before getLastSeenPartFive, so even on the very first visit the read below
            // follows an insert made with the same key 0.
            partFive.dataInsertPartFive(0,0);

            // mark first time has runned.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously and returns only after the flag is stored, so the flag
            // is persisted before onCreateView continues.
            editor.commit();
        }
        // The returned int is used directly as a list position. For example, 30 would bring
        // "bank", the entry at index 30, into view.
        final int lastSeen=partFive.getLastSeenPartFive(0);
        listView.setSelection(lastSeen);

        //create listener to implement word`s  sound
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Disabled for the duration of this handler; it is re-enabled further down before
                // the same call returns.
                listView.setEnabled(false);

                // position indexes words directly, because the adapter was built from this same
                // list in the same order.
                Word word=words.get(position);
                englishWord=word.getEnglishWord();

                // release the engine of the previous click
                if(mTTS!=null)
                {
                    // Stopping and then shutting down the previous click's engine before assigning
                    // a new one means the field never leaves an old engine running unreleased.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns before initialization finishes; onInit runs later, so
                // speech starts only after this handler, including the position update, has
                // completed.
                mTTS=new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if(status ==TextToSpeech.SUCCESS)
                        {
                            // mTTS is read when onInit executes, so it refers to whatever engine
                            // the field holds at that moment.
                            int result=mTTS.setLanguage(Locale.US);
                            // Either code means US English voice data is missing or unsupported;
                            // all other results proceed to speakOut.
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
                // Every click, including a repeated tap on the same item, passes its position with
                // key 0. A later onCreateView passes getLastSeenPartFive(0) to setSelection.
                partFive.dataUpdatePartFive(0,position);
            }
        });
        return mainView;
    }

    /**
     * Expects an initialized engine; it is called only from onInit after a successful setLanguage.
     */
    private void speakOut(String word)
    {
        // A rate of 0.5f is half the normal speed and a pitch of 0.9f is slightly below normal;
        // 1.0 is the normal value for both.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH discards anything still queued on this engine, so only the tapped word
        // plays; null supplies no extra parameters.
        mTTS.speak(word,TextToSpeech.QUEUE_FLUSH,null);
    }

    @Override
    public void onPause() {

        // Needed when no word was tapped before pausing. The field is not cleared, so the next
        // click calls stop and shutdown on this released engine before creating a new one.
        if(mTTS!=null)
        {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
