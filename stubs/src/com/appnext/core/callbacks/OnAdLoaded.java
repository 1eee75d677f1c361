// Stand-in for AppNext's OnAdLoaded callback.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerID, AppnextAdCreativeType creativeType);
}
