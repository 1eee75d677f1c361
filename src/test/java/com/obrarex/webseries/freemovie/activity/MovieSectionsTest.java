/*
 * Robolectric tests for the three ActivityMovieShow sections against the stub server. Each section
 * shows its own title and playlist, and scrolling near the end pages in more items. A row opens
 * PlayerActivity, and the search box filters the list and restores it. A failed page load is
 * checked through WebSeriesTest's helpers.
 */
package com.obrarex.webseries.freemovie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: Movies, Video Songs and Comedy, each ActivityMovieShow on its own playlist. */
@RunWith(RobolectricTestRunner.class)
public class MovieSectionsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    private static void assertShows(Class<? extends Activity> section, String title, int items, String first) {
        // The activity is built without extras, so its title and playlist come only from what each
        // subclass writes into its intent.
        Activity activity = Robolectric.buildActivity(section).setup().get();
        // items is the size of that playlist's first page.
        RecyclerView list = StubServer.loadedList(activity, items);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(first, ((TextView) StubServer.row(list, 0).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void eachSectionShowsItsOwnPlaylist() {
        assertShows(ActivityMovie.class, "Movies", 10, "Harbor Nights");
        assertShows(ActivityVideoCategory.class, "Video Songs", 4, "Monsoon Melody");
        assertShows(ActivityComedy.class, "Comedy", 3, "Office Mixup");
    }

    @Test
    public void moviesPageInOnScrollPlayAndFilter() {
        ActivityMovie activity = Robolectric.buildActivity(ActivityMovie.class).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        // Position 9 of 10 is near enough the end to trigger the endless listener, so page 2 is
        // fetched and adds three items.
        list.scrollToPosition(9);
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 13);

        list.scrollToPosition(12);
        StubServer.row(list, 12).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Title and Id carry the row's name and video URL into PlayerActivity.
        assertEquals("Morning Star", play.getStringExtra("Title"));
        assertEquals("http://127.0.0.1:8765/video/movie-13.mp4", play.getStringExtra("Id"));

        EditText search = activity.findViewById(R.id.edtSearch);
        search.setText("star");
        // The filter runs synchronously on each text change, so the counts are right without
        // idling; clearing restores all 13 items, paged ones included.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void moviesPagedInDuringASearchShowOnlyItsMatches() {
        ActivityMovie activity = Robolectric.buildActivity(ActivityMovie.class).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        EditText search = activity.findViewById(R.id.edtSearch);
        // No movie on page 1 matches, so the emptied list asks for page 2.
        search.setText("star");
        // Page and aviLoadMOre are readable here because the test shares ActivityMovieShow's
        // package; a hidden spinner marks page 2 as finished.
        StubServer.idleUntil(() -> activity.Page == 2 && activity.aviLoadMOre.getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        // Clearing shows all 13 items, so items fetched during the search also join the full list.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void errorPageOffersTryAgainAndEndsTheSpinner() {
        ActivityMovie activity = Robolectric.buildActivity(ActivityMovie.class).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        // Called after page 1 has loaded, so the first page is already in place before the scroll
        // asks for page 2.
        WebSeriesTest.errorPageServer();
        list.scrollToPosition(9);
        StubServer.idleUntil(() -> activity.Page == 2 && activity.aviLoadMOre.getVisibility() == View.GONE);
        // GetSong is called directly once more before WebSeriesTest.failureShown checks the
        // screen.
        activity.GetSong();
        WebSeriesTest.failureShown();
    }
}
