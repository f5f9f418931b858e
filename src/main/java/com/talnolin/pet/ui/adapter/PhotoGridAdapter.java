/*
 * Shows picked media as a grid of photo cells followed by one add cell, working on a list shared
 * with the caller. getItemCount and getItemViewType together decide whether the add cell appears.
 * bindPhotoItem then wires the add cell to PhotoAddListener, and each photo cell to deletion from
 * the list and to a full-screen preview through PictureSelector. Deletions change the caller's
 * list directly, and the preview needs the context to be an Activity.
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;

import java.util.List;

/**
 * 照片墙
 */

public class PhotoGridAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;
    private List<LocalMedia> mediaList;
    private Context context;
    private PhotoAddListener listener;
    private LayoutInflater inflater;
    /**
     * Upper bound on cells, the add cell included; once the list fills it, the add cell drops out.
     */
    private int maxCount = 4;

    public PhotoGridAdapter(Context context, List<LocalMedia> mediaList,PhotoAddListener listener) {
        this.mediaList = mediaList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setMaxCount(int max){
        this.maxCount = max;
    }

    @Override
    public int getItemCount() {
        //如果只有视频
        if(mediaList.size()==1 && mediaList.get(0).getMimeType() == PictureMimeType.ofVideo()){
            // A single video fills the grid, so no add cell is offered next to it.
            return 1;
        }else{
            // One cell per item plus the add cell, capped: with maxCount 4, two photos give 3
            // cells, while four photos give 5, cut to 4 with no add cell.
            int count = mediaList.size() + 1;
            if (count > maxCount) {
                return maxCount;
            } else {
                return count;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot just after the last item, for example position 3 when three
        // items are held.
        if (position == mediaList.size() && position!=maxCount) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both view types are created as PhotoViewHolder by createPhotoHolder, so this cast holds.
        bindPhotoItem((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    public static class PhotoViewHolder extends BaseViewHolder {

        private ImageView photoView;
        private ImageView deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_publish_iv_photo);
            deleteView = itemView.findViewById(R.id.item_publish_iv_delete);
        }

    }


    @NonNull
    public BaseViewHolder createPhotoHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Both layouts are wrapped in PhotoViewHolder; for the add layout, bindPhotoItem uses only
        // itemView.
        if (viewType == TYPE_PHOTO) {
            View view = inflater.inflate(R.layout.item_order_evaluate_photo, parent, false);
            viewHolder = new PhotoViewHolder(view);
        } else {

            View view = inflater.inflate(R.layout.item_order_evaluate_photo_add, parent, false);
            viewHolder = new PhotoViewHolder(view);
        }
        return viewHolder;

    }

    public interface PhotoAddListener{
        void onAddClick();
    }

    public void bindPhotoItem(@NonNull final BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onAddClick();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_PHOTO) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            photoHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than taken from the bound position, since earlier
                    // deletions shift indices; NO_POSITION means the holder is no longer laid out,
                    // and the tap is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mediaList.remove(adapterPosition);
                        // notifyItemRemoved animates the removal, and the range change rebinds the
                        // cells from that index on, so their listeners and the add cell pick up
                        // the shifted positions.
                        notifyItemRemoved(adapterPosition);
                        notifyItemRangeChanged(adapterPosition, mediaList.size());
                    }
                }
            });
            String path = mediaList.get(position).getPath();
            photoHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Previews the whole list starting at this cell's bound position; the cast
                    // fails if the adapter was built with a context that is not an Activity.
                    PictureSelector.create((Activity) context)
                            .themeStyle(R.style.picture_QQ_style)
                            .openExternalPreview(position, mediaList);
                }
            });
            Glide.with(photoHolder.itemView.getContext())
                    .load(path)
                    .into(photoHolder.photoView);

        }
    }


}
