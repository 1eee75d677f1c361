// Stand-in for Facebook Audience Network's InterstitialAd (the ad service is not rebuilt here):
// it never has an ad.
package com.facebook.ads;

public class InterstitialAd {
    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
    }

    /**
     * Always false here; the real show() returns true when it displays a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
