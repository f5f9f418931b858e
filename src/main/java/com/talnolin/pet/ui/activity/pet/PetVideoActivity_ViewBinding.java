/*
 * Binds PetVideoActivity's one player field by finding R.id.video in the window and checking that
 * it is a VideoPlayer. unbind clears the target first, so a second call throws, and then nulls the
 * player field.
 */
package com.talnolin.pet.ui.activity.pet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolin.pet.R;
import com.talnolin.pet.video.VideoPlayer;

public class PetVideoActivity_ViewBinding implements Unbinder {
  private PetVideoActivity target;

  @UiThread
  public PetVideoActivity_ViewBinding(PetVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetVideoActivity_ViewBinding(PetVideoActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id or that view is not a
    // VideoPlayer.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetVideoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVideo = null;
  }
}
