/*
 * Shows a kennel's media in three tabs paged by a ViewPager and labelled by a SlidingTabLayout.
 * Each tab is a KennelMediaFragment for the same kennelId, with a category index of 0, 1 or 2.
 * initViews injects the routed kennelId before it builds the pages, because every fragment is
 * created with that id. initData only makes the title bar's back button close the screen.
 */
package com.talnolin.pet.ui.activity.kennel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.KennelMediaFragment;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/kennel/KennelAllMediaActivity")
public class KennelAllMediaActivity extends BaseActivity {

  @BindView(R.id.slidingtablayout) SlidingTabLayout slidingtablayout;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.title) CommonTitleView title;
  @BindView(R.id.fl) FrameLayout fl;
  /**
   * Filled from the "kennelId" intent extra by ARouter.inject in initViews; stays 0 if no extra
   * was passed.
   */
  @Autowired(name = "kennelId")
  int kennelId;
  /**
   * fragment
   **/
  private List<Fragment> fragments;

  @Override protected void initViews() {
    // Must run before setupViewPager, or the three fragments would be created with kennelId still
    // at its default.
    ARouter.getInstance().inject(this);
    setupViewPager();
  }

  /**
   * Add tab pager
   */
  private void setupViewPager() {
    // Titles pair with pages by position, so this order must match the category indexes 0, 1 and 2
    // given to the fragments below.
    String[] mTitles = {
        getString(R.string.kennel_photo_all), getString(R.string.kennel_photo_environment),
        getString(R.string.kennel_photo_honour)
    };

    //加入ViewPager的内容：Fragment
    fragments = new ArrayList<>();
    KennelMediaFragment f1 = KennelMediaFragment.newInstance(kennelId, 0);
    fragments.add(f1);
    KennelMediaFragment f2 = KennelMediaFragment.newInstance(kennelId, 1);
    fragments.add(f2);
    KennelMediaFragment f3 = KennelMediaFragment.newInstance(kennelId, 2);
    fragments.add(f3);
    viewPager.setAdapter(
        new PagerAdapter(getSupportFragmentManager(), fragments));
    slidingtablayout.setViewPager(viewPager, mTitles);
  }


  /**
   * @return 绑定布局文件的ID
   */
  @Override protected int getLayoutId() {
    return R.layout.activity_kennel_all_photo;
  }

  @Override protected void handleIntentExtras(Bundle savedInstanceState) {

  }

  @Override protected void initData() {
    title.setOnBackClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
