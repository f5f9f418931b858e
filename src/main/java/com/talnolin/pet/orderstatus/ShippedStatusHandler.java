/*
 * Renders a shipped order. The title and detail show the shipped text, and the hint asks the user
 * to check the goods. The primary button is orange-outlined; a tap that passes the fast-click
 * check opens a confirm dialog whose callback sends the order id to the presenter. The secondary
 * button opens the logistics screen for the same order id. OrderStatusPresenter creates it for
 * TYPE_SHIPPED.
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
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class ShippedStatusHandler implements OrderStatusRenderer {
    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {
        tvStatus.setText(context.getString(R.string.shipped));
    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        rtvAction1.setVisibility(View.VISIBLE);

        RTextViewHelper helper = rtvAction1.getHelper();
        helper.setBackgroundColorNormal(Color.WHITE);
        helper.setBackgroundColorPressed(Color.WHITE);
        // One orange value is given for all four border states, and the text color below matches
        // it.
        helper.setBorderColor(context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106),
                context.getResources().getColor(R.color._fe4106));
        helper.setTextColorNormal(context.getResources().getColor(R.color._fe4106));

        rtvAction1.setText(context.getString(R.string.order_confirm_receipt));
        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when PetUtils.isFastClick() returns false, which guards
                // against repeated taps opening several dialogs.
                if (!PetUtils.isFastClick()) {
                    // The arguments are the context, the content, two button labels, null, and
                    // finally a lambda that calls confirmReceipt with the captured presenter and
                    // order.
                    DialogUtils.showConfirmDialog(context, context.getString(R.string.order_confirm_dialog_content), context.getString(R.string.order_think_again), context.getString(R.string.ok), null, () -> confirmReceipt(mPresenter, itemBean));
                }
            }

            // Forwards the order id to the presenter's sharePet; this path dereferences mPresenter
            // directly, so it needs a non-null presenter.
            private void confirmReceipt(PetPresenter mPresenter, MallOrderItemBean itemBean) {
                mPresenter.sharePet(itemBean.getOrder_id());
            }
        });
    }

    @Override
    public void bindSecondaryButton(RTextView rtvAction2, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        // Made visible on every bind, because other handlers set this same button to GONE.
        rtvAction2.setVisibility(View.VISIBLE);
        rtvAction2.setText(context.getString(R.string.order_logistics));

        rtvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logistics screen is opened with only the order id; nothing else from the
                // bean is passed.
                AppRouter.openLogistics(itemBean.getOrder_id());
            }
        });
    }

    @Override
    public void showStatusDetail(Context context, TextView tvDetail, TextView tvDetailHint, ImageView imgIcon) {
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_shipped));
        tvDetail.setText(context.getResources().getString(R.string.shipped));
        tvDetailHint.setText(context.getResources().getString(R.string.attention_to_check));
    }

    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {

    }
}
