/*
 * Lists a fixed set of English words with their Arabic meanings, speaks any tapped word in US
 * English, and remembers the last tapped row for the next visit. The list is bound to a ListView
 * in onCreateView. A SharedPreferences flag makes the levelSeven helper seed this part's stored
 * position only once, and the stored value then sets the initial scroll. Every click saves its
 * position and starts a fresh TextToSpeech engine, which speaks through speakOut once its init
 * callback reports success. Fields carry the current engine and the pending word between the
 * listener, that callback and onPause.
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

public class PartOneFragment extends Fragment {


    /**
     * The single helper instance for this fragment; every seed, read and update goes through id 0.
     */
    private levelSeven partOne;
    /**
     * This preferences file is separate from PartFourFragment's, so each part's first-run seeding
     * happens on its own.
     */
    public static final String MY_PREFS_NAME = "LevelSevenPartOne";

    /**
     * Holds the engine from the latest click and stays null until the user taps a row.
     */
    private TextToSpeech mTTS;
    /**
     * Carries the clicked word from the click handler to the init callback, which runs
     * asynchronously afterwards.
     */
    private String englishWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);

        // List order defines the positions saved and restored below, so moving an entry makes a
        // previously saved position select a different word.
        final ArrayList<Word> words = new ArrayList<Word>();

        words.add(new Word("cable", "سِلْك"));
        words.add(new Word("calm", "هَادِئ, سَاكِن"));
        words.add(new Word("candle", "شَمْعَة"));
        words.add(new Word("celebrate", "احْتَفَلَ"));
        words.add(new Word("chest", "صدر, تَابُوت"));
        words.add(new Word("chocolate", "شوكولاتة"));
        words.add(new Word("clerk", "أَمِين صُنْدُوق, صَرَّاف"));
        words.add(new Word("cloud", "سحابه"));
        words.add(new Word("comprehensive", "شامل"));
        words.add(new Word("concentrate", "تركيز"));
        words.add(new Word("concert", "حفلة موسيقية"));
        words.add(new Word("conclusion", "استنتاج"));
        words.add(new Word("contribution", "إسهام"));
        words.add(new Word("convince", "إقناع"));
        words.add(new Word("cookie", "بسكويت"));
        words.add(new Word("counter", "عداد"));
        words.add(new Word("courage", "شجاعة"));
        words.add(new Word("curious", "فضولي"));
        words.add(new Word("dad", "أبي"));
        words.add(new Word("desk", "مكتب"));
        words.add(new Word("dirty", "قذر"));
        words.add(new Word("disagree", "تعارض"));
        words.add(new Word("downtown", "وسط البلد"));
        words.add(new Word("drawer", "رَسَّام"));
        words.add(new Word("establish", "تأسيس"));
        words.add(new Word("establishment", "مؤسسة"));
        words.add(new Word("estimate", "تقدير"));
        words.add(new Word("examination", "الفحص"));
        words.add(new Word("flower", "زهرة"));
        words.add(new Word("garbage", "قمامة"));
        words.add(new Word("grand", "كبير"));
        words.add(new Word("grandfather", "جد"));
        words.add(new Word("grocery", "بقالة"));
        words.add(new Word("harm", "ضرر"));
        words.add(new Word("honest", "أمانة"));
        words.add(new Word("honey", "عسل"));
        words.add(new Word("ignore", "تجاهل"));
        words.add(new Word("imply", " أَشَارَ, لَمَّحَ"));
        words.add(new Word("impression", "انطباع"));
        words.add(new Word("impressive", "مبهر"));
        words.add(new Word("improvement", "تحسين"));
        words.add(new Word("independence", "استقلال"));
        words.add(new Word("informal", "غير رسمية"));
        words.add(new Word("inner", "الداخلية"));
        words.add(new Word("insect", "حشرة"));
        words.add(new Word("insist", "يصر"));
        words.add(new Word("inspection", "تفتيش"));
        words.add(new Word("inspector", "مفتش"));
        words.add(new Word("king", "ملك"));
        words.add(new Word("knee", "الركبة"));
        words.add(new Word("ladder", "سلم"));
        words.add(new Word("lawyer", "محامي"));
        words.add(new Word("leather", "جلد"));
        words.add(new Word("load", "يحمل"));
        words.add(new Word("loose", "رَخُوَ"));
        words.add(new Word("male", "ذكر"));
        words.add(new Word("menu", "قائمة طعام"));
        words.add(new Word("mine", "خاص بي"));
        words.add(new Word("mirror", "مرآة"));
        words.add(new Word("moreover", "علاوة على ذلك"));
        words.add(new Word("neck", "العنق"));
        words.add(new Word("penalty", "ضربة جزاء"));
        words.add(new Word("pension", "مَعَاش"));
        words.add(new Word("piano", "بيانو"));
        words.add(new Word("plate", "طبق"));
        words.add(new Word("pleasant", " لَطِيف,عَذْب,هَنِيء"));



        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_one_list);
        listView.setAdapter(adapter);

        partOne = new levelSeven(getContext());
        // Mode 0 equals Context.MODE_PRIVATE, so the file is private to the app.
        SharedPreferences settings = getActivity().getSharedPreferences(MY_PREFS_NAME, 0);

        // check if opening for the first time, then insert levelSeven's rows
        if (!settings.getBoolean("firstTime", false)) {
            // The flag defaults to false until written, so this seeds a stored position of 0
            // exactly once, ahead of the getLastSeenPartOne read and any later update.
            partOne.dataInsertPartOne(0, 0);

            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("firstTime", true);
            // commit() blocks until the flag is written.
            edit.commit();
        }

        // Example: on a fresh install this reads the seeded 0 and the list starts at "cable";
        // after a tap on "cookie" (index 14), the next visit scrolls to that row.
        int lastSeen = partOne.getLastSeenPartOne(0);
        listView.setSelection(lastSeen);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
                listView.setEnabled(false);
                // The position needs no conversion, because the adapter shows exactly this list in
                // the same order.
                Word englishText = words.get(position);
                englishWord = englishText.getEnglishWord();
                // release the engine from the previous click before creating a new one
                if (mTTS != null) {
                    mTTS.shutdown();
                }
                // Speech cannot start here: the constructor returns before the engine is ready,
                // and onInit later receives either SUCCESS or a failure status.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // If the result is neither LANG_MISSING_DATA nor LANG_NOT_SUPPORTED,
                            // the US locale is usable and the word is spoken; otherwise the
                            // failure is only logged.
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
                partOne.dataUpdatePartOne(0, position);
            }
        });

        return mainView;
    }

    /**
     * mTTS must already be initialised when this runs, which onInit guarantees. Each utterance
     * plays at half speed (0.5) with a slightly lower pitch (0.9). QUEUE_FLUSH replaces anything
     * still pending on this engine.
     */
    private void speakOut(String Text) {
        mTTS.setSpeechRate((float) 0.5);
        mTTS.setPitch((float) 0.9);
        mTTS.speak(Text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // No engine exists if nothing was tapped. Otherwise speech is stopped and the engine is
        // shut down whenever the fragment pauses.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
