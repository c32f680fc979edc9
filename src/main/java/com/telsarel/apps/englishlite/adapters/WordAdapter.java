package com.telsarel.apps.englishlite.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsarel.apps.englishlite.R;
import com.telsarel.apps.englishlite.Word;

import java.util.ArrayList;

/**
 * Shows one row per {@link Word}: the English word and, beside it, its Arabic meaning.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    public WordAdapter(Activity context, ArrayList<Word> words) {
        // The row layout is inflated in getView, so no resource is given here.
        super(context, 0, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the row view when the list hands one back, else inflate a new one.
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }

        Word currentWord = getItem(position);

        TextView englishTextView = listItemView.findViewById(R.id.english_text_view);
        englishTextView.setText(currentWord.getEnglishWord());

        TextView arabicTextView = listItemView.findViewById(R.id.arabic_text_view);
        arabicTextView.setText(currentWord.getArabicWord());

        return listItemView;
    }
}
