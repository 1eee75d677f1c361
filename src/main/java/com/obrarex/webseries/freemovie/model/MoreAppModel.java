/*
 * Gson fills name, logo and url from each more-apps JSON entry; a getter returns null when its key
 * is missing.
 */
package com.obrarex.webseries.freemovie.model;

/**
 * One entry of the settings' more-apps list.
 */
public class MoreAppModel {
    private String name;
    private String logo;
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
