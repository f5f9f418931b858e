/*
 * Inflates a layout with a loading area and one tips text, and setState switches between them.
 * LOADING shows the loading area. NO_DATA and ERROR_DATA show the tips text with their own
 * message. The tips text also acts as the retry button. The view starts hidden in state NONE.
 */
package com.talnolin.pet.view.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.callback.ActionCallback;

/**
 * 无数据 / 加载失败(点击重试) / 加载中 的占位视图, 状态为 NONE 时隐藏
 */
public class NoDataOrErrorView extends FrameLayout {
    private View loadingLayout;
    private TextView tipsText;
    /**
     * The message shown for NO_DATA. It comes from a string resource until setNoDataTips replaces
     * it.
     */
    private String noDataTips;
    private ActionCallback retryHandler;
    private EmptyViewState state = EmptyViewState.NONE;

    public NoDataOrErrorView(Context context) {
        this(context, null);
    }

    public NoDataOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_no_data_or_error, this, true);
        loadingLayout = findViewById(R.id.layout_empty_loading);
        tipsText = findViewById(R.id.tv_empty_tips);
        noDataTips = context.getString(R.string.empty_no_data);
        // Taps in any other state, or with no handler set, are ignored.
        tipsText.setOnClickListener(v -> {
            if (state == EmptyViewState.ERROR_DATA && retryHandler != null) {
                retryHandler.onAction();
            }
        });
        setVisibility(GONE);
    }

    /**
     * 加载失败时点击重试的回调
     */
    public void setRetryHandler(ActionCallback retryHandler) {
        this.retryHandler = retryHandler;
    }

    public void setNoDataTips(String tips) {
        noDataTips = tips;
        // The text is refreshed at once only while NO_DATA is showing. Otherwise the new text
        // appears on the next switch to NO_DATA.
        if (state == EmptyViewState.NO_DATA) {
            tipsText.setText(tips);
        }
    }

    public EmptyViewState getState() {
        return state;
    }

    public void setState(EmptyViewState state) {
        this.state = state;
        setVisibility(state == EmptyViewState.NONE ? GONE : VISIBLE);
        loadingLayout.setVisibility(state == EmptyViewState.LOADING ? VISIBLE : GONE);
        tipsText.setVisibility(state == EmptyViewState.NO_DATA || state == EmptyViewState.ERROR_DATA ? VISIBLE : GONE);
        if (state == EmptyViewState.NO_DATA) {
            tipsText.setText(noDataTips);
        } else if (state == EmptyViewState.ERROR_DATA) {
            // The error message is a fixed resource and, unlike the no-data text, cannot be
            // changed.
            tipsText.setText(R.string.empty_error_data);
        }
    }
}
