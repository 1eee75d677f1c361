/*
 * A lazily created shared instance starts one Facebook native ad load per NativeAds call. It
 * reports back through MyCallback: the rendered view on load, or the error message on failure.
 */
package com.obrarex.webseries.freemovie.admodel;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Process-wide loader of Facebook native ads; hands the rendered ad view, or the error text, to
 * the caller's callback.
 */
public class NativeView {
    private static NativeView mInstance;

    public static NativeView getInstance() {
        if (mInstance == null) {
            mInstance = new NativeView();
        }
        return mInstance;
    }

    public void NativeAds(final Activity activity, int type, String placementId, final MyCallback myCallback) {
        // A fresh ad is made per call; the listener captures it, so onAdLoaded renders this same
        // instance.
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                myCallback.callbackCallFail(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                myCallback.callbackCallSuccess(NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Only the success and failure methods are called from this class; callbackCallClose is never
     * invoked here.
     */
    public interface MyCallback {
        void callbackCallSuccess(View view);

        void callbackCallFail(String error);

        void callbackCallClose();
    }
}
