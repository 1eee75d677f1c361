// Stand-in for AppNext's BannerListener: every event does nothing unless overridden.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public abstract class BannerListener {
    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String bannerId, AppnextAdCreativeType adType) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
