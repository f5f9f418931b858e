/*
 * Renders an order that is being prepared. The title and detail both show the prepare-goods text,
 * and the hint asks the user to wait. The primary button reads as a delivery reminder in the white
 * outlined style, but tapping it only shows a success toast, and the secondary button is hidden.
 * OrderStatusPresenter creates it for TYPE_PREPARING.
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
import com.talnolin.pet.util.ToastUtil;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class PreparingStatusHandler implements OrderStatusRenderer {
    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {
        tvStatus.setText(context.getString(R.string.prepare_goods));
    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {

        RTextViewHelper helper = rtvAction1.getHelper();

        rtvAction1.setVisibility(View.VISIBLE);
        rtvAction1.setText(context.getString(R.string.order_remind));

        // Background, border and text color are reassigned on every bind, so whatever look this
        // view had before is replaced.
        helper.setBackgroundColorNormal(Color.WHITE);
        helper.setBackgroundColorPressed(Color.WHITE);
        rtvAction1.setTextColor(context.getResources().getColor(R.color._b22C2954));
        helper.setBorderColor(context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954));
        helper.setTextColorNormal(context.getResources().getColor(R.color._b22C2954));

        // The listener is replaced on every bind, so a tap never runs an action set by another
        // status.
        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only shows a local toast; neither the presenter nor the order bean is
                // touched, so no request is sent.
                ToastUtil.show(context.getString(R.string.order_remind_deliver_success));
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
        tvDetail.setText(context.getResources().getString(R.string.prepare_goods));
        // The hint gets text, but its visibility is not set here, so the text shows only if the
        // view is already visible.
        tvDetailHint.setText(context.getResources().getString(R.string.please_wait_patiently));
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_prepare));
    }

    /**
     * Does nothing, so the reserve code is not shown for this status.
     */
    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {

    }
}
