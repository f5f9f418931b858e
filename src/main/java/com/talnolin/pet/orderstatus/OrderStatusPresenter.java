/*
 * Maps an int order-status code to one OrderStatusRenderer, chosen once in the constructor, and
 * forwards every display call to that renderer. Each status keeps its own texts, icon and button
 * behavior in a separate handler class. A caller builds one presenter per status code and then
 * passes its views to the title, detail, tips and button methods, and the handler decides what
 * each view shows.
 */
package com.talnolin.pet.orderstatus;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.ruffian.library.widget.RTextView;

public class OrderStatusPresenter {
    public static final int TYPE_UNPAID = 0;
    public static final int TYPE_PREPARING = 1;
    public static final int TYPE_SHIPPED = 2;
    public static final int TYPE_RECEIVED = 3;
    public static final int TYPE_TO_COMMENT = 4;
    public static final int TYPE_COMPLETED = 5;

    /**
     * Declared here, but the constructor's switch maps none of these three codes.
     */
    public static final int TYPE_RESERVED_6 = 6;
    public static final int TYPE_RESERVED_7 = 7;
    public static final int TYPE_RESERVED_8 = 8;

    /**
     * Assigned only in the constructor, and never reassigned.
     */
    private OrderStatusRenderer renderer;


    public OrderStatusPresenter(int type) {
        // The switch has no default branch. Codes other than 0 to 5 leave the renderer null, so
        // only TYPE_UNPAID through TYPE_COMPLETED may be passed before calling the delegating
        // methods. For example, 3 selects a new ReceivedStatusHandler.
        switch (type) {
            case TYPE_UNPAID:
                this.renderer = new UnpaidStatusHandler();
                break;
            case TYPE_PREPARING:
                this.renderer = new PreparingStatusHandler();
                break;
            case TYPE_SHIPPED:
                this.renderer = new ShippedStatusHandler();
                break;
            case TYPE_RECEIVED:
                this.renderer = new ReceivedStatusHandler();
                break;
            case TYPE_TO_COMMENT:
                this.renderer = new CommentStatusHandler();
                break;
            case TYPE_COMPLETED:
                this.renderer = new CompletedStatusHandler();
                break;
        }
    }

    /**
     * 绑定主按钮
     *
     * @param rtvAction1
     * @param context
     * @param itemBean
     * @param mPresenter
     */
    public void bindPrimaryButton(RTextView rtvAction1, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {

        // Pure delegation; the handler picked for the status decides the button's text, style and
        // click action.
        renderer.bindPrimaryButton(rtvAction1, context, itemBean, mPresenter);
    }

    /**
     * 绑定辅助按钮
     *
     * @param rtvAction2
     * @param context
     * @param itemBean
     * @param mPresenter
     */
    public void bindSecondaryButton(RTextView rtvAction2, Context context, MallOrderItemBean itemBean, PetPresenter mPresenter) {
        renderer.bindSecondaryButton(rtvAction2, context, itemBean, mPresenter);
    }

    public void showStatusTitle(TextView tvStatus, Context context) {
        renderer.showStatusTitle(tvStatus, context);
    }

    public void showStatusDetail(Context context, TextView tvDetail, TextView tvDetailHint, ImageView imgIcon) {

        renderer.showStatusDetail(context, tvDetail, tvDetailHint, imgIcon);
    }

    public void showStatusTips(Context context, TextView tvDetailHint, String reserveSmsCode) {
        // reserveSmsCode is used only by handlers that format it into the hint: unpaid and
        // received.
        renderer.showStatusTips(context, tvDetailHint, reserveSmsCode);
    }
}
