/*
 * Shows the introduction tab of a kennel page inside one scroll view: intro text, a photo strip,
 * up to three evaluations and a paged grid of pets, with refresh and load-more. The home page data
 * is pushed in through showHomePage, while evaluations and pets are fetched when lazyLoad fires.
 * FollowPresenter and SearchPresenter answer through onSuccess and onError, which dispatch by
 * result code. The scroll view stays hidden until pets arrive or a home page exists. An EventBus
 * subscription, active between initListener and onDestroy, keeps favorite flags and counts in
 * step.
 */
package com.talnolin.pet.ui.fragment.pet.kenneldetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseScrollAbleFragment;
import com.talnolin.pet.callback.BooleanCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHomePage;
import com.talnolin.pet.mvp.bean.pet.RecoPetsBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.contract.FeedContract;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.SearchPresenter;
import com.talnolin.pet.ui.adapter.EvaluationAdapter;
import com.talnolin.pet.ui.adapter.KennelPhotoAdapter;
import com.talnolin.pet.ui.adapter.TaoPetAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.MenuItemView;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 宠物主页介绍
 */
public class KennelIntroduceDetailsFragment extends BaseScrollAbleFragment implements PetListContract.PetListListener, FeedContract.FeedListener, SubjectContract.SubjectListener, ImageContract.ImageListener {

    @BindView(R.id.fl_photo)
    FrameLayout fl_photo;
    @BindView(R.id.ly_evaluate)
    LinearLayout ly_evaluate;
    @BindView(R.id.txt_introduction)
    ExpandableTextView txt_introduction;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView viewNoData;

