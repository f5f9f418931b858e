/*
 * A settings row that can show a title, subtitle, round head image, right icon and switch, each
 * set up from XML attributes in the two-argument constructor. Callers reach the head image, switch
 * and subtitle through getters. setIvHeadImage swaps the subtitle out for a loaded avatar.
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
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.view.switchbutton.SwitchButton;
import com.ruffian.library.widget.RImageView;

/**
 *
 * 设置中  一个菜单栏 例如:  消息设置 , 头像栏
 */
public class MenuSettingItemView extends RelativeLayout {

    private String    title;
    private String    subTitle;
    private TextView  tvTitle;
    private TextView  tvSubTitle;
    private AppCompatImageView ivRightIcon;
    private AppCompatImageView ivLeftIcon;
    private RImageView         ivHeadImage;
    private SwitchButton       switchButton;
    /**
     * Fallback pixel sizes and colour resource ids, used when the matching attribute is missing.
     */
    private int subTitleSize = 38;
    private int titleSize = 44;
    private int subTitleColor = R.color._802C2954;
    private int titleColor = R.color._2C2954;
    private Context context;

    public MenuSettingItemView(Context context) {
        super(context);
    }

    public MenuSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_menu_setting_item, this);
        this.context = context;
        parseAttributes(context, attrs);
    }

    public MenuSettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RImageView getIvHeadImage() {
        return ivHeadImage;
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuSettingItemView);
        if (typedArray == null) {
            return;
        }

        // Indices into the styleable array: 7 and 3 give the texts, while 8, 9, 4 and 5 give the
        // colours and sizes.
        title = typedArray.getString(7);
        subTitle = typedArray.getString(3);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_subTitle);
        ivRightIcon = (AppCompatImageView) findViewById(R.id.iv_rightIcon);
        ivHeadImage = (RImageView) findViewById(R.id.iv_head_image);
        switchButton = (SwitchButton) findViewById(R.id.btn_switch);

        tvTitle.setText(title);
        tvTitle.setTextColor(typedArray.getColor(8, getResources().getColor(titleColor)));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(9, titleSize));
        tvSubTitle.setText(subTitle);
        tvSubTitle.setTextColor(typedArray.getColor(4, getResources().getColor(subTitleColor)));
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(5, subTitleSize));
        // The head image, right icon and subtitle default to visible and the switch to hidden.
        // Each flag maps true to VISIBLE and false to GONE.
        int headVisibility = typedArray.getBoolean(0, true) ? VISIBLE : GONE;
        ivHeadImage.setVisibility(headVisibility);
        int rightVisibility = typedArray.getBoolean(1, true) ? VISIBLE : GONE;
        ivRightIcon.setVisibility(rightVisibility);
        int isTvSubVisibility = typedArray.getBoolean(6, true) ? VISIBLE : GONE;
        tvSubTitle.setVisibility(isTvSubVisibility);
        int switchBtnVisibility = typedArray.getBoolean(2, false) ? VISIBLE : GONE;
        switchButton.setVisibility(switchBtnVisibility);

        typedArray.recycle();
    }
    /**
     * Sets the text without touching visibility, so a subtitle hidden by its attribute or by
     * setIvHeadImage stays hidden.
     */
    public void setSubTile(String subTitle){
        tvSubTitle.setText(subTitle);
    }

    /**
     * Exposes the switch so the owning screen can work with it directly. It is visible only when
     * its attribute was true.
     */
    public SwitchButton getBtn_switch() {
        return switchButton;
    }
    public TextView getTvSubTitle(){
        return tvSubTitle;
    }

    /**
     * Shows the avatar in place of the subtitle. The head image is made visible and the subtitle
     * hidden before the URL is passed to ImageLoadUtil.
     */
    public void setIvHeadImage(String photUrl) {
        ivHeadImage.setVisibility(VISIBLE);
        tvSubTitle.setVisibility(GONE);
        ImageLoadUtil.loadAvatar120(photUrl, ivHeadImage);
    }
}
