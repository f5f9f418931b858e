/*
 * Shows a pet's relatives as one tab per generation. A FeedPresenter is created once the extras
 * are handled, is tied to the activity's lifecycle and loads the relation page for petId. It
 * answers through the MessageListener callbacks, which move the empty/error view between loading,
 * no data, error and hidden. On success, setupTabs builds a fragment and a title for each
 * non-empty generation and hands them to the pager and tab strip. The empty view's retry handler
 * repeats the same load.
 */
package com.talnolin.pet.ui.activity.pet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.pet.PetRelationBean;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.ui.adapter.PagerAdapter;
import com.talnolin.pet.ui.fragment.pet.FirstRelationFragment;
import com.talnolin.pet.ui.fragment.pet.RelationFragment;
import com.talnolin.pet.ui.fragment.pet.SecondRelationFragment;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pet/RelationActivity")
public class RelationActivity extends BaseActivity implements MessageContract.MessageListener {

    @BindView(R.id.title)
    CommonTitleView mCommonTitleView;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private FeedPresenter presenter;
    private List<Fragment> fragments;
    @Autowired(name = "petId")
    int petId;

    @Override
    public void onSuccess(int requestCode, Object relationBean) {
        showRelation(requestCode, (PetRelationBean) relationBean);
    }

    @Override
    public void onError(int requestCode, Object exception) {
        showError(requestCode, (NetworkException) exception);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    protected void initViews() {
        // Fills petId from the intent; loadData reads petId, so this must run before
        // handleIntentExtras, or the request goes out with the int default 0.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        presenter = new FeedPresenter(this);
        addLifecycleCallback(presenter);
        loadData();
    }

    private void loadData() {
        // The empty view enters its loading state before each request, including retries, and
        // stays there until a callback replaces it.
        viewNoData.setState(EmptyViewState.LOADING);
        presenter.loadPage(petId);
    }

    public void showRelation(int requestCode, PetRelationBean relationBean) {
        // Only request code 105005 changes the view state; any other code skips the switch but
        // still calls dismissLoading, so the empty view stays in its loading state.
        switch (requestCode) {
            case 105005:
                if (PetUtils.isListEmpty(relationBean.getRelation())) {
                    viewNoData.setState(EmptyViewState.NO_DATA);
                } else {
                    // Set to NONE before the tabs are built, because setupTabs switches it back to
                    // NO_DATA when every generation list turns out empty.
                    viewNoData.setState(EmptyViewState.NONE);
                    setupTabs(relationBean.getRelation());
                }
                break;
        }
        dismissLoading();
    }

    public void showError(int requestCode, NetworkException exception) {
        dismissLoading();
        viewNoData.setState(EmptyViewState.ERROR_DATA);
        // The error state is shown either way; the toast appears only when the exception carries a
        // non-empty message.
        if (!TextUtils.isEmpty(exception.getErrorMessage())) {
            ToastUtil.show(exception.getErrorMessage());
        }
    }

    private void setupTabs(List<List<PetRelationshipBean>> list) {
        String[] firstTitle = {
                getString(R.string.first_generation),
                getString(R.string.second_generation),
                getString(R.string.third_generation),
                getString(R.string.fourth_generation),
                getString(R.string.fifth_generation),
                getString(R.string.sixth_generation),
                getString(R.string.seventh_generation),
                getString(R.string.eighth_generation)
        };
        // Titles are taken by generation index up to eight, and only for generations whose list
        // is non-empty, so each title matches one fragment.
        List<String> mTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // one tab per generation, at most eight
        for (int i = 0; list.size() > i && i < 8; i++) {
            // Generation 0 passes only its first relative, list.get(0).get(0), to
            // FirstRelationFragment. Generation 1 passes its whole list to SecondRelationFragment,
            // and each later generation passes its full list to RelationFragment.
            switch (i) {
                case 0:
                    if (!PetUtils.isListEmpty(list.get(i))) {
                        fragments.add(FirstRelationFragment.newInstance(list.get(i).get(i), true));
                    }
                    break;
                case 1:
                    if (!PetUtils.isListEmpty(list.get(i))) {
                        fragments.add(SecondRelationFragment.newInstance((ArrayList<PetRelationshipBean>) list.get(i), true));
                    }
                    break;
                default:
                    if (!PetUtils.isListEmpty(list.get(i))) {
                        fragments.add(RelationFragment.newInstance((ArrayList<PetRelationshipBean>) list.get(i),true));
                    }
                    break;
            }
            // Example: generation 0 empty and generation 1 non-empty; pass 0 adds nothing (0
            // fragments, 0 titles), pass 1 adds a fragment (1 against 0), so firstTitle[1] is
            // taken as the only title.
            if (fragments.size() > mTitles.size()) {
                mTitles.add(firstTitle[i]);
            }
        }
        // If every generation list was empty, no adapter is set and the view falls back to the
        // no-data state.
        if (mTitles.isEmpty()) {
            viewNoData.setState(EmptyViewState.NO_DATA);
            return;
        }
        // SlidingTabLayout's setViewPager with titles needs the pager to have an adapter already
        // and the title count to equal its page count, which the loop keeps equal.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(viewPager, mTitles.toArray(new String[0]));
    }

    @Override
    protected void initData() {
        // Retry reruns the same request for the same petId.
        viewNoData.setRetryHandler(this::retry);
        mCommonTitleView.setOnBackClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void retry() {
        loadData();
    }
}
