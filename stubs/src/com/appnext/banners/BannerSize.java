// Stand-in for AppNext's BannerSize.
package com.appnext.banners;

public enum BannerSize {
    BANNER, LARGE_BANNER
}
