/*
 * Binds the cart screen's views into ShopcartActivity's fields and routes taps on the delete and
 * settlement buttons to its click method; unbind reverses this. The one-argument constructor uses
 * the window's decor view as the root, so the activity's content view must already be set. Each
 * lookup is required, so a missing id or a wrong view type fails at bind time, with the field name
 * in the message.
 */
package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopcartActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private ShopcartActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View tvDeleteView;
    private View tvSettlementView;

    @UiThread
    public ShopcartActivity_ViewBinding(ShopcartActivity target) {
        // Searches the whole window, so it needs no separate root view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopcartActivity_ViewBinding(final ShopcartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or has a different type.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        target.tvPriceFreight = Utils.findRequiredViewAsType(source, R.id.tv_price_freight, "field 'tvPriceFreight'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        // The delete and settlement views are looked up first and then cast, so the same view can
        // serve both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        // The debouncing listener drops a tap that follows another too closely, before the
        // activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'click'");
        target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        tvSettlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rlTotalPrice'", LinearLayout.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopcartActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.viewNoData = null;
        target.tvPriceFreight = null;
        target.tvTotalPrice = null;
        target.tvServicePrice = null;
        target.tvDelete = null;
        target.tvSettlement = null;
        target.rlTotalPrice = null;
        target.checkAll = null;

        // Removing the listeners drops their references to the activity.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvSettlementView.setOnClickListener(null);
        tvSettlementView = null;
    }
}
