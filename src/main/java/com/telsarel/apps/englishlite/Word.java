package com.telsarel.apps.englishlite;

/**
 * One English word and its Arabic meaning, as listed in a part.
 */
public class Word {
    private String mEnglishWord;
    private String mArabicWord;

    public Word(String englishWord, String arabicWord) {
        mEnglishWord = englishWord;
        mArabicWord = arabicWord;
    }

    public String getEnglishWord() {
        return mEnglishWord;
    }

    public String getArabicWord() {
        return mArabicWord;
    }
}
