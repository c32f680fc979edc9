/*
 * Shows a fixed list of English words with Arabic meanings, reads a tapped word aloud in US
 * English, and reopens the list at the last tapped row. onCreateView builds the list and binds it
 * to the ListView. On the first run, guarded by a SharedPreferences flag, it seeds a stored
 * position through the levelSeven helper, then reads that position back to scroll the list. Each
 * click stores the clicked position and builds a new TextToSpeech engine whose init callback calls
 * speakOut. The engine and the word to speak live in fields shared by the click listener, the init
 * callback and onPause.
 */
package com.telsarel.apps.englishlite.fragments.levelSeven;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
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

public class PartFourFragment extends Fragment {


    /**
     * Created in onCreateView; the same instance seeds, reads and updates this part's saved
     * position, always under id 0.
     */
    private levelSeven partFour;
    /**
     * The preferences file holds only the "firstTime" flag; PartOneFragment uses a different name,
     * so each part seeds its own stored position independently.
     */
    public static final String MY_PREFS_NAME = "LevelSevenPartFour";

    /**
     * Null until the first click, then replaced on every click, so it always refers to the engine
     * for the most recent tap.
     */
    private TextToSpeech mTTS;
    /**
     * Set before the engine is built, because the init callback runs after the click handler
     * returns and reads the word from here.
     */
    private String englishWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_four, container, false);

        // A word's index in this list is the ListView position that gets stored and later passed
        // to setSelection, so inserting or reordering entries changes which word a saved position
        // points to.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word("illustrate", "توضيح"));
        words.add(new Word("incident", "حادث"));
        words.add(new Word("indication", "إشارة"));
        words.add(new Word("inevitable", " حَتْمِيّ, مَحْتُوم, اضْطِرَارِيّ, لَا بُدَّ مِنْهُ"));
        words.add(new Word("inform", "إعلام, تبليغ"));
        words.add(new Word("intention", " مَقْصَد, قَصْد, عَزْم"));
        words.add(new Word("invite", "دعوة"));
        words.add(new Word("island", "جزيرة"));
        words.add(new Word("joke", "نكتة"));
        words.add(new Word("jury", " لَجْنَة تَحْكِيم"));
        words.add(new Word("kiss", "قُبْلَة"));
        words.add(new Word("lady", "سيدة"));
        words.add(new Word("leg", "رجل"));
        words.add(new Word("lip", "شفة"));
        words.add(new Word("lonely", "وحيد"));
        words.add(new Word("mad", "جنون"));
        words.add(new Word("manufacturing", "تصنيع"));
        words.add(new Word("marry", "زواج"));
        words.add(new Word("mate", "زميل"));
        words.add(new Word("midnight", "منتصف الليل"));
        words.add(new Word("motor", "محرك"));
        words.add(new Word("neat", "نَظِيف"));
        words.add(new Word("negotiation", "مُفَاوَضَات"));
        words.add(new Word("nerve", "عَصَب"));
        words.add(new Word("nervous", "عصبي"));
        words.add(new Word("nowhere", "في أي مكان"));
        words.add(new Word("obligation", "التزام"));
        words.add(new Word("odd", "الفردية"));
        words.add(new Word("ok", "حسنا"));
        words.add(new Word("passage", "الممر"));
        words.add(new Word("passenger", "راكب"));
        words.add(new Word("pen", "قلم جاف"));
        words.add(new Word("persuade", "مَاسَحَ, اسْتَمَالَ"));
        words.add(new Word("pizza", "بيتزا"));
        words.add(new Word("platform", "مِنْبَر"));
        words.add(new Word("poet", "شاعر"));
        words.add(new Word("pollution", "تلوث"));
        words.add(new Word("pop", "فَقَعَ"));
        words.add(new Word("pour", "يصب"));
        words.add(new Word("pray", "يصلي"));
        words.add(new Word("pretend", "تظاهر"));
        words.add(new Word("previously", "سابقا"));
        words.add(new Word("pride", "فخر"));
        words.add(new Word("priest", "كاهن"));
        words.add(new Word("prize", "جائزة"));
        words.add(new Word("promise", "وعد"));
        words.add(new Word("propose", "اقترح"));
        words.add(new Word("punch", "لَكْمَة"));
        words.add(new Word("quit", "يخرج, يفادر"));
        words.add(new Word("recognition", "التعرف على"));
        words.add(new Word("remarkable", "لافت للنظر"));
        words.add(new Word("remind", "تذكير"));
        words.add(new Word("reply", " جَوَاب, إِجَابَة, رَدّ"));
        words.add(new Word("representative", "مَنْدُوب"));
        words.add(new Word("reputation", "سمعة"));
        words.add(new Word("resident", "مقيم"));
        words.add(new Word("resist", "يقاوم"));
        words.add(new Word("resort", "لَجَأَ"));
        words.add(new Word("ring", "رَنَّ"));
        words.add(new Word("RIP", "ارقد بسلام"));
        words.add(new Word("roof", "سقف"));
        words.add(new Word("rope", "حبل"));
        words.add(new Word("rub", "شَمَّعَ, دَهَنَ"));
        words.add(new Word("sail", "أَقْلَعَ, أَبْحَرَ"));
        words.add(new Word("scheme", " خُطَّة, مَشْرُوع"));
        words.add(new Word("script", "سِينَارْيُو"));


        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_four_list);
        listView.setAdapter(adapter);

        partFour = new levelSeven(getContext());
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the flag.
        SharedPreferences settings = getActivity().getSharedPreferences(MY_PREFS_NAME, 0);

        // check if opening for the first time, then insert levelSeven's rows
        if (!settings.getBoolean("firstTime", false)) {
            // The flag reads false when it has never been written, so this seeding runs once, and
            // the stored position starts at 0 before the read and updates below use it.
            partFour.dataInsertPartFour(0, 0);

            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("firstTime", true);
            // commit() writes synchronously, so the flag is saved before the view is returned.
            edit.commit();
        }

        // On a first run this returns the 0 just seeded, so the list opens at the top; after a tap
        // on "joke" (index 8), the next onCreateView scrolls row 8 into view.
        int lastSeen = partFour.getLastSeenPartFour(0);
        listView.setSelection(lastSeen);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
                listView.setEnabled(false);
                Word englishText = words.get(position);
                // The clicked position indexes words directly because the adapter was built from
                // this same list.
                englishWord = englishText.getEnglishWord();
                // release the engine from the previous click before creating a new one
                if (mTTS != null) {
                    mTTS.shutdown();
                }
                // The constructor returns at once and onInit fires later, once the engine is
                // ready, so the speaking happens in the callback, not in this handler.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // setLanguage returns a status code. The two values checked below mean
                            // the US voice cannot be used; any other result lets speech go ahead.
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

                // Updating levelSeven's rows by id and postion of the clicked item
                partFour.dataUpdatePartFour(0, position);
            }
        });

        return mainView;
    }

    /**
     * Call this only from a successful onInit, because it drives mTTS directly. A rate of 0.5 is
     * half the normal speed, and 0.9 lowers the pitch slightly. QUEUE_FLUSH drops any speech still
     * queued on this engine, so only this word plays.
     */
    private void speakOut(String Text) {
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);
        mTTS.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // The null check covers a pause before any click. stop() cuts off speech in progress, and
        // shutdown() releases the engine so it does not outlive the visible fragment.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
