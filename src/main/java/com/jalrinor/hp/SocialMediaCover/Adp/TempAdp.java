/*
 * Shows one row per key of a map of template lists: a title with the key and a horizontal nested
 * list of that key's Templates, drawn by TempNest. The keys are copied into a list once, in the
 * constructor, so a row position maps to a key. Row order therefore follows the map's own
 * iteration order. With a HashMap that order is unspecified, while with a LinkedHashMap it is
 * insertion order.
 */
package com.jalrinor.hp.SocialMediaCover.Adp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrinor.hp.SocialMediaCover.Model.Templates;
import com.jalrinor.hp.SocialMediaCover.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TempAdp extends RecyclerView.Adapter<TempAdp.MyViewHolder> {

    Context context;
    Map<String,ArrayList<Templates>> tempMap;
    ArrayList<String> KeyContainer;

    public TempAdp(Context context, Map<String,ArrayList<Templates>> hm) {
        this.context = context;
        this.tempMap = hm;

        // KeyContainer is filled only here; keys added to the map later get no row, even though
        // getItemCount reads the live map size.
        KeyContainer = new ArrayList<>();

        Set<String> set = hm.keySet();
        Iterator<String> itr = set.iterator();
        while(itr.hasNext()){
            String keys = itr.next();
            KeyContainer.add(keys);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.temp_items, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            String ky = KeyContainer.get(position);
            holder.fest_name.setText(ky);
            // Each key came from the map itself, so the lookup finds that key's list.
            ArrayList<Templates> list = tempMap.get(ky);

            holder.nested.setHasFixedSize(true);
            holder.nested.setItemAnimator(new DefaultItemAnimator());

            // A new horizontal layout manager and a new TempNest adapter are created on each bind,
            // so a recycled row never keeps the previous key's templates.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            holder.nested.setLayoutManager(mLayoutManager);
            // Turning off nested scrolling keeps the inner list from passing its scroll events up
            // to the outer list.
            holder.nested.setNestedScrollingEnabled(false);
            TempNest nestAdapter = new TempNest(context,list);
            holder.nested.setAdapter(nestAdapter);
            nestAdapter.notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        // This matches the KeyContainer size only while the map is unchanged since construction.
        return tempMap.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView fest_name;
        RecyclerView nested;

        public MyViewHolder(View v){
            super(v);
            fest_name = v.findViewById(R.id.fest_name);
            nested = v.findViewById(R.id.nested);
        }
    }
}
