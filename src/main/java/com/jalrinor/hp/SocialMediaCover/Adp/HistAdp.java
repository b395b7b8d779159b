/*
 * Shows a grid of saved files and folders and opens the right screen when one is tapped. For a
 * folder whose name matches one of the listed platforms, it shows a bundled platform icon and a
 * badge counting the folder's entries. For a plain file, it loads the file itself as the thumbnail
 * through Picasso. A tap on a folder opens FinalActivity, and a tap on a file with a listed image
 * extension opens Img_share; both receive the file URI string under the extra "uri_slct". Any
 * other file only shows a toast.
 */
package com.jalrinor.hp.SocialMediaCover.Adp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.hp.SocialMediaCover.Activity.FinalActivity;
import com.jalrinor.hp.SocialMediaCover.Activity.Img_share;
import com.jalrinor.hp.SocialMediaCover.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class HistAdp extends RecyclerView.Adapter<HistAdp.myViewHolder> {
    /**
     * Preference file name and keys; HomeAdp writes the same keys when a platform button is
     * tapped, and the constructor reads them back here.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String NAME = "name";
    Context context;
    ArrayList<File> alist ;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    int width,height;
    String name;
    public HistAdp(Context context, ArrayList<File> ali){
        this.context = context;
        alist = ali;
        // The preferences are read once, when the adapter is built, so later changes to them are
        // not seen by this instance. A missing key falls back to 0 for the sizes and to "" for the
        // name.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        width = sharedpreferences.getInt(WIDTH,0);
        height = sharedpreferences.getInt(HEIGHT,0);
        name = sharedpreferences.getString(NAME,"");

    }


    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row to the
        // parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_dir, parent, false);
        return new HistAdp.myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        // position is captured as final so the click listener below can use it to look up the same
        // list entry when tapped.
        final File file2 = alist.get(position);
        // A recycled holder may still show another row's icon and count badge.
        Picasso.with(context).cancelRequest(holder.imageView);
        holder.imageView.setImageDrawable(null);
        holder.nums.setText("");
        holder.nums.setBackgroundResource(0);

        // Folder names are matched exactly and case-sensitively. A folder whose name matches none
        // of these gets no icon or count, only its name label.
        if(file2.isDirectory()){
            if(file2.getName().equals("Tumblr")){
                // The count covers every entry listFiles returns, files and subfolders alike; for
                // example, a Tumblr folder holding 3 saved covers shows the badge "3".
                int ntm = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.tumblr)
                        .into(holder.imageView);
                holder.nums.setText(""+ntm);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
            if(file2.getName().equals("Youtube")){
                int nyt = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.youtube)
                        .into(holder.imageView);
                holder.nums.setText(""+nyt);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }if(file2.getName().equals("Twitter")){
                int ntw = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.twitter)
                        .into(holder.imageView);
                holder.nums.setText(""+ntw);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
            if(file2.getName().equals("Linkedin")){
                int nln = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.link)
                        .into(holder.imageView);
                holder.nums.setText(""+nln);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
            if(file2.getName().equals("Instagram")){
                int nin = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.insta)
                        .into(holder.imageView);
                holder.nums.setText(""+nin);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }if(file2.getName().equals("Google+")){
                int ngp = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.plus)
                        .into(holder.imageView);
                holder.nums.setText(""+ngp);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
            if(file2.getName().equals("FBDesktop")){
                int nfbd = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.fb)
                        .into(holder.imageView);
                holder.nums.setText(""+nfbd);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
            if(file2.getName().equals("FBMobile")){
                int nfbm = file2.listFiles().length;
                Picasso.with(context)
                        .load(R.mipmap.fb)
                        .into(holder.imageView);
                holder.nums.setText(""+nfbm);
                holder.nums.setBackgroundResource(R.drawable.roundmsg);
            }
        }else {
            // While the file decodes, the launcher icon is shown as a placeholder. If it cannot be
            // loaded as an image, the error drawable replaces it.
            Picasso.with(context)
                    .load(Uri.fromFile(file2))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.ic_error)
                    .into(holder.imageView);
        }


        // The label is set for every row, folder or file, so a folder with an unknown name still
        // shows its name.
        holder.textView.setText(file2.getName());



        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File fileselected = alist.get(position);
                Uri uriselected = Uri.fromFile(fileselected);

               // The type is checked again at tap time rather than reusing the branch taken during
               // binding.
               if(fileselected.isDirectory()){
                    Intent intent2 = new Intent(context,FinalActivity.class);
                    intent2.putExtra("uri_slct",uriselected.toString());
                    context.startActivity(intent2);
                }else{
                   // The match is on the end of the URI string and is case-sensitive, so only
                   // these six spellings pass; "photo.JPG" opens Img_share, while "photo.Jpg" or
                   // "photo.webp" gets the toast.
                   if(uriselected.toString().endsWith(".jpg") ||uriselected.toString().endsWith(".jpeg")||uriselected.toString().endsWith(".PNG")||uriselected.toString().endsWith(".png")||uriselected.toString().endsWith(".JPG")||uriselected.toString().endsWith(".JPEG")){
                        Intent intent2 = new Intent(context, Img_share.class);
                        intent2.putExtra("uri_slct",uriselected.toString());
                        context.startActivity(intent2);
                    }else{
                        Toast.makeText(context,"Not A Supported File",Toast.LENGTH_SHORT).show();
                    }
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so nothing is bound.
        return alist.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row does not
     * search the view tree again.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView,nums;

        RelativeLayout relativeLayout;
        public myViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.txtname);
            nums = itemView.findViewById(R.id.num);
            relativeLayout = itemView.findViewById(R.id.relative1);
        }
    }
}
