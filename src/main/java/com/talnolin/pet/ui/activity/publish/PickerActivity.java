/*
 * Hosts a three-tab picker (album, photograph, video) in a CommonTabLayout over one container.
 * Each tab's fragment is created on first selection and then only hidden or shown, so each
 * fragment keeps its state across tab switches. switchTab also restyles the tab bar and tells the
 * shot and video fragments which of them is visible. Picked images and shots open
 * PicturePreviewActivity2 through startPage, and picked videos go to the publish screen through
 * AppRouter. The activity adds itself to ActivityStack on create and passes itself to
 * removeActivity on destroy.
 */
package com.talnolin.pet.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.ShotFragment;
import com.luck.picture.lib.VideoFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.tab.TabEntity;
import com.talnolin.pet.util.ActivityStack;
import com.talnolin.pet.util.AppRouter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/public/PickerActivity")
public class PickerActivity extends FragmentActivity implements OnTabSelectListener {

    private CommonTabLayout tabLayout;
    /**
     * Tab order is album, photograph, video, which matches switchTab's positions 0, 1 and 2.
     */
    private String[] titles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * A new transaction is stored here on each switchTab call and is committed at the end of that
     * call.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager = getSupportFragmentManager();

    private static final String TAG_ALBUM = "FLAG_ALBUM";
    private static final String TAG_VIDEO = "FLAG_VIDEO";
    private static final String TAG_SHOT = "FLAG_SHOT";
    /**
     * Each of the three fragments stays null until its tab is first selected. After that it is
     * reused.
     */
    private PictureSelectorFragment pictureFragment;
    private VideoFragment videoFragment;
    private ShotFragment shotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        initViews();
        WeakReference<Activity> activityWeakReference = new WeakReference<>(PickerActivity.this);
        ActivityStack.getInstance().addActivity(activityWeakReference);
    }

    private void initViews() {
        tabLayout = (CommonTabLayout) findViewById(R.id.mTab);
        tabLayout.setIndicatorWidth(35);

        titles = new String[]{getString(R.string.album), getString(R.string.photograph), getString(R.string.video)};
        initTabData();
        tabLayout.setOnTabSelectListener(this);
        showDefaultTab();

    }

    private void showDefaultTab() {
        // switchTab is called directly as well, so the album fragment is attached on start.
        tabLayout.setCurrentTab(0);
        switchTab(0);
    }

    @Override
    public void onTabSelect(int position) {
        switchTab(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    // Hides every created fragment, then adds the selected one on first use or shows it again
    private void switchTab(int position) {
        // Every existing fragment is hidden first, so after the commit only the selected one is
        // visible. A position outside 0 to 2 just hides them all.
        transaction = fragmentManager.beginTransaction();
        if (pictureFragment != null) {
            transaction.hide(pictureFragment);
        }
        if (shotFragment != null) {
            transaction.hide(shotFragment);
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }

        switch (position) {
            case 0:
                // The album and photograph tabs use a white bar with red selected text and
                // indicator.
                tabLayout.setBackgroundColor(Color.WHITE);
                tabLayout.setTextSelectColor(getResources().getColor(R.color._FE5147));
                tabLayout.setTextUnselectColor(getResources().getColor(R.color._802C2954));
                tabLayout.setIndicatorColor(getResources().getColor(R.color._FE5147));
                if (pictureFragment == null) {
                    pictureFragment = PictureSelectorFragment.newInstance("");
                    // Images go to preview, with the same list passed under both
                    // "previewSelectList" and "selectList". Videos skip preview and go straight to
                    // publish.
                    pictureFragment.setmNextListener(new PictureSelectorFragment.nextListener() {
                        @Override
                        public void onNextImage(List<LocalMedia> previewSelectList) {
                            Bundle bundle = new Bundle();
                            // The cast requires the list's runtime type to be Serializable. If it
                            // is not, a ClassCastException is thrown here.
                            bundle.putSerializable("previewSelectList", (Serializable) previewSelectList);
                            bundle.putSerializable("selectList", (Serializable) previewSelectList);
                            bundle.putBoolean("bottom_preview", true);
                            startPage(PicturePreviewActivity2.class, bundle);
                            overridePendingTransition(R.anim.zoom_in, 0);
                        }

                        @Override
                        public void onNextVideo(List<LocalMedia> selectList) {
                            // The selection is copied into a new ArrayList, the type passed to
                            // openPublishWithMedia in this file.
                            ArrayList<LocalMedia> localMedias = new ArrayList<>();
                            localMedias.addAll(selectList);
                            AppRouter.openPublishWithMedia(localMedias);
                        }
                    });
                    // Both the video and shot fragments are told they are hidden while the album
                    // tab is shown.
                    if (videoFragment != null) {
                        videoFragment.setIsShow(false);
                    }
                    if (shotFragment != null) {
                        shotFragment.setIsShow(false);
                    }
                    // The tag given here is only a label in the FragmentManager. The fragment
                    // itself is kept in the field above.
                    transaction.add(R.id.mainContent, pictureFragment, TAG_ALBUM);
                } else {
                    if (videoFragment != null) {
                        videoFragment.setIsShow(false);
                    }
                    if (shotFragment != null) {
                        shotFragment.setIsShow(false);
                    }
                    transaction.show(pictureFragment);
                }


                break;
            case 1:
                tabLayout.setTextSelectColor(getResources().getColor(R.color._FE5147));
                tabLayout.setTextUnselectColor(getResources().getColor(R.color._802C2954));
                tabLayout.setIndicatorColor(getResources().getColor(R.color._FE5147));
                tabLayout.setBackgroundColor(Color.WHITE);
                if (shotFragment == null) {
                    shotFragment = new ShotFragment();
                    // ShotFragment takes a VideoFragment.nextListener. Its results open the same
                    // preview page as picked images do.
                    shotFragment.setmNextListener(new VideoFragment.nextListener() {
                        @Override
                        public void next(ArrayList<LocalMedia> localMedias) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("previewSelectList", localMedias);
                            bundle.putSerializable("selectList", localMedias);
                            bundle.putBoolean("bottom_preview", true);
                            startPage(PicturePreviewActivity2.class, bundle);
                            overridePendingTransition(R.anim.zoom_in, 0);
                        }
                    });
                    if (videoFragment != null) {
                        videoFragment.setIsShow(false);
                    }
                    // Only shotFragment is flagged as shown on this tab, and videoFragment as
                    // hidden. On the video tab these flags are swapped.
                    if (shotFragment != null) {
                        shotFragment.setIsShow(true);
                    }
                    transaction.add(R.id.mainContent, shotFragment, TAG_SHOT);
                } else {
                    if (videoFragment != null) {
                        videoFragment.setIsShow(false);
                    }
                    if (shotFragment != null) {
                        shotFragment.setIsShow(true);
                    }
                    transaction.show(shotFragment);
                }

                break;
            case 2:
                // The video tab uses a transparent bar with white text and indicator, so the tabs
                // sit over the video fragment's content.
                tabLayout.setTextSelectColor(Color.WHITE);
                tabLayout.setTextUnselectColor(Color.WHITE);
                tabLayout.setIndicatorColor(Color.WHITE);
                tabLayout.setBackgroundColor(Color.TRANSPARENT);
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    videoFragment.setmNextListener(new VideoFragment.nextListener() {
                        @Override
                        public void next(ArrayList<LocalMedia> localMedias) {
                            AppRouter.openPublishWithMedia(localMedias);
                        }
                    });
                    // The video fragment is given the tab bar itself, so it can work on the bar
                    // directly.
                    videoFragment.setCommonTabLayout(tabLayout);
                    if (videoFragment != null) {
                        videoFragment.setIsShow(true);
                    }
                    if (shotFragment != null) {
                        shotFragment.setIsShow(false);
                    }
                    transaction.add(R.id.mainContent, videoFragment, TAG_VIDEO);
                } else {
                    if (videoFragment != null) {
                        videoFragment.setIsShow(true);
                    }
                    if (shotFragment != null) {
                        shotFragment.setIsShow(false);
                    }
                    transaction.show(videoFragment);
                }

                break;
        }
        // A single commit applies all the hides together with the add or show of the selected
        // fragment.
        transaction.commit();

    }


    private void initTabData() {
        if (tabLayout != null) {
            for (int i = 0; i < titles.length; i++) {
                // Each tab gets only a title. Both icon ids are 0.
                tabEntities.add(new TabEntity(titles[i], 0, 0));
            }
            tabLayout.setTabData(tabEntities);

        }
    }

    protected void startPage(Class clazz, Bundle bundle) {
        // When DoubleUtils reports a fast repeat tap, the call is ignored, so a double tap does
        // not open two pages.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new WeakReference is passed here, not the one added in onCreate.
        ActivityStack.getInstance().removeActivity(new WeakReference<Activity>(this));
    }
}
