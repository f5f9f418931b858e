/*
 * Binds a tracking timeline in which item type 1 uses a plain text row and type 0 uses a row that
 * can carry a video. Every row shows its content and a month-day plus time split from the ct
 * string, and is tinted by whether it sits at position 0, the newest entry. The type-specific part
 * then sets the markers and connecting lines: the first row gets the current marker, the last
 * plain row gets the delivery marker, and rows in between get the other icon. Tapping a row's
 * video opens its first media URL through AppRouter.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.LogisticsQueryBean;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.video.VideoPlayer;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

import java.util.List;

public class LogisticsAdapter extends BaseMultiItemQuickAdapter<LogisticsQueryBean.LogisticsItemBean, BaseViewHolder> {

    public LogisticsAdapter(List<LogisticsQueryBean.LogisticsItemBean> data) {
        super(data);
        // These keys must match the item type each bean reports; 1 and 0 are the only ones
        // registered.
        addItemType(1, R.layout.item_logistics);
        addItemType(0, R.layout.item_logistics_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsQueryBean.LogisticsItemBean bean) {
        // Layout position decides the first and last styling, so the marker placement depends on
        // the data order.
        int position = holder.getLayoutPosition();

        Log.e("logistics adapter",""+mData.size());

        TextView logisticsContent = holder.getView(R.id.tv_content);
        TextView logisticsDate = holder.getView(R.id.tv_logistics_time_date);
        TextView logisticsTime = holder.getView(R.id.tv_logistics_time_hms);
        logisticsContent.setText(bean.getContent());
        String dateTime = bean.getCt();
        if (!TextUtils.isEmpty(dateTime)) {
            // The part before the first space is the date, and the part after it is the time; of
            // the date's dash-separated fields, the second and third are shown, joined by a dash.
            // An empty ct leaves both views with whatever text they last held.
            String[] timeArray = dateTime.split(" ");
            String date = timeArray[0];
            String time = timeArray[1];
            String[] dateArray = date.split("-");
            logisticsDate.setText(dateArray[1] + "-" + dateArray[2]);
            logisticsTime.setText(time);
        }
        //如果是最新的位置
        if (position == 0) {
            logisticsContent.setTextColor(mContext.getResources().getColor(R.color._2C2954));
            logisticsDate.setTextColor(mContext.getResources().getColor(R.color._2C2954));
            logisticsTime.setTextColor(mContext.getResources().getColor(R.color._2C2954));
        } else {
            logisticsContent.setTextColor(mContext.getResources().getColor(R.color._802C2954));
            logisticsDate.setTextColor(mContext.getResources().getColor(R.color._802C2954));
            logisticsTime.setTextColor(mContext.getResources().getColor(R.color._802C2954));
        }

        switch (holder.getItemViewType()){
            case 0:

                VideoPlayer videoPlayer = holder.getView(R.id.video);
                // The media row uses icon_current, icon_current_bg and bg_up for the first row and
                // icon_other for the rest; unlike the plain row, it does not touch bg_down.
                if (position ==0){
                    holder.getView(R.id.icon_current).setVisibility(View.VISIBLE);
                    holder.getView(R.id.icon_current_bg).setVisibility(View.VISIBLE);
                    holder.getView(R.id.icon_other).setVisibility(View.GONE);
                    holder.getView(R.id.bg_up).setVisibility(View.VISIBLE);
                }else{
                    holder.getView(R.id.icon_current).setVisibility(View.GONE);
                    holder.getView(R.id.icon_current_bg).setVisibility(View.GONE);
                    holder.getView(R.id.icon_other).setVisibility(View.VISIBLE);
                    holder.getView(R.id.bg_up).setVisibility(View.GONE);
                }
                // Only the first media entry is considered, and only when its type is exactly
                // "video".
                if (bean.getMedia() !=null && bean.getMedia().get(0).getType().equals("video")) {

                    ViewStub viewStub = holder.getView(R.id.item_dynamic_details_top_video);
                    VideoPlayer videoPlayer1;
                    // A ViewStub loses its parent once inflated, so the player is inflated on the
                    // first bind of this holder and looked up by id on later binds.
                    if (viewStub.getParent() != null) {
                        videoPlayer1 = viewStub.inflate().findViewById(R.id.video);
                    } else {
                        videoPlayer1 = holder.getView(R.id.video);
                    }

                    if (videoPlayer1 != null) {
                        videoPlayer1.setUrl(bean.getMedia().get(0).getUrl());
                        videoPlayer1.setCover(bean.getMedia().get(0).getPoster());
                        videoPlayer1.setOnSurfaceClickListener(v -> openVideo(bean, v));
                    }
                }
                break;
            case 1:
                // Position 0 is checked first, so a single-entry list shows the receive marker,
                // not the delivery one.
                if (position == 0){
                    holder.getView(R.id.icon_current_bg).setVisibility(View.VISIBLE);
                    RTextView rTextView = holder.getView(R.id.icon_current_bg);
                    RTextViewHelper helper = rTextView.getHelper();
                    if (bean.getType() == 3){
                        // The marker background uses the _3DBDFB color only when the type is 3,
                        // and the _d5d4dd color otherwise.
                        helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color._3DBDFB));
                    }else{
                        helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color._d5d4dd));
                    }
                    rTextView.setText(mContext.getString(R.string.order_receive));

                    holder.getView(R.id.icon_other).setVisibility(View.GONE);
                    holder.getView(R.id.bg_up).setVisibility(View.VISIBLE);
                    holder.getView(R.id.bg_down).setVisibility(View.GONE);

                }else if (position == mData.size()-1){
                    holder.getView(R.id.icon_current_bg).setVisibility(View.VISIBLE);
                    RTextView rTextView = holder.getView(R.id.icon_current_bg);
                    RTextViewHelper helper = rTextView.getHelper();
                    helper.setBackgroundColorNormal(Color.TRANSPARENT);
                    rTextView.setText(mContext.getString(R.string.order_delivery));
                    holder.getView(R.id.icon_other).setVisibility(View.GONE);
                    holder.getView(R.id.bg_up).setVisibility(View.GONE);
                    holder.getView(R.id.bg_down).setVisibility(View.VISIBLE);

                }else{
                    holder.getView(R.id.icon_current_bg).setVisibility(View.GONE);
                    holder.getView(R.id.icon_other).setVisibility(View.VISIBLE);
                    holder.getView(R.id.bg_up).setVisibility(View.GONE);
                    holder.getView(R.id.bg_down).setVisibility(View.GONE);
                }
                break;
        }

    }

    private static void openVideo(LogisticsQueryBean.LogisticsItemBean item, View view) {

        // Opens the first media URL; the tapped view is not used.
        AppRouter.openPetVideo(item.getMedia().get(0).getUrl());

    }
}
