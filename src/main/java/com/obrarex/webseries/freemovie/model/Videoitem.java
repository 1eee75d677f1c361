/*
 * Gson fills image and video. like is the only field with a setter; the player flips it and stores
 * it with the item in the liked list.
 */
package com.obrarex.webseries.freemovie.model;

import java.io.Serializable;

/**
 * One funny video; Serializable because lists of it travel in Intent extras.
 */
public class Videoitem implements Serializable {
    private String image;
    private String video;
    private boolean like;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
