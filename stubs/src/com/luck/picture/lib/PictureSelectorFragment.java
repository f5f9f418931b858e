/*
 * Stand-in for PictureSelector's album fragment (the library is not served): lists the device's
 * images and videos from Android's MediaStore in a grid, newest first. Tapping an image checks or
 * unchecks it (up to 9); the OK button hands the checked images to onNextImage. Tapping a video
 * hands it to onNextVideo. No cropping is done.
 */
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorFragment extends android.support.v4.app.Fragment {
    private static final int MAX_SELECT = 9;
    private final List<LocalMedia> medias = new ArrayList<>();
    private final List<Long> dates = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private nextListener mNextListener;
    private TextView okView;

    public static PictureSelectorFragment newInstance(String cropType) {
        PictureSelectorFragment fragment = new PictureSelectorFragment();
        Bundle args = new Bundle();
        args.putString("cropType", cropType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmNextListener(nextListener mNextListener) {
        this.mNextListener = mNextListener;
    }

    public interface nextListener {
        void onNextImage(List<LocalMedia> previewSelectList);

        void onNextVideo(List<LocalMedia> selectList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadAlbum();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new AlbumAdapter());
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        okView = new TextView(getContext());
        okView.setGravity(Gravity.CENTER);
        okView.setPadding(0, dp(12), 0, dp(12));
        okView.setOnClickListener(v -> {
            if (!selected.isEmpty() && mNextListener != null) {
                mNextListener.onNextImage(new ArrayList<>(selected));
            }
        });
        root.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateOk();
        return root;
    }

    /** Images and videos from MediaStore, merged newest first. */
    private void loadAlbum() {
        medias.clear();
        dates.clear();
        ContentResolver resolver = getContext().getContentResolver();
        query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> Long.compare(dates.get(b), dates.get(a)));
        List<LocalMedia> sorted = new ArrayList<>();
        for (int i : order) {
            sorted.add(medias.get(i));
        }
        medias.clear();
        medias.addAll(sorted);
    }

    private void query(ContentResolver resolver, Uri uri, int mimeType) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION};
        if (mimeType == 1) {
            projection = java.util.Arrays.copyOf(projection, 5);
        }
        try (Cursor cursor = resolver.query(uri, projection, MediaStore.MediaColumns.SIZE + ">0", null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(cursor.getString(0));
                media.setPictureType(cursor.getString(1));
                media.setWidth(cursor.getInt(2));
                media.setHeight(cursor.getInt(3));
                media.setMimeType(mimeType);
                if (mimeType == 2) {
                    media.setDuration(cursor.getLong(5));
                }
                medias.add(media);
                dates.add(cursor.getLong(4));
            }
        }
    }

    private void updateOk() {
        okView.setEnabled(!selected.isEmpty());
        okView.setTextColor(selected.isEmpty() ? Color.GRAY : Color.parseColor("#FE5147"));
        okView.setText(getString(android.R.string.ok) + "(" + selected.size() + "/" + MAX_SELECT + ")");
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setPadding(dp(4), dp(2), dp(4), dp(2));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LocalMedia media = medias.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            Glide.with(cell).load(media.getPath()).into((ImageView) cell.getChildAt(0));
            TextView mark = (TextView) cell.getChildAt(1);
            if (media.getMimeType() == 2) {
                long seconds = media.getDuration() / 1000;
                mark.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
            } else {
                int index = selected.indexOf(media);
                mark.setText(index < 0 ? "" : String.valueOf(index + 1));
                mark.setBackgroundColor(index < 0 ? Color.TRANSPARENT : Color.parseColor("#FE5147"));
            }
            cell.setOnClickListener(v -> onMediaClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }

        private void onMediaClick(int position) {
            LocalMedia media = medias.get(position);
            if (media.getMimeType() == 2) {
                List<LocalMedia> video = new ArrayList<>();
                video.add(media);
                if (mNextListener != null) {
                    mNextListener.onNextVideo(video);
                }
                return;
            }
            if (selected.remove(media)) {
                media.setChecked(false);
            } else if (selected.size() < MAX_SELECT) {
                media.setChecked(true);
                selected.add(media);
            }
            notifyDataSetChanged();
            updateOk();
        }
    }
}
