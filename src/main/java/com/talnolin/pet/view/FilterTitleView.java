/*
 * Header view with a title and a triangle icon. The two-argument constructor inflates
 * view_filter_head into this FrameLayout and sets the title from XML attributes. setExpand then
 * switches the title color and flips the triangle between up and down.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.pet.R;

public class FilterTitleView extends FrameLayout {

    private String title;
    private TextView titleView;
    private ImageView flagView;

    public FilterTitleView(Context context) {
        super(context);
    }

    public FilterTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout and looks up titleView and flagView; the one-
        // and three-argument constructors leave both fields null.
        inflate(context, R.layout.view_filter_head,this);
        initAttributes(context, attrs);
    }

    public FilterTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initAttributes(Context context, AttributeSet attrs){

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchFilterView);

        if(typedArray == null){
            return;
        }

        // Index 0 is the first attribute declared in the SearchFilterView styleable; the title is
        // null when XML does not set it.
        title = typedArray.getString(0);

        titleView = (TextView)findViewById(R.id.tv_title);
        flagView = (ImageView) findViewById(R.id.img_flag);

        titleView.setText(title);

        typedArray.recycle();
    }

    public void setExpand(boolean isExpand){
        if(isExpand){
            titleView.setTextColor(getResources().getColor(R.color._2C2954));
            flagView.setImageResource(R.drawable.svg_triangle_up);
        }else {
            titleView.setTextColor(getResources().getColor(R.color._802C2954));
            flagView.setImageResource(R.drawable.svg_triangle_down);
        }
    }
}
