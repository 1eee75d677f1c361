// Stand-in for Facebook Audience Network's NativeAd (the ad service is not rebuilt here): a load
// never fills; it reports NO_FILL to the listener set at that time, later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    /**
     * Both arguments are ignored here; the real ad uses the placement id for its request.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
