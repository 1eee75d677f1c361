/*
 * Robolectric tests for the funny-video part: the home screen's Popular/Recent pager, its Liked
 * and My Studio tabs, the player's like control and the studio player. Likes are stored as Gson
 * JSON of a Videoitem list under "MyFave" in the "Like" preferences. liked() reads that store back
 * and items() builds input lists, so tests can seed it and check it around the screens. Popular
 * and Recent rows come from StubServer into the static FrgPopular.arrayVideo and
 * FrgRecent.arrayVideo lists. My Studio lists image files from the "Free Movie" folder on external
 * storage.
 */
package com.obrarex.webseries.freemovie.activity.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.StubServer;
import com.obrarex.webseries.freemovie.frgment.FrgLike;
import com.obrarex.webseries.freemovie.frgment.FrgMyStudio;
import com.obrarex.webseries.freemovie.frgment.FrgPopular;
import com.obrarex.webseries.freemovie.frgment.FrgRecent;
import com.obrarex.webseries.freemovie.model.Videoitem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 to 9: Popular and Recent, the player's like control, Liked and My Studio. */
@RunWith(RobolectricTestRunner.class)
public class FunnyVideosTest {
    /**
     * A number and ".mp4" complete one of the server's funny video URLs, e.g. "2.mp4" gives video
     * 2.
     */
    private static final String VIDEO = "http://127.0.0.1:8765/video/funny-";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static ArrayList<Videoitem> liked() {
        // An empty store makes Gson return null rather than a list, so the method always returns a
        // list, which is empty in that case.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("Like", Context.MODE_PRIVATE).getString("MyFave", "");
        ArrayList<Videoitem> list = new Gson().fromJson(json, new TypeToken<ArrayList<Videoitem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static ArrayList<Videoitem> items(String... videos) {
        StringBuilder json = new StringBuilder("[");
        for (String video : videos) {
            // A comma goes before every object but the first, because the builder holds more than
            // "[" once one object is written; items("a","b") gives
            // [{"image":"i","video":"a"},{"image":"i","video":"b"}].
            json.append(json.length() > 1 ? "," : "").append("{\"image\":\"i\",\"video\":\"").append(video).append("\"}");
        }
        return new Gson().fromJson(json + "]", new TypeToken<ArrayList<Videoitem>>() {
        }.getType());
    }

    /** Picks a tab and waits for its fragment's view. */
    private static Fragment tab(ActivityFunnyVideoHome home, int tab, Class<? extends Fragment> fragment) {
        home.findViewById(tab).performClick();
        // Clicking a tab swaps the fragment in the container, which may not have happened when
        // performClick returns, so the wait needs both the fragment's class and its view.
        StubServer.idleUntil(() -> fragment.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container))
                && home.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rvVideo);
    }

    @Test
    public void popularAndRecentLoadMarkLikedAndPlay() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Like", Context.MODE_PRIVATE).edit()
                .putString("MyFave", new Gson().toJson(items((VIDEO + "2.mp4").toUpperCase()))).commit();
        ActivityFunnyVideoHome home = Robolectric.buildActivity(ActivityFunnyVideoHome.class).setup().get();
        StubServer.idleUntil(() -> FrgPopular.arrayVideo.size() == 5 && FrgRecent.arrayVideo.size() == 5);
        for (Videoitem item : FrgPopular.arrayVideo) {
            // The URL is the failure message; expected is whether the row is video 2, and actual
            // is its like flag.
            assertEquals(item.getVideo(), item.getVideo().equals(VIDEO + "2.mp4"), item.isLike());
        }

        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // llRect moves the main fragment's pager to page 1, Recent, and colors its label with
        // colorPrimary.
        main.getView().findViewById(R.id.llRect).performClick();
        assertEquals(1, ((ViewPager) main.getView().findViewById(R.id.Vp)).getCurrentItem());
        assertEquals(ContextCompat.getColor(home, R.color.colorPrimary), ((TextView) main.getView().findViewById(R.id.tvRect)).getCurrentTextColor());

