/*
 * Fetches the popular video list from a URL and a parameter returned by native methods in
 * "native-lib". It marks each video already stored in the favourites as liked, shuffles the list
 * and shows it in a two-column grid through FunnyVideoAdapter. GetVideo runs from onCreateView,
 * shows a blocking progress dialog, and calls itself again after a failed request up to a limit.
 * The shown list is a static field, so every instance of this class shares it.
 */
package com.obrarex.webseries.freemovie.frgment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.adapter.FunnyVideoAdapter;
import com.obrarex.webseries.freemovie.model.EndlessRecyclerViewScrollListener;
import com.obrarex.webseries.freemovie.model.Videoitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrgPopular extends Fragment {
    RecyclerView rvVideo;
    FunnyVideoAdapter funnyVideoAdapter;
    Activity activity;
    int page = 0;
    int failcounts = 0;
    int failcount = 0;
    AVLoadingIndicatorView aviLoadMOre;
    ProgressDialog progressDialog;
    EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    /**
     * Static, so it outlives the fragment and is shared by every instance. Each successful load
     * clears it and fills it again.
     */
    public static ArrayList<Videoitem> arrayVideo = new ArrayList<>();

    boolean isPageNext = true;

    /**
     * The list this tab fills: arrayVideo here, FrgRecent's own list there.
     */
    ArrayList<Videoitem> videos() {
        return arrayVideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.frg_popular, null);
        activity = getActivity();
        rvVideo = view.findViewById(R.id.rvVideo);
        aviLoadMOre = view.findViewById(R.id.aviLoadMOre);

        GetVideo();

        return view;
    }

    @Override
    public void onDestroy() {
        // A request still pending when the tab goes takes its dialog along.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void GetVideo() {
        System.gc();
        // Each call creates a new dialog and overwrites this field, so onDestroy can only dismiss
        // the latest one.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final AsyncHttpClient client = new AsyncHttpClient();

        RequestParams requestParams = new RequestParams();
        // The request has one query parameter, "oklol", whose value comes from native code.
        requestParams.put("oklol", TiktokPopularParam());

        client.get(TiktokPopular(), requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.e("response", "no");
                progressDialog.dismiss();


                // Retries itself until five calls in a row have failed, while the tab is still
                // there. The counter is reset to zero only on a successful response.
                failcounts = failcounts + 1;

                // Traced: the first failure sets the count to 1 and retries. The fifth failure in
                // a row sets it to 5 and stops, so there are at most five requests in a row. page
                // goes up by one on each retry.
                if (failcounts < 5 && isAdded()) {
                    page = page + 1;
                    GetVideo();
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Log.e("response", responseString);

                progressDialog.dismiss();

                // A null or empty body is skipped, leaving the list and the failure count as they
                // were.
                if (responseString != null && !responseString.equals("")) {
                    try {

                        // Reset before the JSON is parsed, so a body that then fails to parse
                        // still clears the count.
                        failcounts = 0;

                        JSONArray jsonArray = new JSONObject(responseString).getJSONArray("data");

                        // Cleared only after a body with a data list arrives, so a failed load
                        // keeps the previous items on screen.
                        videos().clear();

                        SharedPreferences mPrefs = getActivity().getSharedPreferences("Like", getActivity().MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = mPrefs.getString("MyFave", "");
                        ArrayList<Videoitem> favorites = gson.fromJson(json, new TypeToken<List<Videoitem>>() {
                        }.getType());
                        if (favorites == null) {
                            favorites = new ArrayList<>();
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Videoitem item = new Gson().fromJson(jsonObject.toString(), Videoitem.class);
                            boolean statusLiked = false;
                            // The loop doesn't stop at the first match. A video counts as liked if
                            // any stored entry has the same URL, ignoring case.
                            for (int j = 0; j < favorites.size(); j++) {
                                if (favorites.get(j).getVideo().equalsIgnoreCase(item.getVideo())) {
                                    statusLiked = true;
                                }
                            }

                            if (statusLiked) {
                                item.setLike(true);
                            } else {
                                item.setLike(false);
                            }

                            videos().add(item);

                        }

                        // Shuffled after the whole list is built, so the order changes with every
                        // load.
                        Collections.shuffle(videos());

                        // The first load creates the adapter over the same list object, and later
                        // loads only notify it, because the list is refilled in place.
                        if (funnyVideoAdapter == null) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                            rvVideo.setLayoutManager(gridLayoutManager);
                            funnyVideoAdapter = new FunnyVideoAdapter(activity, videos());
                            rvVideo.setAdapter(funnyVideoAdapter);
                        } else {
                            funnyVideoAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        // An error before the clear keeps the old list. An error inside the loop
                        // leaves the list partly refilled, and the adapter is not notified.
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    static {
        // Runs once, when the class first loads, so the library is in place before any native
        // method is called.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns the request URL from native code, and GetVideo passes it straight to client.get.
     */
    public native String TiktokPopular();

    public native String TiktokPopularParam();


}
