/*
 * Lists the files in a folder named after the app under external storage, newest first, in a
 * two-column grid through AdapterMyStudio. The list is reloaded on each onResume once write
 * permission is held. Without that permission the fragment asks for it, and the permission result
 * reloads the list.
 */
package com.obrarex.webseries.freemovie.frgment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.adapter.AdapterMyStudio;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FrgMyStudio extends Fragment {
    RecyclerView rvVideo;
    AdapterMyStudio videoAppAdapter;
    Activity activity;
    TextView tvError;
    int page = 0;
    public ArrayList<File> arrayVideo = new ArrayList<>();
    boolean isPageNext = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the favourites layout and only changes its title text.
        View view = View.inflate(getContext(), R.layout.frg_fav,null);
        activity=getActivity();
        rvVideo=view.findViewById(R.id.rvVideo);
        tvError=view.findViewById(R.id.tvError);
        TextView tvTitle=view.findViewById(R.id.tvTitle);
        tvTitle.setText("My Studio");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so files saved in the meantime show up.
        if (check_write_Permission()) {
            SetData();
        }
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the method returns true. From 6.0
     * on it asks for the permission and returns false, and the answer arrives later.
     */
    boolean check_write_Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int WriteStoragePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (WriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The request goes through the activity, not the fragment, so its result goes to
                // the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads whether the permission was granted or denied; without access, listFiles gives
        // null and the empty text is shown.
        if (requestCode == 1) {
            SetData();
        }
    }

    public void SetData() {
        // Each call replaces the list and builds a new adapter instead of updating the old one.
        arrayVideo = GetSavedImages(activity);
        if (arrayVideo.size() > 0) {
            tvError.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
            rvVideo.setLayoutManager(gridLayoutManager);
            videoAppAdapter = new AdapterMyStudio(activity, arrayVideo);
            rvVideo.setAdapter(videoAppAdapter);
        }else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    public static ArrayList<File> GetSavedImages(Context context) {
        // The path is the external storage root plus "/", the app_name string and "/".
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + context.getString(R.string.app_name) + "/");
        // Only the parent directory is created. If the folder itself is missing, listFiles returns
        // null and the method returns an empty list.
        if (!folder.getParentFile().exists())
            folder.getParentFile().mkdirs();

        ArrayList<File> lstFiles = new ArrayList<File>();
        File[] files = folder.listFiles();
        // Sorting is skipped when there are no files or just one.
        if (files!=null && files.length>1)
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Newest first.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });

        if (files != null) {
            for (File file : files) {
                if(!lstFiles.contains(file))
                lstFiles.add(file);
            }
        }
        return lstFiles;
    }

}
