/*
 * Shows online Videoitem entries as thumbnail cards with a random view count. A card tap goes
 * through the fullads singleton's showad. ActivityFunnyVideoPlayer starts only inside the callback
 * passed to it, with the tapped index and the whole itemsList as extras, so the player gets the
 * full list rather than a single item.
 */
package com.obrarex.webseries.freemovie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.funny.ActivityFunnyVideoPlayer;
import com.obrarex.webseries.freemovie.admodel.fullads;
import com.obrarex.webseries.freemovie.model.Comman;
import com.obrarex.webseries.freemovie.model.Videoitem;

import java.util.ArrayList;
import java.util.Random;

public class FunnyVideoAdapter extends RecyclerView.Adapter<FunnyVideoAdapter.SingleItemRowHolder> {

    private ArrayList<Videoitem> itemsList;
    private Activity mContext;

    public FunnyVideoAdapter(Activity mContext, ArrayList<Videoitem> itemsList) {
        this.itemsList = itemsList;
        this.mContext = mContext;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_online, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder row, final int position) {

        Videoitem videoitem = itemsList.get(position);
        // The placeholder drawable shows until the image url has loaded.
        Glide.with(mContext).load(videoitem.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_place_holder)).into(row.itemImage);
        row.cvMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing opens unless showad calls callbackCallfinal.
                fullads.getInstance().showad(mContext, new fullads.MyCallbackfinal()  {
                    @Override
                    public void callbackCallfinal() {
                        mContext.startActivity(new Intent(mContext, ActivityFunnyVideoPlayer.class).putExtra("position", position).putExtra("itemsList", itemsList));
                    }
                });
            }
        });

        // nextInt(9501) yields 0 to 9500, so countview runs from 500 to 10000 inclusive. A new
        // Random on each bind means the number changes every time the row is rebound or scrolled
        // back into view.
        long countview = 500 + new Random().nextInt(10000 - 500 + 1);
        // Comman.format turns the number into display text.
        row.tvView.setText(Comman.format(countview));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Holds view references for the shared row_video_online layout; binding uses only itemImage,
     * cvMain and tvView.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvName, tvUserName, tvView;
        protected ImageView itemImage,  ivImage;
        private CardView cvMain;

        public SingleItemRowHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.ivSingerName);
            cvMain = view.findViewById(R.id.cvMain);
            tvView = view.findViewById(R.id.tvView);
            ivImage = view.findViewById(R.id.ivImage);
            tvName = view.findViewById(R.id.tvName);
            tvUserName = view.findViewById(R.id.tvUserName);
        }
    }
}
