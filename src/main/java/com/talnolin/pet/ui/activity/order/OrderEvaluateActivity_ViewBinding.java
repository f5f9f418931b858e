/*
 * Binds OrderEvaluateActivity's six annotated view fields (the title, the evaluation recycler and
 * four order info text views) to the views with matching ids, and nulls them on unbind. The
 * one-argument constructor searches the activity window's decor view. findRequiredViewAsType
 * throws when an id is missing or its view has the wrong type, so the layout must provide all six.
 * unbind clears the stored target before the fields, so a second call throws instead of running
 * again.
 */
package com.talnolin.pet.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // With only the target given, the source is the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
    target.recycler_evaluate = Utils.findRequiredViewAsType(source, R.id.recycler_evaluate, "field 'recycler_evaluate'", RecyclerView.class);
    // The order id and three time text views are later filled by handleIntentExtras, so they must
    // be bound before that runs.
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_creation_time = Utils.findRequiredViewAsType(source, R.id.order_creation_time, "field 'order_creation_time'", TextView.class);
    target.order_payment_time = Utils.findRequiredViewAsType(source, R.id.order_payment_time, "field 'order_payment_time'", TextView.class);
    target.order_delivery_time = Utils.findRequiredViewAsType(source, R.id.order_delivery_time, "field 'order_delivery_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // The target is cleared first, so any later unbind call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_evaluate = null;
    target.order_id = null;
    target.order_creation_time = null;
    target.order_payment_time = null;
    target.order_delivery_time = null;
  }
}
