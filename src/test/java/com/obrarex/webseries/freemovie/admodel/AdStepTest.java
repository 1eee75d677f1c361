/*
 * Robolectric tests of the fullads and loadads steps, the ActivityCat banner and NativeView, with
 * ad classes whose loads never fill. Each test starts from a fresh ChooesActivity, counts callback
 * runs in calls, and moves the main looper's clock with idleFor to pass delays and cool-downs.
 * They check that a step runs its callback exactly once, with or without an ad, and never again as
 * time passes.
 */
package com.obrarex.webseries.freemovie.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.appnext.banners.BannerView;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.StubServer;
import com.obrarex.webseries.freemovie.activity.ActivityCat;
import com.obrarex.webseries.freemovie.activity.ChooesActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the ad step and the ad views, with ad services that never have an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdStepTest {
    private Activity activity;
    /**
     * A one-element array so the lambdas can change it; JUnit makes a new instance for each test,
     * so it starts at 0.
     */
    private final int[] calls = new int[1];

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(ChooesActivity.class).setup().get();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fullAdsStepRunsItsCallbackOnceWithoutAnAdAndInTheCoolDown() {
        fullads.getInstance().loadintertialads(activity);
        // The stand-in's "no ads" error starts the 20 s cool-down; it is over after 21 s.
        idleFor(21);
        fullads.getInstance().showad(activity, () -> calls[0]++);
        // The count is checked with no idle in between, so after the cool-down has passed the
        // callback runs at once, and the loading dialog is already closed.
        assertEquals(1, calls[0]);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        fullads.getInstance().loadintertialads(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this delivers the load's error, which starts a cool-down, so this step
        // runs its callback at once and opens no new dialog.
        fullads.getInstance().showad(activity, () -> calls[0]++);
        assertEquals(2, calls[0]);
        assertSame(loading, ShadowDialog.getLatestDialog());
        idleFor(25);
        assertEquals(2, calls[0]);
    }

    @Test
    public void fullAdsStepLoadsAgainAfterAFailedLoad() {
        fullads.getInstance().loadintertialads(activity);
        idleFor(21);
        // This step starts a load; its "no ads" error starts a cool-down, over after 21 s.
        fullads.getInstance().showad(activity, () -> calls[0]++);
        idleFor(21);
        fullads.getInstance().showad(activity, () -> calls[0]++);
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The second step has started a load too, so its error puts the third in the cool-down.
        fullads.getInstance().showad(activity, () -> calls[0]++);
        // The same latest dialog shows that the third step opened none; a count of 3 shows each
        // step ran its callback once.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(3, calls[0]);
    }

    @Test
    public void loadAdsStepRunsItsCallbackOnceAfterItsDelay() {
        loadads.getInstance().showad(activity, () -> calls[0]++);
        idleFor(1);
        // The delay is over 1 s and at most 2 s; the closed dialog and the unchanged count after
        // 20 s more show it runs once.
        assertEquals(0, calls[0]);
        idleFor(1);
        assertEquals(1, calls[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleFor(20);
        assertEquals(1, calls[0]);
    }

    @Test
    public void singleNetworkStepsRunTheirCallbackOnceAfterASecond() {
        fullads.getInstance().showadOnlyAppNext(activity, () -> calls[0]++);
        fullads.getInstance().showadOnlyGoogle(activity, () -> calls[0] += 10);
        assertEquals(0, calls[0]);
        idleFor(1);
        // AppNext adds 1 and Google adds 10, so 0 right away then 11 means neither runs at once
        // and each runs once within the second.
        assertEquals(11, calls[0]);
        idleFor(25);
        assertEquals(11, calls[0]);
    }

    @Test
    public void bannerLandsInTheListScreenOnce() throws Exception {
        ActivityCat list = Robolectric.buildActivity(ActivityCat.class).setup().get();
        Method loadAd = ActivityCat.class.getDeclaredMethod("loadAd");
        loadAd.setAccessible(true);
        loadAd.invoke(list);
        LinearLayout container = list.findViewById(R.id.banner_container);
        // A single child means the banner is not added twice and no other view is placed with it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void nativeAdReportsNoAdAsAFailure() {
        List<String> failures = new ArrayList<>();
        NativeView.getInstance().NativeAds(activity, 1, activity.getString(R.string.fb_native), new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View view) {
                throw new AssertionError("no ad expected");
            }

            @Override
            public void callbackCallFail(String error) {
                failures.add(error);
            }

            @Override
            public void callbackCallClose() {
                throw new AssertionError("no ad expected");
            }
        });
        // Idling delivers the posted no-fill error; the success and close callbacks throw, so any
        // fill would fail the test, and rl_adview stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.rl_adview)).getChildCount());
    }
}
