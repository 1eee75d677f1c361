/*
 * Handles AdMob interstitials, AppNext banners and a VPN check through a singleton.
 * loadintertialads builds the interstitial with a general-audience content rating and preloads it.
 * Its listener runs the pending myCallback on close, reloads, and starts a 15-second cooldown
 * through setdelay, which clears the static isshow. displayInterstitial shows a loaded ad;
 * otherwise it makes sure a load is running and runs the callback at once. showad adds a progress
 * dialog and a 2-second delay in front of it.
 */
package com.obrarex.webseries.freemovie.admodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.ActivitynetworkVpn;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class loadads {
    private static loadads mInstance;
    public InterstitialAd interstitial;
    public MyCallback myCallback;
    /**
     * Cleared by setdelay for 15 seconds after a close or a failed load. While it is false,
     * displayInterstitial skips the ad.
     */
    public static boolean isshow = true;
    /**
     * The same request is reused for every reload. It is assigned together with interstitial, so
     * the display path reaches it only after loadintertialads has run.
     */
    AdRequest adRequest;
    ProgressDialog progressDialog;
    AdView adadView;
    boolean isfbbanner = true;

    public static loadads getInstance() {
        if (mInstance == null) {
            mInstance = new loadads();
        }
        return mInstance;
    }

    /**
     * Collects the names of network interfaces that are up and reports a VPN when one is named
     * tun0. On true it also opens ActivitynetworkVpn, so callers get a screen change as a side
     * effect. An exception while listing interfaces returns false, while a failed activity start
     * is only logged and still returns true.
     */
    public boolean isvpn(Activity activity) {
        Log.e("CHeckVpn", "Yes");
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }


            if (networkList.contains("tun0")) {

                try {
                    activity.startActivity(new Intent(activity, ActivitynetworkVpn.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                Log.e("CHeckVpn", "flase");
                return false;
            }

        } catch (Exception e) {
            Log.d("isvpn1", e.toString());
            return false;
        }


    }


    public void loadintertialads(Activity activity) {

        interstitial = new InterstitialAd(activity);
        Bundle extras = new Bundle();
        // Passed to the AdMob adapter as network extras to limit ads to general-audience content.
        extras.putString("max_ad_content_rating", "G");
        interstitial.setAdUnitId(activity.getResources().getString(R.string.interstial_ad_unit_id));
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("ErrorCode", String.valueOf(errorCode));
                setdelay();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                setdelay();
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback = null;
                }
                interstitial.loadAd(adRequest);

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });


    }

    public interface MyCallback {
        void callbackCall();
    }

    /**
     * Every branch dismisses the dialog that showad created. When the ad is shown, the dialog
     * closes first and the callback waits for onAdClosed.
     */
    public void displayInterstitial(Activity activity, MyCallback myCallback) {
        this.myCallback = myCallback;
        if (isshow == false) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (this.myCallback != null) {
                this.myCallback.callbackCall();
                this.myCallback = null;
            }

        } else {
            if (interstitial != null) {
                if (interstitial.isLoaded()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    interstitial.show();
                } else {
                    // Skipping the load while one is in progress avoids duplicate requests.
                    if (!interstitial.isLoading()) {
                        interstitial.loadAd(adRequest);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (this.myCallback != null) {
                            this.myCallback.callbackCall();
                            this.myCallback = null;
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (this.myCallback != null) {
                            this.myCallback.callbackCall();
                            this.myCallback = null;
                        }
                    }
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (this.myCallback != null) {
                    this.myCallback.callbackCall();
                    this.myCallback = null;
                }
            }
        }
    }

    /**
     * The 2000 ms delay gives a pending load up to 2 seconds to finish before displayInterstitial
     * checks isLoaded.
     */
    public void showad(final Activity context, MyCallback myCallbackfinal) {
        final MyCallback[] myCallbackfinal2 = {myCallbackfinal};
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Ads Loading");
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An activity that finished or was destroyed during the delay gets neither the
                // dialog call nor the ad.
                if (context.isFinishing() || context.isDestroyed()) {
                    return;
                }
                displayInterstitial(context, new MyCallback() {
                    @Override
                    public void callbackCall() {
                        // The ad may close after the activity has started finishing, so the
                        // callback is dropped in that case.
                        if (!context.isFinishing()) {
                            if (myCallbackfinal2[0] != null) {
                                myCallbackfinal2[0].callbackCall();
                                myCallbackfinal2[0] = null;
                            }
                        }
                    }
                });
            }
        }, 2000);

    }

    /**
     * Returns the banner at once while its load runs in the background, and the caller must add it
     * to a layout. The listener is attached after loadAd and only logs.
     */
    public View addbanner(final Activity activity) {

        BannerView bannerView = new BannerView(activity);
        final String placementId = activity.getString(R.string.app_next);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                Log.e("ee", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(String bannerId, AppnextAdCreativeType adType) {
                super.onAdLoaded(bannerId, adType);
                Log.e("ee", "app load");

            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        return bannerView;
    }

    /**
     * Same as addbanner but with the LARGE_BANNER size.
     */
    public View addbannerLarg(final Activity activity) {

        BannerView bannerView = new BannerView(activity);
        final String placementId = activity.getString(R.string.app_next);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerSize(BannerSize.LARGE_BANNER);
        bannerView.loadAd(new BannerAdRequest());
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                Log.e("ee", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(String bannerId, AppnextAdCreativeType adType) {
                super.onAdLoaded(bannerId, adType);
                Log.e("ee", "app load");

            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        return bannerView;
    }

    /**
     * Uses a 15-second cooldown, while fullads uses 20. Overlapping calls each post their own
     * reset, so the earliest one ends the cooldown.
     */
    void setdelay() {
        isshow = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("LoadAds", "yes");
                isshow = true;
            }
        }, 15000);
    }
}
