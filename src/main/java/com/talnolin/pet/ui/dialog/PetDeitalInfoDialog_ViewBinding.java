/*
 * Assigns PetDeitalInfoDialog's view fields from a layout and wires two views to its click method.
 * unbind undoes all of it. The one-argument constructor searches the dialog window's decor view,
 * and the two-argument form searches any given root, such as the inflated content view. A missing
 * id or wrong view type throws an exception whose message names the field or method involved.
 * Clicks pass through ButterKnife's debouncing listener. The binding can be cleared only once.
 */
package com.talnolin.pet.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class PetDeitalInfoDialog_ViewBinding implements Unbinder {
  private PetDeitalInfoDialog target;

  private View ivCancleView;

  private View rlHeadView;

  @UiThread
  public PetDeitalInfoDialog_ViewBinding(PetDeitalInfoDialog target) {
    // Works only once the dialog's window content contains these ids, because the search starts
    // from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetDeitalInfoDialog_ViewBinding(final PetDeitalInfoDialog target, View source) {
    this.target = target;

    View view;
    // iv_cancle is both a field and a click target. It is looked up once, cast into the field and
    // kept in ivCancleView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'click'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    ivCancleView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, then forwards the clicked view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivIamge = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivIamge'", RImageView.class);
    target.ivSexBg = Utils.findRequiredViewAsType(source, R.id.iv_sex_bg, "field 'ivSexBg'", RImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tv_union, "field 'tvUnion'", TextView.class);
    target.tvGenerationDescri = Utils.findRequiredViewAsType(source, R.id.tv_generation_descri, "field 'tvGenerationDescri'", TextView.class);
    target.tvBirthDeath = Utils.findRequiredViewAsType(source, R.id.tv_birth_death, "field 'tvBirthDeath'", TextView.class);
    target.recyclerviewGetReward = Utils.findRequiredViewAsType(source, R.id.recyclerview_get_reward, "field 'recyclerviewGetReward'", RecyclerView.class);
    target.lifeIntroContent = Utils.findRequiredViewAsType(source, R.id.life_intro_content, "field 'lifeIntroContent'", TextView.class);
    target.onSale = Utils.findRequiredViewAsType(source, R.id.on_sale, "field 'onSale'", RTextView.class);
    // rl_head has only a click handler and no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'click'");
    rlHeadView = view;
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
    PetDeitalInfoDialog target = this.target;
    // A second unbind throws IllegalStateException. target is cleared right after this check, so
    // the check sees the earlier call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCancle = null;
    target.ivIamge = null;
    target.ivSexBg = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvUnion = null;
    target.tvGenerationDescri = null;
    target.tvBirthDeath = null;
    target.recyclerviewGetReward = null;
    target.lifeIntroContent = null;
    target.onSale = null;

    // Removing the listeners drops the references the anonymous listeners hold to the dialog.
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
