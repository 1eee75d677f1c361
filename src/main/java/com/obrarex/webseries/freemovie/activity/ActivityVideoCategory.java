/*
 * Reuses ActivityMovieShow for the songs playlist by presetting its intent extras.
 */
package com.obrarex.webseries.freemovie.activity;

import android.os.Bundle;

/**
 * The Video Songs card's screen: ActivityMovieShow on the "songs" playlist.
 */
public class ActivityVideoCategory extends ActivityMovieShow {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so the extras are already present when
        // ActivityMovieShow's onCreate runs.
        getIntent().putExtra("id", "songs").putExtra("Name", "Video Songs");
        super.onCreate(savedInstanceState);
    }
}
