/*
 * Replacement for ExpandableTextView (ctetin; library not served): text that shows at most
 * 4 lines until it is tapped, then all of it; a second tap folds it again.
 * getmLineCount() is the number of lines the whole content takes at the view's width, and
 * getCurrentLines() the number of lines shown now.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_LIMIT_LINES = 4;
    private String mContent = "";
    private int mLimitLines = DEFAULT_LIMIT_LINES;
    private int mLineCount;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(mLimitLines);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : mLimitLines);
        });
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        expanded = false;
        setMaxLines(mLimitLines);
        setText(mContent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureContent();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        measureContent();
    }

    private void measureContent() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mContent == null) {
            mLineCount = 0;
            return;
        }
        mLineCount = new StaticLayout(mContent, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
    }

    public int getCurrentLines() {
        return expanded ? mLineCount : Math.min(mLineCount, mLimitLines);
    }

    public int getmLineCount() {
        return mLineCount;
    }
}
