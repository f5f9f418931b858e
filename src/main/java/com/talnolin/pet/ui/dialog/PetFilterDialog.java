/*
 * Shows a filter panel built from a list of MoreFilterBean, 310dp wide and full height, at the
 * right edge of the screen. When the PetFilterView reports it is done, its filter string is parsed
 * as JSON into a map of String keys to Integer values. That map goes to the listener set through
 * setOnFilterListener, and the dialog closes. The listener is read at completion time, so it can
 * be set any time before the user finishes.
 */
package com.talnolin.pet.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.view.PetFilterView;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.HashMap;
import java.util.List;

public class PetFilterDialog extends AppCompatDialog {

    private View contentView;
    private PetFilterView filterView;
    private OnFilterListener filterListener;
    private List<MoreFilterBean> filterList;

    public PetFilterDialog(Context context, List<MoreFilterBean> filterList) {
        super(context, R.style.ActionSheetRightDialogStyle);
        contentView = View.inflate(context, R.layout.item_pet_filter_layout, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setLayout(SmartUtil.dp2px(310f), ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.RIGHT);

        this.filterList = filterList;
        // filterList is stored before initView runs because initView passes it to the filter view.
        initView();
        bindFilterClick();
    }

    private void initView() {
        filterView = (PetFilterView) contentView.findViewById(R.id.fv_pet);

        filterView.setData(filterList);
    }

    private void bindFilterClick() {
        filterView.setOnClickListener(new PetFilterView.OnFilterDoneListener() {
            @Override
            public void onDone() {
                String filterParam = filterView.getFilterParam();
                // The anonymous TypeToken subclass keeps the full HashMap<String, Integer> type,
                // so Gson parses values as Integer; {"age":2} becomes a map with age mapped to 2.
                // A null or empty string makes Gson return null, which is passed on.
                TypeToken<HashMap<String, Integer>> typeToken = new TypeToken<HashMap<String, Integer>>() {
                };
                Gson gson = new Gson();
                HashMap param = gson.fromJson(filterParam, typeToken.getType());
                // Without a listener the parsed map is discarded, but the dialog still dismisses.
                if (filterListener != null) {
                    filterListener.onClick(param);
                }
                dismiss();
            }
        });
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.filterListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onClick(HashMap filterParam);
    }

}
