/*
 * Renders an unpaid order. The primary button is filled with one red and white text and opens the
 * payment screen with a CreateOrderBean built from the order. The secondary button cancels the
 * order through the presenter after a confirm dialog. The tips line formats the reserve code into
 * the hint. OrderStatusPresenter creates it for TYPE_UNPAID.
 */
package com.talnolin.pet.orderstatus;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.CreateOrderBean;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class UnpaidStatusHandler implements OrderStatusRenderer {
    private Handler handler;


    @Override
    public void showStatusTitle(TextView tvStatus, Context context) {
        tvStatus.setText(context.getString(R.string.my_order_indicator_waiting_paid));
    }

    @Override
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean bean, PetPresenter mPresenter) {

        rtvAction1.setVisibility(View.VISIBLE);
        rtvAction1.setText(context.getString(R.string.order_to_pay));

        RTextViewHelper helper = rtvAction1.getHelper();

        // A filled button, unlike the white outlined ones of the other statuses, because
        // background, pressed background and border all use the same color.
        helper.setBackgroundColorNormal(context.getResources().getColor(R.color._FE5147));
        helper.setBackgroundColorPressed(context.getResources().getColor(R.color._FE5147));
        helper.setBorderColor(context.getResources().getColor(R.color._FE5147),
                context.getResources().getColor(R.color._FE5147),
                context.getResources().getColor(R.color._FE5147),
                context.getResources().getColor(R.color._FE5147));
        // The text color is set through the view rather than through the helper.
        rtvAction1.setTextColor(Color.WHITE);

        rtvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new order bean is built on every tap, so the payment screen always sees the
                // bean's current values.
                CreateOrderBean orderBean = new CreateOrderBean();
                // Appending an empty string turns the order id into its string form, which is what
                // setOrderIds receives.
                orderBean.setOrderIds(bean.getOrder_id() + "");

                CreateOrderBean.PriceBean priceBean = new CreateOrderBean.PriceBean();
                // Shipping and total are passed on as the bean returns them; only the goods price
                // is computed here.
                priceBean.setMailPrice(bean.getTransport_money());
                priceBean.setTotalPrice(bean.getMoney());

                // Sums each SKU's parsed price times its quantity; for example, "12.50" × 2 plus
                // "3" × 1 gives 28.0. An empty SKU list gives 0. A price that parseDouble cannot
                // read throws before openOrderPay is reached, so no screen opens.
                double goodsPrice = 0;
                for (MallOrderItemBean.SkusBean skusBean : bean.getSkus()) {
                    goodsPrice += Double.parseDouble(skusBean.getSku_price()) * skusBean.getNumber();
                }
                // Printed with two decimals as the screen's other prices, so 28 becomes "28.00".
                priceBean.setGoodsPrice(String.format("%.2f", goodsPrice));
                orderBean.setPrice(priceBean);
                AppRouter.openOrderPay(orderBean);
            }
        });

    }

    @Override
    public void bindSecondaryButton(RTextView rtvAction2, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        rtvAction2.setVisibility(View.VISIBLE);
        rtvAction2.setText(context.getString(R.string.order_cancel));

        rtvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when PetUtils.isFastClick() returns false, which stops a
                // double tap from opening it twice.
                if (!PetUtils.isFastClick()) {
                    // The lambda passed last to the dialog calls cancelOrder with the captured
                    // presenter and order.
                    DialogUtils.showConfirmDialog(context, context.getString(R.string.order_cancel_dialog_content), context.getString(R.string.order_think_again), context.getString(R.string.ok), null, () -> cancelOrder(mPresenter, itemBean));
                }
            }

            private void cancelOrder(PetPresenter mPresenter, MallOrderItemBean itemBean) {
                // Passes the order id to the presenter's unfavouritePet, dereferencing mPresenter
                // without a null check.
                mPresenter.unfavouritePet(itemBean.getOrder_id());
            }
        });

    }

    @Override
    public void showStatusDetail(Context context, TextView tvDetail, TextView tvDetailHint, ImageView imgIcon) {
        // Only the title and icon are set; tvDetailHint is filled by showStatusTips instead.
        tvDetail.setText(context.getResources().getString(R.string.unpaid_title));
        imgIcon.setImageDrawable(context.getDrawable(R.drawable.svg_order_detail_waitpay));
    }

    @Override
    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {
        // The reserve code is substituted into the format placeholder of the unpaid_tips resource
        // string.
        tvDetailHint.setText(String.format(context.getResources().getString(R.string.unpaid_tips), reserveSmsCode));
    }
}
