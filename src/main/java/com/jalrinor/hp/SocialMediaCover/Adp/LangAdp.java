/*
 * Fills a list or spinner with one row per LangPair, showing its flag image and language name.
 * Every getView call inflates a fresh row layout.
 */
package com.jalrinor.hp.SocialMediaCover.Adp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrinor.hp.SocialMediaCover.Model.LangPair;
import com.jalrinor.hp.SocialMediaCover.R;

import java.util.ArrayList;

public class LangAdp extends ArrayAdapter {

    Context context;
    ArrayList<LangPair> langPairs;
    LayoutInflater inflater;

    public LangAdp(@NonNull Context context1, ArrayList<LangPair> lang) {
        super(context1, R.layout.ctm_layoutlang , lang);

        context=context1;
        langPairs =lang;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Nullable
    @Override
    public Object getItem(int position) {

        // Returns the LangPair at that index, from the same list given to the superclass.
        return langPairs.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.ctm_layoutlang, parent ,false);

        LinearLayout linearLayout = view.findViewById(R.id.linear);

        ImageView flag = view.findViewById(R.id.flag);
        TextView TV = view.findViewById(R.id.language);

        TV.setText(langPairs.get(position).getName());

        // getIcon is used directly as a drawable resource id, so it must be a valid one or
        // setImageResource fails.
        flag.setImageResource(langPairs.get(position).getIcon());



        return view ;

    }

}
