/*
 * Shows a kennel's photo strip. The first cell carries the total photo count set from outside. A
 * cell of type "more" shows a fixed image and opens the kennel's full media page. A tap on the
 * first cell also opens that page. A tap on a later image opens the image pager over only the
 * "img" items, at the index that matches the tapped one.
 */
package com.talnolin.pet.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;

import java.util.ArrayList;
import java.util.List;

public class KennelPhotoAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {


    private int kennelId;
    /**
     * This is the same list the adapter shows, kept so click handlers can index it by adapter
     * position.
     */
    private List<MediaBean>mediaList;

    /**
     * Shown on the first cell only. It stays 0 until setPhotoCount is called, and it can differ
     * from the number of cells shown.
     */
    private int photoCount;
    public KennelPhotoAdapter(List<MediaBean> data,int kennelId) {
        super(R.layout.item_kennel_details_photo, data);

        this.kennelId=kennelId;
        this.mediaList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {


        // getAdapterPosition is used rather than a stored index, so the count badge follows
        // whichever holder is at position 0 right now.
        if(helper.getAdapterPosition()==0){
            helper.setVisible(R.id.txt_photo_num,true);
            helper.setText(R.id.txt_photo_num,photoCount+"");
        }else {

            helper.setGone(R.id.txt_photo_num,false);
        }


        // equals is called on the type, so every item needs a non-null type. The "more" cell gets
        // a fixed image resource instead of a loaded URL.
        if(item.getType().equals("more")){
            ImageView imgIcon = helper.getView(R.id.img_icon);
            imgIcon.setImageResource(R.mipmap.recommend_user_dynamic_look_more);
            helper.getConvertView().setOnClickListener(view->{
                onMoreClick(item,view);
            } );

        }else{

            ImageLoadUtil.loadImage(item.getUrl(), helper.getView(R.id.img_icon));

            helper.getConvertView().setOnClickListener(view->{
                onPhotoClick(item,helper,view);
            } );

        }

    }
    /**
     * Quick repeat taps are dropped before the full media page opens.
     */
    private void onMoreClick(MediaBean item, View view) {
        if (PetUtils.isFastClick()) {
            return;
        }

        if(item!=null){

            AppRouter.openKennelAllMedia(kennelId);
        }
    }

    private void onPhotoClick(MediaBean item, BaseViewHolder helper, View view) {
        if (PetUtils.isFastClick()) {
            return;
        }
        if(item==null){
            return;
        }
        // The position is read at tap time, so it reflects moves since the bind.
        int position = helper.getAdapterPosition();


        if( mediaList!=null&&mediaList.get(position)!=null){

            // The first cell always opens the full media page, whatever its type.
            if(position==0){
                AppRouter.openKennelAllMedia(kennelId);

            }else{
                // Only "img" items open the pager. Taps on cells of other types past position 0 do
                // nothing.
                if(mediaList.get(position).getType().equals("img")){
                    ArrayList<String> urls=new ArrayList<>();
                    int imageIndex=0;
                    for(int i=0;i<mediaList.size();i++){
                        MediaBean mediaBean=mediaList.get(i);
                        if(mediaBean.getType().equals("img")){
                            // imageIndex is the count of images added before the tapped one. For
                            // example, with types img, video, img, img and a tap at position 3,
                            // entries 0 and 2 are added first, so the pager opens at index 2.
                            if(i==position){
                                imageIndex=urls.size();
                            }
                            urls.add(mediaBean.getUrl());

                        }
                    }
                    AppRouter.openImagePager(urls,imageIndex);

                }
            }

        }

    }

    public void setPhotoCount(int size) {
        photoCount=size;
    }
}
