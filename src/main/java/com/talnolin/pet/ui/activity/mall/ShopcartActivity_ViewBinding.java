package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.au;
import android.support.annotation.i_2;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the cart screen views and sends clicks on the delete and settlement buttons to
 * ShopcartActivity.click.
 */
public class ShopcartActivity_ViewBinding implements Unbinder {
    private ShopcartActivity target;

    private View tvDeleteView;
    private View tvSettlementView;

    @au
    public ShopcartActivity_ViewBinding(ShopcartActivity target) {
        // Looks views up under the window decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @au
    public ShopcartActivity_ViewBinding(final ShopcartActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleView = e_2.b(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
        target.refreshLayout = e_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = e_2.b(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.viewNoData = e_2.b(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        target.tvPriceFreight = e_2.b(source, R.id.tv_price_freight, "field 'tvPriceFreight'", TextView.class);
        target.tvTotalPrice = e_2.b(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvServicePrice = e_2.b(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        view = e_2.a(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
        target.tvDelete = e_2.c(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // The clickable views are kept so unbind can remove their listeners.
        tvDeleteView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.click(v);
            }
        });
        view = e_2.a(source, R.id.tv_settlement, "field 'tvSettlement' and method 'click'");
        target.tvSettlement = e_2.c(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        tvSettlementView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.click(v);
            }
        });
        target.rlTotalPrice = e_2.b(source, R.id.rl_total_price, "field 'rlTotalPrice'", LinearLayout.class);
        target.checkAll = e_2.b(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    }

    @Override
    @i_2
    public void unbind() {
        ShopcartActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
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

        // The listeners are removed so the views stop calling click on the unbound activity.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvSettlementView.setOnClickListener(null);
        tvSettlementView = null;
    }
}
