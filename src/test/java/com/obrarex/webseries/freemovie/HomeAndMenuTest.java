/*
 * Robolectric tests that launch the home screen against the stub server and wait for its settings
 * fetch to fill the more-apps list. They then check the static flag and banners, the menu's card
 * routing, its banner pager, links that no app can open, the web series card's visibility rule and
 * the Preference round trip. Started activities are read from Robolectric's recorded intents;
 * nothing is actually opened.
 */
package com.obrarex.webseries.freemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.obrarex.webseries.freemovie.activity.ActivityCat;
import com.obrarex.webseries.freemovie.activity.ActivityComedy;
import com.obrarex.webseries.freemovie.activity.ActivityHome;
import com.obrarex.webseries.freemovie.activity.ActivityMovie;
import com.obrarex.webseries.freemovie.activity.ActivityVideoCategory;
import com.obrarex.webseries.freemovie.activity.ChooesActivity;
import com.obrarex.webseries.freemovie.activity.funny.ActivityFunnyVideoHome;
import com.obrarex.webseries.freemovie.extra.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2 and 12: start, menu, preferences. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMenuTest {

    @Before
    public void setUp() throws Exception {
        // start runs only once, so every test may call it; the server stays up across tests.
        StubServer.start();
    }

    private static ActivityHome startHome() {
        // The launcher intent from the manifest starts home just as a device launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obrarex.webseries.freemovie");
        final ActivityHome home = (ActivityHome) Robolectric.buildActivity(ActivityHome.class, launch).setup().get();
        final RecyclerView rvMoreApp = home.findViewById(R.id.rvMoreApp);
        // Three laid-out rows mean the fetch has succeeded, so HideWebSeries and arrayBanner are
        // set by the time this returns.
        StubServer.idleUntil(() -> rvMoreApp.getAdapter() != null && rvMoreApp.getChildCount() == 3);
        return home;
    }

    @Test
    public void launcherFetchesSettingsAndStartOpensMenu() {
        ActivityHome home = startHome();
        RecyclerView rvMoreApp = home.findViewById(R.id.rvMoreApp);
        assertEquals("Recipe Box", ((TextView) rvMoreApp.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // These values come from the stubs/content.json file served by the stub server.
        assertEquals("0", ActivityHome.HideWebSeries);
        assertEquals(2, ActivityHome.arrayBanner.size());

        home.findViewById(R.id.btnStart).performClick();
        assertEquals(ChooesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuCardsOpenTheirSectionsAndBannersShow() {
        // Runs first so that the statics ChooesActivity reads when it is created hold the fetched
        // flag and banners.
        startHome();
        ChooesActivity menu = Robolectric.buildActivity(ChooesActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cvWebSeries).getVisibility());
        int[] cards = {R.id.cvMovie, R.id.cvVideoSong, R.id.cvWebSeries, R.id.cvFunnyVideo, R.id.cvComedy};
        Class<?>[] screens = {ActivityMovie.class, ActivityVideoCategory.class, ActivityCat.class, ActivityFunnyVideoHome.class, ActivityComedy.class};
        // cards and screens are parallel arrays; getNextStartedActivity removes each intent it
        // returns, so every click is checked on its own.
        for (int i = 0; i < cards.length; i++) {
            menu.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        LoopingViewPager pager = menu.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // A tap on the first banner must open its url as an ACTION_VIEW intent.
        pager.getChildAt(0).performClick();
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/festival", view.getDataString());
    }

    @Test
    public void linksThatNoAppOpensLeaveTheScreenAsItIs() {
        ActivityHome home = startHome();
        ChooesActivity menu = Robolectric.buildActivity(ChooesActivity.class).setup().get();
        // With activity checking on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves; the clicks must not crash the test, and nothing may be recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RecyclerView) home.findViewById(R.id.rvMoreApp)).getChildAt(0).findViewById(R.id.cvMain).performClick();
        ((LoopingViewPager) menu.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void webSeriesCardStaysHiddenUnlessTheFlagIsZero() {
        // The flag is set directly, without a fetch, to show that both "1" and null hide the card.
        ActivityHome.HideWebSeries = "1";
        Activity menu = Robolectric.buildActivity(ChooesActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.cvWebSeries).getVisibility());
        ActivityHome.HideWebSeries = null;
        menu = Robolectric.buildActivity(ChooesActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.cvWebSeries).getVisibility());
    }

    @Test
    public void preferenceReadsBackWhatItStored() {
        // An unset key reads back as the empty string.
        assertEquals("", Preference.getValue(Preference.MoreAppUrl));
        Preference.SetValue(Preference.MoreAppUrl, "http://127.0.0.1/more");
        assertEquals("http://127.0.0.1/more", Preference.getValue(Preference.MoreAppUrl));
    }
}
