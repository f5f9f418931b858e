/*
 * Stand-in for PictureSelector's album fragment (the library is not served): lists the device's
 * images and videos from Android's MediaStore in a grid, newest first. It opens with the picks kept by
 * PictureSelectionModel.selectionMedia checked (by path). Tapping an image checks or unchecks it (up
 * to 9, kept picks counted); the OK button gives each checked image without a cut path a JPEG cut to
 * the crop type (full 1:1, WIDTH 3:2, HEIGHT 2:3, else whole) in MCropImageView.MEDIA_CACHE and hands
 * them to onNextImage. Tapping a video hands it to onNextVideo.
 */
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.luck.picture.lib.tools.BitmapUtils;
import com.luck.picture.lib.widget.MCropImageView;

import java.io.File;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected.addAll(PictureSelectionModel.selectionMedias);
        PictureSelectionModel.selectionMedias = new ArrayList<>();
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
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).getCutPath() == null) {
                        cut(selected.get(i), i);
                    }
                }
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

    /** The centred cut of the crop type's shape, saved as JPEG; the pick takes its path and size. */
    private void cut(LocalMedia media, int i) {
        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        String cropType = getArguments().getString("cropType");
        int rw = "full".equals(cropType) ? 1 : "WIDTH".equals(cropType) ? 3 : "HEIGHT".equals(cropType) ? 2 : w;
        int rh = "full".equals(cropType) ? 1 : "WIDTH".equals(cropType) ? 2 : "HEIGHT".equals(cropType) ? 3 : h;
        int cw = Math.min(w, h * rw / rh);
        int ch = Math.min(h, cw * rh / rw);
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        String path = MCropImageView.MEDIA_CACHE + File.separator + System.currentTimeMillis() + "_" + i + ".jpg";
        BitmapUtils.saveJPGE_After(getContext(), cut, path, 80);
        media.setCutPath(path);
        media.setWidth(cw);
        media.setHeight(ch);
    }

    /** The position of the checked picture with this path, or -1. */
    private int selectedIndex(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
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
                int index = selectedIndex(media);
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
            int index = selectedIndex(media);
            if (index >= 0) {
                selected.remove(index);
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
