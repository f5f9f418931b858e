/*
 * A single-page image picker that puts one PictureSelectorFragment, built with the cropType extra,
 * into the main container. Picked images open PicturePreviewActivity2 with the selection, and
 * picked videos go to the publish screen through AppRouter. The activity adds itself to
 * ActivityStack on create. finishWithResult returns a selection to the caller as RESULT_OK and
 * closes the page.
 */
package com.talnolin.pet.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.talnolin.pet.R;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc  图片选择
 */
@Route(path = "/public/PickerImageActivity")
public class PickerImageActivity extends FragmentActivity {

    @Autowired(name = "cropType")
    String cropType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_image);
        // This must run before initFragment, because initFragment passes cropType to the fragment.
        // Without it, the fragment would get null.
        ARouter.getInstance().inject(this);
        initFragment();
        WeakReference<Activity> activityWeakReference = new WeakReference<>(PickerImageActivity.this);
        ActivityStack.getInstance().addActivity(activityWeakReference);
    }

    private void initFragment() {
        PictureSelectorFragment pictureFragment = PictureSelectorFragment.newInstance(cropType);
        pictureFragment.setmNextListener(new PictureSelectorFragment.nextListener() {
            @Override
            public void onNextImage(List<LocalMedia> previewSelectList) {
                // The same list is passed under both keys. The Serializable casts throw if the
                // list's runtime type is not Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewSelectList", (Serializable) previewSelectList);
                bundle.putSerializable("selectList", (Serializable) previewSelectList);
                bundle.putBoolean("bottom_preview", true);
                startPage(PicturePreviewActivity2.class, bundle);
                overridePendingTransition(R.anim.zoom_in, 0);
            }

            @Override
            public void onNextVideo(List<LocalMedia> selectList) {
                // The selection is copied into a new ArrayList, the type passed to
                // openPublishWithMedia here.
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                localMedias.addAll(selectList);
                AppRouter.openPublishWithMedia(localMedias);
            }
        });
        // replace removes any fragment already in mainContent before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContent, pictureFragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 返回结果
     *
     * @param result
     */
    protected void finishWithResult(List<LocalMedia> result) {
        // PictureSelector packs the list into the result Intent, and the caller receives it with
        // RESULT_OK.
        Intent intent = PictureSelector.putIntentResult(result);
        setResult(RESULT_OK, intent);
        finish();
        // Runs after finish() so that the closing uses the zoom_out exit animation.
        overridePendingTransition(0, R.anim.zoom_out);
    }


    protected void startPage(Class clazz, Bundle bundle) {
        // When DoubleUtils reports a fast repeat tap, the call is ignored, so the preview page
        // does not open twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
