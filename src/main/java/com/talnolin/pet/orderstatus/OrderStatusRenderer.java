/*
 * Per-status contract for rendering one order. An implementation fills the status title, the
 * detail text, hint and icon, an optional tips line built from a code string, and two action
 * buttons. OrderStatusPresenter holds one implementation and forwards its calls to it.
 */
package com.talnolin.pet.orderstatus;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.ruffian.library.widget.RTextView;

public interface OrderStatusRenderer {

    void showStatusTitle(TextView tvStatus, Context context);

    void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter);


    void bindSecondaryButton(RTextView rtvAction2, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter);

    void showStatusDetail(Context context, TextView tvDetail, TextView tvDetailHint, ImageView imgIcon);

    void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode);


}
