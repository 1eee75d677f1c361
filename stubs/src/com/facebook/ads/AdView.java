// Stand-in for Facebook Audience Network's banner AdView: only its name is used.
package com.facebook.ads;

public class AdView {
}