        Fragment recent = main.getChildFragmentManager().getFragments().get(1);
        assertEquals(FrgRecent.class, recent.getClass());
        StubServer.row(list(recent), 0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityFunnyVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
        // Only the first item's video is compared, enough to show the player receives the Recent
        // list as "itemsList".
        assertEquals(FrgRecent.arrayVideo.get(0).getVideo(), ((ArrayList<Videoitem>) play.getSerializableExtra("itemsList")).get(0).getVideo());
    }

    private static void tapLike(ArrayList<Videoitem> itemsList, int position) {
        Intent intent = new Intent().putExtra("position", position).putExtra("itemsList", itemsList);
        ActivityFunnyVideoPlayer player = Robolectric.buildActivity(ActivityFunnyVideoPlayer.class, intent).setup().get();
        ImageView ivLike = player.findViewById(R.id.ivLike);
        // getCreatedFromResId names the drawable's resource, so the icon must start as ic_unlike,
        // which means the video must not already be liked.
        assertEquals(R.drawable.ic_unlike, shadowOf(ivLike.getDrawable()).getCreatedFromResId());
        ivLike.performClick();
        assertEquals(R.drawable.ic_like, shadowOf(ivLike.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likesFromThePlayerShowInLikedNewestFirstUntilRemoved() {
        ArrayList<Videoitem> videos = items(VIDEO + "1.mp4", VIDEO + "3.mp4");
        tapLike(videos, 0);
        tapLike(videos, 1);
        assertEquals(2, liked().size());

        ActivityFunnyVideoHome home = Robolectric.buildActivity(ActivityFunnyVideoHome.class).setup().get();
        Fragment likedTab = tab(home, R.id.tvLiked, FrgLike.class);
        RecyclerView rows = list(likedTab);
        assertEquals(2, rows.getAdapter().getItemCount());
        StubServer.row(rows, 0).findViewById(R.id.ivLike).performClick();
        // After one removal the remaining row is video 1, so row 0 had been video 3, the later
        // like: the newest is shown first.
        assertEquals(VIDEO + "1.mp4", liked().get(0).getVideo());
        StubServer.row(rows, 0).findViewById(R.id.ivLike).performClick();
        // Removing the last like empties the list and the store, and shows tvError.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, liked().size());
        assertEquals(View.VISIBLE, likedTab.getView().findViewById(R.id.tvError).getVisibility());
    }

    @Test
    public void likeTappedTwiceInThePlayerIsUndone() {
        Intent intent = new Intent().putExtra("position", 0).putExtra("itemsList", items(VIDEO + "4.mp4"));
        ActivityFunnyVideoPlayer player = Robolectric.buildActivity(ActivityFunnyVideoPlayer.class, intent).setup().get();
        player.findViewById(R.id.ivLike).performClick();
        assertEquals(1, liked().size());
        player.findViewById(R.id.ivLike).performClick();
        assertEquals(0, liked().size());
    }

    @Test
    public void myStudioListsNewestFirstPlaysAndDeletes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Free Movie");
        // mkdirs returns true only if the folder did not exist, so each test starts with empty
        // storage.
        assertTrue(folder.mkdirs());
        File older = new File(folder, "older.png");
        File newer = new File(folder, "newer.png");
        for (File file : new File[]{older, newer}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The newer file gets the later time, so the expected order depends on modification time,
        // not on name.
        older.setLastModified(1_000_000_000L);
        newer.setLastModified(2_000_000_000L);

        ActivityFunnyVideoHome home = Robolectric.buildActivity(ActivityFunnyVideoHome.class).setup().get();
        RecyclerView rows = list(tab(home, R.id.tvMyStudio, FrgMyStudio.class));
        // The adapter is set only after the files are read, so the test waits for it.
        StubServer.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Newest first puts older.png at row 1; its intent opens the studio player, titled with
        // the file name.
        StubServer.row(rows, 1).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        ActivityMyStudioPlayer player = Robolectric.buildActivity(ActivityMyStudioPlayer.class, play).setup().get();
        assertEquals("older.png", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());

        StubServer.row(rows, 0).findViewById(R.id.ivDelete).performClick();
        // The delete asks first; the positive button removes newer.png from disk and its row from
        // the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(!newer.exists() && older.exists());
    }
}
