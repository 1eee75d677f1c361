/*
 * Switches among three tabs that share one fragment container. Each tab click builds a new
 * fragment for that tab, colours the tapped tab with the primary colour and the others black, and
 * replaces whatever the container held. onCreate goes through the same onClick with the Home tab,
 * so Home is the first screen shown.
 */
package com.obrarex.webseries.freemovie.activity.funny;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.frgment.FrgLike;
import com.obrarex.webseries.freemovie.frgment.FrgMain;
import com.obrarex.webseries.freemovie.frgment.FrgMyStudio;

/**
 * Funny videos: the Home, Liked and My Studio tabs, each a fresh fragment in one container.
 */
public class ActivityFunnyVideoHome extends AppCompatActivity implements View.OnClickListener {
    TextView tvHome, tvLiked, tvMyStudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funny_home);
        tvHome = findViewById(R.id.tvHome);
        tvLiked = findViewById(R.id.tvLiked);
        tvMyStudio = findViewById(R.id.tvMyStudio);
        tvHome.setOnClickListener(this);
        tvLiked.setOnClickListener(this);
        tvMyStudio.setOnClickListener(this);
        // Calling the click handler directly gives the same colouring and fragment as a real tap
        // on Home.
        onClick(tvHome);
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        switch (view.getId()) {
            case R.id.tvLiked:
                fragment = new FrgLike();
                break;
            case R.id.tvMyStudio:
                fragment = new FrgMyStudio();
                break;
            // Home and any other view land here, so an unknown id still shows FrgMain.
            default:
                fragment = new FrgMain();
                break;
        }
        for (TextView tab : new TextView[]{tvHome, tvLiked, tvMyStudio}) {
            tab.setTextColor(ContextCompat.getColor(this, tab == view ? R.color.colorPrimary : R.color.colorBlack));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
