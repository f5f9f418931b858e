/*
 * Shows a centered upload progress ring, as wide as App.screenWidth. The back button can cancel
 * it, but a tap outside cannot. The ring starts at 10, and callers push later values through
 * setProgress.
 */
package com.talnolin.pet.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.talnolin.pet.App;
import com.talnolin.pet.R;

public class UploadProgressDialog extends AppCompatDialog {

    private View contentView;
    private DonutProgress progressView;
    private Context context;

    public UploadProgressDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.dialog_upload_progress, null);
        setContentView(contentView);
        progressView = (DonutProgress) contentView.findViewById(R.id.donut_progress);
        //设置大小
        Window window = getWindow();

        window.setLayout(App.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

        // The ring shows 10 until the first setProgress call.
        progressView.setProgress(10.0f);
    }

    public void setProgress(float progress){
        // initView runs in the constructor, so progressView is null here only if the layout has no
        // donut_progress view.
        if (progressView!=null){
            progressView.setProgress(progress);
        }
    }
}
