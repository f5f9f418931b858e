/*
 * Sort bar for goods search with three tappable labels. Each constructor inflates the header
 * layout into this FrameLayout, wires the labels to onClick and selects TYPE_MULTIPLE. A tap maps
 * the label to a type. Only when that type differs from selectedType does selectType move the
 * selected state and the listener get notified.
 */
package com.talnolin.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.pet.R;

public class SearchGoodFilterView extends FrameLayout implements View.OnClickListener {

    /**
     * Clicks produce only the first three types; TYPE_PRICE_ALT, which lights the second price
     * icon instead of the first, is reached only by calling selectType.
     */
    public static final int TYPE_MULTIPLE = 0;
    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_PRICE = 2;
    public static final int TYPE_PRICE_ALT = 3;

    private Context context;
    protected View headView;

    private TextView multipleText;
    private TextView volumeText;
    private TextView priceText;
    private ImageView priceIconFirst;
    private ImageView priceIconSecond;

    /**
     * Starts as TYPE_VOLUME, so the constructors' selectType(TYPE_MULTIPLE) first clears
     * volumeText, which is not yet selected, and then selects multipleText.
     */
    private int selectedType = TYPE_VOLUME;
    private OnFilterSelectListener listener;


    public SearchGoodFilterView(Context context) {
        super(context);
        this.context = context;
        initViews();
        selectType(TYPE_MULTIPLE);
    }

    public SearchGoodFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        selectType(TYPE_MULTIPLE);
    }

    public SearchGoodFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        selectType(TYPE_MULTIPLE);
    }

    protected void initViews() {

        // Inflated without a parent, so the layout root's own layout parameters are not applied;
        // addView gives it MATCH_PARENT in both directions.
        headView = LayoutInflater.from(context).inflate(R.layout.item_search_good_head_layout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(headView, layoutParams);

        multipleText = (TextView) headView.findViewById(R.id.txt_multiple);
        volumeText = (TextView) headView.findViewById(R.id.txt_volume);
        priceText = (TextView) headView.findViewById(R.id.txt_price);
        priceIconFirst = (ImageView) headView.findViewById(R.id.item_stock_stick_head_icon1);
        priceIconSecond = (ImageView) headView.findViewById(R.id.item_stock_stick_head_icon2);

        multipleText.setOnClickListener(this);
        volumeText.setOnClickListener(this);
        priceText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the three labels fall back to TYPE_MULTIPLE.
        int type = TYPE_MULTIPLE;
        switch (id) {
            case R.id.txt_multiple:
                type = TYPE_MULTIPLE;
                break;
            case R.id.txt_volume:
                type = TYPE_VOLUME;
                break;
            case R.id.txt_price:
                type = TYPE_PRICE;
                break;
        }

        // Tapping the label that is already selected neither restyles nor reports anything.
        if (type != selectedType) {

            selectType(type);

            // The listener runs after the labels are restyled, and only if one is set.
            if (listener != null) {
                listener.onFilterSelected(type);
            }
        }
    }

    /**
     * Clears the selected state of whatever selectedType currently shows, sets it for type and
     * records type; an unknown type clears the old labels, selects nothing and is still stored.
     */
    public void selectType(int type) {
        switch (selectedType) {
            case TYPE_MULTIPLE:
                multipleText.setSelected(false);
                break;
            case TYPE_VOLUME:
                volumeText.setSelected(false);
                break;
            case TYPE_PRICE:
                priceText.setSelected(false);
                priceIconFirst.setSelected(false);
                break;
            case TYPE_PRICE_ALT:
                priceText.setSelected(false);
                priceIconSecond.setSelected(false);
                break;
        }

        switch (type) {
            case TYPE_MULTIPLE:
                multipleText.setSelected(true);
                break;
            case TYPE_VOLUME:
                volumeText.setSelected(true);
                break;
            case TYPE_PRICE:
                priceText.setSelected(true);
                priceIconFirst.setSelected(true);
                break;
            case TYPE_PRICE_ALT:
                priceText.setSelected(true);
                priceIconSecond.setSelected(true);
                break;

        }

        selectedType = type;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type instead of replacing the
     * view's click listener; it sets the filter callback, and null stops notifications.
     */
    public void setOnClickListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(int type);
    }
}
