/*
 * Renders an order that is waiting for a review. The status title shows the waiting-comment text
 * and the detail shows the successful-trade text with the comment icon. The primary button is
 * styled white and outlined and opens the evaluation screen for this item, while the secondary
 * button is hidden. OrderStatusPresenter creates it for TYPE_TO_COMMENT and forwards every call to
 * it.
 */
package com.talnolin.pet.orderstatus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.util.AppRouter;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class CommentStatusHandler implements OrderStatusRenderer {
    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {
        tvStatus.setText(context.getString(R.string.my_order_indicator_waiting_comment));
    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {

        RTextViewHelper helper = rtvAction1.getHelper();

        rtvAction1.setVisibility(View.VISIBLE);

        // Background, border and text color are all set on every bind, so any earlier styling on
        // this view is replaced, for example the filled color that UnpaidStatusHandler applies.
        helper.setBackgroundColorNormal(Color.WHITE);
        helper.setBackgroundColorPressed(Color.WHITE);
        helper.setTextColorNormal(context.getResources().getColor(R.color._b22C2954));
        // The four arguments are the border colors for the helper's view states; passing one color
        // for all of them keeps the border the same when pressed.
        helper.setBorderColor(context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954));
        helper.setTextColorNormal(context.getResources().getColor(R.color._b22C2954));


        rtvAction1.setText(context.getString(R.string.order_to_comment));
        // The listener captures itemBean, so it is set again on each bind to point at the current
        // order.
        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openOrderEvaluate(itemBean);

            }
        });
    }


    @Override
    public void bindSecondaryButton(RTextView rtvAction2, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        // Set to GONE on every bind, so a visibility given to this view earlier is not carried
        // over.
        rtvAction2.setVisibility(View.GONE);
    }

    @Override
    public void showStatusDetail(Context context, TextView tvDetail, TextView tvDetailHint, ImageView imgIcon) {
        tvDetail.setText(context.getResources().getString(R.string.successful_trade));
        // The hint is hidden here rather than given text, and showStatusTips below leaves it
        // alone.
        tvDetailHint.setVisibility(View.GONE);
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_comment));
    }

    /**
     * Does nothing, so the reserve code is not shown for this status.
     */
    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {
    }
}
