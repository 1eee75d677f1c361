/*
 * Keeps string settings in one private shared-preferences file named "Url", opened through the
 * application context so any class can read or write it without holding its own Context. The
 * constants are key names passed to getValue and SetValue.
 */
package com.obrarex.webseries.freemovie.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrarex.webseries.freemovie.MyApplication;

public class Preference {
    public static final String url = "url";
    public static final String MoreParaName = "MoreParaName";
    public static final String SongUrl = "SongUrl";
    public static final String SongCatUrl = "SongCatUrl";
    public static final String MoviesUrl = "MoviesUrl";
    public static final String MoviesCategoryUrl = "MoviesCategoryUrl";
    public static final String WebSeriesUrl = "WebSeriesUrl";
    public static final String WebSubCatUrl = "WebSubCatUrl";
    public static final String WebCatUrl = "WebCatUrl";
    public static final String FunnyPopularUrl1 = "FunnyPopularUrl1";
    public static final String FunnyPopularUrl2 = "FunnyPopularUrl2";
    /**
     * This key string begins with a space, and getValue and SetValue use it exactly as written,
     * space included.
     */
    public static final String FunnyRecentUrl1 = " FunnyRecentUrl1";
    public static final String FunnyRecentUrl2 = "FunnyRecentUrl2";
    public static final String MoreAppUrl = "MoreAppUrl";
    public static final String FunnyHeaderValues = "FunnyHeaderValues";
    public static final String FunnyHeaderName = "FunnyHeaderName";
    public static final String ComedyVideoUrl = "ComedyVideoUrl";
    public static final String ComedyWebSeriesUrl = "ComedyWebSeriesUrl";
    public static final String FunnyRecentHeaderValue = "FunnyRecentHeaderValue";
   public static final String AllId = "AllId";

    public static final String data_url = "data_url";
    public static SharedPreferences get() {
        return MyApplication.getAppContext().getSharedPreferences("Url", Context.MODE_PRIVATE);
    }

    public static String getValue(String val){
        // A key that was never written gives an empty string, not null, so callers can't tell an
        // unset key from one set to "".
        return get().getString(val, "");
    }
    public static void SetValue(String name,String value){
        get().edit().putString(name, value).apply();
    }
    /**
     * Held only in memory and not in the preferences file, so it starts as false again in each new
     * process.
     */
    public static boolean FbAdsFirstTme = false;
}
