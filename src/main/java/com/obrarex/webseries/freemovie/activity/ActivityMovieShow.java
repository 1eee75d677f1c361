/*
 * Shows one playlist's videos in a single-column list, fetched by page from a server and narrowed
 * by a search box in the title bar. GetSong posts the playlist id and page, fills the shared list,
 * builds the adapter and attaches a scroll listener; that listener calls GetMoreMovie, which
 * appends later pages. The activity's arraySong is the same list object the adapter shows, so both
 * the fetches and the search filter rewrite it in place. A reveal animation opens and closes the
 * search bar on newer devices, and a plain visibility toggle on older ones.
 */
package com.obrarex.webseries.freemovie.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paging state (Page, Total) and the playlist id used by both fetch methods, and owns
 * the adapter that they and the search box share.
 */
public class ActivityMovieShow extends AppCompatActivity {
    AVLoadingIndicatorView aviLoadMOre;
    RelativeLayout rlSearch;
    AlbumsAdapter adapter;
    ImageView ivBack, ivClose, ivSearch;
    EditText edtSearch;
    /**
     * Sent as the "id" parameter of every request; set from the launching intent in onCreate.
     */
    String playListid = "";
    RecyclerView recyclerView;
    RelativeLayout rlProgressbar;
    /**
     * Handed to AlbumsAdapter as its albumList, so this is the list on screen, not a private copy;
     * AlbumsAdapter.filter clears and refills it.
     */
    ArrayList<VideoModel> arraySong = new ArrayList<>();
    /**
     * Replaced by the server's "count" value on any response that carries it; onLoadMore stops
     * fetching once Page passes it.
     */
    int Total = 0;
    /**
     * The page number sent with the next request. It starts at 1 for GetSong, and onLoadMore
     * raises it before each later fetch.
     */
    int Page = 1;
    /**
     * Kept in a field so onDestroy can dismiss a dialog still shown by a pending request.
     */
    ProgressDialog progressDialog;