    @BindView(R.id.rl_pet)
    RelativeLayout rl_pet;
    @BindView(R.id.tv_pet_num)
    TextView tv_pet_num;
    @BindView(R.id.rv_pet)
    RecyclerView rv_pet;
    @BindView(R.id.evaluate_recyclerview)
    RecyclerView evaluate_recyclerview;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ly_introduction)
    LinearLayout ly_introduction;
    @BindView(R.id.menu_evaluate)
    MenuItemView menu_evaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Pets shown in the grid and backing petAdapter; load-more appends pages to it, while refresh
     * and retry clear it.
     */
    private List<TaoPetBean> petList = new ArrayList<>();
    /**
     * Cursor from the last pet page. null requests the first page, and an empty value in a
     * response ends load-more.
     */
    private String nextPage;
    private TaoPetAdapter petAdapter;

    /**
     * Set only by showHomePage. While it is null, the intro block stays hidden and a failed pet
     * load shows the error view.
     */
    private KennelHomePage homePage;
    /**
     * Media from the home page followed by one trailing entry of type "more"; it is rebuilt on
     * each showIntroduction.
     */
    private List<MediaBean> photoList = new ArrayList<>();
    private KennelPhotoAdapter photoAdapter;
    private int kennelId;
    /**
     * Optional callback that is told true on each pull-to-refresh; while it is null, nobody is
     * told.
     */
    private BooleanCallback listener ;

    private SearchPresenter petPresenter;
    private PetDetailPresenter favoritePresenter;

    /**
     * Its block call requests the evaluations, which come back under code 101006.
     */
    private FollowPresenter evaluationPresenter;

    @Override
    public void onSuccess(int code, Object data) {
        handleData(code, (BaseBean) data);
    }

    @Override
    public void onError(int code, Object data) {
        handleError(code, (NetworkException) data);
    }

    /**
     * The first load does the full request: it clears the pets, shows the loading state, and
     * fetches evaluations and the first pet page.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData(true,true);
    }

    /**
     * Stores the id under the same key that readArguments reads back.
     */
    public static KennelIntroduceDetailsFragment newInstance(int kennelId) {
        Bundle args = new Bundle();
        args.putInt("kennelId", kennelId);
        KennelIntroduceDetailsFragment fragment = new KennelIntroduceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kennel_details_introduce;
    }


    /**
     * The scroll view starts hidden and is revealed by showIntroduction or by the first pet page.
     * showIntroduction runs last so that a home page handed over before the views were bound is
     * rendered now.
     */
    @Override
    protected void initViews() {
        scroll_view.setVisibility(View.GONE);
        readArguments();
        initPresenters();
        initAdapters();
        showIntroduction();
    }


    private void initAdapters() {
        petAdapter = new TaoPetAdapter(petList);
        rv_pet.setLayoutManager(new GridLayoutManager(attachedActivity, 2));
        rv_pet.setAdapter(petAdapter);

        // The photo adapter takes the kennel id when it is built, so readArguments must already
        // have run.
        photoAdapter = new KennelPhotoAdapter(photoList,kennelId);
        rv_photo.setLayoutManager(new LinearLayoutManager(attachedActivity, RecyclerView.HORIZONTAL, false));
        rv_photo.setAdapter(photoAdapter);
    }

    private void initPresenters() {
        petPresenter = new SearchPresenter(this);
        favoritePresenter = new PetDetailPresenter(this);
        evaluationPresenter = new FollowPresenter(this);
        addLifecycleCallback(petPresenter);
        addLifecycleCallback(evaluationPresenter);
        addLifecycleCallback(favoritePresenter);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            kennelId = arguments.getInt("kennelId");
        }
    }

    /**
     * clearData restarts from the first page by emptying the grid and nulling nextPage; flag also
     * shows the loading state and requests evaluations again. The callers pass (true,true) for the
     * first load and retry, (true,false) for pull-to-refresh and (false,false) for load-more, so a
     * refresh reloads only the pets.
     */
    public void loadData(boolean clearData,boolean flag) {
        if (clearData) {
            petList.clear();
            petAdapter.notifyDataSetChanged();
            nextPage = null;
        }
        if(flag){
            viewNoData.setState(EmptyViewState.LOADING);
            evaluationPresenter.block(kennelId);
        }
        petPresenter.loadPageWithKeyword(kennelId, nextPage);
    }

    @Override
    protected void initListener() {
        viewNoData.setRetryHandler(() -> reloadData());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                loadData(true,false);
                if(listener != null ){
                    listener.onChecked(true);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false,false);
            }
        });
        rv_pet.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PetUtils.isFastClick()) {
                    switch (view.getId()) {
                        case R.id.rl_head:
                            if (!PetUtils.isListEmpty(petList)) {
                                TaoPetBean data = (TaoPetBean) adapter.getData().get(position);
                                if (data != null) {
                                    AppRouter.openDetailsById(data.getUserId(), data.getKennelId());
                                }
                            }
                            break;
                        case R.id.tv_favorite:
                            // petList backs the adapter, so the adapter position indexes it
                            // directly.
                            if (AppState.currentUser.isLoggedIn() && !PetUtils.isListEmpty(petList) && petList.get(position) != null
                                    && favoritePresenter != null) {
                                favoritePresenter.onTouch(view); // 收藏或是取消收藏
                            }
                            break;
                    }

                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PetUtils.isFastClick()) {
                    // Every item in this adapter is a TaoPetBean, so any tap opens that pet's
                    // detail page.
                    TaoPetBean data = (TaoPetBean) adapter.getData().get(position);
                    AppRouter.openPetDetail(data.getSubjectId(), data.getSubjectType());
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    private void reloadData() {
        loadData(true,true);
    }


    public void handleData(int code, BaseBean data) {
        // 101006 carries evaluations. Among the other codes only 104007 with a RecoPetsBean is
        // used; anything else just stops the refresh.
        if (code != 101006) {
            if (code == 104007 && data instanceof RecoPetsBean) {
                RecoPetsBean recoPetsBean = (RecoPetsBean) data;
                // The heading shows the pet count from the response, not the number of pets loaded
                // so far.
                tv_pet_num.setText(String.format(getResources().getString(R.string.total_pets_info), recoPetsBean.getPetsCount()));
                nextPage = recoPetsBean.getNext();
                // An empty next cursor means this was the last page, so load-more is closed.
                if (TextUtils.isEmpty(nextPage)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Pets are appended because load-more keeps earlier pages; a refresh has already
                // emptied the list.
                petList.addAll(recoPetsBean.getList());
                if (PetUtils.isListEmpty(petList)) {
                    rl_pet.setVisibility(View.GONE);
                } else {
                    rl_pet.setVisibility(View.VISIBLE);
                }
                petAdapter.notifyDataSetChanged();
                // A pet page clears the loading state and reveals the scroll view, even when no
                // home page has been given.
                viewNoData.setState(EmptyViewState.NONE);
                scroll_view.setVisibility(View.VISIBLE);

            }
        } else {
            if (data instanceof EvaluationBean) {
                EvaluationBean evaluationBean = (EvaluationBean) data;
                if (!PetUtils.isListEmpty(evaluationBean.getList())) {
                    List<EvaluationCommentBean> evaluationCommentBeans = evaluationBean.getList();
                    // At most three comments are shown; for example, seven comments show the first
                    // three, while the title shows getCount().
                    if(evaluationBean.getList().size() > 3){
                           evaluationCommentBeans = evaluationCommentBeans.subList(0,3);
                    }
                    menu_evaluate.setmTitle(getString( R.string.wonderful_evaluation)+"("+evaluationBean.getCount()+")");
                    ly_evaluate.setVisibility(View.VISIBLE);
                    // A new adapter is made for each response, so a later evaluation result
                    // replaces the old rows instead of adding to them.
                    EvaluationAdapter evaluationAdapter = new EvaluationAdapter(evaluationCommentBeans);
                    evaluationAdapter.setShowLine(false);
                    evaluate_recyclerview.setLayoutManager(new LinearLayoutManager(attachedActivity));
                    evaluate_recyclerview.setAdapter(evaluationAdapter);
                }else {
                    ly_evaluate.setVisibility(View.GONE);
                }
            }
        }
        finishRefresh();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissLoading();
    }

    /**
     * Always stops the indicators and toasts any non-empty message. When a pet load fails with
     * nothing loaded, the error view takes over only if there is no home page; with one, the intro
     * stays visible and only the pets section is hidden. A failed evaluation load hides that
     * section.
     */
    public void handleError(int code, NetworkException error) {
        finishRefresh();
        if (104007 == code) {
            if (PetUtils.isListEmpty(petList)) {
                if (homePage == null) {
                    viewNoData.setState(EmptyViewState.ERROR_DATA);
                    scroll_view.setVisibility(View.GONE);
                }else {
                    viewNoData.setState(EmptyViewState.NONE);
                    scroll_view.setVisibility(View.VISIBLE);
                }

                rl_pet.setVisibility(View.GONE);
            } else {
                rl_pet.setVisibility(View.VISIBLE);
            }
        } else if (101006 == code) {
            ly_evaluate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }


    /**
     * The pet links open the kennel's full pet list, and the evaluation heading, list and look-all
     * link open its evaluation page. Nothing happens while PetUtils.isFastClick() reports true.
     */
    @OnClick({R.id.txt_look_all_evaluate,R.id.menu_evaluate,R.id.evaluate_recyclerview, R.id.img_look_more_pet, R.id.rl_look_more_pet})
    public void click(View view) {
        if (!PetUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.img_look_more_pet:
                case R.id.rl_look_more_pet:
                    AppRouter.openKennelAllPet(kennelId);
                    break;
                case R.id.evaluate_recyclerview:  //跳评价
                case R.id.menu_evaluate:
                case R.id.txt_look_all_evaluate:
                    AppRouter.openKennelEvaluate(kennelId);
                    break;
            }
        }
    }

    @Subscribe
    public void onFocusOrLikeEvent(LikeEventHolder holder) {
        if (!PetUtils.isListEmpty(petList) && holder != null) {
            if (holder.getEvent() != null && holder.getLikeCount() == 303) { //  收藏
                for (TaoPetBean taoPetBean : petList) {
                    LikeEventBean eventBean = holder.getEvent();
                    // The first pet whose subject id equals the event id gets the new flag, and
                    // the scan stops there. Its count rises by one for is == 1 and falls by one
                    // for is == 0, so 5 becomes 6 or 4.
                    if (taoPetBean.getSubjectId() == eventBean.getId()) {
                        taoPetBean.setCollect(eventBean.getIs());  // 收藏
                        if (eventBean.getIs() == 1) {
                            taoPetBean.setCollectCount(taoPetBean.getCollectCount() + 1);
                        } else if (eventBean.getIs() == 0) {
                            taoPetBean.setCollectCount(taoPetBean.getCollectCount() - 1);
                        }
                        petAdapter.notifyDataSetChanged();
                        return;
                    }

                }

            }
        }

    }

    /**
     * Keeps the page for initViews and handleError, then renders it right away if the views are
     * bound.
     */
    public void showHomePage(KennelHomePage homePage) {
        this.homePage = homePage;
        showIntroduction();
    }

    private void showIntroduction() {
        // viewNoData is null before binding; in that case only the stored homePage is kept, and
        // initViews renders it later.
        if (viewNoData != null) {
            if (homePage != null) {
                viewNoData.setState(EmptyViewState.NONE);
                scroll_view.setVisibility(View.VISIBLE);
                ly_introduction.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(homePage.getIntro())) {
                    txt_introduction.setVisibility(View.GONE);
                } else {
                    txt_introduction.setVisibility(View.VISIBLE);
                }
                // The concatenation passes a String even when getIntro() returns null; in that
                // case the view was hidden just above.
                txt_introduction.setContent("" + homePage.getIntro());

                if (PetUtils.isListEmpty(homePage.getMedia())) {
                    fl_photo.setVisibility(View.GONE);
                } else {
                    fl_photo.setVisibility(View.VISIBLE);
                    // The adapter gets the total media count from the home page separately from
                    // the list items.
                    photoAdapter.setPhotoCount(homePage.getTotalMediaCount());
                    MediaBean moreBean = new MediaBean();
                    moreBean.setType("more");
                    // Clearing first means repeated calls do not pile up entries; four photos, for
                    // example, give five items, with the "more" entry last.
                    photoList.clear();
                    photoList.addAll(homePage.getMedia());
                    photoList.add(moreBean);
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                // Without a home page the whole intro block is hidden, and the photo list is left
                // as it was.
                ly_introduction.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Gives BaseScrollAbleFragment the scroll view as this page's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return scroll_view;
    }

    public void setListener(BooleanCallback listener) {
        this.listener = listener;
    }

    /**
     * Pairs with the registration in initListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
