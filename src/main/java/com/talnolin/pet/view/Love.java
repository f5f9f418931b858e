/*
 * A frame that turns a quick second tap into a floating heart. When a down event comes within 500
 * ms of the last unhandled touch event and the current user is logged in, it adds a heart image at
 * the touch point and runs a combined scale, rise and fade animation on it. It removes the heart
 * when the set ends and notifies the PraiseCallback. The static factory methods build linear
 * ObjectAnimators for one property with a duration and start delay, and the heart animation is
 * built from them.
 */
package com.talnolin.pet.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.callback.PraiseCallback;

/**
 * 双击列表时使宠物浮现爱心
 */
public class Love extends FrameLayout {

    /**
     * Time of the latest touch event that did not produce a heart. The next down event is compared
     * against it.
     */
    long    lastTouchTime;
    private Context  context;

    public Love(Context context) {
        super(context);
        setContext(context);
    }

    public Love(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public Love(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three conditions must hold. The login check is reached only after the action and
        // timing checks pass.
        if (event.getAction() == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastTouchTime < 500 && AppState.currentUser.isLoggedIn()) {

            final ImageView imageView = new ImageView(context);
            // A 300 by 300 px image, centred horizontally on the touch, with its bottom edge at
            // the touch point. A tap at (400, 600) gives a left margin of 250 and a top margin of
            // 300.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 300);
            params.leftMargin = (int) event.getX() - 150;
            params.topMargin = (int) event.getY() - 300;
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_home_like_after);
            imageView.setImageDrawable(drawable);
            imageView.setLayoutParams(params);
            addView(imageView);

            // Timeline in ms: scale 1.5 to 0.9 over 0–100; rise from -50 to -200 px over 200–400;
            // fade in from 0.1 to 0.8 and grow from 0.9 to 1.7 over 300–500; fade out from 0.8 to
            // 0 over 400–700. with() starts them all together, and each then waits its own delay.
            AnimatorSet set = new AnimatorSet();
            set.play(createPropertyAnimator(imageView, "scaleX", 1.5f, 0.9f, 100, 0))
                    .with(createPropertyAnimator(imageView, "scaleY", 1.5f, 0.9f, 100, 0))
                    .with(createTranslationYAnimator(imageView, -50, -200, 200, 200))
                    .with(createAlphaAnimator(imageView, 0.1f, 0.8f, 200, 300))
                    .with(createPropertyAnimator(imageView, "scaleX", 0.9f, 1.7f, 200, 300))
                    .with(createPropertyAnimator(imageView, "scaleY", 0.9f, 1.7f, 200, 300))
                    .with(createAlphaAnimator(imageView, 0.8f, 0f, 300, 400));
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removes the heart from this frame once the whole set has finished, so
                    // repeated double taps do not leave image views behind.
                    Love.this.removeViewInLayout(imageView);
                }
            });
            //点赞
            if (praiseListener != null) {
                praiseListener.onPraise();
            }
            // Consuming the down event here skips the lastTouchTime update below.
            return true;
        }
        // Every other event, including move and up, refreshes the timestamp. The 500 ms window
        // therefore runs from the latest such event, not from the first tap's down.
        lastTouchTime = System.currentTimeMillis();

        return super.onTouchEvent(event);
    }

    /**
     * Builds a linear float animator for any named property. The name must match a setter on the
     * target view, as scaleX and scaleY do here.
     */
    public static ObjectAnimator createPropertyAnimator(View targetView, String propNmae, float fromValue, float toValue,
                                                        long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, propNmae, fromValue, toValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator createTranslationXAnimator(View targetView, float fromXValue, float toXValue,
                                                            long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationX", fromXValue, toXValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator createTranslationYAnimator(View targetView, float fromYValue, float toYValue,
                                                            long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", fromYValue, toYValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator createAlphaAnimator(View targetView, float fromValue, float toValue,
                                                     long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", fromValue, toValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Rotation animator through the given keyframe angles. The interpolator returns its input
     * unchanged, which gives linear timing.
     */
    public static ObjectAnimator createRotationAnimator(View targetView, long duration, long startDelay, float... rotations) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "rotation", rotations);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });

        return animator;
    }


    /**
     * Notified once for each heart shown. It may stay null, in which case only the animation runs.
     */
    private PraiseCallback praiseListener;

    public void setLoveDoubleClickTabListener(PraiseCallback praiseListener) {
        this.praiseListener = praiseListener;
    }
}
