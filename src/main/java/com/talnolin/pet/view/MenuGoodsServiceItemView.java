/*
 * A row with a left label and a content label whose starting texts come from XML attributes and
 * can later be replaced through two setters.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnolin.pet.R;

/**
 *      "更多"列表显示方式金额和金币服务
 */
public class MenuGoodsServiceItemView extends RelativeLayout {

    private TextView leftText;
    private TextView contentText;
    private Context  context;

    public MenuGoodsServiceItemView(Context context) {
        super(context);
    }

    public MenuGoodsServiceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row layout into this view first, because parseAttributes looks up the two
        // labels among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_menu_goods_service_item, this);
        this.context = context;
        parseAttributes(context, attrs);
    }

    public MenuGoodsServiceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuGoodsServiceItemView);

        if (typedArray != null) {
            // Index 1 of the styleable array feeds the left label and index 0 the content label.
            // An absent or empty value leaves the layout's own text.
            String leftContent = typedArray.getString(1);
            String content = typedArray.getString(0);
            leftText = (TextView) findViewById(R.id.txt_left);
            contentText = (TextView) findViewById(R.id.txt_content);

            if (!TextUtils.isEmpty(leftContent)) {
                leftText.setText(leftContent);
            }
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }

            // Returns the TypedArray once both values have been read.
            typedArray.recycle();
        }
    }

    /**
     * Empty or null text is ignored and the current label is kept. Both setters use labels found
     * in parseAttributes, so they depend on the two-argument constructor having run.
     */
    public void setLeftContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            leftText.setText(content);
        }
    }

    public void setContentContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

}
