/*
 * Binds the order detail activity's view fields to views found by resource id under a root view,
 * and clears them again. The one-argument constructor picks the window's decor view as the root
 * and hands off to the two-argument constructor, which looks up each id in turn. unbind reverses
 * that work and can run only once per binding.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        // The decor view is the top of the window's view tree, so every id in the activity's
        // layout can be found beneath it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // Kept so unbind can later reach the same activity's fields without being passed it again.
        this.target = target;

        // Each findRequiredViewAsType searches source for the id and casts the view to the given
        // class. The quoted text names the field in the error raised if the view is absent or of
        // another type, so a layout that drops or retypes any of these ids fails here at binding
        // time.
        target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
        target.lyDetailOrder = Utils.findRequiredViewAsType(source, R.id.ly_detail_order, "field 'lyDetailOrder'", NestedScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", RTextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", RTextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", RTextView.class);
        target.tvOrderDetailStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_tips, "field 'tvOrderDetailStatusTips'", RTextView.class);
        target.tvKennelName = Utils.findRequiredViewAsType(source, R.id.tv_kennel_name, "field 'tvKennelName'", RTextView.class);
        target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", RImageView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvOrderUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_unit_price, "field 'tvOrderUnitPrice'", RTextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", RTextView.class);
        target.tvOrderPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pet_price, "field 'tvOrderPetPrice'", TextView.class);
        target.tvOrderPetFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_pet_freight, "field 'tvOrderPetFreight'", TextView.class);
        target.tvOrderDetailPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment, "field 'tvOrderDetailPayment'", TextView.class);
        target.tvOrderDetailOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_num, "field 'tvOrderDetailOrderNum'", TextView.class);
        target.tvOrderDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_create_time, "field 'tvOrderDetailCreateTime'", TextView.class);
        target.tvOrderDetailPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_time, "field 'tvOrderDetailPaymentTime'", TextView.class);
        target.tvOrderDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_delivery_time, "field 'tvOrderDetailDeliveryTime'", TextView.class);
        // These two ids are separate from tv_order_detail_payment_time and
        // tv_order_detail_delivery_time bound just above, so the layout must contain all four
        // views.
        target.orderDetailPaymentTime = Utils.findRequiredViewAsType(source, R.id.order_detail_payment_time, "field 'orderDetailPaymentTime'", TextView.class);
        target.orderDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_detail_delivery_time, "field 'orderDetailDeliveryTime'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    }

    /**
     * The annotation requires any subclass that overrides unbind to call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second call finds the field already null and throws, instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are nulled, so the guard above holds even if a
        // later line throws.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity stops holding views
        // after unbinding. A field added to the constructor needs a matching line in this list.
        target.view_no_data = null;
        target.lyDetailOrder = null;
        target.title = null;
        target.text1 = null;
        target.text2 = null;
        target.recycler = null;
        target.tvOrderDetailStatus = null;
        target.tvOrderDetailStatusTips = null;
        target.tvKennelName = null;
        target.ivOrderImg = null;
        target.imgSex = null;
        target.tvOrderUnitPrice = null;
        target.tvOrderCount = null;
        target.tvOrderPetPrice = null;
        target.tvOrderPetFreight = null;
        target.tvOrderDetailPayment = null;
        target.tvOrderDetailOrderNum = null;
        target.tvOrderDetailCreateTime = null;
        target.tvOrderDetailPaymentTime = null;
        target.tvOrderDetailDeliveryTime = null;
        target.orderDetailPaymentTime = null;
        target.orderDetailDeliveryTime = null;
        target.tvOrderTitle = null;
    }
}
