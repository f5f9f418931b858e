/*
 * Computes points on a quadratic Bezier curve for an Android property animation: evaluate casts
 * its start and end values to PointF, interpolate adds the control point fixed at construction,
 * and calculateBezierPoint writes the result into one shared PointF.
 */
package com.talnolin.pet.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator{

    /**
     * Every call returns this object and the next call overwrites it, so a caller that keeps a
     * point must copy it.
     */
    PointF pointResult = new PointF();
    PointF controlPoint;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

    public BezierEvaluator(PointF pointF2) {
        controlPoint = pointF2;
    }

    public PointF interpolate(float t, PointF pointF1, PointF pointF3) {
        PointF pointF = calculateBezierPoint(pointF1, pointF3, controlPoint, t);
        return pointF;
    }

    // Quadratic Bezier point for parameter t; reuses a single result instance
    private PointF calculateBezierPoint(PointF start, PointF end, PointF control, float t) {
        PointF pointResult = this.pointResult;
        float middleT = 1.0f - t;
        pointResult.x = start.x * (middleT * middleT) + control.x * (2.0f * t * middleT) + end.x * (t * t);
        pointResult.y = start.y * (middleT * middleT) + control.y * (2.0f * t * middleT) + end.y * (t * t);
        return pointResult;
    }
}
