/*
 * Shows a fixed list of English words with Arabic meanings for level two, part one, reopens the
 * list at the row last tapped, and speaks a tapped word aloud. onCreateView builds the list and
 * adapter, uses a private SharedPreferences flag to seed the levelTwo store once, then reads the
 * saved position and scrolls to it. Each tap records the new position through levelTwo and creates
 * a new TextToSpeech engine, whose asynchronous init callback calls speakOut with the word kept in
 * englishWord. The engine held in mTTS is shut down before the next one is made and again in
 * onPause.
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

public class PartOneFragment extends Fragment {
    /**
     * Name of the private SharedPreferences file that holds only the boolean marking that the
     * levelTwo store was seeded for this part.
     */
    public static final String MY_PREFS_NAME = "LevelTwoPartOne";

    /**
     * Engine for the most recent tap, replaced on every tap; it is null until the first tap.
     */
    private TextToSpeech mTTS;
    /**
     * Word of the latest tap, kept in a field because the init callback reads it after onItemClick
     * has returned.
     */
    private String englishWord;
    /**
     * Store opened in onCreateView and used to read and write the last-seen position for this
     * part.
     */
    private levelTwo partOne;

    public PartOneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_one, container, false);

        // The order of this list fixes what a stored position means: there are 66 entries at
        // positions 0 to 65, so inserting or reordering words shifts which word a saved position
        // points to.
        final ArrayList<Word> words = new ArrayList<Word>();

        words.add(new Word("generally", "عموما"));
        words.add(new Word("historical", "تاريخي"));
        words.add(new Word("investment", "استثمار"));
        words.add(new Word("left", "يسار"));
        words.add(new Word("national", "وطني"));
        words.add(new Word("amount", "كمية"));
        words.add(new Word("level", "مستوى"));
        words.add(new Word("order", "يطلب"));
        words.add(new Word("practice", "يمارس"));
        words.add(new Word("research", "بحث"));


        words.add(new Word("sense", "إحساس"));
        words.add(new Word("service", "خدمة"));
        words.add(new Word("area", "منطقة"));
        words.add(new Word("cut", "يقطع"));
        words.add(new Word("hot", "حار"));
        words.add(new Word("instead", "بَدَلًا مِنْ"));
        words.add(new Word("least", "أقل"));
        words.add(new Word("natural", "طبيعي"));
        words.add(new Word("physical", "جسدي , بدني"));
        words.add(new Word("piece", "قطعة"));

        words.add(new Word("show", "يعرض , يبين"));
        words.add(new Word("society", "مجتمع"));
        words.add(new Word("try", "يحاول"));
        words.add(new Word("check", "التحقق من"));
        words.add(new Word("choose", "يختار"));
        words.add(new Word("develop", "يطور"));
        words.add(new Word("second", "ثانيا"));
        words.add(new Word("useful", "مفيد"));
        words.add(new Word("web", "شبكة"));
        words.add(new Word("activity", "نشاط"));

        words.add(new Word("boss", "رئيس"));
        words.add(new Word("short", "قصير"));
        words.add(new Word("story", "قصة"));
        words.add(new Word("call", "مكالمة"));
        words.add(new Word("industry", "صناعة"));
        words.add(new Word("last", "أخير"));
        words.add(new Word("media", "وسائل الإعلام"));
        words.add(new Word("mental", "عقلي"));
        words.add(new Word("move", "يتحرك"));
        words.add(new Word("pay", "يدفع"));

        words.add(new Word("sport", "رياضة"));
        words.add(new Word("thing", "شيء"));
        words.add(new Word("actually", "فعلا"));
        words.add(new Word("against", "ضد"));
        words.add(new Word("far", "بعيدا"));
        words.add(new Word("fun", "مرح"));
        words.add(new Word("house", "منزل"));
        words.add(new Word("let", "يسمح"));
        words.add(new Word("page", "صفحة"));
        words.add(new Word("remember", "يتذكر"));

        words.add(new Word("term", "مصطلح"));
        words.add(new Word("test", "اختبار"));
        words.add(new Word("within", "في غضون"));
        words.add(new Word("along", "على طول"));
        words.add(new Word("answer", "إجابة"));
        words.add(new Word("increase", "زيادة"));
        words.add(new Word("oven", "فرن"));
        words.add(new Word("quite", "الى حد كبير"));
        words.add(new Word("scared", "خائف، خواف، مذعور"));
        words.add(new Word("single", "غير مرتبط"));

        words.add(new Word("sound", "صوت"));
        words.add(new Word("again", "مرة أخرى"));
        words.add(new Word("community", "مجتمع"));
        words.add(new Word("definition", "تعريف"));
        words.add(new Word("focus", "يركز"));
        words.add(new Word("individual", "فرد"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_one_list);

        listView.setAdapter(adapter);

        partOne = new levelTwo(getContext());
        // The key is named lastIndex but holds a boolean seeding marker, not an index.
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // On first creation the flag is absent, so getBoolean returns false: the store gets a
        // starting row through dataInsertPartOne(0, 0), and the flag is set so later creations
        // skip this. commit writes synchronously rather than in the background.
        if (!prefs.getBoolean("lastIndex", false)) {
            partOne.dataInsertPartOne(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("lastIndex", true);
            editor.commit();
        }

        // Restores the saved row; for example, after a tap on "research" (position 9), the next
        // creation scrolls back to that row.
        int lastSeen = partOne.getLastSeenPartOne(0);
        listView.setSelection(lastSeen);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                listView.setEnabled(false);
                // The position indexes words directly because the adapter was built from this same
                // list.
                Word word = words.get(position);
                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The constructor returns at once and onInit runs later, so the word spoken is
                // whatever englishWord holds at that moment.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Each tap makes a new engine, so US English is set on every init;
                            // missing data or an unsupported language only logs, and nothing is
                            // spoken.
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
                // Saves the tapped position as the new last-seen row whether or not speech
                // succeeds.
                partOne.dataUpdatePartOne(0, position);
            }
        });

        return mainView;
    }

    /**
     * Speaks at half the normal rate and at a slightly lower pitch; QUEUE_FLUSH drops anything
     * still queued on this engine. It is called only from onInit after setLanguage succeeds.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Stops and releases the engine when the fragment leaves the foreground so speech does not
        // continue; the field keeps the released engine until the next tap replaces it.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
