/*
 * Connects HomeFragment to its layout. The constructor looks up three views by id and stores them
 * in the fragment's fields. It also routes clicks on the search row to onViewClicked. unbind
 * reverses this and nulls the fields, which is why HomeFragment null-checks viewPager in its event
 * handlers.
 */
package com.talnolin.pet.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View searchView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Required lookups fail with an exception when the id is missing or the view has a
        // different type; the quoted text names the field in that message.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
        searchView = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        // DebouncingOnClickListener drops extra clicks delivered before the first one has finished
        // dispatching, on top of the isFastClick check in the fragment.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.viewPager = null;
        target.viewNoData = null;

        // Clearing the listener drops its reference to the fragment held by the search view.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
