/*
 * Stand-in for PictureSelector's SubsamplingScaleImageView (the library is not served): an ImageView
 * showing a (long) bitmap scaled by the minimum scale type (1 fit inside, 2 fill/crop), starting at
 * the given state, with pan, pinch zoom and double-tap zoom when enabled.
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageSource source;
    private ImageViewState state;
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int minimumScaleType = 1;
    private float doubleTapZoomDpi = 160;
    private float minScale;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panEnabled || source == null) {
                    return false;
                }
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || !quickScaleEnabled || source == null) {
                    return false;
                }
                // Zooms to the scale that shows the image at the double-tap dpi, or back to the minimum.
                float target = getResources().getDisplayMetrics().densityDpi / doubleTapZoomDpi;
                float current = currentScale();
                float factor = current > minScale * 1.01f ? minScale / current : Math.max(target, minScale * 2) / current;
                imageMatrix.postScale(factor, factor, e.getX(), e.getY());
                keepInside();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled || source == null) {
                    return false;
                }
                // Only the lower bound is kept, so pinching can zoom in without limit here; the
                // library also stops at a maximum scale, 2 by default.
                float factor = Math.max(minScale / currentScale(), detector.getScaleFactor());
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /**
     * The value is stored but never read, so a double-tap zoom jumps at once here, unlike the
     * library, which animates it over this many milliseconds.
     */
    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        this.source = imageSource;
        this.state = state;
        // The whole bitmap is drawn at once by the ImageView; the library instead decodes large
        // images in subsampled tiles.
        setImageBitmap(imageSource.bitmap);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = getWidth() / (float) source.bitmap.getWidth();
        float sy = getHeight() / (float) source.bitmap.getHeight();
        minScale = minimumScaleType == 2 ? Math.max(sx, sy) : Math.min(sx, sy);
        float scale = state != null && state.scale > minScale ? state.scale : minScale;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        if (state != null && state.center != null) {
            // This puts the state's centre point at the view's top-left corner before clamping and
            // ignores its orientation; the library places that point in the middle of the view and
            // applies the orientation.
            imageMatrix.postTranslate(-state.center.x * scale, -state.center.y * scale);
        }
        keepInside();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image over the view: no gap at an edge unless the image is smaller, then centred. */
    private void keepInside() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float w = source.bitmap.getWidth() * scale;
        float h = source.bitmap.getHeight() * scale;
        float x = w <= getWidth() ? (getWidth() - w) / 2 : Math.min(0, Math.max(getWidth() - w, values[Matrix.MTRANS_X]));
        float y = h <= getHeight() ? (getHeight() - h) / 2 : Math.min(0, Math.max(getHeight() - h, values[Matrix.MTRANS_Y]));
        imageMatrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
