/*
 * Adapter for a strip of template thumbnails. Each row inflates nest_items, and Picasso loads the
 * template's image URL into its ImageView. A tap starts Actions with the template's ThumbID in the
 * "thumbId" extra. It keeps the list it was given rather than a copy, so getItemCount follows
 * later changes to that list.
 */
package com.jalrinor.hp.SocialMediaCover.Adp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Model.Templates;
import com.jalrinor.hp.SocialMediaCover.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal list of one festival's template thumbnails. Tapping one opens Actions with its
 * ThumbID.
 */
public class TempNest extends RecyclerView.Adapter<TempNest.MyViewHolder> {

    Context context;
    ArrayList<Templates> list;

    public TempNest(Context context, ArrayList<Templates> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nest_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener can read this row's template. The listener is set again on
        // every bind, so a recycled holder never keeps an earlier row's ThumbID.
        final Templates templates = list.get(position);
        // Picasso's into on a recycled ImageView replaces any load still pending for it, so a slow
        // earlier image cannot land on the wrong row.
        Picasso.with(context)
                .load(templates.getImageUrl())
                .into(holder.thumb);
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Actions.class);
                // The same "thumbId" key the editor test uses when it opens Actions with a
                // template.
                intent.putExtra("thumbId", templates.getThumbId());
                // The context is the application context, which starts activities only in a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;

        public MyViewHolder(View v) {
            super(v);
            thumb = v.findViewById(R.id.thumb);
        }
    }
}
