/*
 * Runs full-screen interstitial ads between screens and calls a caller's callback when the ad
 * closes, or at once when no ad can be shown. A singleton holds one AppNext interstitial built by
 * loadintertialads. displayInterstitialAppNext shows that ad if it is loaded; otherwise it starts
 * a load and lets the caller continue. The show flag works as a cooldown: setdelay clears it and
 * sets it again after 20 seconds, and while it is false every display path runs the callback
 * without an ad. The showad variants add a progress dialog, and showadOnlyGoogle hands off to
 * loadads.
 */
package com.obrarex.webseries.freemovie.admodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.obrarex.webseries.freemovie.R;
import com.facebook.ads.InterstitialAd;

public class fullads {
    private static fullads mInstance;
    public InterstitialAd interstitial;
    /**
     * Stays null until loadintertialads runs, and while it is null displayInterstitialAppNext runs
     * the callback without showing anything.
     */
    Interstitial interstitial_Ad;
    public boolean isfb = true, isfbInetrOne = true;
    MyCallback1 myCallback1;
    /**
     * isloadingAppNext is true from a requested load until its loaded or error callback, and
     * display paths do not start another load while it is set.
     */
    boolean isloading = false, isloadingAppNext = false;
    /**
     * Cooldown flag that setdelay clears; when false, every display method runs its callback
     * immediately instead of showing an ad.
     */
    boolean show = true;
    AlertDialog alertDialog;
    ProgressDialog progressDialog;

    public static fullads getInstance() {
        if (mInstance == null) {
            mInstance = new fullads();
        }
        return mInstance;
    }

