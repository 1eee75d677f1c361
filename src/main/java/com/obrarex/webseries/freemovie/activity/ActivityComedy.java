/*
 * Reuses ActivityMovieShow for the comedy playlist by presetting its intent extras.
 */
package com.obrarex.webseries.freemovie.activity;

import android.os.Bundle;

/**
 * The Comedy card's screen: ActivityMovieShow on the "comedy" playlist.
 */
public class ActivityComedy extends ActivityMovieShow {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so the extras are already present when
        // ActivityMovieShow's onCreate runs.
        getIntent().putExtra("id", "comedy").putExtra("Name", "Comedy");
        super.onCreate(savedInstanceState);
    }
}
