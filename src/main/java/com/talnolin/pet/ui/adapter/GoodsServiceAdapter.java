/*
 * Lists goods service parameters. Each row shows a title, shows the content line only when there
 * is text, and shows a link line only when the item has a URL. Tapping the link line opens that
 * URL in the web page screen. Whether a leading dot is drawn is fixed when the adapter is built.
 */
package com.talnolin.pet.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.ParamsBean;
import com.talnolin.pet.util.AppRouter;

import java.util.List;

public class GoodsServiceAdapter extends BaseQuickAdapter<ParamsBean, BaseViewHolder> {

    /**
     * Set once in the constructor and has no setter, so every row of one adapter instance shows
     * the dot or none does.
     */
    private boolean showDot;


    public GoodsServiceAdapter(boolean showDot, List<ParamsBean> data) {
        super(R.layout.item_goods_service, data);


        this.showDot = showDot;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamsBean item) {

        // setGone with false makes the dot GONE, and the true branch makes it visible again on a
        // reused row.
        if (showDot) {
            helper.setVisible(R.id.view_dot, true);
        } else {
            helper.setGone(R.id.view_dot, false);
        }
        helper.setText(R.id.txt_name, item.getTitle());

        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.txt_content, true);
            helper.setText(R.id.txt_content, item.getContent());
        } else {
            helper.setGone(R.id.txt_content, false);
        }
        TextView mTxtUrl=    helper.getView(R.id.txt_url);

        // With no URL the link view is GONE and keeps its old click listener. This does no harm
        // because a GONE view gets no taps.
        if (!TextUtils.isEmpty(item.getUrl())) {

            mTxtUrl.setVisibility(View.VISIBLE);
            mTxtUrl.setOnClickListener(mview->{
                openUrl(item,mview);
            });
        } else {
            mTxtUrl.setVisibility(View.GONE);
        }




    }

    /**
     * Forwards the item's URL to the router. Static so that the click lambda holds only the item
     * and the view.
     */
    private static void openUrl(ParamsBean item, View view) {

        AppRouter.openWebPage(item.getUrl());

    }

}
