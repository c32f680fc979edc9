/*
 * Shows a fixed list of English words with Arabic translations, opens it at the position saved
 * through the levelOne database helper, and reads a tapped English word aloud. On the first run,
 * tracked by a flag in this part's own SharedPreferences file, it seeds the saved position with 0;
 * after that each tap writes the tapped position back. Each tap swaps the shared TextToSpeech
 * field for a new engine whose init callback speaks the word, and onPause stops and shuts that
 * engine down.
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

public class PartFiveFragment extends Fragment {

    /**
     * Name of a preferences file that holds only this part's first-run flag, so each part keeps
     * its own flag.
     */
    public static final String MY_PREFS_NAME = "LevelOnePartFive";
    /**
     * Created in onCreateView, then used to seed, read and update this part's saved list position.
     */
    private com.telsarel.apps.englishlite.Database.levelOne partFive;

    /**
     * Written on each tap and read later by the asynchronous init callback, so it always holds the
     * most recently tapped word.
     */
    private String englishWord;

    /**
     * Holds at most one engine at a time: each tap replaces it, and onPause releases it.
     */
    private TextToSpeech mTTS;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout file with the xml file given
        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);

        //create a list of items
        final ArrayList<Word> words = new ArrayList<>();
        // Order matters because an item's index is what gets saved and restored: a saved 5 opens
        // at "economics" today, but would open at "course" if a word were inserted before "power".
        words.add(new Word("power", "قوة"));
        words.add(new Word("radio", "راديو"));
        words.add(new Word("ability", "قدرة"));
        words.add(new Word("basic", "أساسي"));
        words.add(new Word("course", "دورة"));
        words.add(new Word("economics", "اقتصاديات"));
        words.add(new Word("hard", "صعب"));
        words.add(new Word("add", "يضبف"));
        words.add(new Word("company", "شركة"));
        words.add(new Word("known", "معروف"));
        words.add(new Word("love", "حب"));
        words.add(new Word("past", "ماضي"));
        words.add(new Word("price", "سعر"));
        words.add(new Word("size", "حجم"));
        words.add(new Word("away", "بعيدا"));
        words.add(new Word("big", "كبير"));
        words.add(new Word("internet", "الإنترنت"));
        words.add(new Word("possible", "ممكن"));
        words.add(new Word("television", "التلفاز"));
        words.add(new Word("three", "ثلاثة"));
        words.add(new Word("understand", "يفهم"));
        words.add(new Word("various", "متنوع"));
        words.add(new Word("yourself", "نفسك"));
        words.add(new Word("card", "بطاقة"));
        words.add(new Word("difficult", "صعبة"));
        words.add(new Word("including", "يشمل"));
        words.add(new Word("list", "قائمة"));
        words.add(new Word("mind", "عقل"));
        words.add(new Word("particular", "بصفة خاصة"));
        words.add(new Word("real", "حقيقة"));
        words.add(new Word("science", "علم"));
        words.add(new Word("trade", "تِجَارَة "));
        words.add(new Word("consider", "يعتبر"));
        words.add(new Word("either", "أَوْ"));
        words.add(new Word("library", "مكتبة"));
        words.add(new Word("likely", "مُحتمل أن"));
        words.add(new Word("nature", "طبيعة"));
        words.add(new Word("fact", "حقيقة"));
        words.add(new Word("line", "خط"));
        words.add(new Word("product", "منتج"));
        words.add(new Word("care", "رعاية"));
        words.add(new Word("group", "مجموعة"));
        words.add(new Word("idea", "فكرة"));
        words.add(new Word("risk", "خَطَر"));
        words.add(new Word("several", "متعدد"));
        words.add(new Word("someone", "شخصا ما"));
        words.add(new Word("temperature", "درجة الحرارة"));
        words.add(new Word("united", "مُتَّحِد"));
        words.add(new Word("word", "كلمة"));
        words.add(new Word("fat", "سمين"));
        words.add(new Word("force", "قُوَّة"));
        words.add(new Word("key", "مفتاح"));
        words.add(new Word("light", "ضوء"));
        words.add(new Word("simply", "ببساطة"));
        words.add(new Word("today", "اليوم"));
        words.add(new Word("training", "تدريب"));
        words.add(new Word("until", "حتى"));
        words.add(new Word("major", "جَوْهَرِيّ, رَئِيسِيّ"));
        words.add(new Word("name", "اسم"));
        words.add(new Word("personal", "شخصي"));
        words.add(new Word("school", "مدرسة"));
        words.add(new Word("top", "أعلى"));
        words.add(new Word("current", "حالى"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_five_list);

        listView.setAdapter(adapter);

        partFive = new levelOne(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install takes the seeding branch once; the flag
        // then stays true until the app's data is cleared.
        boolean firstTime = prefs.getBoolean("firstTime", false);

        if (!firstTime) {
            // Seeds position 0 before the read below; the first argument 0 is shared by the
            // insert, read and update calls and must stay the same in all three.
            partFive.dataInsertPartFive(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes synchronously, so the flag is stored before the fragment goes on.
            editor.commit();
        }

        int lastSeen = partFive.getLastSeenPartFive(0);

        // Scrolls the saved item to the top; with the seeded 0 the list starts at "power".
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                listView.setEnabled(false);
                Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click before creating a new one
                if (mTTS != null) {
                    mTTS.shutdown();
                }
                // The engine sets up asynchronously, so the word is spoken only from onInit, once
                // setup has finished.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // US English is requested; if its data is missing or unsupported, only
                            // an error is logged and nothing is spoken.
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
                listView.setEnabled(true);
                // store the clicked position as the last seen one
                partFive.dataUpdatePartFive(0, position);
            }
        });

        return mainView;
    }

    /**
     * Called only after a successful init with a supported language: halves the normal speech
     * rate, sets pitch slightly below the normal 1.0, and QUEUE_FLUSH drops anything still queued
     * on this engine.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

   @Override
   public void onPause() {
       // Null until the first tap; stopping before shutdown cuts off a word that is still being
       // spoken.
       if (mTTS != null) {
           mTTS.stop();
           mTTS.shutdown();
       }
       super.onPause();
   }


}
