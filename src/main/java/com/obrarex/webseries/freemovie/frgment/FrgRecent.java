/*
 * Reuses FrgPopular entirely, swapping in its own static video list and its own native URL through
 * the two overrides.
 */
package com.obrarex.webseries.freemovie.frgment;

import com.obrarex.webseries.freemovie.model.Videoitem;

import java.util.ArrayList;

/**
 * The Recent tab: FrgPopular's fetch, likes and grid, on its own list and its own native URL.
 */
public class FrgRecent extends FrgPopular {
    public static ArrayList<Videoitem> arrayVideo = new ArrayList<>();

    @Override
    ArrayList<Videoitem> videos() {
        return arrayVideo;
    }

    @Override
    public String TiktokPopular() {
        return TiktokRecent();
    }

    /**
     * This is native; TiktokPopular returns it in place of FrgPopular's value.
     */
    public native String TiktokRecent();
}
