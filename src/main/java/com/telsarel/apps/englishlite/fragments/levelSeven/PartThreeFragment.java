/*
 * Shows a fixed list of level-seven vocabulary pairs, each an English word with an Arabic gloss,
 * and reads the English word aloud when an item is tapped. onCreateView builds the list and binds
 * it to a WordAdapter. It then uses a levelSeven helper to seed and read a stored position, so the
 * list reopens at the last item tapped. Each tap replaces the TextToSpeech field with a new engine
 * whose init callback speaks the word, and records the tapped position. onPause stops and shuts
 * down whatever engine the field holds.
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

public class PartThreeFragment extends Fragment{
    /**
     * Engine created anew on each tap and shared by the click handler, speakOut and onPause; the
     * previous one is stopped and shut down before being replaced.
     */
    private TextToSpeech mTTS;
    /**
     * Word captured at tap time so the asynchronous init callback, which runs only once the engine
     * is ready, knows what to speak.
     */
    private String englishWord;
    private levelSeven partThree;
    /**
     * Preferences file name used by this part alone, so its first-run flag is kept apart from the
     * flags of the other parts.
     */
    public static final String MY_PREFS_NAME = "LevelSevenPartThree";
    public PartThreeFragment(){
        //Default constructor
    }

    /**
     * Inflates the fragment into the activity layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);
        // Order matters because positions in this list are what gets stored and restored.
        // Inserting or reordering entries shifts every saved position; a saved 5, which now means
        // "bear", would then point at another word.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("assignment", "وَاجِب, مَهَمَّة" ));
        words.add(new Word("assistant", "مُسَاعِد" ));
        words.add(new Word("attend", "حَضَرَ, أَقْبَلَ" ));
        words.add(new Word("award", "مُكَافَأَة" ));
        words.add(new Word("bathroom", "حَمَّام" ));
        words.add(new Word("bear", "يتحمل" ));
        words.add(new Word("bedroom", "غرفة نوم" ));
        words.add(new Word("beer", "بيرة" ));
        words.add(new Word("belong", "انتماء" ));
        words.add(new Word("bid", "المناقصة" ));
        words.add(new Word("birthday", "عيد الميلاد" ));
        words.add(new Word("bitter", "مَرَارَة" ));
        words.add(new Word("boot", " رَكَلَ, رَفَسَ" ));
        words.add(new Word("brilliant", "متألق" ));
        words.add(new Word("bug", "علة" ));
        words.add(new Word("camp", "معسكر" ));
        words.add(new Word("candy", "حلويات" ));
        words.add(new Word("carpet", "سجادة" ));
        words.add(new Word("cat", "قطة" ));
        words.add(new Word("celebration", "احتفال" ));
        words.add(new Word("champion", "بطل" ));
        words.add(new Word("championship", "بطولة" ));
        words.add(new Word("channel", "قناة" ));
        words.add(new Word("cheek", "خَدّ" ));
        words.add(new Word("client", "زبون" ));
        words.add(new Word("clock", "ساعة حائط" ));
        words.add(new Word("comfort", "راحة" ));
        words.add(new Word("commit", "يرتكب" ));
        words.add(new Word("confident", "واثق" ));
        words.add(new Word("conscious", "واع" ));
        words.add(new Word("consequence", "نتيجة" ));
        words.add(new Word("cow", "بقرة" ));
        words.add(new Word("crack", "ثُغْرَة" ));
        words.add(new Word("criticize", "ينتقد" ));
        words.add(new Word("dare", "تجرؤ" ));
        words.add(new Word("dear", "عزيزي" ));
        words.add(new Word("decent", "لائق" ));
        words.add(new Word("delay", "تأخير" ));
        words.add(new Word("departure", "رَحِيل, سَفَر" ));
        words.add(new Word("deserve", "استحق" ));
        words.add(new Word("destroy", "هدم" ));
        words.add(new Word("diamond", "الماس" ));
        words.add(new Word("dirt", "تراب" ));
        words.add(new Word("disappointed", "محبط" ));
        words.add(new Word("drunk", "سَكْرَان" ));
        words.add(new Word("ear", "أذن" ));
        words.add(new Word("embarrassed", "حَائِر, خَجِل" ));
        words.add(new Word("empty", "فارغ" ));
        words.add(new Word("engineer", "مهندس" ));
        words.add(new Word("entrance", "مدخل" ));
        words.add(new Word("fault", "خطأ" ));
        words.add(new Word("female", "انثي" ));
        words.add(new Word("fortune", "طَالِع, حَظّ, نَجَاح, نَصِيب, قَدَر" ));
        words.add(new Word("friendship", "صداقة" ));
        words.add(new Word("funeral", "جنازة" ));
        words.add(new Word("gene", "جينات" ));
        words.add(new Word("girlfriend", "صديقة" ));
        words.add(new Word("grass", "نجيلة" ));
        words.add(new Word("guilty", "مذنب" ));
        words.add(new Word("guy", "شاب" ));
        words.add(new Word("hat", "قبعة" ));
        words.add(new Word("hell", "الجحيم" ));
        words.add(new Word("hesitate", "يتردد" ));
        words.add(new Word("highlight", "تسليط الضوء" ));
        words.add(new Word("honestly", "بكل صراحه" ));
        words.add(new Word("hurry", "سُرْعَة, اسْتَعْجَلَ" ));



        // The adapter and the click handler use the same list, so the clicked position is a direct
        // index into it.
        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_three_list);
        listView.setAdapter(adapter);

        partThree = new levelSeven(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // On first run the key is absent and getBoolean returns the default false, so the initial
        // record is inserted. Setting the flag afterwards keeps later openings from inserting
        // again, and commit writes it synchronously before moving on.
        if(prefs.getBoolean("firstTime", false) == false){
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }
        // Read after the possible seed, so on first run it follows the insert of 0; setSelection
        // then scrolls the list so that item is at the top.
        int lastSeen = partThree.getLastSeenPartThree(0);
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
                // The constructor returns before the engine is ready, so the word cannot be spoken
                // here; speaking is left to onInit.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS){
                            // setLanguage returns a status code. Missing data or an unsupported
                            // locale only logs, and nothing is spoken. Any other code goes on to
                            // speak.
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
                // Saves the tapped index. For example, tapping "cat" saves 18, which the next
                // onCreateView reads back and passes to setSelection.
                partThree.dataUpdatePartThree(0, position);

            }

        });

        return mainView;
    }

    /**
     * Called only from onInit once US English was accepted. A rate of 0.5 is half normal speed and
     * a pitch of 0.9 is slightly lower than normal. QUEUE_FLUSH drops anything still queued, so
     * only this word plays.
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

        // The null check covers a pause before any tap, when no engine exists yet; stop ends
        // speech in progress and shutdown frees the engine.
        if (mTTS!=null){
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
