/*
 * Flips from one view to another around the X axis in two chained animations, taking twice the
 * given duration overall.
 */
package com.talnolin.pet.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ViewFlipUtil {
    /**
     * 翻转两个view
     */
    public static void flipViews(View goneView, View visibleView, long duration) {
        // goneView turns until edge-on; only when that ends is it hidden, visibleView shown and
        // the second half started, so the halves never overlap. With duration 300 the flip takes
        // 600 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(goneView, "rotationX", 0, 90);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(visibleView, "rotationX", -90, 0);
        // Lets the incoming view swing past flat before settling.
        anim2.setInterpolator(new OvershootInterpolator(2f));
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                goneView.setVisibility(View.GONE);
                visibleView.setVisibility(View.VISIBLE);
                anim2.setDuration(duration).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim1.setDuration(duration).start();
    }
}
