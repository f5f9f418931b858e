/*
 * Bottom sheet that lists ParamsBean rows under a given title and shows itself from the
 * constructor, so creating it is enough to display it. The list and the showDot flag go to
 * GoodsServiceAdapter, and the complete button closes the sheet.
 */
package com.talnolin.pet.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.ParamsBean;
import com.talnolin.pet.ui.adapter.GoodsServiceAdapter;

import java.util.List;

/**
 * 商品参数 / 服务说明弹框，从构造方法中直接显示
 */
public class GoodsDetailsServiceDialog extends AppCompatDialog {

    public GoodsDetailsServiceDialog(Activity activity, String title, boolean showDot, List<ParamsBean> list) {
        super(activity, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_goods_details_service);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        RecyclerView recyclerView = findViewById(R.id.recycler_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The dialog keeps no reference to showDot or the list; the adapter alone holds them.
        recyclerView.setAdapter(new GoodsServiceAdapter(showDot, list));
        findViewById(R.id.txt_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window is docked at the bottom, full width, with height wrapping the list, before
        // show is called.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }
}
