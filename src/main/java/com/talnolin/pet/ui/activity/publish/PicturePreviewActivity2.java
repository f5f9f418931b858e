/*
 * Shows the selected media as ViewPager pages with a "current/total" counter. The confirm button
 * passes the whole selection to the publish screen. The list comes from the serializable intent
 * extra "selectList" and is copied into selectList, which the adapter and the counter both read.
 * The activity adds itself to ActivityStack on create and removes itself on destroy.
 */
package com.talnolin.pet.ui.activity.publish;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览选中的图片，完成后带着选择进入发布页
 */
public class PicturePreviewActivity2 extends FragmentActivity {

    /**
     * Never reassigned. If the extra is missing it stays empty, which gives zero pages and a
     * counter reading "1/0".
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview2);
        // The unchecked cast only requires a List. Its elements are treated as LocalMedia only
        // when the pager reads them.
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        if (list != null) {
            selectList.addAll(list);
        }
        tvTitle = findViewById(R.id.tv_title);
        ViewPager pager = findViewById(R.id.preview_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so the counter is set here.
        // With three images it reads "1/3".
        showPosition(0);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // 发布页打开后会关闭选择页和本页
        findViewById(R.id.tv_ok).setOnClickListener(v -> AppRouter.openPublishWithMedia(selectList));
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
    }

    private void showPosition(int position) {
        // position starts at zero, so page index 2 of 3 reads "3/3".
        tvTitle.setText((position + 1) + "/" + selectList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(new WeakReference<Activity>(this));
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView that instantiateItem returns, so comparing
            // by identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LocalMedia media = selectList.get(position);
            // A cut path, when present, is preferred, so a cropped image is previewed instead of
            // its source.
            ImageLoadUtil.loadImage(media.getCutPath() != null ? media.getCutPath() : media.getPath(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager gave up, so only the pages the pager keeps stay
            // attached to the container.
            container.removeView((View) object);
        }
    }
}
