/*
 * Shows the favourites kept as JSON under "MyFave" in the "Like" preferences in a two-column grid,
 * and lets the user open an entry or remove it. onCreateView decodes the stored list into
 * arrayVideo, and the inner adapter holds that same list, so a removal made in the like handler
 * changes what the grid shows. Tapping a card first shows a full-screen ad through fullads, then
 * opens the player with the whole list and the tapped position. Tapping the heart writes the
 * stored JSON back without that video.
 */
package com.obrarex.webseries.freemovie.frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.funny.ActivityFunnyVideoPlayer;
import com.obrarex.webseries.freemovie.admodel.fullads;
import com.obrarex.webseries.freemovie.model.Comman;
import com.obrarex.webseries.freemovie.model.Videoitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FrgLike extends Fragment {
    RecyclerView rvVideo;
    VideoAppAdapter videoAppAdapter;
    Activity activity;
    TextView tvError;
    public ArrayList<Videoitem> arrayVideo = new ArrayList<>();
    int page = 0;
    LinearLayout rl_adview;
    boolean isPageNext = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.frg_fav, null);

        activity = getActivity();
        rvVideo = view.findViewById(R.id.rvVideo);
        tvError = view.findViewById(R.id.tvError);
        rl_adview = view.findViewById(R.id.rl_adview);

        SharedPreferences mPrefs = getActivity().getSharedPreferences("Like", getActivity().MODE_PRIVATE);

        Gson gson = new Gson();
        String json = mPrefs.getString("MyFave", "");
        // Gson returns null for an empty string, which is what a missing key gives, so the null
        // check below turns that case into an empty list.
        ArrayList<Videoitem> favorites = gson.fromJson(json, new TypeToken<List<Videoitem>>() {
        }.getType());

        if (favorites == null) {
            favorites = new ArrayList<>();
        }

        // Refilled on each call to onCreateView, so a recreated view shows each stored favourite
        // once, in the same order.
        arrayVideo.clear();
        arrayVideo.addAll(favorites);

        if (arrayVideo.size() > 0) {

            tvError.setVisibility(View.GONE);
            // Only the on-screen copy is reversed, so the last entry in the stored JSON shows at
            // the top while storage keeps its own order.
            Collections.reverse(arrayVideo);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            rvVideo.setLayoutManager(gridLayoutManager);
            // The adapter gets arrayVideo itself, so arrayVideo.remove in the like handler is what
            // the adapter then counts and binds.
            videoAppAdapter = new VideoAppAdapter(activity, arrayVideo);
            rvVideo.setAdapter(videoAppAdapter);
        } else {
            tvError.setVisibility(View.VISIBLE);
        }


        return view;
    }


    public class VideoAppAdapter extends RecyclerView.Adapter<VideoAppAdapter.SingleItemRowHolder> {

        private Activity mContext;
        private ArrayList<Videoitem> itemsList;

        public VideoAppAdapter(Activity context, ArrayList<Videoitem> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflated with no parent, so the layout params set on the row's root are not applied.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fav_video, null);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int position) {

            final Videoitem singleItem = itemsList.get(position);

            Glide.with(mContext).load(singleItem.getImage()).into(holder.itemImage);

            holder.cvMain.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onClick(View v) {

                    fullads.getInstance().showad(mContext, new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            // position is the value captured when this row was bound; after a
                            // removal, notifyDataSetChanged rebinds the rows so the captured
                            // values match the list again.
                            mContext.startActivity(new Intent(mContext, ActivityFunnyVideoPlayer.class).putExtra("position", position).putExtra("itemsList", itemsList));
                        }
                    });

                }
            });

            // nextInt(9501) gives 0 to 9500, and adding 500 gives a count from 500 to 10000. A new
            // number is drawn on each bind, so a row can show a different count after scrolling.
            long count = new Random().nextInt(10000 - 500 + 1) + 500;
            holder.tvView.setText(Comman.format(count));
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences mPrefs = mContext.getSharedPreferences("Like", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = mPrefs.getString("MyFave", "");
                    ArrayList<Videoitem> favorites = gson.fromJson(json, new TypeToken<List<Videoitem>>() {
                    }.getType());

                    if (favorites == null) {
                        favorites = new ArrayList<>();
                    }
                    // Videos are matched by URL, ignoring case, and only the first match is
                    // removed. The stored list is in the opposite order to the grid, so index i
                    // and position differ. If no stored entry matches, the grid keeps the row but
                    // the list is still written back.
                    for (int i = 0; i < favorites.size(); i++) {
                        if (favorites.get(i).getVideo().equalsIgnoreCase(arrayVideo.get(position).getVideo())) {
                            favorites.remove(i);
                            arrayVideo.remove(position);
                            notifyDataSetChanged();
                            break;
                        }
                    }

                    if (arrayVideo.size() > 0) {
                        tvError.setVisibility(View.GONE);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                    }

                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                    String json1 = gson.toJson(favorites);
                    prefsEditor.putString("MyFave", json1);
                    // commit writes synchronously on this thread, so the file is updated before
                    // the handler returns.
                    prefsEditor.commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            // The null check gives an empty grid instead of an exception.
            return itemsList != null ? itemsList.size() : 0;
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            protected ImageView ivLike, ivImage, itemImage;
            protected TextView tvTitle, tvView, tvUserName, tvName;
            private CardView cvMain;

            public SingleItemRowHolder(View view) {
                super(view);
                this.itemImage = view.findViewById(R.id.ivSingerName);
                this.cvMain = view.findViewById(R.id.cvMain);
                this.tvView = view.findViewById(R.id.tvView);
                this.ivLike = view.findViewById(R.id.ivLike);
                this.ivImage = view.findViewById(R.id.ivImage);
                this.tvName = view.findViewById(R.id.tvName);
                this.tvUserName = view.findViewById(R.id.tvUserName);
            }
        }

    }

}
