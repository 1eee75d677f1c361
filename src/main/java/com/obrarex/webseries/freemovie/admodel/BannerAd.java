/*
 * Holds one banner entry that Gson fills from the settings JSON; nothing in the code sets its
 * fields.
 */
package com.obrarex.webseries.freemovie.admodel;

/**
 * One banner of the settings' banner list: its image and the address a tap opens.
 */
public class BannerAd {
    private String banner;
    private String url;

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
