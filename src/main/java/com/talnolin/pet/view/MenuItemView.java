/*
 * A menu row with a title, subtitle, optional left icon and right icon, styled from XML
 * attributes. The two-argument constructor inflates the row, and parseAttributes reads texts,
 * colours, pixel sizes and icon settings from the styleable array. Where an attribute is missing,
 * it falls back to the defaults held in the fields.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnolin.pet.R;

/**
 *
 * 我的主页上的菜单栏, 例如昵称,性别,等级,积分等展示栏
 */
public class MenuItemView extends RelativeLayout {

    private String    title;
    private String    subTitle;
    private TextView  tvTitle;
    private TextView  tvSubTitle;
    private AppCompatImageView ivLeftIcon;
    private AppCompatImageView ivRightIcon;
    /**
     * Fallback text sizes in pixels, used when the size attributes are absent. The colour fields
     * hold resource ids that are resolved with getColor.
     */
    private int subTitleSize = 38;
    private int titleSize = 44;
    private int subTitleColor = R.color.gray_b1b5c2;
    private int titleColor = R.color.black_474D65;

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate( R.layout.view_menu_item, this);
        parseAttributes(context, attrs);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView);
        if (typedArray == null) {
            return;
        }

        title = typedArray.getString(5);
        subTitle = typedArray.getString(2);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_subTitle);
        ivLeftIcon = (AppCompatImageView) findViewById(R.id.iv_leftIcon);
        ivRightIcon = (AppCompatImageView) findViewById(R.id.iv_rightIcon);


        tvTitle.setText(title);
        tvTitle.setTextColor(typedArray.getColor(6, getResources().getColor(titleColor)));
        // Sizes are applied as raw pixels, so the default of 44 stays 44 px at any density.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(7, titleSize));
        tvSubTitle.setText(subTitle);
        tvSubTitle.setTextColor(typedArray.getColor(3, getResources().getColor(subTitleColor)));
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(4, subTitleSize));
        // The right icon shows unless the attribute at index 1 is false.
        int visibility = typedArray.getBoolean(1, true) ? VISIBLE : GONE;
        ivRightIcon.setVisibility(visibility);
        // The left icon changes only when a drawable resource is given. With 0, the icon keeps its
        // visibility from the layout.
        int leftImgId = typedArray.getResourceId(0, 0);
        if (leftImgId != 0) {
            ivLeftIcon.setImageResource(leftImgId);
            ivLeftIcon.setVisibility(VISIBLE);
        }

        typedArray.recycle();
    }

    /**
     * tvTitle is null unless parseAttributes ran, in which case the new title is only stored.
     */
    public void setmTitle(String title) {
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
    }
}
