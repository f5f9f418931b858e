/*
 * Wires GoodsDetailsActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields. It also attaches debouncing click listeners to thirteen views, and
 * every listener forwards to the activity's single click(View) method. Those thirteen clickable
 * views are also kept in this object's own fields, so unbind can later detach their listeners and
 * drop the references. unbind clears every activity field and every listener, and it may run only
 * once. Construction must follow layout inflation, because every lookup is required and throws on
 * a missing id.
 */
package com.talnolin.pet.ui.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.MenuGoodsServiceItemView;
import com.talnolin.pet.view.MenuItemView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.xbanner.XBanner;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
   /**
    * Activity being bound; it is set to null by unbind, which is how a repeated unbind is
    * detected.
    */
   private GoodsDetailsActivity target;
   /**
    * Raw views that carry click listeners, kept only so unbind can remove those listeners. Five of
    * them (img_back, img_share, txt_look_all_evaluate, txt_cart, txt_go_pay) have no activity
    * field, so this object is their only reference.
    */
   private View mvService;
   private View mvChoice;
   private View mvParameter;
   private View menuEvaluate;
   private View evaluateRecyclerview;
   private View txtCollection;
   private View txtAddCart;
   private View txtBuy;
   private View imgBack;
   private View imgShare;
   private View txtLookAllEvaluate;
   private View txtCart;
   private View txtGoPay;

   @UiThread
   public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
      // Uses the window's decor view as the lookup root, so ids are searched across the whole
      // window content.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
      // absent or the view has another type. A layout change therefore fails here at bind time
      // rather than later as a null field.
      target.rl_goods_details = Utils.findRequiredViewAsType(source, R.id.rl_goods_details, "field 'rl_goods_details'", RelativeLayout.class);
      target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", FrameLayout.class);
      target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      // Bound as a plain View with no cast, so any view type at this id is accepted.
      target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
      target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
      target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
      target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
      target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
      target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
      target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
      target.txt_zone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txt_zone'", TextView.class);
      // The layout id txt_brand differs from the field name txt_brand_name; the quoted string
      // names the field, not the id.
      target.txt_brand_name = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txt_brand_name'", TextView.class);
      target.txt_freight = Utils.findRequiredViewAsType(source, R.id.txt_freight, "field 'txt_freight'", TextView.class);
      // Clickable fields use a two-step lookup: find the raw View, then castView it. This keeps
      // the uncast view available for storing here and for attaching the listener. castView throws
      // IllegalStateException if the view is not the expected class.
      View view = Utils.findRequiredView(source, R.id.mv_service, "field 'mv_service' and method 'click'");
      target.mv_service = Utils.castView(view, R.id.mv_service, "field 'mv_service'", MenuGoodsServiceItemView.class);
      this.mvService = view;
      // DebouncingOnClickListener ignores a rapid repeat tap before forwarding to doClick, so a
      // quick double tap reaches click once. Passing the tapped view lets one click method serve
      // all thirteen views.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.mv_choice, "field 'mv_choice' and method 'click'");
      target.mv_choice = Utils.castView(view, R.id.mv_choice, "field 'mv_choice'", MenuGoodsServiceItemView.class);
      this.mvChoice = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.mv_parameter, "field 'mv_parameter' and method 'click'");
      target.mv_parameter = Utils.castView(view, R.id.mv_parameter, "field 'mv_parameter'", MenuGoodsServiceItemView.class);
      this.mvParameter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      target.ly_recommend = Utils.findRequiredViewAsType(source, R.id.ly_recommend, "field 'ly_recommend'", LinearLayout.class);
      target.recommend_recyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommend_recyclerview'", EmptyRecyclerView.class);
      target.ly_evaluate = Utils.findRequiredViewAsType(source, R.id.ly_evaluate, "field 'ly_evaluate'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.menu_evaluate, "field 'menu_evaluate' and method 'click'");
      target.menu_evaluate = Utils.castView(view, R.id.menu_evaluate, "field 'menu_evaluate'", MenuItemView.class);
      this.menuEvaluate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      // The evaluation list view itself gets a click listener and is handled by the same click
      // method as the buttons.
      view = Utils.findRequiredView(source, R.id.evaluate_recyclerview, "field 'evaluate_recyclerview' and method 'click'");
      target.evaluate_recyclerview = Utils.castView(view, R.id.evaluate_recyclerview, "field 'evaluate_recyclerview'", EmptyRecyclerView.class);
      this.evaluateRecyclerview = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      target.recyclerview_details = Utils.findRequiredViewAsType(source, R.id.recyclerview_details, "field 'recyclerview_details'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.txt_collection, "field 'txt_collection' and method 'click'");
      target.txt_collection = Utils.castView(view, R.id.txt_collection, "field 'txt_collection'", RTextView.class);
      this.txtCollection = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_add_cart, "field 'txt_add_cart' and method 'click'");
      target.txt_add_cart = Utils.castView(view, R.id.txt_add_cart, "field 'txt_add_cart'", RTextView.class);
      this.txtAddCart = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_buy, "field 'txt_buy' and method 'click'");
      target.txt_buy = Utils.castView(view, R.id.txt_buy, "field 'txt_buy'", RTextView.class);
      this.txtBuy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      // The empty-goods label, the cart count and the cart container are bound without any
      // listener.
      target.txt_goods_null = Utils.findRequiredViewAsType(source, R.id.txt_goods_null, "field 'txt_goods_null'", RTextView.class);
      target.txt_cart_num = Utils.findRequiredViewAsType(source, R.id.txt_cart_num, "field 'txt_cart_num'", TextView.class);
      target.fl_cart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'fl_cart'", FrameLayout.class);
      // Layout id add_cart_success binds to field ly_add_cart_success; the names differ.
      target.ly_add_cart_success = Utils.findRequiredViewAsType(source, R.id.add_cart_success, "field 'ly_add_cart_success'", LinearLayout.class);
      target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);
      // Bound only for its click: the description mentions just the method and no activity field
      // is set. This object's field is therefore the only reference to it.
      view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
      this.imgBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.img_share, "method 'click'");
      this.imgShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_look_all_evaluate, "method 'click'");
      this.txtLookAllEvaluate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_cart, "method 'click'");
      this.txtCart = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_go_pay, "method 'click'");
      this.txtGoPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.click(p0);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // Copies target to a local so the activity's fields can still be cleared after this.target
      // is nulled.
      GoodsDetailsActivity target = this.target;
      // A null target means unbind already ran. The check makes a second call fail with a clear
      // message rather than dereferencing the already-null listener views.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulled before the field resets, marking this binder as spent even while the rest of the
         // clearing proceeds.
         this.target = null;
         // Drops every bound view from the activity, so after unbinding those views are no longer
         // reachable through its fields.
         target.rl_goods_details = null;
         target.rl_title = null;
         target.txt_title = null;
         target.view_title_line = null;
         target.scroll_view = null;
         target.banner = null;
         target.txt_money = null;
         target.flowlayout = null;
         target.txt_goods_name = null;
         target.txt_introduce = null;
         target.txt_zone = null;
         target.txt_brand_name = null;
         target.txt_freight = null;
         target.mv_service = null;
         target.mv_choice = null;
         target.mv_parameter = null;
         target.ly_recommend = null;
         target.recommend_recyclerview = null;
         target.ly_evaluate = null;
         target.menu_evaluate = null;
         target.evaluate_recyclerview = null;
         target.recyclerview_details = null;
         target.txt_collection = null;
         target.txt_add_cart = null;
         target.txt_buy = null;
         target.txt_goods_null = null;
         target.txt_cart_num = null;
         target.fl_cart = null;
         target.ly_add_cart_success = null;
         target.view_no_data = null;
         // Removing each listener breaks the link from the view to the anonymous listener, which
         // captures the activity. The view reference held here is then released.
         this.mvService.setOnClickListener(null);
         this.mvService = null;
         this.mvChoice.setOnClickListener(null);
         this.mvChoice = null;
         this.mvParameter.setOnClickListener(null);
         this.mvParameter = null;
         this.menuEvaluate.setOnClickListener(null);
         this.menuEvaluate = null;
         this.evaluateRecyclerview.setOnClickListener(null);
         this.evaluateRecyclerview = null;
         this.txtCollection.setOnClickListener(null);
         this.txtCollection = null;
         this.txtAddCart.setOnClickListener(null);
         this.txtAddCart = null;
         this.txtBuy.setOnClickListener(null);
         this.txtBuy = null;
         this.imgBack.setOnClickListener(null);
         this.imgBack = null;
         this.imgShare.setOnClickListener(null);
         this.imgShare = null;
         this.txtLookAllEvaluate.setOnClickListener(null);
         this.txtLookAllEvaluate = null;
         this.txtCart.setOnClickListener(null);
         this.txtCart = null;
         this.txtGoPay.setOnClickListener(null);
         this.txtGoPay = null;
      }
   }
}
