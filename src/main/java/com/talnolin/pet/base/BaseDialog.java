/*
 * Because the constructor calls getLayoutId and initView, overrides run before the subclass's own
 * constructor body and field initializers, so they must not rely on subclass fields being set yet.
 * show plays the zoom_in animation on each call, and a null from getAnimatedView skips it.
 */
package com.talnolin.pet.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnolin.pet.R;

import butterknife.ButterKnife;

/**
 * Dialog基类: 设置布局并绑定视图后调用 initView(), 显示时对 getAnimatedView() 播放进入动画
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract View getAnimatedView();

    @Override
    public void show() {
        super.show();
        View animatedView = getAnimatedView();
        if (animatedView != null) {
            animatedView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in));
        }
    }
}
