/*
 * Shows the level two, part three word list of English words with Arabic meanings, scrolls back to
 * the row last tapped, and reads a tapped word aloud. onCreateView fills the list, seeds the
 * levelTwo store once under a private SharedPreferences flag, reads the stored position and
 * selects it, then installs a click listener. Each click stores its position through levelTwo and
 * starts a new TextToSpeech engine; when that engine reports ready, speakOut says the word saved
 * in englishWord. Any existing engine is stopped and shut down before a new one is built, and
 * again in onPause.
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

public class PartThreeFragment extends Fragment {
    /**
     * Private SharedPreferences file for this part; it holds only the firstTime boolean below.
     */
    public static final String MY_PREFS_NAME = "LevelTwoPartThree";

    /**
     * Latest speech engine; it stays null until the first click and is replaced by every click.
     */
    private TextToSpeech mTTS;
    /**
     * Set by each click and read by the asynchronous init callback, which runs after the click
     * handler has finished.
     */
    private String englishWord;
    /**
     * levelTwo store used to seed, read and update this part's last-seen position.
     */
    private levelTwo partThree;

    public PartThreeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_part_three, container, false);

        // Positions saved below are indexes into this list of 66 words (0 to 65), so changing its
        // order or length changes which word a stored position refers to.
        final ArrayList<Word> words = new ArrayList<Word>();

        words.add(new Word("country", "دولة"));
        words.add(new Word("dance", "يرقص"));
        words.add(new Word("exam", "امتحان"));
        words.add(new Word("excuse", "عذر"));
        words.add(new Word("grow", "تنمو"));
        words.add(new Word("movie", "فيلم"));
        words.add(new Word("organization", "منظمة"));
        words.add(new Word("record", "سجل"));
        words.add(new Word("result", "نتيجة"));
        words.add(new Word("section", "جزء"));


        words.add(new Word("across", "عبر"));
        words.add(new Word("already", "سابقا"));
        words.add(new Word("below", "أدناه"));
        words.add(new Word("building", "بناء"));
        words.add(new Word("mouse", "فأر"));
        words.add(new Word("allow", "يسمح"));
        words.add(new Word("cash", "السيولة النقدية"));
        words.add(new Word("class", "صف دراسي"));
        words.add(new Word("clear", "واضح"));
        words.add(new Word("dry", "جاف"));


        words.add(new Word("easy", "سهل"));
        words.add(new Word("emotional", "عاطفي"));
        words.add(new Word("equipment", "معدات"));
        words.add(new Word("live", "يعيش"));
        words.add(new Word("nothing", "لا شيئ"));
        words.add(new Word("period", "فترة"));
        words.add(new Word("physics", "علوم فيزيائية"));
        words.add(new Word("plan", "خطة"));
        words.add(new Word("store", "متجر"));
        words.add(new Word("tax", "ضريبة"));

        words.add(new Word("analysis", "تحليل"));
        words.add(new Word("cold", "برد"));
        words.add(new Word("commercial", "تجاري"));
        words.add(new Word("directly", "مباشرة"));
        words.add(new Word("full", "ممتلئ"));
        words.add(new Word("involved", "متورط"));
        words.add(new Word("itself", "بحد ذاتها"));
        words.add(new Word("low", "منخفض"));
        words.add(new Word("old", "قديم"));
        words.add(new Word("policy", "سياسات"));

        words.add(new Word("political", "سياسي"));
        words.add(new Word("purchase", "شراء"));
        words.add(new Word("series", "سلسلة"));
        words.add(new Word("side", "جانب"));
        words.add(new Word("subject", "موضوع"));
        words.add(new Word("supply", "تَزْوِيد, تَغْذِيَة, تَمْوِين"));
        words.add(new Word("therefore", "لذلك"));
        words.add(new Word("thought", "فكرة"));
        words.add(new Word("basis", "أساس"));
        words.add(new Word("boyfriend", "صاحب"));

        words.add(new Word("deal", "صفقة"));
        words.add(new Word("direction", "اتجاه"));
        words.add(new Word("mean", "تعني"));
        words.add(new Word("primary", "ابتدائي"));
        words.add(new Word("space", "فراغ"));
        words.add(new Word("strategy", "إستراتيجية"));
        words.add(new Word("technology", "تقنية"));
        words.add(new Word("worth", "يستحق"));
        words.add(new Word("army", "جيش"));
        words.add(new Word("camera", "الة تصوير"));

        words.add(new Word("fall", "يسقط"));
        words.add(new Word("freedom", "حرية"));
        words.add(new Word("paper", "ورقة"));
        words.add(new Word("rule", "قاعدة"));
        words.add(new Word("similar", "مماثل"));
        words.add(new Word("stock", "مخزون"));


        WordAdapter adapter = new WordAdapter(getActivity(), words);

        final ListView listView = mainView.findViewById(R.id.part_three_list);

        listView.setAdapter(adapter);

        partThree = new levelTwo(getContext());
        SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

        // firstTime is false only before the first run: the store is seeded through
        // dataInsertPartThree(0, 0) and the flag is committed synchronously, so later runs skip
        // the seeding step.
        if (!prefs.getBoolean("firstTime", false)) {
            partThree.dataInsertPartThree(0, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
        }

        // Reopens at the saved row; for example, a stored 9 brings back "section", the tenth word.
        int lastSeen = partThree.getLastSeenPartThree(0);
        listView.setSelection(lastSeen);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                listView.setEnabled(false);
                // The position is valid for words because the adapter shows this same list in the
                // same order.
                Word word = words.get(position);
                englishWord = word.getEnglishWord();

                // release the engine of the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }
                // The engine initialises asynchronously; speech starts only from onInit, not from
                // this handler.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // The language is set on each new engine; if data is missing or the
                            // language is unsupported, the failure is logged and the word is not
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
                // Records the clicked position as the row to restore next time, independent of the
                // speech outcome.
                partThree.dataUpdatePartThree(0, position);
            }
        });

        return mainView;
    }

    /**
     * Uses half speed and pitch 0.9 for a slower, slightly deeper voice; QUEUE_FLUSH replaces any
     * pending speech. It runs only after a successful init and setLanguage.
     */
    private void speakOut(String word) {
        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onPause() {
        // Releases the engine when the fragment pauses so no speech continues in the background;
        // the next click builds a new one.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
