/*
 * Filled by Gson from the JSON keys that match its field names; a key the entry lacks leaves its
 * getter returning null.
 */
package com.obrarex.webseries.freemovie.model;

/**
 * One playlist video or web series episode; url is a playlist video's address, url1 an episode's.
 */
public class VideoModel {
    private String name;
    private String image;
    private String url;
    private String url1;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }
}
