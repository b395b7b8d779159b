/*
 * Shows the home screen: a two-column grid of the platforms a cover can be made for. HomeAdp gets
 * the localized labels from the platform_labels resource, plus the internal names, icons and cover
 * sizes held in static arrays here. A maintainer adding a platform has to extend every array at
 * the same index, or the names, icons and sizes would pair up wrongly.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.jalrinor.hp.SocialMediaCover.Adp.HomeAdp;
import com.jalrinor.hp.SocialMediaCover.R;

/**
 * The home screen: a grid of the platforms a cover can be made for.
 */
public class HomeActivity extends AppCompatActivity {
    // Parallel arrays, one index per platform; the names are the ones Actions and HistAdp test for.
    private static final String[] PLATFORMS = {"FBDesktop", "FBMobile", "Google+", "Instagram", "Linkedin", "Tumblr", "Twitter", "Youtube"};
    private static final int[] ICONS = {R.mipmap.fb, R.mipmap.fb, R.mipmap.plus, R.mipmap.insta, R.mipmap.link, R.mipmap.tumblr, R.mipmap.twitter, R.mipmap.youtube};
    /**
     * Cover sizes in pixels, paired by index with HEIGHTS: FBDesktop is 820 by 312, the size the
     * editor test expects a camera photo to be scaled to.
     */
    private static final int[] WIDTHS = {820, 640, 1080, 1080, 1584, 3000, 1500, 2560};
    private static final int[] HEIGHTS = {312, 360, 608, 1080, 396, 1055, 500, 1440};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is set on the toolbar's own TextView below, so the action bar's built-in title
        // is turned off to keep it from showing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(R.string.app_name);
        RecyclerView grid = findViewById(R.id.homeGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        // The heights are passed ahead of the widths in this call, so keep that order when
        // changing it.
        grid.setAdapter(new HomeAdp(this, getResources().getStringArray(R.array.platform_labels), PLATFORMS, ICONS, HEIGHTS, WIDTHS));
    }
}
