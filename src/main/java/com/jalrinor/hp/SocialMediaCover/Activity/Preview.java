package com.jalrinor.hp.SocialMediaCover.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.hp.SocialMediaCover.Classes.Elements;
import com.jalrinor.hp.SocialMediaCover.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the finished cover (Elements.getOriginal) at the stored platform's Width:Height ratio, and
 * saves it into that platform's history folder or shares it. Each platform's preview is a
 * subclass, picked by Actions from the stored name.
 */
public class Preview extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String NAME = "name";

    /**
     * The folder that holds one folder of saved covers per platform name.
     */
    public static File historyRoot(Context context) {
        return new File(context.getExternalFilesDir(null), "History");
    }

    /**
     * Sends the image file with ACTION_SEND through the app's FileProvider.
     */
    public static void shareImage(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    }

    /**
     * Sets the screen's toolbar as its action bar, with the back arrow and the title.
     */
    static void setUpToolbar(AppCompatActivity activity, CharSequence title) {
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        name = sharedpreferences.getString(NAME, "");
        setUpToolbar(this, name);
        ImageView cover = findViewById(R.id.cover);
        cover.setImageBitmap(Elements.getOriginal());
        // The cover spans the screen's width, and its height keeps the platform's ratio.
        cover.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels
                * sharedpreferences.getInt("Height", 0) / sharedpreferences.getInt("Width", 1);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File folder = new File(historyRoot(Preview.this), name);
                folder.mkdirs();
                try {
                    File file = write(File.createTempFile("Cover_", ".png", folder));
                    Toast.makeText(getApplicationContext(), getString(R.string.saved, file.getName()), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), R.string.not_saved, Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareImage(Preview.this, write(new File(getCacheDir(), "cover.png")));
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), R.string.not_saved, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private File write(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            Elements.getOriginal().compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
