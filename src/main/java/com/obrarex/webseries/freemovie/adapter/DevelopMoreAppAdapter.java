/*
 * Shows MoreAppModel entries as cards with a name and a logo, and tapping a card opens the entry's
 * url through ACTION_VIEW. The list is held by reference and read again when a card is tapped, so
 * the url used is whatever sits at that index at click time.
 */
package com.obrarex.webseries.freemovie.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.model.MoreAppModel;

import java.util.ArrayList;

public class DevelopMoreAppAdapter extends RecyclerView.Adapter<DevelopMoreAppAdapter.SingleItemRowHolder> {

    private ArrayList<MoreAppModel> itemsList;
    private Context mContext;

    public DevelopMoreAppAdapter(Context mContext, ArrayList<MoreAppModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = mContext;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_more_app, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder row, final int position) {

        MoreAppModel singleItem = itemsList.get(position);
        row.tvTitle.setText(singleItem.getName());
        // The selected state lets the TextView scroll as a marquee when its layout sets that
        // ellipsize mode; text that is not selected never scrolls.
        row.tvTitle.setSelected(true);
        Glide.with(mContext).load(singleItem.getLogo()).into(row.itemImage);
        row.cvMain.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A null or empty url makes the tap do nothing.
                if (itemsList.get(position).getUrl() != null && !itemsList.get(position).getUrl().equalsIgnoreCase("")) {
                    try {
                        // Uri.parse does not validate its input, so a malformed url still reaches
                        // startActivity and, if no app handles it, ends up in the catch.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemsList.get(position).getUrl())));
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this URL, so the tap does nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;
        private CardView cvMain;

        public SingleItemRowHolder(View view) {
            super(view);
            // tvTitle is bound to the tvName view id of row_more_app.
            tvTitle = view.findViewById(R.id.tvName);
            itemImage = view.findViewById(R.id.ivSingerName);
            cvMain = view.findViewById(R.id.cvMain);
        }
    }
}
