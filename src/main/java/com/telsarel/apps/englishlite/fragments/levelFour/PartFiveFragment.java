/*
 * Lists English vocabulary with Arabic translations, pronounces a tapped entry through Android
 * text-to-speech, and restores the row tapped last time. Setup in onCreateView fills the list and
 * inserts a progress row via the levelFour helper once per preference flag. It then reads the
 * saved row back for setSelection and attaches the click listener. Each tap discards the previous
 * speech engine, creates a new one whose init callback speaks englishWord, and saves the tap's
 * position; onPause releases whatever engine is current.
 */
package com.telsarel.apps.englishlite.fragments.levelFour;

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

import com.telsarel.apps.englishlite.Database.levelFour;
import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;
import com.telsarel.apps.englishlite.adapters.WordAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PartFiveFragment extends Fragment {
    /**
     * Differs from the level five fragment's preference name, so each screen keeps its own
     * firstTime flag.
     */
    public static final String MY_PREFS_NAME = "LevelFourPartFive";
    private TextToSpeech mTTS;
    private String englishWord;
    /**
     * Every call on this helper below passes 0 as its first argument, the same row id for the
     * insert, the read and the update.
     */
    private levelFour partFive;

    public PartFiveFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_part_five, container, false);

        // Saved positions are indexes into this list, so the order of the adds must stay stable
        // for a saved position to point at the same word after an update.
        final ArrayList<Word> words = new ArrayList<>();

        words.add(new Word("storage", "تخزين"));
        words.add(new Word("street", "شارع"));
        words.add(new Word("suitable", "ملائم"));
        words.add(new Word("tree", "شجرة"));
        words.add(new Word("version", "إصدار"));
        words.add(new Word("wave", "موجة"));
        words.add(new Word("advance", "تقدم"));
        words.add(new Word("alcohol", "كحول"));
        words.add(new Word("anywhere", "في أى مكان"));
        words.add(new Word("argument", "جدال"));
        words.add(new Word("basically", "في الأساس"));
        words.add(new Word("belt", "حزام"));
        words.add(new Word("bench", "مقاعد البدلاء"));
        words.add(new Word("closed", "مغلق"));
        words.add(new Word("closely", "بعناية"));
        words.add(new Word("commission", "عمولة"));
        words.add(new Word("complaint", "شكوى"));
        words.add(new Word("connect", "يتصل"));
        words.add(new Word("consist", "تتكون"));
        words.add(new Word("contract", "عقد"));
        words.add(new Word("contribute", "تساهم"));
        words.add(new Word("copy", "نسخ"));
        words.add(new Word("dark", "داكن"));
        words.add(new Word("differ", "اختلف"));
        words.add(new Word("double", "مزدوج"));
        words.add(new Word("draw", "يرسم"));
        words.add(new Word("drop", "قطرة"));
        words.add(new Word("effectively", "على نحو فعال"));
        words.add(new Word("emphasis", "تَشْدِيد, تَأْكِيد"));
        words.add(new Word("encourage", "تشجيع"));
        words.add(new Word("equal", "مساو"));
        words.add(new Word("everybody", "الجميع"));
        // The Arabic here is spelled with Unicode escapes, which javac converts to ordinary
        // characters.
        words.add(new Word("expand", "\u0627\u062a\u0651\u064e\u0633\u064e\u0639\u064e "));
        words.add(new Word("firm", "مؤسسة"));
        words.add(new Word("fix", "يصلح"));
        words.add(new Word("frequent", "متكرر"));
        words.add(new Word("highway", "الطريق السريع"));
        words.add(new Word("hire", "يوظف"));
        words.add(new Word("initially", "في البداية"));
        words.add(new Word("internal", "داخلي"));
        words.add(new Word("join", "ينضم"));
        words.add(new Word("kill", "يقتل"));
        words.add(new Word("literally", "حرفيا"));
        words.add(new Word("loss", "خسارة"));
        words.add(new Word("mainly", "في الأساس"));
        words.add(new Word("membership", "عضوية"));
        words.add(new Word("merely", "مجرد"));
        words.add(new Word("minimum", "حد أدنى"));
        words.add(new Word("numerous", "كثير"));
        words.add(new Word("path", "مسار"));
        words.add(new Word("possession", "ملكية"));
        words.add(new Word("preparation", "تجهيز"));
        words.add(new Word("progress", "تقدم"));
        words.add(new Word("project", "مشروع"));
        words.add(new Word("prove", "إثبات"));
        words.add(new Word("react", "تتفاعل"));
        words.add(new Word("recognize", "يتعرف"));
        words.add(new Word("relax", "استرخاء"));
        words.add(new Word("replace", "يستبدل"));
        words.add(new Word("sea", "بحر"));
        words.add(new Word("sensitive", "حساس"));

        WordAdapter adapter = new WordAdapter(getActivity(), words);
        final ListView listView = mainView.findViewById(R.id.part_five_list);
        listView.setAdapter(adapter);
        partFive = new levelFour(getContext());

        // restore the last seen item (getSharedPreferences)
        final SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false. Example: fresh install, false, insert (0, 0), store true;
        // next visit, true, straight to the read below.
        final boolean firstTime = prefs.getBoolean("firstTime", false);

        if (!firstTime) {
            // this is the first time, we'll need to create the record for it in the DB:
            partFive.dataInsertPartFive(0, 0);

            // mark firstTime as firstTime so we don't create a new record from it:
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            // commit writes before returning, unlike apply, which writes in the background.
            editor.commit();
        }

        // Used as a zero-based row index for setSelection on the list built above.
        final int lastSeen = partFive.getLastSeenPartFive(0);

        // scroll to the last seen item (listView)
        listView.setSelection(lastSeen);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                listView.setEnabled(false);
                // The adapter shares this list, so position indexes it directly.
                Word word = words.get(position);

                // Kept in a field rather than a local because the speech callback runs after this
                // handler returns and reads it then.
                englishWord = word.getEnglishWord();

                // release the engine created by the previous click
                if (mTTS != null) {
                    mTTS.stop();
                    mTTS.shutdown();
                }

                // Initialization is asynchronous: onInit fires after this handler finishes and
                // uses the mTTS field as it stands at that point.
                mTTS = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = mTTS.setLanguage(Locale.US);
                            // Missing voice data or an unsupported locale logs and skips speech;
                            // any other setLanguage result proceeds to speak.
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

                // update the lastSeen word:
                partFive.dataUpdatePartFive(0, position);
            }
        });

        return mainView;
    }

    /**
     * Reached only from onInit after setLanguage passed the check. Rate 0.5 halves normal speed
     * and pitch 0.9 lowers the voice slightly; QUEUE_FLUSH replaces any utterance still playing.
     */
    private void speakOut(String text) {

        mTTS.setSpeechRate(0.5f);
        mTTS.setPitch(0.9f);
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    @Override
    public void onPause() {
        // Skipped when nothing was tapped; otherwise stops speech and frees the engine whenever
        // the fragment pauses.
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        super.onPause();
    }
}
