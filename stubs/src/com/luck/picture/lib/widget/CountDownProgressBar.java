/*
 * Stand-in for PictureSelector's CountDownProgressBar (the library is not served): a ring that fills
 * over the given duration, reporting the time left as it goes and calling onFinish at the end.
 */
package com.luck.picture.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CountDownProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private OnFinishListener onFinishListener;
    private float progress;

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FE5147"));
    }

    /** Counts down totalTime ms: onProgress(time left, totalTime) on each frame, then onFinish. */
    public void setDuration(final int totalTime, OnFinishListener listener) {
        onFinishListener = listener;
        stop();
        animator = ValueAnimator.ofInt(totalTime, 0);
        animator.setDuration(totalTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int currentTime = (int) animation.getAnimatedValue();
            progress = (totalTime - currentTime) / (float) totalTime;
            invalidate();
            if (onFinishListener != null) {
                onFinishListener.onProgress(currentTime, totalTime);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }

    public interface OnFinishListener {
        void onProgress(int currentTime, int totalTime);

        void onFinish();
    }
}
