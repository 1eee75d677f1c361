/*
 * Shows one playlist's items, fetched page by page from a server, as a searchable single-column
 * list that opens a player on tap. onCreate wires the views and, unless loadads reports isvpn,
 * calls GetSong, which loads the current page behind a blocking dialog and then builds the adapter
 * and an endless-scroll listener. That listener calls GetWebSeriesMore for each later page while
 * Page stays within Total. arraySong is shared with the adapter as its displayed list, while the
 * adapter keeps its own full copy that filter() narrows by the search text. The search bar opens
 * and closes through circleReveal on Lollipop and newer, and by plain visibility changes on older
 * versions.
 */
package com.obrarex.webseries.freemovie.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.admodel.fullads;
import com.obrarex.webseries.freemovie.admodel.loadads;
import com.obrarex.webseries.freemovie.model.EndlessRecyclerViewScrollListener;
import com.obrarex.webseries.freemovie.model.VideoModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWebSerise extends AppCompatActivity {
    RecyclerView recyclerView;
    RelativeLayout rlProgressbar;
    /**
     * Playlist id, set in onCreate from the launching intent's "id" extra and sent as the "id"
     * parameter of every page request.
     */
    String playListid = "";
    static {
        // Runs when the class is first initialized, before any call to the native methods
        // GetWebSeriseData and MainUrlMovieShow; without the library those calls would throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Items shown by the list. It is handed by reference to AlbumsAdapter as its albumList, so
     * filter() clears and refills this same list.
     */
    ArrayList<VideoModel> arraySong = new ArrayList<>();

    /**
     * Created in GetSong's success handler; its onLoadMore drives all paging after the first page.
     */
    EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    /**
     * Upper bound for Page, set from the response's "count" field. onLoadMore compares the raised
     * page number against it, so the count acts as a number of pages; while it stays 0, no further
     * page is ever requested.
     */
    int Total = 0;
    /**
     * Page number sent with each request. It starts at 1 for GetSong and is raised by one on every
     * onLoadMore call, even when no request follows.
     */
    int Page = 1;
    RelativeLayout rlSearch;

    ImageView ivBack;
    EditText edtSearch;
    ImageView ivClose;
    ImageView ivSearch;
    AlbumsAdapter adapter;

    /**
     * Small spinner shown while a later page loads, separate from the blocking progressDialog used
     * for the first page.
     */
    AVLoadingIndicatorView aviLoadMOre;
    /**
     * A new dialog is created by each GetSong call; onDestroy dismisses the latest one.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webseries);
        recyclerView = findViewById(R.id.rl_list);
        rlProgressbar = findViewById(R.id.rl_progressbar);
        rlSearch=findViewById(R.id.rlSearch);
        ivBack=findViewById(R.id.ivBack);
        edtSearch=findViewById(R.id.edtSearch);
        ivClose=findViewById(R.id.ivClose);
        ivSearch=findViewById(R.id.ivSearch);
        aviLoadMOre = findViewById(R.id.aviLoadMOre);
        // The banner is added at once, independent of the data request and of the isvpn check
        // below.
        loadAd();

        // getStringExtra returns null for a missing extra; a null title leaves the TextView empty.
        playListid = getIntent().getStringExtra("id");
        String myName = getIntent().getStringExtra("Name");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(myName);
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createCircularReveal exists only from API 21 (Lollipop), so older versions just
                // toggle visibility and the keyboard directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(1, true, true);
                } else {
                    rlSearch.setVisibility(View.VISIBLE);
                    edtSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first runs afterTextChanged, which resets the adapter to the
                // full list before the bar closes.
                edtSearch.setText("");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(1, true, false);
                } else {
                    rlSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        // Same closing steps as ivBack.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(1, true, false);
                } else {
                    rlSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // adapter stays null until GetSong first succeeds, so typing before then filters
                // nothing. Later pages still honour the text through GetWebSeriesMore.
                if (adapter != null) {
                    adapter.filter(edtSearch.getText().toString());
                }
            }
        });

        // When loadads reports isvpn as true for this activity, no request is made and the list
        // stays empty.
        if (!loadads.getInstance().isvpn(this)) {
            GetSong();
        }
    }

    private void loadAd() {
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(loadads.getInstance().addbanner(this));
    }
    /**
     * Fetches the page numbered Page and rebuilds the whole list from it. It clears arraySong,
     * fills it from the "data" array via Gson, then sets a new one-column layout manager, a new
     * AlbumsAdapter and a new scroll listener. It is called from onCreate and again by the failure
     * dialog's Try Again button.
     */
    public void GetSong() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams param = new RequestParams();
        param.put("id", playListid);
        param.put("page", String.valueOf(Page));
        AsyncHttpClient client = new AsyncHttpClient();
        SharedPreferences sharedPreferences = getSharedPreferences("webUrl", MODE_PRIVATE);
        // The base URL comes from the "ppa" key of the "webUrl" preferences, with the native
        // MainUrlMovieShow value as fallback; the native GetWebSeriseData value is appended to it.
        String ppa = sharedPreferences.getString("ppa", MainUrlMovieShow());
        client.post(ppa + GetWebSeriseData(), param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Dismissed before parsing, so the dialog closes whether the body parses or not.
                progressDialog.dismiss();
                try {

                    // Clearing first keeps a repeated success from appending to items already
                    // shown.
                    arraySong.clear();

                    // A response without "count" leaves Total unchanged, which is 0 on the first
                    // load.
                    if (response.has("count")) {
                        Total = response.getInt("count");
                    }
                    // getJSONArray throws JSONException when "data" is missing or not an array,
                    // which lands in the catch below.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        VideoModel data = gson.fromJson(object.toString(), VideoModel.class);
                        arraySong.add(data);
                    }
                    // A span count of 1 makes the grid a single column.
                    GridLayoutManager layoutManager = new GridLayoutManager(ActivityWebSerise.this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new AlbumsAdapter(ActivityWebSerise.this, arraySong);
                    recyclerView.setAdapter(adapter);
                    // With Total 3: the first onLoadMore raises Page to 2 and fetches it, the next
                    // raises it to 3 and fetches it, the next raises it to 4 and stops. Every
                    // later call raises Page further without making a request.
                    endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            Page++;
                            if (Page <= Total) {
                                Log.e("Page", "" + Page);
                                aviLoadMOre.setVisibility(View.VISIBLE);
                                GetWebSeriesMore();
                            }
                        }
                    };
                    recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is sent to the JSONObject failure handler, so the user gets
                    // the same retry dialog as for a network error.
                    onFailure(statusCode, headers, e, response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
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
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebSerise.this);
                builder.setMessage("Server Under Maintenance Please try after 10 minute");
                // OK closes this screen.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                // Try Again reruns GetSong with the same Page, which opens a fresh progress
                // dialog.
                builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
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
     * Appends the page numbered Page to the list without a blocking dialog, hiding aviLoadMOre on
     * every outcome. It needs adapter to exist, which holds because only the listener built after
     * GetSong's success calls it.
     */
    public void GetWebSeriesMore() {
        RequestParams param = new RequestParams();
        param.put("id", playListid);
        param.put("page", String.valueOf(Page));
        AsyncHttpClient client = new AsyncHttpClient();
        SharedPreferences sharedPreferences = getSharedPreferences("webUrl", MODE_PRIVATE);
        String ppa = sharedPreferences.getString("ppa", MainUrlMovieShow());
        client.post(ppa + GetWebSeriseData(), param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A later count replaces Total, so the number of pages can change while the
                    // user scrolls.
                    if (response.has("count")) {
                        Total = response.getInt("count");
                    }
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        VideoModel data = gson.fromJson(object.toString(), VideoModel.class);
                        arraySong.add(data);
                        // arraylist is the adapter's private field, reachable here because
                        // AlbumsAdapter is an inner class of this activity.
                        adapter.arraylist.add(data);
                    }

                    // The adapter shares arraySong, which is rebuilt from the full list under the
                    // current search text, so a page that arrives during a search shows only its
                    // matches.
                    adapter.filter(edtSearch.getText().toString());

                } catch (JSONException e) {
                    aviLoadMOre.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Reached after both a parsed page and a JSONException, so the spinner is hidden
                // either way.
                aviLoadMOre.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                aviLoadMOre.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed page is not retried. Page keeps its raised value, so the next
                // onLoadMore asks for the page after it.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                aviLoadMOre.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Adapter over albumList, which is the activity's arraySong. arraylist holds every loaded
     * item, so a search can narrow the shown list and widen it again.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {
        private List<VideoModel> arraylist = new ArrayList<VideoModel>();
        private Context mContext;
        private ArrayList<VideoModel> albumList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_name;
            public ImageView ivBookMark;
            public ImageView ivLike;
            public ImageView img_list_image, img_list_image_place;
            public RelativeLayout cartClick;

            public MyViewHolder(View view) {
                super(view);

                txt_name = view.findViewById(R.id.txt_name);
                img_list_image = view.findViewById(R.id.img_list_image);
                img_list_image_place = view.findViewById(R.id.img_list_image_place);
                cartClick = view.findViewById(R.id.cartClick);

            }
        }


        public AlbumsAdapter(Context mContext, ArrayList<VideoModel> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
            // A copy of the items, to which GetWebSeriesMore adds each later page. filter()
            // always rebuilds albumList from this copy.
            this.arraylist.addAll(albumList);

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final VideoModel albums = albumList.get(position);
            // Reset to visible on every bind, because a recycled holder may carry one hidden by an
            // earlier image. It is hidden again only when Glide delivers this item's image, and
            // stays up if loading fails.
            holder.img_list_image_place.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(albums.getImage()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.img_list_image_place.setVisibility(View.GONE);
                    // Returning false lets Glide go on to set the drawable into img_list_image
                    // itself.
                    return false;
                }
            }).into(holder.img_list_image);
            holder.txt_name.setText(albums.getName());

            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player starts only from the callback that fullads.showad invokes. It
                    // receives the name as "Title" and getUrl1() as "Id" of the item at the bound
                    // position, read from albumList when the callback runs.
                    fullads.getInstance().showad(ActivityWebSerise.this, new fullads.MyCallbackfinal() {
                        @Override
                        public void callbackCallfinal() {
                            startActivity(new Intent(ActivityWebSerise.this, PlayerActivity.class)
                                    .putExtra("Title", albumList.get(position).getName())
                                    .putExtra("Id", albumList.get(position).getUrl1()));
                        }
                    });
                }
            });

        }


        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Rebuilds albumList from arraylist. An empty query restores every item; any other query
         * keeps items whose name contains it, with both sides lowercased in the default locale.
         * For example, "ar" keeps "Dark Night" and "STAR". notifyDataSetChanged is used because
         * the whole list may change.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            albumList.clear();
            if (charText.length() == 0) {
                albumList.addAll(arraylist);
            } else {
                for (VideoModel wp : arraylist) {
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        albumList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public native String GetWebSeriseData();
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
    public native String MainUrlMovieShow();
    /**
     * Animates rlSearch as a circle growing from, or shrinking to, a point near its right edge.
     * With a width of 1000 px, an action-button minimum width of 100 px and an overflow width of
     * 80 px, posFromRight 1 gives 1000 − (100 − 50) = 950, then 950 − 80 = 870. That x, at half
     * the height, is the centre and also the largest radius.
     */
    public void circleReveal(int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = rlSearch;
        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        // A radius from 0 to width opens the bar; from width to 0 closes it.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);

        anim.setDuration(220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding only at the end lets the shrinking circle play on a visible view; the
                // keyboard is dismissed at the same moment.
                if (!isShow) {
                    myView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        if (isShow)
        {
            // The view must be visible before start() for the growing circle to be seen, so it is
            // shown here rather than in the listener.
            rlSearch.setVisibility(View.VISIBLE);
            edtSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        anim.start();
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open search bar, clearing its text and with it the filter. Only
        // when the bar is hidden does Back leave the screen.
        if (rlSearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                circleReveal(1, true, false);
            } else {
                rlSearch.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        } else {
            super.onBackPressed();
        }
    }
}
