/*
 * Deprecated home tab that shows a top banner and three filter drop-downs above a child
 * SubjectCommonFragment list. initView creates the PetPresenter, requests filter conditions and
 * the banner, and builds the breed, more and sort popups. Results come back through onSuccess and
 * onFailure and are routed by request code into onBeanLoaded or onRequestError. Each popup's
 * confirm updates one of query, filterMap or sortKey, then applyFilter passes all three to the
 * child list, so the other two selections are kept. Opening a drop-down marks its filter view
 * expanded and shows ivCover; dismissing it reverses both.
 */
package com.talnolin.pet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.MoreFilterBean;
import com.talnolin.pet.mvp.bean.pet.SortTypeBean;
import com.talnolin.pet.mvp.bean.pet.SpeciesBean;
import com.talnolin.pet.mvp.bean.pet.TaoBannerBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.ApiError;
import com.talnolin.pet.mvp.presenter.PetPresenter;
import com.talnolin.pet.ui.fragment.home.SubjectCommonFragment;
import com.talnolin.pet.util.AppUtils;
import com.talnolin.pet.util.ImageLoader;
import com.talnolin.pet.util.Navigator;
import com.talnolin.pet.util.ToastUtils;
import com.talnolin.pet.view.SearchFilterView;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout;
import com.talnolin.pet.view.scrollablelayoutlib.ScrollableLayout2;
import com.talnolin.pet.view.xbanner.XBanner;
import com.talnolin.pet.widget.popup.BreedPopup;
import com.talnolin.pet.widget.popup.MorePopup;
import com.talnolin.pet.widget.popup.ZongHePopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:宠特淘
 */
