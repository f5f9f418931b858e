/*
 * Wires a PetDetailsActivity to its inflated layout. The constructor finds each required view by
 * resource id, checks it against the declared widget class and stores it in the activity's fields.
 * It also hooks ten clickable views to the activity's single click(View) handler through
 * debouncing listeners. The binding keeps its own references to the target and to those clickable
 * views. unbind reverses all of this, clearing the activity's view fields and detaching every
 * listener, and may run only once per binding.
 */
package com.talnolin.pet.ui.activity.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled at the start of unbind; a null value
   * marks the binding as cleared and makes a second unbind throw.
   */
  private PetDetailsActivity target;

  /**
   * This and the following View fields keep each clickable view so unbind can remove its listener;
   * they stay plain View because setOnClickListener needs nothing more.
   */
  private View fatherView;

  private View motherView;

  private View collectionView;

  private View matingView;

  private View buyView;

  /**
   * backView, shareView, viewAllView, consultationView and kennelView are held only here; the
   * activity gets no field for them, only their clicks.
   */
  private View backView;

  private View shareView;

  private View viewAllView;

  private View consultationView;

  private View kennelView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window hierarchy;
   * the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public PetDetailsActivity_ViewBinding(PetDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if source has no view with that id or the view is not of the
   * requested class, and the quoted string only names the field or method in that error. Lookups
   * run in order, so the first failure stops binding and leaves later fields and listeners unset.
   */
  @UiThread
  public PetDetailsActivity_ViewBinding(final PetDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rl_dog_details = Utils.findRequiredViewAsType(source, R.id.rl_dog_details, "field 'rl_dog_details'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", FrameLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // Looked up as a plain View with no cast, so any widget with this id is accepted.
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);

    target.txt_dog_name = Utils.findRequiredViewAsType(source, R.id.txt_dog_name, "field 'txt_dog_name'", RTextView.class);
    target.rv_basic_info = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rv_basic_info'", RecyclerView.class);

    target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
    target.tv_intro_user_kennel_name = Utils.findRequiredViewAsType(source, R.id.tv_intro_user_kennel_name, "field 'tv_intro_user_kennel_name'", TextView.class);
    target.iv_intro_user_kennel_head = Utils.findRequiredViewAsType(source, R.id.iv_intro_user_kennel_head, "field 'iv_intro_user_kennel_head'", ImageView.class);
    target.rl_intro_user_kennel = Utils.findRequiredViewAsType(source, R.id.rl_intro_user_kennel, "field 'rl_intro_user_kennel'", RelativeLayout.class);

    target.rl_relatives = Utils.findRequiredViewAsType(source, R.id.rl_relatives, "field 'rl_relatives'", RelativeLayout.class);

    // For a view that is both a field and a click source, it is found once as a plain View and
    // then cast, so the same instance serves the activity field, the listener and the saved
    // reference used by unbind.
    view = Utils.findRequiredView(source, R.id.rl_father, "field 'rl_father' and method 'click'");
    target.rl_father = Utils.castView(view, R.id.rl_father, "field 'rl_father'", RelativeLayout.class);
    fatherView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its posted re-enable runs on the main thread, so a fast double tap reaches click(View) once.
    // Every clickable view here calls the same click(View), which has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mother, "field 'rl_mother' and method 'click'");
    target.rl_mother = Utils.castView(view, R.id.rl_mother, "field 'rl_mother'", RelativeLayout.class);
    motherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The img_*_icon, txt_* name, birthday, union and generation views, the img_*_view_detail
    // images and the iv_sex* images are display-only and get no listener.
    target.img_father_icon = Utils.findRequiredViewAsType(source, R.id.img_father_icon, "field 'img_father_icon'", RImageView.class);
    target.txt_father_name = Utils.findRequiredViewAsType(source, R.id.txt_father_name, "field 'txt_father_name'", TextView.class);
    target.txt_father_birthday = Utils.findRequiredViewAsType(source, R.id.txt_father_birthday, "field 'txt_father_birthday'", TextView.class);
    target.txt_father_union = Utils.findRequiredViewAsType(source, R.id.txt_father_union, "field 'txt_father_union'", TextView.class);
    target.txt_father_generation_description = Utils.findRequiredViewAsType(source, R.id.txt_father_generation_description, "field 'txt_father_generation_description'", TextView.class);
    target.img_father_view_detail = Utils.findRequiredViewAsType(source, R.id.img_father_view_detail, "field 'img_father_view_detail'", ImageView.class);
    target.iv_sex_mother_bg = Utils.findRequiredViewAsType(source, R.id.iv_sex_mother_bg, "field 'iv_sex_mother_bg'", ImageView.class);
    target.iv_sex_bg = Utils.findRequiredViewAsType(source, R.id.iv_sex_bg, "field 'iv_sex_bg'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_sex_mother = Utils.findRequiredViewAsType(source, R.id.iv_sex_mother, "field 'iv_sex_mother'", ImageView.class);
    target.img_mother_view_detail = Utils.findRequiredViewAsType(source, R.id.img_mother_view_detail, "field 'img_mother_view_detail'", ImageView.class);
    target.img_mother_icon = Utils.findRequiredViewAsType(source, R.id.img_mother_icon, "field 'img_mother_icon'", RImageView.class);
    target.txt_mother_name = Utils.findRequiredViewAsType(source, R.id.txt_mother_name, "field 'txt_mother_name'", TextView.class);
    target.txt_mother_birthday = Utils.findRequiredViewAsType(source, R.id.txt_mother_birthday, "field 'txt_mother_birthday'", TextView.class);
    target.txt_mother_union = Utils.findRequiredViewAsType(source, R.id.txt_mother_union, "field 'txt_mother_union'", TextView.class);
    target.txt_mother_generation_description = Utils.findRequiredViewAsType(source, R.id.txt_mother_generation_description, "field 'txt_mother_generation_description'", TextView.class);

    target.recyclerview_details = Utils.findRequiredViewAsType(source, R.id.recyclerview_details, "field 'recyclerview_details'", RecyclerView.class);

    // The cast to RTextView is checked, so a view of another class under txt_collection makes
    // binding throw before its listener is set.
    view = Utils.findRequiredView(source, R.id.txt_collection, "field 'txt_collection' and method 'click'");
    target.txt_collection = Utils.castView(view, R.id.txt_collection, "field 'txt_collection'", RTextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rl_offspring = Utils.findRequiredViewAsType(source, R.id.rl_offspring, "field 'rl_offspring'", LinearLayout.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.recycler_offspring = Utils.findRequiredViewAsType(source, R.id.recycler_offspring, "field 'recycler_offspring'", RecyclerView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);

    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", NoDataOrErrorView.class);

    view = Utils.findRequiredView(source, R.id.txt_mating, "field 'txt_mating' and method 'click'");
    target.txt_mating = Utils.castView(view, R.id.txt_mating, "field 'txt_mating'", TextView.class);
    matingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_buy, "field 'txt_buy' and method 'click'");
    target.txt_buy = Utils.castView(view, R.id.txt_buy, "field 'txt_buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the lookup messages name only the method, since these views have no activity
    // field and are reachable later only through the binding's own View fields.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_view_all, "method 'click'");
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_consultation, "method 'click'");
    consultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kennel, "method 'click'");
    kennelView = view;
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
    PetDetailsActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy keeps the activity reachable for the clearing below while the binding itself
    // already reads as cleared.
    this.target = null;

    // Nulling these fields drops the activity's references into the view hierarchy; activity code
    // that touches them after unbind sees null.
    target.rl_dog_details = null;
    target.rl_title = null;
    target.txt_title = null;
    target.view_title_line = null;
    target.iv_avatar = null;
    target.scroll_view = null;
    target.txt_dog_name = null;
    target.rv_basic_info = null;
    target.txt_introduce = null;
    target.tv_intro_user_kennel_name = null;
    target.iv_intro_user_kennel_head = null;
    target.rl_intro_user_kennel = null;
    target.rl_relatives = null;
    target.rl_father = null;
    target.rl_mother = null;
    target.img_father_icon = null;
    target.txt_father_name = null;
    target.txt_father_birthday = null;
    target.txt_father_union = null;
    target.txt_father_generation_description = null;
    target.img_father_view_detail = null;
    target.iv_sex_mother_bg = null;
    target.iv_sex_bg = null;
    target.iv_sex = null;
    target.iv_sex_mother = null;
    target.img_mother_view_detail = null;
    target.img_mother_icon = null;
    target.txt_mother_name = null;
    target.txt_mother_birthday = null;
    target.txt_mother_union = null;
    target.txt_mother_generation_description = null;
    target.recyclerview_details = null;
    target.txt_collection = null;
    target.rl_offspring = null;
    target.rl_show = null;
    target.recycler_offspring = null;
    target.flowlayout = null;
    target.view_no_data = null;
    target.txt_mating = null;
    target.txt_buy = null;

    // Removing each listener also releases the anonymous listener's captured references to the
    // activity and this binding; the saved view is dropped afterwards.
    fatherView.setOnClickListener(null);
    fatherView = null;
    motherView.setOnClickListener(null);
    motherView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    matingView.setOnClickListener(null);
    matingView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
    consultationView.setOnClickListener(null);
    consultationView = null;
    kennelView.setOnClickListener(null);
    kennelView = null;
  }
}
