/*
 * Stand-in for PictureSelector's CountDownProgressBar (the library is not served): a ring that fills
 * over the given duration (a CountDownTimer, whatever the animation scale), reporting the time left as it goes and calling onFinish at the end.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a red ring clockwise from the top that fills as a CountDownTimer ticks every 50 ms;
 * setDuration cancels any earlier timer first, and each tick and the finish report time left to
 * the listener, which setOnFinishListener can swap mid-run.
 */
public class CountDownProgressBar extends View {
    private static final long TICK = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CountDownTimer timer;
    private OnFinishListener onFinishListener;
    private float progress;

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FE5147"));
    }

    /** Counts down totalTime ms: onProgress(time left, totalTime) on each tick, then onFinish. */
    public void setDuration(final int totalTime, OnFinishListener listener) {
        onFinishListener = listener;
        stop();
        timer = new CountDownTimer(totalTime, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                show((int) millisUntilFinished, totalTime);
            }

            @Override
            public void onFinish() {
                show(0, totalTime);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    private void show(int currentTime, int totalTime) {
        progress = (totalTime - currentTime) / (float) totalTime;
        invalidate();
        if (onFinishListener != null) {
            onFinishListener.onProgress(currentTime, totalTime);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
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
