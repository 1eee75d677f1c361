/*
 * Reuses ActivityMovieShow for the movies playlist by presetting its intent extras.
 */
package com.obrarex.webseries.freemovie.activity;

import android.os.Bundle;

/**
 * The Movies card's screen: ActivityMovieShow on the "movies" playlist.
 */
public class ActivityMovie extends ActivityMovieShow {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so the extras are already present when
        // ActivityMovieShow's onCreate runs.
        getIntent().putExtra("id", "movies").putExtra("Name", "Movies");
        super.onCreate(savedInstanceState);
    }
}
