/*
 * Lists a fixed set of level-seven English words with Arabic meanings and speaks the English word
 * of a tapped item through TextToSpeech. onCreateView fills the list, attaches a WordAdapter and,
 * through a levelSeven helper, seeds a saved position on first run and scrolls back to it. Every
 * tap shuts down the engine from the previous tap, builds a new one that speaks once initialised,
 * and stores the tapped index. onPause stops and releases the current engine.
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

public class PartTwoFragment extends Fragment {
    /**
     * Holds the most recent engine. The click handler replaces it, speakOut uses it, and onPause
     * stops and shuts it down.
     */
    private TextToSpeech mTTS;
    /**
     * Set on each tap and read inside onInit, which runs later than the click that created the
     * engine.
     */
    private String englishWord;
    private levelSeven partTwo;
    /**
     * Distinct preferences file for this part, so its first-run flag does not collide with the
     * other parts.
     */
    public static final String MY_PREFS_NAME = "LevelSevenPartTwo";

    public PartTwoFragment() {
        //Default constructor
    }

    /**
     * Inflates the fragment into the activity layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_two, container, false);
        // Entries are addressed by index when saving and restoring position, so adding or moving a
        // word changes which word a stored index names. For example, a stored 9 currently means
        // "quiet".
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("pleased", "مسرور" ));
        words.add(new Word("potato", "بطاطس" ));
        words.add(new Word("profession", "مهنة" ));
        words.add(new Word("professor", "دكتور جامعى" ));
        words.add(new Word("prompt", "مستعجل" ));
        words.add(new Word("proposed", "مقترح" ));
        words.add(new Word("purple", "نوع من الزهور البنفسجية" ));
        words.add(new Word("pursue", "ارْتَكَبَ" ));
        words.add(new Word("quantity", "كمية" ));
        words.add(new Word("quiet", "هادئ" ));
        words.add(new Word("reaction", "رد فعل" ));
        words.add(new Word("refuse", "رفض" ));
        words.add(new Word("regret", "يندم" ));
        words.add(new Word("remaining", "بَقَاء" ));
        words.add(new Word("requirement", " مُتَطَلِّبَات, مُسْتَلْزِمَات" ));
        words.add(new Word("reveal", " أَبْدَى, أَظْهَرَ, كَشَفَ, جَلَّى, أَفْشَى, بَاحَ" ));
        words.add(new Word("ruin", "خراب" ));
        words.add(new Word("rush", "انْدِفَاع" ));
        words.add(new Word("salad", "سلطة" ));
        words.add(new Word("shake", "هزة, اضْطَرَبَ" ));
        words.add(new Word("shift", " وَرْدِيَّة عَمَل" ));
        words.add(new Word("shine", "يلمع, بَصِيص" ));
        words.add(new Word("ship", "سفينة" ));
        words.add(new Word("sister", "أخت" ));
        words.add(new Word("skirt", "جيبة" ));
        words.add(new Word("slice", "شَرِيحَة" ));
        words.add(new Word("snow", "ثلج" ));
        words.add(new Word("specialist", "متخصص" ));
        words.add(new Word("specify", "خَصَّصَ" ));
        words.add(new Word("steal", "سرقة" ));
        words.add(new Word("stroke", " سَكْتَة دِمَاغِيَّة" ));
        words.add(new Word("strongly", "بقوة" ));
        words.add(new Word("suck", "امْتَصَّ, رَضَعَ" ));
        words.add(new Word("sudden", "فجأة" ));
        words.add(new Word("supermarket", "سوبر ماركت" ));
        words.add(new Word("surround", "تحيط, حول" ));
        words.add(new Word("switch", "مفتاح كهربائي" ));
        words.add(new Word("terrible", "مُرْعِب" ));
        words.add(new Word("tired", "متعبه" ));
        words.add(new Word("tongue", "لِسَان" ));
        words.add(new Word("trash", "قُمَامَة, نُفَايَة, زُبَالَة" ));
        words.add(new Word("tune", "لَحْن" ));
        words.add(new Word("unable", "غير قادر" ));
        words.add(new Word("warn", "تحذير" ));
        words.add(new Word("weak", "ضعيف" ));
        words.add(new Word("weakness", "ضعف" ));
        words.add(new Word("wedding", "حفل زواج" ));
        words.add(new Word("wooden", "خشبي" ));
        words.add(new Word("worried", "قلق" ));
        words.add(new Word("yeah", "نَعَمْ, أَيْوَاهْ" ));
        words.add(new Word("zone", "منطقة" ));
        words.add(new Word("accuse", "اتهم" ));
        words.add(new Word("admire", "معجب" ));
        words.add(new Word("admit", " اعْتَرَفَ" ));
        words.add(new Word("adopt", "يتبني" ));
        words.add(new Word("affair", "مَصْلَحَة" ));
        words.add(new Word("ambition", "طموح" ));
        words.add(new Word("analyst", "المحلل" ));
        words.add(new Word("anger", "غضب" ));
        words.add(new Word("announce", "يعلن" ));
        words.add(new Word("anybody", "اي شخص" ));
        words.add(new Word("apologize", "يعتذر" ));
        words.add(new Word("apple", "تفاحة" ));
        words.add(new Word("approve", "يوافق" ));
        words.add(new Word("sleep", "ينام" ));





        // Bound to the same list the click handler reads from, so a clicked position indexes
        // straight into it.
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_two_list);
        listView.setAdapter(adapter);



        partTwo = new levelSeven(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Before the flag is written, getBoolean falls back to false and the starting record is
        // inserted. Writing true with a synchronous commit means this block runs only on the first
        // opening.
        if(prefs.getBoolean("firstTime", false) == false){
            partTwo.dataInsertPartTwo(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }
        // Follows the first-run insert, so a fresh install reads back 0 and shows the list from
        // its first word.
        int lastSeen = partTwo.getLastSeenPartTwo(0);
        listView.setSelection(lastSeen);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                listView.setEnabled(false);
                final Word word = words.get(position);
                englishWord = word.getEnglishWord();
                // release the engine of the previous click
                if (mTTS!=null){
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The engine initialises asynchronously; the word is spoken from onInit, not right
                // after construction.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS){
                            // If the US locale lacks data or is unsupported, the word is only
                            // logged as unsupported and not spoken. Every other result code leads
                            // to speakOut.
                            int result = mTTS.setLanguage(Locale.US);
                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                                Log.e("TTS", "This Language is not supported");

                            }else{
                                speakOut(englishWord);
                            }

                        }else{
                            Log.e("TTS", "Initilization Failed!");
                        }
                    }
                });
                listView.setEnabled(true);
                // Records the tapped index, for example 64 for "sleep", the last of the 65
                // entries, so the next opening scrolls to it.
                partTwo.dataUpdatePartTwo(0, position);

            }

        });

        return mainView;
    }

    /**
     * Runs only after a successful init and locale check. It sets half-speed speech and a pitch
     * just below normal, then speaks with QUEUE_FLUSH so earlier utterances on this engine are
     * discarded.
     */
    private void speakOut(String str) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Stops and releases text-to-speech when the fragment is paused.
     */
    @Override
    public void onPause() {

        // No engine exists until the first tap, hence the check. Stopping cuts off any word being
        // spoken, and shutdown releases the engine when the fragment leaves the foreground.
        if (mTTS!=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
