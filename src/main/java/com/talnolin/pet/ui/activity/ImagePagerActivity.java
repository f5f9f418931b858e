/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the intent, starting at a given
 * index, with a row of dots that marks the current page. The URLs and start index are read from
 * the imgurls and position extras before any view is filled, and an empty or absent list closes
 * the screen with a toast. Page changes flip the selected state of the dot list built in
 * addGuideDots, and opening and closing play zoom animations.
 */
package com.talnolin.pet.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.adapter.ImageAdapter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图展示
 */
@Route(path = "/activity/ImagePagerActivity")
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * Start page; reset to 0 in onCreate when it is beyond the end of the list.
     */
    private int position;
    private ArrayList<String> imageUrls;
    /**
     * One dot per image in page order, so a page index maps directly to its dot.
     */
    private List<View> guideDots = new ArrayList<>();
    private LinearLayout guideGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars; sticky immersive mode lets them show briefly on a
        // swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        overridePendingTransition(R.anim.zoom_in, 0);
        setContentView(R.layout.activity_imagepager);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);

        //获取传递来的参数
        readIntentExtras();

        //判空，防止下标越界
        if (PetUtils.isListEmpty(imageUrls)) {
            ToastUtil.show(getString(R.string.look_error));
            finish();
            return;
        }

        // An index past the end falls back to the first image: with 3 URLs and position 5, paging
        // starts at 0.
        if (imageUrls.size() <= position) {
            position = 0;
        }

        ImageAdapter mAdapter = new ImageAdapter(this);
        mAdapter.setImages(imageUrls);
        pager.setAdapter(mAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the position field, which keeps the start index; only the
                // dot whose index equals the new page ends up selected.
                for (int i = 0; i < guideDots.size(); i++) {
                    guideDots.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        pager.setCurrentItem(position);
        // Dots are built after setCurrentItem, so their first selection comes from position here
        // rather than from a page-change callback.
        addGuideDots(guideGroup, position, imageUrls);
    }

    private void readIntentExtras() {
        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("imgurls");
    }

    private void addGuideDots(LinearLayout mLlGuideGroup, int position, ArrayList<String> urls) {
        // Returns without adding any dots for a null or empty list.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        guideDots.clear();
        for (int i = 0; i < urls.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.selector_guide_bg);
            view.setSelected(i == position);
            LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.gudieview_width), getResources()
                    .getDimensionPixelSize(R.dimen.gudieview_heigh));
            // The 10 left margin is in raw pixels, not density units, so dot spacing varies with
            // screen density.
            layoutPrams.setMargins(10, 0, 0, 0);
            mLlGuideGroup.addView(view, layoutPrams);
            guideDots.add(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any exception thrown while dispatching a touch is printed and the event reported as
        // unhandled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        guideDots.clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the zoom_out exit animation replaces the default one on
        // every close path, including the empty-list case.
        overridePendingTransition(0, R.anim.zoom_out);
    }
}
