// Stand-in for AppNext's BannerAdRequest.
package com.appnext.banners;

public class BannerAdRequest {
}