@Deprecated
public class PetFragment extends BaseFragment implements PetContract.SubjectContractView, ScrollableLayout2.ScrollableChild {
    /**
     * Filled by PetFragment_ViewBinding, which binds all eight of these views.
     */
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.sfv_breed)
    SearchFilterView sfvBreed;
    @BindView(R.id.sfv_more)
    SearchFilterView sfvMore;
    @BindView(R.id.ll_search_line)
    LinearLayout llSearchLine;
    @BindView(R.id.sfv_zonghe)
    SearchFilterView sfvZonghe;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.sv)
    ScrollableLayout mScrollLayout;

    /**
     * Starts empty and is replaced as a whole by the list from a non-empty banner response.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private PetPresenter presenter;
    private SubjectCommonFragment subjectFragment;
    private BreedPopup breedPopup;
    private MorePopup morePopup;
    private ZongHePopup zongRhePopup;
    /**
     * query, filterMap and sortKey together make up the current filter. query and sortKey stay
     * null until their popups are confirmed.
     */
    private String query;
    /**
     * moreFilters and sortTypes stay null until code 105004 arrives, and the more and sort
     * drop-downs refuse to open while they are null.
     */
    private List<MoreFilterBean> moreFilters;
    private List<SpeciesBean> speciesList;
    private List<SortTypeBean> sortTypes;
    private String sortKey;
    private HashMap<String, Integer> filterMap = new HashMap<>();
    private FilterBean filterBean;
    /**
     * 品种弹窗距离顶部的距离
     */
    private int scrollOffset = 0;

    @Override
    public void onSuccess(int requestCode, Object object) {
        // The result is assumed to be a BaseBean; any other type throws ClassCastException here.
        onBeanLoaded(requestCode, (BaseBean) object);
    }

    @Override
    public void onFailure(int requestCode, Object object) {
        // Failures are assumed to carry an ApiError.
        onRequestError(requestCode, (ApiError) object);
    }

    public static PetFragment newInstance() {
        PetFragment petFragment = new PetFragment();
        return petFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pet;
    }

    @Override
    protected void initView() {
        // The list fragment is declared in the layout as fg_pettao; applyFilter relies on it being
        // found.
        subjectFragment = (SubjectCommonFragment) getChildFragmentManager().findFragmentById(R.id.fg_pettao);
        presenter = new PetPresenter(this);
        addPresenter(presenter);
        initComponents();
        // These two requests produce codes 105004 and 105003, which onBeanLoaded handles.
        presenter.loadFilterConditions();
        presenter.loadTopBanner();
        // 设置滚动组件
        if (mScrollLayout != null) {
            mScrollLayout.getHelper().setCurrentScrollableChild(subjectFragment);
        }

        //品种
        breedPopup = new BreedPopup(getContext());
        // Runs on every dismissal, whether or not the user confirmed, collapsing the breed filter
        // and hiding the cover.
        breedPopup.setOnDismissListener(() -> resetBreedFilter());
        breedPopup.setOnConfirmClickListener(v -> onSearchClick(v));
        //更多

        morePopup = new MorePopup(getContext());
        // resetMoreFilter rolls back the selection when the popup closes without a confirm.
        morePopup.setOnDismissListener(() -> resetMoreFilter());
        morePopup.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filterJson = morePopup.getResult();
                // The TypeToken keeps the generic type, so Gson builds a HashMap<String, Integer>.
                // For example, a result of {"k":2} gives one entry, k→2.
                Type type = new TypeToken<HashMap<String, Integer>>() {
                }.getType();
                HashMap<String, Integer> map = new Gson().fromJson(filterJson, type);
                // The parsed map replaces the old one rather than merging with it. A null result
                // makes Gson return null, so filterMap becomes null.
                filterMap = map;
                applyFilter();
            }
        });
        //综合
        zongRhePopup = new ZongHePopup(getContext());
        zongRhePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sfvZonghe.setExpand(false);
                ivCover.setVisibility(View.GONE);
            }
        });
        zongRhePopup.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sort part changes; query and filterMap keep their last values.
                sortKey = zongRhePopup.getResult();
                applyFilter();
            }
        });

        // Posting defers the measurement until after layout. Measuring earlier would read a
        // location of 0.
        sfvBreed.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                sfvBreed.getLocationInWindow(location);  //获取当前控件在窗口中的位置

                // For example, if sfvBreed's top sits 600 px down the window, opening the breed or
                // more drop-down scrolls the layout to y=600.
                scrollOffset = location[1];
            }
        });

    }


    /**
     * Shared cleanup for the breed popup's dismiss: collapse the header and remove the dim cover.
     */
    private void resetBreedFilter() {
        sfvBreed.setExpand(false);
        ivCover.setVisibility(View.GONE);
    }

    private void onSearchClick(View v) {
        query = breedPopup.getResult();
        applyFilter();
    }

    private void resetMoreFilter() {
        sfvMore.setExpand(false);
        // When the popup closes without a confirm, the selection saved on open is restored, so
        // cancelled edits are discarded.
        if (!morePopup.isConfirmed()) {
            morePopup.restoreSelection();
        }
        ivCover.setVisibility(View.GONE);
    }


    /**
     * Sends the current query, map and sort key together, any of which may be null.
     */
    private void applyFilter() {
        subjectFragment.setFilter(query, filterMap, sortKey);
    }

    private void setupBanner() {
        // The second argument is passed as null.
        banner.setData(this.banners, null);

        banner.setBannerAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is one BannerBean from banners, and each page view is assumed to be
                // an ImageView.
                ImageLoader.load(((BannerBean) model).getImg(), ((ImageView) view));
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Rapid taps are dropped. Every banner page leads to the shop mall whatever its
                // position.
                if (AppUtils.isFastClick()) {
                    return;
                }
                Navigator.toShopMall();
            }
        });
    }

    @Override
    protected void bindListeners() {

        sfvBreed.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // breedPopup exists once initView has run, so unlike the other two, this
                        // drop-down opens before filter data has loaded.
                        if (breedPopup != null) {
                            sfvBreed.setExpand(true);
                            mScrollLayout.scrollTo(0, scrollOffset);
                            breedPopup.showAsDropDown(llSearchLine);
                            ivCover.setVisibility(View.VISIBLE);
                        }
                    }
                });
        sfvMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreFilters != null) {
                            // The selection is saved before the popup shows, so resetMoreFilter
                            // can restore it if the user cancels.
                            morePopup.saveSelection();
                            // Scrolling first moves llSearchLine to its final place before the
                            // drop-down anchors to it.
                            mScrollLayout.scrollTo(0, scrollOffset);
                            sfvMore.setExpand(true);
                            morePopup.showAsDropDown(llSearchLine);
                            ivCover.setVisibility(View.VISIBLE);
                        }
                    }
                });
        sfvZonghe.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sortTypes != null) {
                            sfvZonghe.setExpand(true);
                            // The sort drop-down opens without scrolling to scrollOffset, unlike
                            // the breed and more drop-downs.
                            zongRhePopup.showAsDropDown(llSearchLine);
                            ivCover.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The binding's debounced listener and the isFastClick check both filter repeated taps.
     */
    @OnClick({R.id.txt_search, R.id.txt_live_matches, R.id.txt_shop_mall, R.id.txt_excellent_dog_house})
    public void click(View view) {
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_search://搜索
                Navigator.toSearch();
                break;
            case R.id.txt_live_matches://直播
                // The live entry only shows a notice.
                ToastUtils.show(R.string.no_live_tip);
                break;
            case R.id.txt_shop_mall://商城
                Navigator.toShopMall();
                break;
            case R.id.txt_excellent_dog_house://优质犬舍
                Navigator.toExcellentDogHouse();
                break;
        }
    }


    @Override
    public View getHeaderView() {
        // No header view is supplied to ScrollableLayout2.
        return null;
    }

    public void onBeanLoaded(int requestCode, BaseBean beanInfo) {
        switch (requestCode) {
            case 105003:
                // The banner is hidden first, so it stays hidden when the response is not a
                // TaoBannerBean or its list is empty.
                banner.setVisibility(View.GONE);
                if (beanInfo instanceof TaoBannerBean && !AppUtils.isEmpty(((TaoBannerBean) beanInfo).getList())) {
                    banners = ((TaoBannerBean) beanInfo).getList();
                    setupBanner();
                    banner.setVisibility(View.VISIBLE);
                }
                break;
            case 105004:
                // The response is assumed to be a FilterBean. Once it is stored, the more and sort
                // drop-downs can open, provided getFilters and getSort return non-null.
                filterBean = (FilterBean) beanInfo;

                speciesList = filterBean.getSpecies();
                moreFilters = filterBean.getFilters();
                sortTypes = filterBean.getSort();

                morePopup.setData(moreFilters);
                zongRhePopup.setData(sortTypes);
                breedPopup.setData(speciesList);
                break;
        }
        // Runs for every request code, including codes that match no case.
        hideLoading();
    }

    public void onRequestError(int requestCode, ApiError error) {
        hideLoading();
        // A toast appears only when the error carries a non-empty message.
        if (!TextUtils.isEmpty(error.getErrorMsg())) {
            ToastUtils.show(error.getErrorMsg());
        }
    }

}