    /**
     * This builds the shared AppNext interstitial that displayInterstitialAppNext later shows, and
     * starts its first load. Each call replaces interstitial_Ad. Its listeners update
     * isloadingAppNext, the flag displayInterstitialAppNext reads.
     */
    public void loadintertialads(final Activity activity) {

        interstitial_Ad = new Interstitial(activity, activity.getString(R.string.app_next));
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                isloadingAppNext = false;
                Log.d("AdStatus", "AppNext Ad loaded");

            }
        });
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                try {
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                    interstitial_Ad.loadAd();
                    setdelay();
                    Log.d("AdStatus", "FB Ad Load");
                    isloadingAppNext = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // Clearing the flag lets a later display call retry the load, while setdelay keeps
                // ads away for the next 20 seconds.
                isloadingAppNext = false;
                setdelay();
                Log.d("AdStatus", s + " " + s);

            }
        });

        interstitial_Ad.loadAd();

    }

    /**
     * Builds its own single-use AppNext interstitial, separate from interstitial_Ad, and shows it
     * as soon as it loads behind a progress dialog. The callback runs on close or on error.
     */
    public void loadintertialadsAPpNext(final Activity context, MyCallbackfinal myCallbackfinal) {
        // A one-element array lets the anonymous listeners clear the callback after running it,
        // which a captured final parameter would not allow.
        final MyCallbackfinal[] myCallbackfinal2 = {myCallbackfinal};
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Ads Loading");
        progressDialog.show();

        // This local variable hides the field, so the shared interstitial_Ad is left alone.
        final Interstitial interstitial_Ad = new Interstitial(context, context.getString(R.string.app_next));
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                isloadingAppNext = false;
                progressDialog.dismiss();
                interstitial_Ad.showAd();

            }
        });
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // This instance is used once, so it is destroyed on close rather than reloaded.
                interstitial_Ad.destroy();
                progressDialog.dismiss();
                try {
                    if (myCallbackfinal2[0] != null) {
                        myCallbackfinal2[0].callbackCallfinal();
                        myCallbackfinal2[0] = null;
                    }
                    Log.d("AdStatus", "FB Ad Load");
                    isloadingAppNext = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                progressDialog.dismiss();
                isloadingAppNext = false;
                interstitial_Ad.destroy();
                Log.d("AdStatus", s);
                if (myCallbackfinal2[0] != null) {
                    myCallbackfinal2[0].callbackCallfinal();
                    myCallbackfinal2[0] = null;
                }

            }
        });
        interstitial_Ad.loadAd();


    }

    /**
     * When the ad is loaded it is shown and the callback stays pending in myCallback1. In every
     * other branch the callback runs at once, so the caller never waits for a load.
     */
    public void displayInterstitial(Activity activity, MyCallback1 myCallback1) {
        // Stored before branching because each branch that runs the callback clears this field.
        this.myCallback1 = myCallback1;
        if (!show) {
            if (myCallback1 != null) {
                myCallback1.callbackCall1();
                this.myCallback1 = null;
            }
        } else {
            if (interstitial != null) {
                if (interstitial.isAdLoaded()) {
                    interstitial.show();
                } else {
                    // A load starts only if none is pending, so repeated calls do not send
                    // parallel requests.
                    if (!isloading) {
                        interstitial.loadAd();
                        Log.d("AdStatus", "Ad Load");
                        isloading = true;
                        if (myCallback1 != null) {
                            myCallback1.callbackCall1();
                            this.myCallback1 = null;
                        }

                    } else {
                        if (myCallback1 != null) {
                            myCallback1.callbackCall1();
                            this.myCallback1 = null;
                        }
                    }
                }

            } else {
                if (myCallback1 != null) {
                    myCallback1.callbackCall1();
                    this.myCallback1 = null;
                }

            }
        }

    }

    /**
     * Same decision tree as displayInterstitial, but for interstitial_Ad. When the ad is shown,
     * the pending callback is run later by the onAdClosed listener set in loadintertialads.
     * Example: if an ad closed 5 seconds ago, show is still false and the callback fires
     * immediately.
     */
    public void displayInterstitialAppNext(Activity activity, MyCallback1 myCallback1) {
        this.myCallback1 = myCallback1;
        if (!show) {
            if (myCallback1 != null) {
                myCallback1.callbackCall1();
                this.myCallback1 = null;
            }
        } else {
            if (interstitial_Ad != null) {
                if (interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                } else {
                    if (!isloadingAppNext) {
                        interstitial_Ad.loadAd();
                        Log.d("AdStatus", "Ad Load");
                        isloadingAppNext = true;
                        if (myCallback1 != null) {
                            myCallback1.callbackCall1();
                            this.myCallback1 = null;
                        }

                    } else {
                        if (myCallback1 != null) {
                            myCallback1.callbackCall1();
                            this.myCallback1 = null;
                        }
                    }
                }

            } else {
                if (myCallback1 != null) {
                    myCallback1.callbackCall1();
                    this.myCallback1 = null;
                }

            }
        }

    }

    /**
     * The early return happens only when the cooldown is active and a callback exists. If show is
     * false and the callback is null, the dialog still opens, and displayInterstitialAppNext runs
     * the wrapper at once, which dismisses it.
     */
    public void showad(final Activity context, MyCallbackfinal myCallbackfinal) {
        final MyCallbackfinal[] myCallbackfinal2 = {myCallbackfinal};
        if (!show && myCallbackfinal2[0] != null) {
            myCallbackfinal2[0].callbackCallfinal();
            myCallbackfinal2[0] = null;
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Ads Loading");
        progressDialog.show();
        fullads.getInstance().displayInterstitialAppNext(context, new MyCallback1() {
            @Override
            public void callbackCall1() {
                progressDialog.dismiss();
                // The dialog is always dismissed, but the callback is skipped for an activity that
                // is finishing, so no follow-up action runs on a closing screen.
                if (!context.isFinishing()) {
                    if (myCallbackfinal2[0] != null) {
                        myCallbackfinal2[0].callbackCallfinal();
                        myCallbackfinal2[0] = null;
                    }
                }
            }
        });

    }

    /**
     * After a 1000 ms delay it hands off to loadads.displayInterstitial. That class's own isshow
     * cooldown applies there, not this class's show flag.
     */
    public void showadOnlyGoogle(final Activity context, MyCallbackfinal myCallbackfinal) {
        final MyCallbackfinal[] myCallbackfinal2 = {myCallbackfinal};
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Ads Loading");
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadads.getInstance().displayInterstitial(context, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        progressDialog.dismiss();
                        if (!context.isFinishing()) {
                            if (myCallbackfinal2[0] != null) {
                                myCallbackfinal2[0].callbackCallfinal();
                                myCallbackfinal2[0] = null;
                            }
                        }
                    }
                });
            }
        }, 1000);


    }

    /**
     * Like showad, but without the early cooldown return, and it waits 1000 ms before the display
     * attempt.
     */
    public void showadOnlyAppNext(final Activity context, MyCallbackfinal myCallbackfinal) {
        final MyCallbackfinal[] myCallbackfinal2 = {myCallbackfinal};
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Ads Loading");
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fullads.getInstance().displayInterstitialAppNext(context, new MyCallback1() {
                    @Override
                    public void callbackCall1() {
                        progressDialog.dismiss();
                        if (!context.isFinishing()) {
                            if (myCallbackfinal2[0] != null) {
                                myCallbackfinal2[0].callbackCallfinal();
                                myCallbackfinal2[0] = null;
                            }
                        }
                    }
                });
            }
        }, 1000);


    }

    /**
     * Each call posts its own reset. Example: calls at 0 s and 10 s make show true again at 20 s,
     * when the first reset fires.
     */
    private void setdelay() {
        show = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("LoadAds", "yes");
                show = true;
            }
        }, 20000);
    }

    /**
     * Run once a display attempt ends, whether or not an ad was shown.
     */
    public interface MyCallback1 {
        void callbackCall1();
    }


    /**
     * The outer callback that screens pass to the showad methods.
     */
    public interface MyCallbackfinal {
        void callbackCallfinal();
    }
}
