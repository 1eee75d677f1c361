/*
 * Reads the serialized video list and the position from the intent, plays that item and mirrors
 * its like flag in the like icon. Each tap rewrites the Gson-encoded liked list in shared
 * preferences together with the in-memory flag, so the icon and the stored list stay in step.
 */
package com.obrarex.webseries.freemovie.activity.funny;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.model.Videoitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays itemsList[position]; the like control adds the video to, or removes it from, the liked
 * list that FrgPopular and FrgLike read ("MyFave" in the "Like" preferences).
 */
public class ActivityFunnyVideoPlayer extends AppCompatActivity {
    ImageView ivLike;
    Videoitem videoitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funny_player);
        ArrayList<Videoitem> itemsList = (ArrayList<Videoitem>) getIntent().getSerializableExtra("itemsList");
        // position defaults to 0 when absent; the like flag shown is whatever the sender set on
        // this item.
        videoitem = itemsList.get(getIntent().getIntExtra("position", 0));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoitem.getVideo()));
        videoView.start();
        ivLike = findViewById(R.id.ivLike);
        showLike();
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike();
            }
        });
    }

    void showLike() {
        ivLike.setImageResource(videoitem.isLike() ? R.drawable.ic_like : R.drawable.ic_unlike);
    }

    /**
     * The stored list is matched by video URL ignoring case, as FrgPopular and FrgLike match it; a
     * new like goes to its end, so FrgLike, which reverses it, shows it first.
     */
    void toggleLike() {
        SharedPreferences mPrefs = getSharedPreferences("Like", MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<Videoitem> favorites = gson.fromJson(mPrefs.getString("MyFave", ""), new TypeToken<List<Videoitem>>() {
        }.getType());
        // An empty or absent preference makes Gson return null, so the code starts from an empty
        // list.
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // The loop walks backward so a removal does not skip the next entry, and it removes every
        // copy, so at most one entry remains per video. Example: stored [A, B] with B liked
        // removes B, flips the flag and saves [A]; with B unliked it saves [A, B].
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getVideo().equalsIgnoreCase(videoitem.getVideo())) {
                favorites.remove(i);
            }
        }
        videoitem.setLike(!videoitem.isLike());
        if (videoitem.isLike()) {
            favorites.add(videoitem);
        }
        // commit writes synchronously, so the list is stored before a screen that reads it opens.
        mPrefs.edit().putString("MyFave", gson.toJson(favorites)).commit();
        showLike();
    }
}
