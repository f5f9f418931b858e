/*
 * Keeps its own copy of the change listener, so setCheckedImmediatelyNoEvent can detach it, set
 * the state and reattach it.
 */
package com.talnolin.pet.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮, 可在不通知监听的情况下设置状态
 */
public class SwitchButton extends CompoundButton {
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps reach CompoundButton's toggle.
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        // Reattaches the saved copy, which restores whatever was set last, including null.
        super.setOnCheckedChangeListener(listener);
    }
}
