/*
 * Binds CategoryModel items to category cards whose images are loaded with Glide. Two lists are
 * kept: albumList, the caller's list that the RecyclerView shows, and arraylist, a full copy taken
 * once in the constructor. filter() rebuilds albumList from that copy and redraws, so it only ever
 * shows items that were present when the adapter was built. Taps read albumList at click time and
 * pass the category id and name to ActivityWebSerise.
 */
package com.obrarex.webseries.freemovie.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.ActivityWebSerise;
import com.obrarex.webseries.freemovie.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows categories as cards; a tap opens ActivityWebSerise for that category, and filter() narrows
 * the cards by name.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CategoryModel> albumList;
    /**
     * The unfiltered snapshot; filter() only reads it and never changes it.
     */
    private List<CategoryModel> arraylist = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public ImageView img_list_image, ivBookMark, ivLike, img_list_image_place;
        public RelativeLayout cartClick;

        public MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            img_list_image = view.findViewById(R.id.img_list_image);
            img_list_image_place = view.findViewById(R.id.img_list_image_place);
            cartClick = view.findViewById(R.id.cartClick);
        }
    }

    public AlbumsAdapter(Context mContext, ArrayList<CategoryModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
        // Copies the elements, so clearing albumList in filter() leaves this copy intact; a null
        // list throws here.
        this.arraylist.addAll(albumList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_web, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CategoryModel albumModel = albumList.get(position);
        // Both listener callbacks return false, so Glide still handles success and failure itself,
        // just as it would with no listener set.
        Glide.with(mContext).load(albumModel.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.img_list_image);
        // The category name comes from the same item whose image is loaded above.
        holder.txt_name.setText(albumModel.getName());
        Log.e("Adapter", "Call Adapa");


        holder.cartClick.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Log.e("Clikc", "yes");
                // Reads the item from albumList at tap time, so after a filter the index refers to
                // the filtered list; the extras are "id" and "Name".
                mContext.startActivity(new Intent(mContext, ActivityWebSerise.class).putExtra("id", albumList.get(position).getId()).putExtra("Name", albumList.get(position).getName()));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The constructor already requires a non-null list, so no null check is done here.
        return albumList.size();
    }

    /**
     * Matches a case-insensitive substring using the default locale, and an empty query restores
     * every item. Example: "ACT" becomes "act", keeps "Action" and "Fact Check" and drops "Drama".
     * A null argument throws at toLowerCase.
     */
    public void filter(String charSequence) {
        String charText = charSequence.toLowerCase(Locale.getDefault());
        // albumList is the caller's list object, so clearing and refilling it also changes the
        // list the caller holds.
        albumList.clear();
        if (charText.length() == 0) {
            albumList.addAll(arraylist);
        } else {
            for (CategoryModel wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    albumList.add(wp);
                }
            }
        }
        // Redraws everything, because the items can be removed or reordered anywhere in the list.
        notifyDataSetChanged();
    }
}
