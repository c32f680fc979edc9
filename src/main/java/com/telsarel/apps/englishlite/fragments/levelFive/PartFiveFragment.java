/*
 * Shows a fixed vocabulary list for level five, part five, speaks the English word of a tapped
 * entry aloud, and remembers the last tapped position so the list reopens there. onCreateView
 * builds the list and its adapter, seeds the position store through levelFive once per preference
 * file, restores the saved position, and installs a click listener. Each click replaces the
 * TextToSpeech engine held in mTTS, and the engine's asynchronous init callback then calls
 * speakOut with the word kept in englishWord. onPause stops and shuts down whichever engine is
 * current.
 */
package com.telsarel.apps.englishlite.fragments.levelFive;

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

import com.telsarel.apps.englishlite.Database.levelFive;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * MY_PREFS_NAME differs from the one in PartFourFragment, so each part keeps its own first-run
 * flag.
 */
public class PartFiveFragment extends Fragment {

    //Text To Speech
    private TextToSpeech mTTS;
    //Saved English Word
    private String englishWord;

    //SharedPreference name
    public static final String MY_PREFS_NAME = "LevelFivePartFive";
    //Database
    private levelFive partFive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);

        //Adding all Words to ArrayList
        final ArrayList<Word> words = new ArrayList<Word>();

        // Entries are stored in this order, and the position saved to the database is an index
        // into this list. Inserting or reordering entries therefore changes which word a stored
        // position restores; here the positions run from 0 to 65.
        words.add(new Word("adult", "بَالِغ"));
        words.add(new Word("aggressive", "عدواني"));
        words.add(new Word("airline", "شركة طيران"));
        words.add(new Word("apart", "بعيدا، بمعزل، على حد"));
        words.add(new Word("assure", "ضمان"));
        words.add(new Word("attract", "يجذب"));
        words.add(new Word("bag", "حقيبة"));
        words.add(new Word("battle", "معركة"));
        words.add(new Word("bed", "سرير"));
        words.add(new Word("bill", "حِسَاب  , فَاتُورَة , مشروع قانون"));
        words.add(new Word("boring", "مٌمٍل"));
        words.add(new Word("bother", "يزعج"));
        words.add(new Word("brief", "نبذة"));
        words.add(new Word("cake", "كيكة"));
        words.add(new Word("charity", "الاعمال الخيرية"));
        words.add(new Word("code", "شفرة"));
        words.add(new Word("cousin", "ابن العم"));
        words.add(new Word("crazy", "مجنون"));
        words.add(new Word("curve", "منحنى"));
        words.add(new Word("designer", "مصمم"));
        words.add(new Word("dimension", "بُعْد"));
        words.add(new Word("disaster", "كارثة"));
        words.add(new Word("distinct", "مُتَمَيِّز, مُنْفَرِد, مُسْتَقِلّ "));
        words.add(new Word("distribute", "يُوَزٍع"));
        words.add(new Word("dress", "فستان"));
        words.add(new Word("ease", "سهولة"));
        words.add(new Word("eastern", "شرقية"));
        words.add(new Word("editor", "محرر"));
        words.add(new Word("efficiency", "كفاءة"));
        words.add(new Word("emergency", "حالة طوارئ"));
        words.add(new Word("escape", "يهرب"));
        words.add(new Word("evening", "مساء"));
        words.add(new Word("excitement", "إثارة"));
        words.add(new Word("expose", "تَعَرَض"));
        words.add(new Word("extension", "امتداد"));
        words.add(new Word("extent", "مدى"));
        words.add(new Word("farm", "مزرعة"));
        words.add(new Word("feedback", "ردود الفعل"));
        words.add(new Word("fight", "يقاتل"));
        words.add(new Word("gap", "فَجْوَة , فَرَاغ "));
        words.add(new Word("gather", "يجمع"));
        words.add(new Word("grade", "درجة"));
        words.add(new Word("guitar", "غيتار"));
        words.add(new Word("hate", "يكره"));
        words.add(new Word("holiday", "يوم الاجازة"));
        words.add(new Word("homework", "واجب منزلي"));
        words.add(new Word("horror", "رعب"));
        words.add(new Word("horse", "حصان"));
        words.add(new Word("host", "مُضِيف "));
        words.add(new Word("husband", "زوج"));
        words.add(new Word("leader", "قائد"));
        words.add(new Word("loan", "قرض"));
        words.add(new Word("logical", "منطقي"));
        words.add(new Word("mistake", "خطأ"));
        words.add(new Word("mom", "أم"));
        words.add(new Word("mountain", "جبل"));
        words.add(new Word("nail", "مسمار"));
        words.add(new Word("noise", "ضوضاء"));
        words.add(new Word("none", "لا شيء"));
        words.add(new Word("occasion", "مناسبات"));
        words.add(new Word("outcome", "نتيجة"));
        words.add(new Word("overcome", "تغلب على"));
        words.add(new Word("owe", "دَانَ , مديون"));
        words.add(new Word("package", "عُبْوَة "));
        words.add(new Word("patient", "صبور"));
        words.add(new Word("pause", "أوقْف"));

        // Find the id ListView to which we will add Word arraylist.
        // Create a {@link WordAdapter}, whose data source is a list of words. The
        // adapter knows how to create list items for each item in the list.

        final WordAdapter adapter = new WordAdapter(getActivity(), words);

        // Find the {@link ListView} object in the view hierarchy of this fragment.
        // This view is defined in the 'fragment_part_five.xml' layout file.

        final ListView listView = mainView.findViewById(R.id.part_five_list);

        //Connecting ListView with the adapter
        listView.setAdapter(adapter);

        //Database and SharedPreferences for remembering the last clicked position
        partFive = new levelFive(getContext());
        // The "firstTime" flag defaults to false, so the insert below runs on the first creation
        // for this preference file and is skipped afterwards.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.getBoolean("firstTime", false)) {
            // The insert runs before the first getLastSeenPartFive and dataUpdatePartFive calls,
            // and all three use 0 as their first argument.
            partFive.dataInsertPartFive(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes the flag synchronously, so the insert is not repeated if the view is
            // recreated straight away.
            editor.commit();
        }
        int lastSeen = partFive.getLastSeenPartFive(0);
        // Scrolls the list so that the saved index is at the top. For example, a stored 30 opens
        // the list at "escape".
        listView.setSelection(lastSeen);

        // Set a click listener to speak the word when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list is disabled while the engine is swapped and enabled again at the end of
                // this same handler, before initialization has finished.
                listView.setEnabled(false);
                // Get the Word object at the given position the user clicked on.


                Word word = words.get(position);
                //Saving Correct English Word
                englishWord = word.getEnglishWord();
                // Release the engine from the previous click before creating a new one
                if (mTTS != null) {
                    // The old engine is stopped and shut down before mTTS is overwritten, so only
                    // the newest engine stays bound.
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns at once and onInit runs later. The word is read from the
                // englishWord field at that point, so a quick second click replaces both the
                // engine and the field.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {
                            // setLanguage only works after a successful init, which is why it sits
                            // inside the SUCCESS branch.
                            int result = mTTS.setLanguage(Locale.US);
                            // Both failure codes are negative. Any other result, meaning the
                            // language is available with or without a country or variant, goes on
                            // to speak.
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "This Language is not supported");
                            } else {
                                speakOut(englishWord);
                            }
                        } else {
                            Log.e("TTS", "Initilization Failed!");
                        }

                    }
                });
                // Re-enable the list and store the clicked position
                listView.setEnabled(true);
                // Stores the tapped index under the same key 0 that is read at startup, so the
                // next onCreateView restores it through setSelection.
                partFive.dataUpdatePartFive(0, position);

            }
        });

        return mainView;
    }

    /**
     * Needs an initialized engine in mTTS. It is called only from onInit, after setLanguage has
     * succeeded.
     */
    private void speakOut(String word) {
        // 0.5 is half the normal rate and 0.9 is slightly below normal pitch, where 1.0 is normal
        // for both.
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        // QUEUE_FLUSH drops anything still queued, so only this word is played.
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // mTTS stays null until the first click, so pausing before any tap skips the release.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }

}
