/*
 * Renders an order that has been received. The title is left untouched, the detail shows the
 * received-signed text with the comment icon, and the tips line formats the reserve code into the
 * hint. The primary button gets an orange outline and text and sends the order id to the presenter
 * on tap, and the secondary button is hidden. OrderStatusPresenter creates it for TYPE_RECEIVED.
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
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class ReceivedStatusHandler implements OrderStatusRenderer {
    /**
     * Empty, so tvStatus keeps whatever text it already held.
     */
    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {

    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        rtvAction1.setVisibility(View.VISIBLE);
        rtvAction1.setText(context.getString(R.string.order_confirm_receipt));

        RTextViewHelper helper = rtvAction1.getHelper();

        helper.setBackgroundColorNormal(Color.WHITE);
        helper.setBackgroundColorPressed(Color.WHITE);
        // The same orange is used for all four border states and for the text below, giving an
        // outlined button.
        helper.setBorderColor(context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106));
        helper.setTextColorNormal(context.getResources().getColor(R.color._fe4106));

        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the presenter is null the tap does nothing; otherwise the order id is
                // passed to sharePet.
                if (mPresenter != null) {
                    mPresenter.sharePet(itemBean.getOrder_id());
                }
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
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_comment));
        tvDetail.setText(context.getResources().getString(R.string.received_signed));
    }

    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {
        // The reserve code is substituted into the format placeholder of the received_confirm
        // resource string.
        tvDetailHint.setText(String.format(context.getResources().getString(R.string.received_confirm), reserveSmsCode));
    }
}
