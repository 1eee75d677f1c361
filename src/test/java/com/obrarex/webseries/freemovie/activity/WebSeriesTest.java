/*
 * Robolectric tests for the web-series list, its episode screen, the video player and the VPN
 * screen, run against StubServer, which is started before each test. Each test builds an activity,
 * waits for its rows or dialog, then types in the search box, scrolls, or clicks rows and dialog
 * buttons. It checks adapter counts, the extras of the started Intent, or dialog state. The
 * screens take their base URL from key "ppa" in the "webUrl" preferences, which the error tests
 * point at a failing address and later remove.
 */
package com.obrarex.webseries.freemovie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.StubServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3, 5 and 10: web series, episodes, the player and the VPN screen. */
@RunWith(RobolectricTestRunner.class)
public class WebSeriesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // ArrayWebCat is static and keeps its rows across tests, so without clearing it the size
        // waits in later tests would count rows left by earlier ones.
        ActivityCat.ArrayWebCat.clear();
    }

    @Test
    public void seriesListFiltersAndOpensEpisodes() {
        ActivityCat activity = Robolectric.buildActivity(ActivityCat.class).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 3);
        EditText search = activity.findViewById(R.id.edtSearch);
        // The filter changes the adapter's own item count: "DESERT" leaves 1 of the 3 rows, and
        // empty text brings all 3 back.
        search.setText("DESERT");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 0 is City Lights with id "1"; its click passes the same "id" and "Name" extras the
        // episode tests below build by hand.
        StubServer.row(list, 0).performClick();
        Intent episodes = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWebSerise.class.getName(), episodes.getComponent().getClassName());
        assertEquals("1", episodes.getStringExtra("id"));
        assertEquals("City Lights", episodes.getStringExtra("Name"));
    }

    @Test
    public void episodesPageInOnScrollAndPlay() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("Name", "City Lights");
        ActivityWebSerise activity = Robolectric.buildActivity(ActivityWebSerise.class, intent).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        assertEquals("City Lights", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // The first page holds 10 episodes; scrolling to its last one, position 9, makes the
        // screen ask for page 2, which adds 2 more for 12.
        list.scrollToPosition(9);
        StubServer.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Page 3 is past the server's count of 2: nothing more is asked for.
        list.scrollToPosition(11);
        // The count does not change here, so the test waits on Page to know this scroll has been
        // handled before checking 12 again.
        StubServer.idleUntil(() -> activity.Page == 3);
        assertEquals(12, list.getAdapter().getItemCount());
        // Search covers the paged-in episodes, and clearing it brings all of them back.
        EditText search = activity.findViewById(R.id.edtSearch);
        search.setText("episode 12");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 11, the last paged-in episode, sends the series name joined to its episode title as
        // "Title" and its full video URL as "Id".
        StubServer.row(list, 11).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("City Lights Episode 12", play.getStringExtra("Title"));
        assertEquals("http://127.0.0.1:8765/video/series-1-ep-12.mp4", play.getStringExtra("Id"));
    }

    @Test
    public void episodesPagedInDuringASearchShowOnlyItsMatches() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("Name", "City Lights");
        ActivityWebSerise activity = Robolectric.buildActivity(ActivityWebSerise.class, intent).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        EditText search = activity.findViewById(R.id.edtSearch);
        // No episode on page 1 matches, so the emptied list asks for page 2.
        search.setText("episode 12");
        // Page 2 alone shows only that the request went out; the spinner being GONE as well shows
        // the reply has been handled.
        StubServer.idleUntil(() -> activity.Page == 2 && activity.aviLoadMOre.getVisibility() == View.GONE);
        // Of the 2 rows from page 2 only the match shows, yet clearing gives all 12, so the
        // unfiltered list kept both.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void playerShowsTitleAndPlaysTheUrl() {
        Intent intent = new Intent().putExtra("Title", "Episode").putExtra("Id", "http://127.0.0.1:8765/video/a.mp4");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("Episode", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        VideoView video = player.findViewById(R.id.videoView);
        // The shadow reports the URI handed to the VideoView, so the "Id" extra arrives unchanged;
        // isPlaying shows playback starts without a tap.
        assertEquals("http://127.0.0.1:8765/video/a.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    /** The failure dialog, once the screen's request has failed. */
    static AlertDialog failureShown() {
        // Polls because the dialog appears only after the failing request returns; an HTML error
        // page and a refused connection both give this message.
        StubServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Server Under Maintenance Please try after 10 minute",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Points the screens at a base URL where the stub server answers with its HTML error page. */
    static SharedPreferences errorPageServer() {
        SharedPreferences urls = RuntimeEnvironment.getApplication().getSharedPreferences("webUrl", Context.MODE_PRIVATE);
        // commit writes at once, so the next request a screen makes already uses the failing URL.
        urls.edit().putString("ppa", System.getProperty("content.base.url") + "missing/").commit();
        return urls;
    }

    @Test
    public void errorPageOrDeadServerOffersTryAgain() {
        SharedPreferences urls = errorPageServer();
        Robolectric.buildActivity(ActivityCat.class).create();
        // Port 9 is set before the first failure is answered, so the Try Again tap retries there
        // and a second failure dialog follows.
        urls.edit().putString("ppa", "http://127.0.0.1:9/").commit();
        failureShown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AlertDialog dialog = failureShown();

        // With "ppa" removed, the screen falls back to its default base URL, and the retry loads
        // the 3 series.
        urls.edit().remove("ppa").commit();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StubServer.idleUntil(() -> ActivityCat.ArrayWebCat.size() == 3);
    }

    @Test
    public void episodesErrorPageOffersTryAgainAndEndsTheSpinner() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("Name", "City Lights");
        ActivityWebSerise activity = Robolectric.buildActivity(ActivityWebSerise.class, intent).setup().get();
        RecyclerView list = StubServer.loadedList(activity, 10);
        // The failing URL is set only after page 1 has loaded, so only the page-2 request fails,
        // and its spinner must still end.
        errorPageServer();
        list.scrollToPosition(9);
        StubServer.idleUntil(() -> activity.Page == 2 && activity.aviLoadMOre.getVisibility() == View.GONE);
        activity.GetSong();
        failureShown();
    }

    @Test
    public void leavingWhileLoadingTakesTheDialogAlong() {
        Intent intent = new Intent().putExtra("id", "1");
        for (Class<? extends Activity> screen : Arrays.asList(ActivityCat.class, ActivityWebSerise.class, ActivityMovie.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
            // Taken right after create(), while the request is still out, the newest dialog is the
            // screen's loading dialog, and destroy() must dismiss it.
            Dialog loading = ShadowDialog.getLatestDialog();
            controller.destroy();
            assertFalse(loading.isShowing());
        }
        // The list request outlives its destroyed screen: its reply still fills the static
        // ArrayWebCat with the 3 series.
        StubServer.idleUntil(() -> ActivityCat.ArrayWebCat.size() == 3);
    }

    @Test
    public void vpnScreenIgnoresBack() {
        ActivitynetworkVpn vpn = Robolectric.buildActivity(ActivitynetworkVpn.class).setup().get();
        // Both down and up are sent because an Activity acts on back at the up event; isFinishing
        // false shows that neither event closed the screen.
        vpn.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        vpn.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(vpn.isFinishing());
    }
}
