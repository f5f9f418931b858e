/*
 * Binds MallEvaluateActivity's four view fields (title, refresh layout, list and no-data view) by
 * id from its layout. unbind clears them and may run only once.
 */
package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallEvaluateActivity_ViewBinding implements Unbinder {
   private MallEvaluateActivity target;

   @UiThread
   public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target) {
      // Uses the decor view as the lookup root. Each lookup throws IllegalStateException if the id
      // is missing or the view has another type.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target, View source) {
      this.target = target;
      target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mCommonTitleView'", CommonTitleView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
      target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", NoDataOrErrorView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      MallEvaluateActivity target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of repeating.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mCommonTitleView = null;
         // After this, MallEvaluateActivity.finishRefreshing sees a null refreshLayout and skips
         // the indicator calls.
         target.refreshLayout = null;
         target.recyclerView = null;
         target.viewNoData = null;
      }
   }
}
