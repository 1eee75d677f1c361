// Stand-in for Facebook Audience Network's Ad: the ad a listener hears about.
package com.facebook.ads;

public interface Ad {
}
