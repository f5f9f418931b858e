/*
 * Binds MallOrderDetailActivity's views by id from a root view into its fields, and routes clicks
 * on the copy row to the activity's click method. The one-argument constructor searches the
 * window's decor view. Each required lookup throws if its view is missing or of another type, so
 * the layout must contain every id here. unbind reverses the work: it nulls each field, detaches
 * the click listener and marks itself cleared, so a second call throws.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.RTextView;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is how a repeat call is detected.
   */
  private MallOrderDetailActivity target;

  /**
   * Holds the copy row so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View viewLlCopy;

  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    this.target = target;

    // Holds the copy row between its lookup, the cast into the field and the listener setup.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", RTextView.class);
    target.tvOrderAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_address_detail, "field 'tvOrderAddressDetail'", RTextView.class);
    target.tvOrderSellerName = Utils.findRequiredViewAsType(source, R.id.order_seller_name, "field 'tvOrderSellerName'", RTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSkuCount = Utils.findRequiredViewAsType(source, R.id.txt_sku_count, "field 'tvSkuCount'", TextView.class);
    target.tvMailPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvMailPrice'", TextView.class);
    target.txtServicePriceName = Utils.findRequiredViewAsType(source, R.id.txt_service_price_name, "field 'txtServicePriceName'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCT = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_create_time, "field 'tvOrderCT'", TextView.class);
    target.tvOrderPayTimeTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_payment_time, "field 'tvOrderPayTimeTitle'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderDelTimeTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_delivery_time, "field 'tvOrderDelTimeTitle'", TextView.class);
    target.tvOrderDelTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_delivery_time, "field 'tvOrderDelTime'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", RTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", RTextView.class);
    target.tvOrderDetailStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_title, "field 'tvOrderDetailStatusTitle'", TextView.class);
    target.tvOrderDetailStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_tips, "field 'tvOrderDetailStatusTips'", TextView.class);
    target.ivOrderDetailStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_status_icon, "field 'ivOrderDetailStatusIcon'", ImageView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.tvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticsName'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    // The copy row needs both a field and a click handler, so it is found once as a plain View and
    // the same instance is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'click'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    viewLlCopy = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one; click adds its own PetUtils.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Lookups run in source order, so when several ids are missing, the first missing one in this
    // list is the one reported.
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderDetailActivity target = this.target;
    // A second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of these fields in the activity sees null.
    target.title = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddressDetail = null;
    target.tvOrderSellerName = null;
    target.recycler = null;
    target.tvSkuCount = null;
    target.tvMailPrice = null;
    target.txtServicePriceName = null;
    target.tvServicePrice = null;
    target.tvSkuPrice = null;
    target.tvOrderNum = null;
    target.tvOrderCT = null;
    target.tvOrderPayTimeTitle = null;
    target.tvOrderPayTime = null;
    target.tvOrderDelTimeTitle = null;
    target.tvOrderDelTime = null;
    target.text1 = null;
    target.text2 = null;
    target.tvOrderDetailStatusTitle = null;
    target.tvOrderDetailStatusTips = null;
    target.ivOrderDetailStatusIcon = null;
    target.tvLogisticsNum = null;
    target.tvLogisticsName = null;
    target.tvLogisticsTime = null;
    target.llCopy = null;
    target.rlLogistics = null;

    // Uses viewLlCopy because target.llCopy was nulled above; removing the listener stops the row
    // from calling into the activity.
    viewLlCopy.setOnClickListener(null);
    viewLlCopy = null;
  }
}
