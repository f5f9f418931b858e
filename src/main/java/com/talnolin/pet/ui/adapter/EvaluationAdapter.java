package com.talnolin.pet.ui.adapter;

import android.support.annotation.ag;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.view.dynamicview.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Kennel reviews with avatar, name, date, optional text and an image grid.
 */
public class EvaluationAdapter extends c_2<EvaluationCommentBean, e_2> {

    /**
     * Defaults to true; a change affects only rows bound after it.
     */
    private boolean showLine=true;


    public EvaluationAdapter(@ag List<EvaluationCommentBean> data) {
        super(R.layout.item_kennel_evaluation, data);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    protected void a(e_2 helper, EvaluationCommentBean item) {

        if(showLine){
            helper.b(R.id.view_line,true);
        }else{
            helper.a(R.id.view_line,false);
        }

        ImageView mIvUserHead=helper.e(R.id.iv_user_head);
        ImageLoadUtil.loadAvatar(item.getAvatar(), mIvUserHead);

        helper.a(R.id.tv_user_name,item.getNickname());

        helper.a(R.id.tv_ct, DateUtil.formatDate(item.getCt()));

        if(!TextUtils.isEmpty(item.getContent())){
            helper.b(R.id.tv_content,true);
            helper.a(R.id.tv_content,item.getContent());

        }else{
            helper.a(R.id.tv_content,false);

        }

        MultiImageView mMultiImageView=helper.e(R.id.multiImageView);
        if(!PetUtils.isListEmpty(item.getMedia())){
            mMultiImageView.setVisibility(View.VISIBLE);
            // Four images per row, square corners and no special single-picture layout.
            mMultiImageView.setMAX_PER_ROW_COUNT(4);
            mMultiImageView.setRadius(0);

            mMultiImageView.setSinglePictureStyle(false);

            mMultiImageView.setList(item.getMedia());


            mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // URLs are rebuilt from the item's media on each click, and the clicked
                    // position indexes that same list, so its order must match what the grid
                    // shows.
                    ArrayList<String> urls=new ArrayList<>();
                    for(MediaBean mediaBean :item.getMedia()){
                        urls.add(mediaBean.getUrl());

                    }
                    AppRouter.openImagePager(urls,position);

                }
            });
        }else{
            mMultiImageView.setVisibility(View.GONE);
        }




    }



}