    static {
        // Loads the library behind the native methods MainUrlMovieShow and GetMovieData. It runs
        // when the class is initialised, before onCreate, so both methods are bound before any
        // request builds its URL.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webseries);
        recyclerView = findViewById(R.id.rl_list);
        rlProgressbar = findViewById(R.id.rl_progressbar);
        rlSearch = findViewById(R.id.rlSearch);
        ivBack = findViewById(R.id.ivBack);
        edtSearch = findViewById(R.id.edtSearch);
        ivClose = findViewById(R.id.ivClose);
        ivSearch = findViewById(R.id.ivSearch);
        aviLoadMOre = findViewById(R.id.aviLoadMOre);
        loadAd();
        // Intent.getStringExtra returns null when the extra is absent, and that value is then sent
        // as the request id.
        playListid = getIntent().getStringExtra("id");
        String Name = getIntent().getStringExtra("Name");
        ((TextView) findViewById(R.id.tvTitle)).setText(Name);
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.ivSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ViewAnimationUtils.createCircularReveal exists only from API 21, so older
                // devices just show the bar and raise the keyboard.
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, true);
                    return;
                }
                rlSearch.setVisibility(View.VISIBLE);
                edtSearch.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        this.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which calls filter with an empty
                // string and restores the full list before the bar closes.
                edtSearch.setText("");
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, false);
                    return;
                }
                rlSearch.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        });

        this.ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                edtSearch.setText("");
                if (Build.VERSION.SDK_INT >= 21) {
                    circleReveal(1, true, false);
                    return;
                }
                rlSearch.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        });

        // Each edit reruns the filter, so the list tracks the search text one keystroke at a time.
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            public void afterTextChanged(Editable arg0) {
                // The adapter is created only once the first page arrives; text typed earlier is
                // applied when a later page calls filter.
                if (adapter != null) {
                    adapter.filter(edtSearch.getText().toString());
                }
            }
        });

        // The first page is requested only when loadads' isvpn check returns false; otherwise the
        // list stays empty.
        if (!loadads.getInstance().isvpn(ActivityMovieShow.this))
            GetSong();
    }

    private void loadAd() {
        LinearLayout banner_conrainer = findViewById(R.id.banner_container);
        // Clearing first means repeated calls leave a single banner in the container.
        banner_conrainer.removeAllViews();
        banner_conrainer.addView(loadads.getInstance().addbanner(ActivityMovieShow.this));
    }

    public void GetSong() {
        // The dialog cannot be cancelled, so the screen is blocked until a success or failure
        // callback dismisses it.
        progressDialog = new ProgressDialog(ActivityMovieShow.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("id", playListid);
        params.put("page", String.valueOf(Page));
        AsyncHttpClient client = new AsyncHttpClient();
        // The base URL comes from the "ppa" entry in the "webUrl" preferences, falling back to
        // MainUrlMovieShow() when that entry is unset, and GetMovieData() is appended to it.
        client.post(getSharedPreferences("webUrl",MODE_PRIVATE).getString("ppa",MainUrlMovieShow()) + GetMovieData(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                progressDialog.dismiss();
                try {
                    // Clearing before the loop means a retry replaces the list rather than adding
                    // the same page again.
                    arraySong.clear();
                    if (response.has("count")) {
                        Total = response.getInt("count");
                    }
                    // A missing or non-array "data" throws JSONException, which the catch below
                    // turns into the failure dialog.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject e = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        VideoModel movie = gson.fromJson(e.toString(), VideoModel.class);
                        arraySong.add(movie);
                    }
                    // A span count of 1 gives a single column.
                    final GridLayoutManager manager = new GridLayoutManager(ActivityMovieShow.this, 1);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new AlbumsAdapter(ActivityMovieShow.this, arraySong);
                    recyclerView.setAdapter(adapter);
                    // onLoadMore fires as the user nears the end of the list. Example: with Total
                    // 3, calls raise Page to 2 and 3 and each fetches; the next raises it to 4 and
                    // fetches nothing.
                    endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(manager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            // Triggered only when new data needs to be appended to the list
                            Page++;
                            if (Page <= Total) {
                                Log.e("Page", "" + Page);
                                aviLoadMOre.setVisibility(View.VISIBLE);
                                GetMoreMovie();
                            }
                        }
                    };
                    recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends a malformed body down the same path as a network error, so the user
                    // still gets the OK / Try Again choice.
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

                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMovieShow.this);
                builder.setMessage("Server Under Maintenance Please try after 10 minute");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Retries from scratch: GetSong opens a new dialog, sends the current Page
                        // and rebuilds the adapter on success.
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

    public native String MainUrlMovieShow();
    public native String GetMovieData();


    /**
     * Fetches the page named by Page and appends it to the list. No blocking dialog is shown, only
     * the aviLoadMOre indicator that onLoadMore makes visible, and every callback below hides it
     * again.
     */
    public void GetMoreMovie() {
        RequestParams params = new RequestParams();
        params.put("id", playListid);
        params.put("page", String.valueOf(Page));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getSharedPreferences("webUrl",MODE_PRIVATE).getString("ppa",MainUrlMovieShow()) + GetMovieData(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    if (response.has("count")) {
                        Total = response.getInt("count");
                    }
                    JSONArray jsonArray = response.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject e = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        VideoModel movie = gson.fromJson(e.toString(), VideoModel.class);
                        arraySong.add(movie);
                        // Each item goes into both the shown list and the adapter's full list, so
                        // it stays findable after a later search clears the shown one.
                        adapter.arraylist.add(movie);
                    }
                    // The shown list is rebuilt from the full one under the current search text,
                    // so a page that arrives during a search shows only its matches. New items come
                    // after the current ones, so earlier rows keep their positions.
                    adapter.filter(edtSearch.getText().toString());

                } catch (JSONException e) {
                    aviLoadMOre.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Runs after both the normal path and the catch, so the indicator is hidden either
                // way.
                aviLoadMOre.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                aviLoadMOre.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A failed later page is dropped without a dialog; the rows already loaded stay.
                aviLoadMOre.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }


    /**
     * Shows albumList, the filtered list, and keeps arraylist as the full one that filter rebuilds
     * it from.
     */
    public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {
        private Context mContext;
        private ArrayList<VideoModel> albumList;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_name;
            public ImageView ivBookMark, ivLike;
            public ImageView img_list_image_place;

            public ImageView img_list_image;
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
            // arraylist is initialised before this body runs, so it is not null here. It keeps the
            // items present when the adapter was built, and those GetMoreMovie adds later, and
            // filter rebuilds the shown list from it.
            arraylist.addAll(albumList);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Reads the filtered list, so positions refer to what is shown now, not to the full
            // list.
            final VideoModel album = albumList.get(position);
            // The placeholder is shown again on every bind because recycled holders may have
            // hidden it; only a finished load hides it, so it stays after a failed load.
            holder.img_list_image_place.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(album.getImage()).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.img_list_image_place.setVisibility(View.GONE);
                            // Returning false lets Glide still put the drawable into
                            // img_list_image.
                            return false;
                        }
                    }).into(holder.img_list_image);
            holder.txt_name.setText(album.getName());

            holder.cartClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player starts only from showad's callback, so nothing opens unless
                    // fullads calls callbackCallfinal.
                    fullads.getInstance().showad(ActivityMovieShow.this, new fullads.MyCallbackfinal() {
                                @Override
                                public void callbackCallfinal() {

                                    // albumList.get(position) is read when the callback runs, so
                                    // it returns whatever row holds that index at that moment.
                                    startActivity(new Intent(ActivityMovieShow.this, PlayerActivity.class)
                                            .putExtra("Title", albumList.get(position).getName())
                                            .putExtra("Id", albumList.get(position).getUrl()));

                                }
                            }
                    );

                }
            });
        }


        @Override
        public int getItemCount() {
            return albumList.size();
        }

        /**
         * Declared after the constructor but initialised before its body runs, so the constructor
         * can already add to it.
         */
        private List<VideoModel> arraylist = new ArrayList<>();

        /**
         * Matching is a case-insensitive substring test in the device locale. Example: "Abc"
         * becomes "abc", and a name "My ABC Show" lowers to "my abc show", which contains it and
         * is kept. An empty string restores every item in arraylist order.
         */
        public void filter(String charText) {
            Locale locale = Locale.getDefault();
            charText = charText.toLowerCase(locale);
            // Clearing albumList also clears the activity's arraySong, since the two are the same
            // list.
            albumList.clear();
            if (charText.length() == 0) {
                albumList.addAll(arraylist);
            } else {
                Iterator<VideoModel> it = arraylist.iterator();
                while (it.hasNext()) {
                    VideoModel model = it.next();
                    if (model.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        albumList.add(model);
                    }
                }
            }
            // Every row is redrawn because the list may have changed anywhere.
            notifyDataSetChanged();
        }
    }


    /**
     * Set by GetSong once the first page loads; it counts rows through the GridLayoutManager
     * passed to it.
     */
    EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;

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

    public void circleReveal(int posFromRight, boolean containsOverflow, final boolean isShow) {
        // Example: width 1000, button min width 100, overflow width 50, posFromRight 1 gives
        // cx = 1000 - (100 - 50) - 50 = 900. The circle starts there, near the search icon.
        int cx = this.rlSearch.getWidth();
        if (posFromRight > 0) {
            cx -= (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * posFromRight) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        }
        if (containsOverflow) {
            cx -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }
        // The circle is centred vertically in the bar.
        int cy = this.rlSearch.getHeight() / 2;
        Animator anim;
        if (isShow) {
            // Opening grows the radius from 0 to cx, closing shrinks it from cx to 0, so the
            // circle fills the bar out to its left edge.
            anim = ViewAnimationUtils.createCircularReveal(this.rlSearch, cx, cy, 0, cx);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(this.rlSearch, cx, cy, cx, 0);
        }
        anim.setDuration(220);
        anim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The bar is hidden only after the shrinking circle finishes, so the closing
                // animation stays visible to the end.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    rlSearch.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
            }
        });
        // The bar is made visible before the reveal starts, because a hidden view would not show
        // the growing circle.
        if (isShow) {
            this.rlSearch.setVisibility(View.VISIBLE);
            this.edtSearch.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        anim.start();
    }

    /**
     * Back first closes an open search bar and clears its text, which restores the full list; only
     * when the bar is already hidden does it leave the screen.
     */
    public void onBackPressed() {
        if (rlSearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
            if (Build.VERSION.SDK_INT >= 21) {
                circleReveal(1, true, false);
            } else {
                rlSearch.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            }
        } else {
            super.onBackPressed();
        }
    }
}
