/*
 * Inflates a fixed title-bar layout into itself on a white background. It keeps the back, title
 * and right-text views so pages can set text and click handlers on them.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnolin.pet.R;

/**
 * 通用标题栏: 返回按钮、标题、右侧文字按钮; 点击事件由页面设置
 */
public class CommonTitleView extends FrameLayout {
    private View backView;
    private TextView titleText;
    private TextView rightText;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views under this FrameLayout. The findViewById calls
        // below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        setBackgroundResource(R.color.white);
        backView = findViewById(R.id.iv_title_back);
        titleText = findViewById(R.id.tv_title_text);
        rightText = findViewById(R.id.tv_title_right);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Setting text always makes the right button visible, and no method here hides it again.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getContext().getString(resId));
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * Exposes the right TextView for changes that these setters do not cover.
     */
    public TextView getRightTV() {
        return rightText;
    }
}
