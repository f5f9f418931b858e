package com.talnolin.pet.ui.activity;

import android.support.annotation.au;
import android.support.annotation.i_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.talnolin.pet.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View skipView;

  @au
  public FlashActivity_ViewBinding(FlashActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @au
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    view = e_2.a(source, R.id.tv_skip, "field 'tv_skip' and method 'onBtnClick'");
    target.tv_skip = e_2.c(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // Kept so that a() can remove the click listener it sets.
    skipView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.imageView_flash = e_2.b(source, R.id.imageView_flash, "field 'imageView_flash'", ImageView.class);
    target.videoView_flash = e_2.b(source, R.id.videoView_flash, "field 'videoView_flash'", RelativeLayout.class);
  }

  @Override
  @i_2
  public void a() {
    FlashActivity target = this.target;
    // Unbinding is allowed once. target is nulled right after, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.imageView_flash = null;
    target.videoView_flash = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
