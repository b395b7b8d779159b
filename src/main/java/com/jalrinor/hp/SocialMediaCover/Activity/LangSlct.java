/*
 * Launcher screen that lists two languages, English and Hindi, through LangAdp. A tap builds a
 * Locale from that row's code and makes it the default. It then writes the Locale into the
 * application's resource configuration and starts HomeActivity. Screens created after the tap load
 * their strings, such as the home screen's platform labels, in the chosen language.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrinor.hp.SocialMediaCover.Adp.LangAdp;
import com.jalrinor.hp.SocialMediaCover.Model.LangPair;
import com.jalrinor.hp.SocialMediaCover.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The launcher: lists the languages. A tap sets that language as the app's configuration and opens
 * the home screen.
 */
public class LangSlct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_slct);
        final ArrayList<LangPair> langPairs = new ArrayList<>();
        langPairs.add(new LangPair("English", R.drawable.flag_en, "en"));
        langPairs.add(new LangPair("हिन्दी", R.drawable.flag_hi, "hi"));
        ListView listView = findViewById(R.id.langList);
        listView.setAdapter(new LangAdp(this, langPairs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The code is a bare language tag such as "hi", so the locale carries no country.
                Locale locale = new Locale(langPairs.get(position).getLocale());
                // The process-wide default also changes locale-dependent formatting, not only
                // which resources are picked.
                Locale.setDefault(locale);
                // The application's resources are the ones the later screens and adapters read.
                Resources resources = getApplicationContext().getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                // Without updateConfiguration, the changed Configuration object is not applied,
                // and HomeActivity would still get the earlier language's strings.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                // LangSlct is not finished, so back from the home screen returns here to pick
                // again.
                startActivity(new Intent(LangSlct.this, HomeActivity.class));
            }
        });
    }
}
