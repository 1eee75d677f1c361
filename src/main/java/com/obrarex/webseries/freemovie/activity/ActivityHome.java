/*
 * Starts both interstitial loads. Unless loadads reports isvpn true, it then fetches a JSON
 * settings object from a stored or native base URL plus a native path. A successful reply fills
 * the static HideWebSeries flag and banner list, which ChooesActivity reads later, and fills the
 * more-apps list shown here. A failure is only logged and leaves the statics as they were. The
 * Start control opens ChooesActivity whether or not the fetch has finished.
 */
package com.obrarex.webseries.freemovie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.adapter.DevelopMoreAppAdapter;
import com.obrarex.webseries.freemovie.admodel.BannerAd;
import com.obrarex.webseries.freemovie.admodel.fullads;
import com.obrarex.webseries.freemovie.admodel.loadads;
import com.obrarex.webseries.freemovie.model.MoreAppModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The launcher screen: loads the interstitials, fetches the app settings (the web series flag,
 * the banners and the more-apps list) and opens the menu from its Start control.
 */
public class ActivityHome extends AppCompatActivity {
    /**
     * Read by ChooesActivity: the web series card shows only when this is "0".
     */
    public static String HideWebSeries;
    /**
     * Handed by ChooesActivity to its banner pager.
     */
    public static ArrayList<BannerAd> arrayBanner = new ArrayList<>();
    /**
     * Replaced as a whole on each successful fetch and then given to DevelopMoreAppAdapter.
     */
    ArrayList<MoreAppModel> arrayMoreApp = new ArrayList<>();
    RecyclerView rvMoreApp;

    static {
        // Must be loaded before the native methods below are called; the static block runs when
        // the class is initialised, ahead of onCreate.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rvMoreApp = findViewById(R.id.rvMoreApp);
        fullads.getInstance().loadintertialads(this);
        loadads.getInstance().loadintertialads(this);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityHome.this, ChooesActivity.class));
            }
        });
        // When isvpn returns true no fetch is made, so HideWebSeries stays null and the banner
        // list stays empty unless an earlier fetch filled them, and the web series card stays
        // hidden.
        if (!loadads.getInstance().isvpn(this)) {
            LoadSetting();
        }
    }

    public void LoadSetting() {
        // As on the list screens, a base URL stored under "ppa" takes precedence over the native one.
        String url = getSharedPreferences("webUrl", MODE_PRIVATE).getString("ppa", MainUrlMovieShow()) + GetSetting();
        new AsyncHttpClient().get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson gson = new Gson();
                HideWebSeries = response.optString("HideWebSeries", null);
                ArrayList<BannerAd> banners = gson.fromJson(response.optString("banner", "[]"), new TypeToken<ArrayList<BannerAd>>() {
                }.getType());
                // Cleared before adding, so a repeat fetch replaces the banners rather than
                // duplicating them; a missing key parses "[]" into an empty list.
                arrayBanner.clear();
                arrayBanner.addAll(banners);
                ArrayList<MoreAppModel> moreApps = gson.fromJson(response.optString("moreapp", "[]"), new TypeToken<ArrayList<MoreAppModel>>() {
                }.getType());
                arrayMoreApp.clear();
                arrayMoreApp.addAll(moreApps);
                // This runs inside the response callback, so the list appears only after the reply
                // arrives.
                rvMoreApp.setLayoutManager(new LinearLayoutManager(ActivityHome.this));
                rvMoreApp.setAdapter(new DevelopMoreAppAdapter(ActivityHome.this, arrayMoreApp));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.e("Setting", String.valueOf(throwable));
            }
        });
    }

    public native String MainUrlMovieShow();

    public native String GetSetting();
}
