/*
 * Lists a fixed vocabulary of English words with Arabic meanings, restores the list to the
 * position last stored through the levelOne database helper, and pronounces a tapped word with
 * TextToSpeech. A flag in a part-specific SharedPreferences file makes the first run insert a
 * starting position of 0 before it is read; every tap then overwrites that position. The
 * TextToSpeech field is shared by the tap listener, the init callback, speakOut and onPause: a tap
 * creates the engine, the callback speaks through it, and onPause stops and releases it.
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

public class PartFourFragment extends Fragment {

    /**
     * Preferences file used only for this part's first-run flag, kept apart from the files of the
     * other parts.
     */
    public static final String MY_PREFS_NAME = "LevelOnePartFour";
    /**
     * Database helper built in onCreateView and used to insert, read and update the position saved
     * for this part.
     */
    private com.telsarel.apps.englishlite.Database.levelOne partFour;

    /**
     * A field rather than a local because onInit fires after the tap handler returns and must read
     * the latest tapped word.
     */
    private String englishWord;

    /**
     * Replaced on every tap and released in onPause, so no more than one engine is referenced
     * here.
     */
    private TextToSpeech mTTS;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout file with the xml file given
        View mainView = inflater.inflate(R.layout.fragment_part_four, container, false);

        //create a list of items
        final ArrayList<Word> words = new ArrayList<>();

        // Saved positions are list indexes, so the order here must stay stable: a stored 5 now
        // restores to "small", but would restore to "popular" if a word were added before
        // "enough".
        words.add(new Word("enough", "كَافٍي"));
        words.add(new Word("long", "طَوٍيٍل"));
        words.add(new Word("lot", "كَثِيرًا"));
        words.add(new Word("hand", "يَد"));
        words.add(new Word("popular", "مَشْهُور"));
        words.add(new Word("small", "صَغٍير"));
        words.add(new Word("though", "بِالرُّغْم مِن ذَلِك "));
        words.add(new Word("experience", "خِبْرَة"));
        words.add(new Word("include", "تَتَضَمَّنَ"));
        words.add(new Word("job", "وظٍيفَة"));
        words.add(new Word("music", "مَوسٍيقَى"));
        words.add(new Word("person", "شَخْص, فَرْد "));
        words.add(new Word("really", "حَقْاً"));
        words.add(new Word("although", "عَلَى الرَّغْم مِن "));
        words.add(new Word("thank", "شَكَرَ"));
        words.add(new Word("book", "كٍتَاب"));
        words.add(new Word("early", "مُبَكٍرَا"));
        words.add(new Word("reading", "قٍرَاءَة"));
        words.add(new Word("end", "نٍهَاية"));
        words.add(new Word("method", "طَرٍيقَة"));
        words.add(new Word("never", "أَبَداً"));
        words.add(new Word("less", "أَقَل"));
        words.add(new Word("play", "يَلْعَب"));
        words.add(new Word("able", "قَادٍر"));
        words.add(new Word("data", "بَيَانَات"));
        words.add(new Word("feel", "يَشْعُر"));
        words.add(new Word("high", "عَالِيًا"));
        words.add(new Word("off", "بَعِيد, جَانِباً"));
        words.add(new Word("point", "نُقْطَة"));
        words.add(new Word("type", "نَوْع"));
        words.add(new Word("whether", "سَوَاء, مَا إِذَا"));
        words.add(new Word("food", "طَعَام"));
        words.add(new Word("understanding", "فٍهٍم"));
        words.add(new Word("here", "هُنَا "));
        words.add(new Word("home", "بَيْت, مَنْزِل "));
        words.add(new Word("certain", "أَكِيد"));
        words.add(new Word("economy", "الاقتصاد"));
        words.add(new Word("little", "قليل"));
        words.add(new Word("theory", "نظرية"));
        words.add(new Word("tonight", "هذه الليلة"));
        words.add(new Word("law", "القانون"));
        words.add(new Word("put", "يضع"));
        words.add(new Word("under", "تحت "));
        words.add(new Word("value", "قيمة"));
        words.add(new Word("always", "دائما"));
        words.add(new Word("body", "جسم"));
        words.add(new Word("common", "مشترك"));
        words.add(new Word("market", "سوق"));
        words.add(new Word("set", "يجلس"));
        words.add(new Word("bird", "طائر"));
        words.add(new Word("guide", "يرشد"));
        words.add(new Word("provide", "وَفَّرَ "));
        words.add(new Word("change", "تَغْيِير"));
        words.add(new Word("interest", "أَهَمِّيَة"));
        words.add(new Word("literature", "الأدب"));
        words.add(new Word("sometimes", "بعض الأحيان"));
        words.add(new Word("problem", "مشكلة"));
        words.add(new Word("say", "يقول"));
        words.add(new Word("next", "التالى"));
        words.add(new Word("create", "خلق"));
        words.add(new Word("simple", "بسيط"));
        words.add(new Word("software", "برمجيات"));
        words.add(new Word("state", "حالة"));
        words.add(new Word("together", "سويا"));
        words.add(new Word("control", "يتحكم"));
        words.add(new Word("knowledge", "معرفه"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_four_list);

        listView.setAdapter(adapter);

        partFour = new levelOne(getContext());

        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Without the key the default false applies, so only the first run on a fresh install
        // seeds the database; the flag stays true afterwards until app data is cleared.
        boolean firstTime = prefs.getBoolean("firstTime", false);

        if (!firstTime) {
            // Inserts a starting position of 0 so the read below has a value; keep the first
            // argument 0 identical in the insert, read and update calls.
            partFour.dataInsertPartFour(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit stores the flag synchronously before the view setup continues.
            editor.commit();
        }

        int lastSeen = partFour.getLastSeenPartFour(0);

        // Brings the saved item to the top of the list; a fresh seed of 0 shows "enough" first.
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
                // Creating the engine only starts an asynchronous setup; the word is spoken from
                // onInit once setup reports its status.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Asks for US English; missing language data or an unsupported
                            // language leads to an error log instead of speech.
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
                partFour.dataUpdatePartFour(0, position);
            }
        });

        return mainView;
    }

    /**
     * Assumes the engine finished init with a supported language, as onInit checks first; rate 0.5
     * is half normal speed, pitch 0.9 is just under the normal 1.0, and QUEUE_FLUSH discards any
     * pending speech.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Stays null until something is tapped; stop halts speech in progress before shutdown
        // releases the engine.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
