/*
 * Shows the media picked for a new post as a grid of photo or video thumbnails plus an add cell,
 * with at most MAX_COUNT cells. getItemCount and getItemViewType both work out the layout from
 * mMedia. A single video gives one video cell and no add cell. Otherwise photos fill positions 0
 * to size-1 and the add cell sits at position size. onCreateViewHolder and onBindViewHolder hand
 * off to createHolder and bindHolder. Delete taps remove entries from mMedia in place and notify
 * the RecyclerView, and the item listener hears about thumbnail taps and about the list becoming
 * empty.
 */
package com.talnolin.pet.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;

import java.util.List;

public class PublishMediaAdapter extends RecyclerView.Adapter {

    /**
     * These are the values getItemViewType returns; createHolder maps them to the add, photo and
     * video layouts.
     */
    static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    static final int TYPE_VIDEO = 3;
    /**
     * Caps the total cell count. With 8 photos, size+1 is 9, so there are 9 cells and position 8
     * is the add cell. With 9 photos, size+1 is 10 and is capped to 9, so all 9 cells are photos
     * and the add cell disappears.
     */
    static final int MAX_COUNT = 9;

    /**
     * Optional; every call on it is guarded by a null check.
     */
    protected OnItemActionListener mListener;

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Held by reference, so the removals in the delete handlers also change the list the caller
     * passed in.
     */
    private List<LocalMedia> mMedia;
    /**
     * Called with no null check when the add cell is tapped, so it must be non-null whenever an
     * add cell can appear.
     */
    private OnAddClickListener mAddListener;

    /**
     * Also used for the add cell; bindHolder never touches mThumb or mDelete for that type.
     */
    public static class PhotoViewHolder extends BaseViewHolder {

        private ImageView mThumb;
        private ImageView mDelete;

        public PhotoViewHolder(View view) {
            super(view);
            mThumb = (ImageView) view.findViewById(R.id.item_publish_iv_photo);
            mDelete = (ImageView) view.findViewById(R.id.item_publish_iv_delete);
        }

    }

    public static class VideoViewHolder extends BaseViewHolder {

        private ImageView mThumb;
        private ImageView mPlay;

        private ImageView mDelete;

        public VideoViewHolder(View view) {
            super(view);
            mThumb = (ImageView) view.findViewById(R.id.item_publish_iv_video);
            mPlay = (ImageView) view.findViewById(R.id.item_publish_iv_play);
            mDelete = (ImageView) view.findViewById(R.id.item_publish_iv_delete);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }


    public PublishMediaAdapter(Context context, List<LocalMedia> mediaList, OnAddClickListener listener) {
        mMedia = mediaList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAddListener = listener;
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            View view = mInflater.inflate(R.layout.item_publish_photo, parent, false);
            return new PhotoViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = mInflater.inflate(R.layout.item_publish_video, parent, false);
            return new VideoViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.item_publish_photo_add, parent, false);
        return new PhotoViewHolder(view);
    }

    public void bindHolder(@NonNull final BaseViewHolder holder, int position) {
        // The type is worked out again from position with the same rules getItemViewType uses, so
        // each cast below matches the holder that createHolder built.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddListener.onAddClick();
                }
            });
        } else if (getItemViewType(position) == TYPE_PHOTO) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live adapter position is read at click time, not the bound position,
                    // because earlier deletes shift the items. -1 (NO_POSITION) means the holder
                    // is no longer bound, and then nothing is removed.
                    int realPosition = ((PhotoViewHolder) holder).getAdapterPosition();
                    if (realPosition != -1) {
                        mMedia.remove(realPosition);
                        notifyItemRemoved(realPosition);
                        // Rebinding from the removed index onward refreshes values that earlier
                        // binds captured by position, such as the path and the media used by the
                        // play button.
                        notifyItemRangeChanged(realPosition, mMedia.size());
                    }
                    // This check runs even when nothing was removed; it reports true once the last
                    // entry is gone.
                    if (mMedia.size() == 0) {
                        if (mListener != null) {
                            mListener.onEmptyChanged(true);
                        }
                    }

                }
            });
            // Photos load the cropped path from getCutPath, while videos below load getPath.
            String path = mMedia.get(position).getCutPath();
            photoHolder.mThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at tap time so it stays correct after deletions.
                        mListener.onItemClick(holder.getAdapterPosition(), view);
                    }
                }
            });
            Glide.with(photoHolder.itemView.getContext())
                    .load(path)
                    .into(photoHolder.mThumb);
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int realPosition = ((VideoViewHolder) holder).getAdapterPosition();
                    if (realPosition != -1) {
                        mMedia.remove(realPosition);

                        notifyItemRemoved(realPosition);
                        notifyItemRangeChanged(realPosition, mMedia.size());
                    }
                    if (mMedia.size() == 0) {
                        if (mListener != null) {
                            mListener.onEmptyChanged(true);
                        }
                    }
                }
            });
            // Captured as final so the play listener plays the entry that was bound here.
            final LocalMedia media = mMedia.get(position);
            String path = media.getPath();
            videoHolder.mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Playback goes through PictureSelector using the file path, and casts
                    // mContext to Activity.
                    PictureSelector.create((Activity) mContext).externalPictureVideo(media.getPath());
                }
            });
            Glide.with(videoHolder.itemView.getContext())
                    .load(path)
                    .into(videoHolder.mThumb);
        }
    }

    @Override
    public int getItemCount() {
        // With an ofAll pick, the first entry's picture type decides the count. A single entry
        // whose type starts with "video" gives exactly 1 cell; otherwise the count is photos plus
        // one add cell, up to MAX_COUNT, so 3 photos give 4 cells. An empty list falls to the last
        // branch and gives 1 cell, which is the add cell.
        if (mMedia.size() == 1 && mMedia.get(0).getMimeType() == PictureMimeType.ofAll()) {
            if (mMedia.size() == 1 && mMedia.get(0).getPictureType().startsWith("video")) {
                return 1;
            }
            int size = mMedia.size() + 1;
            return size > MAX_COUNT ? MAX_COUNT : size;
        } else if (mMedia.size() == 1 && mMedia.get(0).getMimeType() == PictureMimeType.ofVideo()) {
            return 1;
        } else {
            int size = mMedia.size() + 1;
            return size > MAX_COUNT ? MAX_COUNT : size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_PHOTO;
        // The branches must match getItemCount. With a single video, only position 0 exists and it
        // is a video cell. Otherwise the position equal to mMedia.size() is the add cell, and
        // every lower position is a photo.
        if (mMedia.size() == 1 && mMedia.get(0).getMimeType() == PictureMimeType.ofAll()) {
            if (mMedia.size() == 1 && mMedia.get(0).getPictureType().startsWith("video")) {
                type = TYPE_VIDEO;
            } else {
                if (position == mMedia.size() && position != MAX_COUNT) {
                    type = TYPE_ADD;
                }
            }
        } else if (mMedia.size() == 1 && mMedia.get(0).getMimeType() == PictureMimeType.ofVideo()) {
            type = TYPE_VIDEO;
        } else {
            if (position == mMedia.size() && position != MAX_COUNT) {
                type = TYPE_ADD;
            }
        }
        return type;
    }

    /**
     * onItemClick receives the cell's current adapter position and the tapped thumbnail; this
     * adapter only ever calls onEmptyChanged with true.
     */
    public static interface OnItemActionListener {
        void onItemClick(int position, View view);

        void onEmptyChanged(boolean empty);
    }

    public static interface OnAddClickListener {
        void onAddClick();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        mListener = listener;
    }

}
