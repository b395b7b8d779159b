/*
 * Shows the home grid of platform buttons, built from parallel arrays with one index per platform.
 * A tap saves that platform's name, width and height into the "MyPrefs" preferences and opens
 * TempSlct. The row count comes from the images array, so each other array needs at least as many
 * entries, or binding throws ArrayIndexOutOfBoundsException. The animation callbacks have empty
 * bodies.
 */
package com.jalrinor.hp.SocialMediaCover.Adp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;
import com.jalrinor.hp.SocialMediaCover.R;

public class HomeAdp extends RecyclerView.Adapter<HomeAdp.MyViewHolder> implements Animation.AnimationListener {
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String NAME = "name";

    Context context;
    private final String[] text;
    private final int[] images;
    private final String[] plt;
    private final int[] hig;
    private final int[] wid;
    LayoutInflater inflater;

    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;


    /**
     * Index i of every array describes the same platform: text[i] is the label, images[i] the
     * drawable, plt[i] the stored name, and wid[i] with hig[i] the stored size.
     */
    public HomeAdp(final Context context, String[] textViewValues, final String[] plt, final int[] images, final int[] hig, final int[] wid) {
        this.context = context;
        this.text = textViewValues;
        this.images = images;
        this.plt = plt;
        this.hig = hig;
        this.wid = wid;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        // A single editor is kept and reused for every tap; each tap overwrites the same three
        // keys.
        editor = sharedpreferences.edit();


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_btns, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        holder.textView.setText(text[position]);
        holder.button.setImageResource(images[position]);


        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so all three values are stored before TempSlct
                // starts and any screen reading "MyPrefs" sees the new platform.
                editor.putString(NAME, plt[position]);
                editor.putInt(WIDTH, wid[position]);
                editor.putInt(HEIGHT, hig[position]);
                editor.commit();
                // The intent is started from the adapter's context, which is whatever context the
                // caller passed in.
                Intent intent = new Intent(context, TempSlct.class);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Count is taken from images alone, so the other arrays are never checked for length.
        return images.length;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView button;
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            textView = itemView.findViewById(R.id.text);
        }
    }


}
