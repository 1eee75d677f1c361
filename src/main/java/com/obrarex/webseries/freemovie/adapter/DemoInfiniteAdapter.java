/*
 * Feeds BannerAd items to a looping ViewPager. The library calls inflateView() to create page
 * views and bindView() with an index into its itemList. Each banner image, when tapped, opens its
 * URL in whatever app handles ACTION_VIEW. isInfinite is passed straight to the library, which
 * decides whether paging wraps around.
 */
package com.obrarex.webseries.freemovie.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.admodel.BannerAd;

import java.util.ArrayList;

public class DemoInfiniteAdapter extends LoopingPagerAdapter<BannerAd> {

    Context context;

    public DemoInfiniteAdapter(Context context, ArrayList<BannerAd> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.context = context;
    }

    @Override
    protected View inflateView() {
        return LayoutInflater.from(context).inflate(R.layout.row_silder, null);
    }

    @Override
    protected void bindView(View convertView, final int listPosition) {
        ImageView title = convertView.findViewById(R.id.ivBannner);
        // The banner image is loaded by Glide from the item's banner value.
        Glide.with(context).load(itemList.get(listPosition).getBanner()).into(title);
        title.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Banners with a null or empty url are still shown but ignore taps.
                if (itemList.get(listPosition).getUrl() != null && !itemList.get(listPosition).getUrl().equalsIgnoreCase("")) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemList.get(listPosition).getUrl())));
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this URL, so the tap does nothing.
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
