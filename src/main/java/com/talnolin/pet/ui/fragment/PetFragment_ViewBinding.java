/*
 * Binds PetFragment's views from a caller-supplied root view and sends taps on the search, live,
 * shop mall and kennel entries to the fragment's click method through debounced listeners. With no
 * one-argument constructor here, the caller passes the inflated fragment view as source. unbind
 * nulls the eight view fields, detaches the four listeners and clears target, and a second call
 * throws IllegalStateException.
 */
package com.talnolin.pet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.SearchFilterView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.talnolin.pet.view.xbanner.XBanner;

public class PetFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is what the guard in unbind checks.
     */
    private PetFragment target;
    /**
     * The four click sources are kept only so unbind can remove their listeners; the fragment has
     * no fields for them.
     */
    private View searchView;
    private View liveMatchesView;
    private View shopMallView;
    private View excellentDogHouseView;

    @UiThread
    public PetFragment_ViewBinding(final PetFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong class.
        // The quoted text names the field in the error.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        // The layout id sv fills mScrollLayout.
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollLayout'", ScrollableLayout.class);
        target.llSearchLine = Utils.findRequiredViewAsType(source, R.id.ll_search_line, "field 'llSearchLine'", LinearLayout.class);
        target.sfvBreed = Utils.findRequiredViewAsType(source, R.id.sfv_breed, "field 'sfvBreed'", SearchFilterView.class);
        target.sfvZonghe = Utils.findRequiredViewAsType(source, R.id.sfv_zonghe, "field 'sfvZonghe'", SearchFilterView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.sfvMore = Utils.findRequiredViewAsType(source, R.id.sfv_more, "field 'sfvMore'", SearchFilterView.class);


        // These four views carry a listener only.
        searchView = Utils.findRequiredView(source, R.id.txt_search, "method 'click'");
        // Debounced: a tap arriving while an earlier one is still pending is ignored.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four entries call the same click method, which branches on the view id.
                target.click(p0);
            }
        });

        liveMatchesView = Utils.findRequiredView(source, R.id.txt_live_matches, "method 'click'");
        liveMatchesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        shopMallView = Utils.findRequiredView(source, R.id.txt_shop_mall, "method 'click'");
        shopMallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        excellentDogHouseView = Utils.findRequiredView(source, R.id.txt_excellent_dog_house, "method 'click'");
        excellentDogHouseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PetFragment target = this.target;
        // Stops a repeated unbind before it reaches the already nulled click references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so every later unbind fails at the guard.
        this.target = null;


        // After this, fragment code that reads these fields gets null, including popup listeners
        // that touch sfvZonghe or ivCover.
        target.rlRoot = null;
        target.banner = null;
        target.mScrollLayout = null;
        target.llSearchLine = null;
        target.sfvBreed = null;
        target.sfvZonghe = null;
        target.ivCover = null;
        target.sfvMore = null;

        // Each listener captures target, so removing it lets the views drop their reference to the
        // fragment.
        searchView.setOnClickListener(null);
        searchView = null;
        liveMatchesView.setOnClickListener(null);
        liveMatchesView = null;
        shopMallView.setOnClickListener(null);
        shopMallView = null;
        excellentDogHouseView.setOnClickListener(null);
        excellentDogHouseView = null;
    }
}
