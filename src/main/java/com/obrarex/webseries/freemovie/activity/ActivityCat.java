/*
 * Shows a two-column grid of web-series categories fetched from a server, with a search bar that
 * filters the grid as the user types. Categories are kept in a static list, so once loaded they
 * are reused by later instances of this screen instead of being fetched again. GetSong builds the
 * request URL, parses the "data" array into CategoryModel objects and attaches a fresh
 * AlbumsAdapter, while a failure offers to retry or leave. The search bar opens and closes through
 * circleReveal on API 21 and up, or by plain visibility changes below that, and the back key
 * closes it before leaving the screen.
 */
package com.obrarex.webseries.freemovie.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.adapter.AlbumsAdapter;
import com.obrarex.webseries.freemovie.admodel.loadads;
import com.obrarex.webseries.freemovie.model.CategoryModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCat extends AppCompatActivity {
    String playListid="";
    RelativeLayout rlProgressbar,rlSearch;
    AlbumsAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Static, so it outlives this activity instance; each successful load clears and refills it,
     * and every adapter built here is handed this same list.
     */
    static ArrayList<CategoryModel> ArrayWebCat = new ArrayList<>();
    ImageView ivBack,ivClose,ivSearch;
    EditText edtSearch;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("DD","Yes");
        setContentView(R.layout.activity_webseries);
        recyclerView = findViewById(R.id.rl_list);
        rlProgressbar = findViewById(R.id.rl_progressbar);
        rlSearch = findViewById(R.id.rlSearch);
        ivBack = findViewById(R.id.ivBack);
        edtSearch = findViewById(R.id.edtSearch);
        ivClose = findViewById(R.id.ivClose);
        ivSearch = findViewById(R.id.ivSearch);

        // An empty cache triggers a fetch, unless loadads reports a VPN, in which case no request
        // is made and no adapter is set; a filled cache is shown at once without network access.
        if (ArrayWebCat.size() <= 0){
            if (!loadads.getInstance().isvpn(this)){
                GetSong();
            }
        }else {
            GridLayoutManager manager = new GridLayoutManager(this,2);
            recyclerView.setLayoutManager(manager);

            adapter = new AlbumsAdapter(this,ArrayWebCat);
            recyclerView.setAdapter(adapter);
        }
        // The banner is requested on every creation, whether or not the list was fetched.
        loadAd();
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Web Series");
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // posFromRight 1 with overflow centres the reveal on the first action button left of the
        // overflow menu, where the search icon sits.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, true);
                } else {
                    rlSearch.setVisibility(View.VISIBLE);
                    edtSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which runs the filter with an empty
                // query before the bar closes.
                edtSearch.setText("");
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, false);
                } else {
                    rlSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same closing path as the back arrow, so both controls leave the search in the
                // same state.
                edtSearch.setText("");
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, false);
                } else {
                    rlSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // adapter stays null until the cache was used or a load succeeded, so typing
                // before then filters nothing.
                if (adapter != null){
                    adapter.filter(edtSearch.getText().toString());
                }

            }
        });
    }

    /**
     * Existing children are removed first, so calling this again replaces the banner instead of
     * stacking a second one.
     */
    private void loadAd() {
        LinearLayout adContainerView = findViewById(R.id.banner_container);
        adContainerView.removeAllViews();
        adContainerView.addView(loadads.getInstance().addbanner(ActivityCat.this));
    }

    public void GetSong() {
        // The dialog cannot be cancelled by the user, so the screen stays blocked until one of the
        // callbacks below dismisses it.
        progressDialog = new ProgressDialog(ActivityCat.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("id",playListid);
        SharedPreferences sharedPreferences = getSharedPreferences("webUrl",MODE_PRIVATE);
        // The base URL is the "ppa" entry of the "webUrl" preferences, falling back to
        // MainUrlMovieShow(); GetWebSeriseCat() supplies the path appended to it.
        String Url1 = sharedPreferences.getString("ppa",MainUrlMovieShow());

        String Urlorignal = Url1+GetWebSeriseCat();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Urlorignal, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // called when response HTTP status is "200 OK"
                progressDialog.dismiss();
                try {
                    // The list is cleared before parsing, so if a later entry throws, it keeps
                    // only the entries added before the error and the failure dialog follows.
                    ArrayWebCat.clear();
                    JSONArray array = response.getJSONArray("data");
                    for(int i = 0 ; i < array.length(); i++){
                        JSONObject object = array.getJSONObject(i);

                        // Each entry is mapped by Gson field by field onto CategoryModel.
                        CategoryModel songModel = new Gson().fromJson(object.toString(), CategoryModel.class);
                        ArrayWebCat.add(songModel);
                    }
                    // A new layout manager and adapter are set on every success, so a retry
                    // replaces the grid rather than updating the old adapter.
                    GridLayoutManager manager = new GridLayoutManager(ActivityCat.this,2);
                    recyclerView.setLayoutManager(manager);

                    adapter = new AlbumsAdapter(ActivityCat.this,ArrayWebCat);
                    recyclerView.setAdapter(adapter);
                    Log.e("DataSet","Yes");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response missing "data" or holding a bad entry is shown to the user as the
                    // same maintenance dialog as a network error.
                    onFailure(statusCode, headers, e, response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // A body whose top level is an array carries no categories for this screen; only
                // the loading dialog is closed.
                progressDialog.dismiss();

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressDialog.dismiss();
                // A screen already destroyed has no window left to show the choice in.
                if (isDestroyed()) {
                    return;
                }
                // The user must choose: OK closes this screen, Try Again calls GetSong afresh,
                // which shows a new loading dialog and repeats the whole request.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCat.this);
                builder.setMessage("Server Under Maintenance Please try after 10 minute");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GetSong();
                    }
                });
                builder.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A body that is not JSON, such as an HTML error page, fails the same way.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Both methods are implemented in native-lib, loaded by the static block at the end of the
     * class before any instance exists.
     */
    public native String GetWebSeriseCat();
    public native String MainUrlMovieShow();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen goes takes its dialog along.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Plays a 220 ms circular clip on rlSearch centred on an action button counted from the right
     * edge; isShow picks growing from radius 0 to cx or shrinking from cx to 0.
     */
    public void circleReveal(int posFromRight, boolean containsOverflow, final boolean isShow) {


        // get the center for the clipping circle
        int cx = rlSearch.getWidth();
        if (posFromRight > 0) {
            // Subtracts (posFromRight - 0.5) button widths, giving the centre of that button from
            // the right. Example: a width of 1080 px, a 100 px button and a 60 px overflow give
            // cx = 1080 - (100 - 50) - 60 = 970.
            cx -= posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)
                    - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2;
        }
        if (containsOverflow) {
            cx -= getResources()
                    .getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }
        // The centre is vertically in the middle of the bar.
        int cy = rlSearch.getHeight() / 2;

        Animator anim;
        if (isShow) {
            // Using cx as the radius makes the circle reach the left edge at the centre line; with
            // cx = 970 the clip grows from 0 to 970 px.
            anim = ViewAnimationUtils.createCircularReveal(rlSearch, cx, cy, 0, cx);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(rlSearch, cx, cy, cx, 0);
        }
        anim.setDuration(220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding waits for the end so the shrinking circle stays visible while it plays; a
                // show needs no end action.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    rlSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        // For a show the bar is made visible before start, otherwise the growing circle would
        // reveal a view that is not drawn.
        if (isShow) {
            rlSearch.setVisibility(View.VISIBLE);
            edtSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        // make the view visible and start the animation
        anim.start();
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, back only clears and closes it; a second press leaves the
        // screen.
        if (rlSearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
            if (Build.VERSION.SDK_INT >= 21) {
                circleReveal(1, true, false);
            } else {
                rlSearch.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        } else {
            super.onBackPressed();
        }
    }
    static {
        // Runs once when the class is initialised, so the native methods above resolve before
        // onCreate can call them.
        System.loadLibrary("native-lib");
    }
}
