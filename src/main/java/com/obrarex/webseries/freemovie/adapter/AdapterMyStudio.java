/*
 * Lists video files as thumbnail cards and lets the user play or delete them. Binding loads each
 * File into the card image. A card tap starts ActivityMyStudioPlayer with the row index. The
 * delete icon asks for confirmation before calling delete(), which removes the file from disk and,
 * when that works, the entry from itemsList. itemsList is the caller's list held by reference, so
 * a successful delete shrinks the caller's list too.
 */
package com.obrarex.webseries.freemovie.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrarex.webseries.freemovie.R;
import com.obrarex.webseries.freemovie.activity.funny.ActivityMyStudioPlayer;

import java.io.File;
import java.util.ArrayList;

public class AdapterMyStudio extends RecyclerView.Adapter<AdapterMyStudio.SingleItemRowHolder> {

    /**
     * The caller's list, held by reference; delete() removes entries from it and the adapter
     * redraws from it.
     */
    private ArrayList<File> itemsList;
    /**
     * An Activity is needed because binding starts activities and builds AlertDialogs from it.
     */
    private Activity mContext;

    public AdapterMyStudio(Activity mContext, ArrayList<File> itemsList) {
        this.itemsList = itemsList;
        this.mContext = mContext;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_online, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder row, final int position) {

        // The row layout is shared with FunnyVideoAdapter, which never touches ivDelete, so the
        // icon is forced visible on every bind here.
        row.ivDelete.setVisibility(View.VISIBLE);
        // Glide is given the File itself, so the thumbnail is decoded from the local file rather
        // than fetched from a URL.
        Glide.with(mContext).load(itemsList.get(position)).into(row.itemImage);
        row.cvMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the int index goes into the Intent; no File or list is sent with it.
                mContext.startActivity(new Intent(mContext, ActivityMyStudioPlayer.class).putExtra("position", position));
            }
        });

        row.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Delete Video");
                builder.setMessage("are you sure you want to delete ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // position is the value captured when the row was bound, and the File at
                        // that index is read only when Yes is tapped.
                        delete(mContext, itemsList.get(position), position);
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // These parts of the shared layout show a name, an uploader and a view count, which local
        // files have no data for, so they are hidden.
        row.ivImage.setVisibility(View.GONE);
        row.tvName.setVisibility(View.GONE);
        row.tvUserName.setVisibility(View.GONE);
        row.tvUserName.setVisibility(View.GONE);
        row.rlView.setVisibility(View.GONE);
    }

    /**
     * Returns true when the file no longer exists afterwards. If the file survives the direct
     * deletes, the MediaStore row with the same path is deleted through the ContentResolver and
     * the list is left unchanged. If it is gone, the entry at position is removed and the whole
     * list is redrawn. Example: a file that delete() removes returns true and its card disappears;
     * a file it cannot remove triggers the MediaStore delete and returns whatever exists() then
     * reports.
     */
    public boolean delete(final Context context, final File file, int position) {
        // The selection matches the MediaStore row whose stored file path equals this file's
        // absolute path.
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");

        file.delete();
        // Registers the path for deletion when the JVM exits, in case the immediate deletes fail.
        file.deleteOnExit();
        file.delete();
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        } else {
            itemsList.remove(position);
            notifyDataSetChanged();
        }
        return !file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle, tvName, tvUserName, tvView;
        protected ImageView itemImage, ivDelete, ivImage;
        private CardView cvMain;
        RelativeLayout rlView;

        public SingleItemRowHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.ivSingerName);
            cvMain = view.findViewById(R.id.cvMain);
            tvView = view.findViewById(R.id.tvView);
            ivDelete = view.findViewById(R.id.ivDelete);
            ivImage = view.findViewById(R.id.ivImage);
            tvName = view.findViewById(R.id.tvName);
            tvUserName = view.findViewById(R.id.tvUserName);
            rlView = view.findViewById(R.id.rlView);
        }
    }
}
