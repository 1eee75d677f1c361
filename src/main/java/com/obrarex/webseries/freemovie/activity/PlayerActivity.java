/*
 * Shows the title extra and streams the URL extra in a VideoView, with a MediaController for play,
 * pause and seeking; playback starts at once.
 */
package com.obrarex.webseries.freemovie.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarex.webseries.freemovie.R;

/**
 * Plays the video whose URL is in the "Id" extra, under the "Title" extra.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("Title"));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Id")));
        // start may be called before the stream is prepared; VideoView begins playing once
        // preparation completes.
        videoView.start();
    }
}
