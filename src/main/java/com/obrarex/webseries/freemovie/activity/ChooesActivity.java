/*
 * Menu screen with a looping banner pager, a native ad slot and five tiles, each of which starts a
 * different activity. The pager and the web series tile both read static fields of ActivityHome,
 * so those fields must be set before this screen is created. The web series tile is made visible
 * only when ActivityHome.HideWebSeries equals "0"; otherwise it keeps the visibility its layout
 * gives it.
 */
package com.obrarex.webseries.freemovie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.funny.ActivityFunnyVideoHome;
import com.obrarex.webseries.freemovie.adapter.DemoInfiniteAdapter;
import com.obrarex.webseries.freemovie.admodel.NativeView;

public class ChooesActivity extends AppCompatActivity {

    LoopingViewPager loopingViewPager;
    DemoInfiniteAdapter demoInfiniteAdapter;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooes);
        loopingViewPager=findViewById(R.id.viewpager);
        activity=this;
        // The adapter receives ActivityHome.arrayBanner as it stands when this screen is created.
        demoInfiniteAdapter=new DemoInfiniteAdapter(activity,ActivityHome.arrayBanner,true);
        loopingViewPager.setAdapter(demoInfiniteAdapter);
        LinearLayout cvWebSeries=findViewById(R.id.cvWebSeries);
        loadAd();
        // Checking for null first keeps equals from throwing when the value was never set.
        if (ActivityHome.HideWebSeries!=null&&ActivityHome.HideWebSeries.equals("0"))
        {
            cvWebSeries.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.cvMovie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ActivityMovie.class));
            }
        });
        findViewById(R.id.cvVideoSong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ActivityVideoCategory.class));

            }
        });
        findViewById(R.id.cvWebSeries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, this one adds FLAG_ACTIVITY_NEW_TASK to its intent.
                startActivity(new Intent(activity,ActivityCat.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }
        });
        findViewById(R.id.cvFunnyVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ActivityFunnyVideoHome.class));

            }
        });
        findViewById(R.id.cvComedy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ActivityComedy.class));

            }
        });
    }
    /**
     * Asks NativeView for a native ad using the fb_native string. On success, the ad view replaces
     * whatever rl_adview holds; failure and close leave the container untouched.
     */
    private void loadAd() {
        final LinearLayout adContainer = findViewById(R.id.rl_adview);
        NativeView.getInstance().NativeAds(this, 1, getString(R.string.fb_native), new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View view) {
                adContainer.removeAllViews();
                adContainer.addView(view);

            }
            @Override
            public void callbackCallFail(String error) {

            }

            @Override
            public void callbackCallClose() {

            }
        });
    }



}
