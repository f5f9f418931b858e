/* Stand-in for RWidgetHelper 1.1.x (not served): helper.RBaseHelper, which gives an R-widget a shape
 * background (colours per state, border, corner radius) built as GradientDrawables in a
 * StateListDrawable, rebuilt on every setter. */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {

    protected final T mView;

    private int backgroundColorNormal;
    private Integer backgroundColorPressed;
    private Drawable backgroundDrawableNormal;
    private int borderWidthNormal;
    private int borderColorNormal;
    private Integer borderColorPressed;
    private Integer borderColorUnable;
    private Integer borderColorChecked;
    private float cornerRadius;

    /**
     * The view's XML attributes are never read here, so every colour, border width and radius
     * stays zero or null until a setter runs, unlike RWidgetHelper, whose helper sets them from
     * the layout.
     */
    public RBaseHelper(T view) {
        this.mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        this.backgroundColorNormal = color;
        this.backgroundDrawableNormal = null;
        applyBackground();
        return this;
    }

    public RBaseHelper setBackgroundColorPressed(int color) {
        this.backgroundColorPressed = color;
        applyBackground();
        return this;
    }

    public RBaseHelper setBackgroundDrawableNormal(Drawable drawable) {
        this.backgroundDrawableNormal = drawable;
        applyBackground();
        return this;
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        this.borderWidthNormal = width;
        applyBackground();
        return this;
    }

    public RBaseHelper setBorderColorNormal(int color) {
        this.borderColorNormal = color;
        applyBackground();
        return this;
    }

    public RBaseHelper setBorderColor(int normal, int pressed, int unable, int checked) {
        this.borderColorNormal = normal;
        this.borderColorPressed = pressed;
        this.borderColorUnable = unable;
        this.borderColorChecked = checked;
        applyBackground();
        return this;
    }

    public RBaseHelper setCornerRadius(float radius) {
        this.cornerRadius = radius;
        applyBackground();
        return this;
    }

    /** A state without its own colour takes the normal one. */
    private Drawable shape(Integer background, Integer border) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(background != null ? background : backgroundColorNormal);
        drawable.setStroke(borderWidthNormal, border != null ? border : borderColorNormal);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundColorPressed, borderColorPressed));
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(null, borderColorUnable));
        states.addState(new int[]{android.R.attr.state_checked}, shape(null, borderColorChecked));
        states.addState(new int[]{android.R.attr.state_selected}, shape(null, borderColorChecked));
        states.addState(new int[]{}, backgroundDrawableNormal != null ? backgroundDrawableNormal : shape(null, null));
        mView.setBackground(states);
    }
}
