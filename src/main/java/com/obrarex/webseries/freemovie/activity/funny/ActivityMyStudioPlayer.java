/*
 * Rebuilds My Studio's file list through FrgMyStudio.GetSavedImages and picks the file at the
 * intent's position, or 0 when absent. It shows the file's name as the title and plays the file
 * from its local path.
 */
package com.obrarex.webseries.freemovie.activity.funny;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.frgment.FrgMyStudio;

import java.io.File;

/**
 * Plays the file at "position" in My Studio's list, which GetSavedImages orders as the list did.
 */
public class ActivityMyStudioPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        File file = FrgMyStudio.GetSavedImages(this).get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.tvTitle)).setText(file.getName());
        VideoView videoView = findViewById(R.id.videoView);
        // setVideoPath takes a file path, whereas PlayerActivity parses a URL.
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.start();
    }
}
