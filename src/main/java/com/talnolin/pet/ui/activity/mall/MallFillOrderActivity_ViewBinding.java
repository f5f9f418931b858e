/*
 * Binds MallFillOrderActivity's annotated view fields to views found by id under a root view. It
 * also routes taps on the address row and the submit button to the activity's click method. unbind
 * reverses this and may run only once.
 */
package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.ruffian.library.widget.RTextView;

public class MallFillOrderActivity_ViewBinding implements Unbinder {
  private MallFillOrderActivity target;

  private View viewManagerAddress;

  private View viewSubmitOrders;

  @UiThread
  public MallFillOrderActivity_ViewBinding(MallFillOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallFillOrderActivity_ViewBinding(final MallFillOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.tvOrderPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_payment, "field 'tvOrderPayment'", TextView.class);
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_name_phone, "field 'tvOrderNamePhone'", RTextView.class);
    target.tvOrderAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_address_detail, "field 'tvOrderAddressDetail'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_manager_address, "method 'click'");
    viewManagerAddress = view;
    // Debounced listener; both buttons share one click method that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_submit_orders, "method 'click'");
    viewSubmitOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFillOrderActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPayment = null;
    target.mCommonTitleView = null;
    target.recyclerView = null;
    target.tvOrderNamePhone = null;
    target.tvOrderAddressDetail = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewManagerAddress.setOnClickListener(null);
    viewManagerAddress = null;
    viewSubmitOrders.setOnClickListener(null);
    viewSubmitOrders = null;
  }
}
