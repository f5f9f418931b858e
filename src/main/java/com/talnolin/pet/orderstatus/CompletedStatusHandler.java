/*
 * Renders a completed order. The title shows the completed text, and the detail shows the
 * successful-trade text and comment icon with the hint hidden. The primary button reads
 * apply-for-after-sale in the white outlined style, but tapping it only shows a fixed toast, and
 * the secondary button is hidden. OrderStatusPresenter creates it for TYPE_COMPLETED.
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

public class CompletedStatusHandler implements OrderStatusRenderer {
    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {
        tvStatus.setText(context.getString(R.string.my_order_completed));
    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {

        RTextViewHelper helper = rtvAction1.getHelper();
        rtvAction1.setVisibility(View.VISIBLE);
        rtvAction1.setText(context.getString(R.string.apply_for_after_sale));

        // Every style property is reassigned so this view drops any earlier look, such as the
        // filled unpaid button.
        helper.setBackgroundColorNormal(Color.WHITE);
        helper.setBackgroundColorPressed(Color.WHITE);
        rtvAction1.setTextColor(context.getResources().getColor(R.color._b22C2954));
        helper.setBorderColor(context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954),
                context.getResources().getColor(R.color._b22C2954));
        helper.setTextColorNormal(context.getResources().getColor(R.color._b22C2954));

        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only shows a fixed toast text; no screen opens and neither the order nor
                // the presenter is used.
                ToastUtil.show("未开通");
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
        // Hidden rather than cleared, and showStatusTips below never fills it.
        tvDetailHint.setVisibility(View.GONE);
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_comment));
    }

    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {
    }
}
