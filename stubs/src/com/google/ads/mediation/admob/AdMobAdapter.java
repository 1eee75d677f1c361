// Stand-in for AdMob's AdMobAdapter: only its class names the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
