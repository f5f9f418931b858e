/*
 * Binds one evaluation comment per row: the author's avatar, nickname, formatted time, optional
 * text and optional media grid. Every visible state is set again on each bind because row views
 * are reused, so a row keeps nothing from the item it showed before. Tapping a grid image collects
 * every media URL of that comment and opens the image pager at the tapped index.
 */
package com.talnolin.pet.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationCommentBean, BaseViewHolder> {

    /**
     * Starts true, so divider lines show unless setShowLine(false) is called. It applies to every
     * row, so call notifyDataSetChanged after changing it or rows already bound keep their old
     * state.
     */
    private boolean showLine=true;


    public EvaluationAdapter(@Nullable List<EvaluationCommentBean> data) {
        super(R.layout.item_kennel_evaluation, data);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationCommentBean item) {

        // Both branches are needed because rows are reused. setGone with false sets the divider to
        // GONE, so it also stops taking space.
        if(showLine){
            helper.setVisible(R.id.view_line,true);
        }else{
            helper.setGone(R.id.view_line,false);
        }

        ImageView mIvUserHead=helper.getView(R.id.iv_user_head);
        ImageLoadUtil.loadAvatar(item.getAvatar(), mIvUserHead);

        helper.setText(R.id.tv_user_name,item.getNickname());

        helper.setText(R.id.tv_ct, DateUtil.formatDate(item.getCt()));

        // Null and empty content both count as empty. The text view is then removed with GONE, so
        // there is no blank gap where the text would be.
        if(!TextUtils.isEmpty(item.getContent())){
            helper.setVisible(R.id.tv_content,true);
            helper.setText(R.id.tv_content,item.getContent());

        }else{
            helper.setGone(R.id.tv_content,false);

        }

        MultiImageView mMultiImageView=helper.getView(R.id.multiImageView);
        // A null or empty media list hides the whole grid. Otherwise the grid gets four cells per
        // row, square corners and no special single-picture style before the list is handed to it.
        if(!PetUtils.isListEmpty(item.getMedia())){
            mMultiImageView.setVisibility(View.VISIBLE);
            mMultiImageView.setMAX_PER_ROW_COUNT(4);
            mMultiImageView.setRadius(0);

            mMultiImageView.setSinglePictureStyle(false);

            mMultiImageView.setList(item.getMedia());


            // A new listener replaces the previous one on each bind, so it always reads the media
            // of the item bound now.
            mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // URLs are taken in list order, so the grid position maps straight to the
                    // pager index. For example, tapping the third of five images opens the pager
                    // at index 2.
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
