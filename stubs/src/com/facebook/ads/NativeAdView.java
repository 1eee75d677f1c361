// Stand-in for Facebook Audience Network's NativeAdView: renders a loaded ad as a plain view.
// With the NativeAd stand-in no ad ever loads, so nothing calls it at run time.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        // A blank view here, where the real render lays out the ad's content.
        return new View(context);
    }
}
