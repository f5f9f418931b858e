/*
 * Shows the detail page for one goods item and connects its buttons to dialogs, routes and server
 * requests. handleIntentExtras reads the subjectId and subjectType extras, creates three
 * presenters and calls loadData, which sends four requests. Each result comes back through
 * onSuccess or onError. From there it is routed by request id to handleBean or handleRequestError,
 * which fill in or hide the matching section of the page. goodsDetails and selectedSku are shared
 * state: bindGoodsDetails sets both from the details response, updateSkuDisplay renders the
 * selection, and the choice dialog replaces it. initData sets up title fading, banner and video
 * playback handling, and the EventBus registration that onDestroy removes.
 */
package com.talnolin.pet.ui.activity.mall;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdMgr;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.AddCartEvent;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentCountBean;
import com.talnolin.pet.mvp.bean.mall.CartCountBean;
import com.talnolin.pet.mvp.bean.mall.GoodsDetailsData;
import com.talnolin.pet.mvp.bean.mall.GoodsDetailsModelBean;
import com.talnolin.pet.mvp.bean.mall.ParamsBean;
import com.talnolin.pet.mvp.bean.mall.SkuBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.user.UserLikeBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.ui.adapter.EvaluationAdapter;
import com.talnolin.pet.ui.adapter.goods.RecommendAdapter;
import com.talnolin.pet.ui.adapter.media.MediaAdapter;
import com.talnolin.pet.ui.dialog.ChoiceGoodsDetailsDialog;
import com.talnolin.pet.ui.dialog.GoodsDetailsServiceDialog;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.video.JiaoziVideo;
import com.talnolin.pet.video.VideoPlayer;
import com.talnolin.pet.view.MenuGoodsServiceItemView;
import com.talnolin.pet.view.MenuItemView;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.talnolin.pet.view.xbanner.XBanner;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 宠物用品详情
 */
@Route(path = "/mall/GoodsDetailsActivity")
public class GoodsDetailsActivity extends BaseActivity implements PetListContract.PetListListener, ProfileContract.ProfileListener, ImageContract.ImageListener {

    /**
     * Filled by ARouter injection, with 1 as the fallback. handleIntentExtras reads the same extra
     * again, falling back to -1, and every request uses that value.
     */
    @Autowired(name = "subjectId")
    int subjectId = 1;

    /**
     * Sent together with subjectId in the collection-state and collection-toggle requests.
     */
    @Autowired(name = "subjectType")
    int subjectType;

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;


    @BindView(R.id.banner)
    XBanner banner;


    @BindView(R.id.txt_money)
    TextView txt_money;

    @BindView(R.id.txt_goods_name)
    TextView txt_goods_name;

    @BindView(R.id.recyclerview_details)
    RecyclerView recyclerview_details;

    @BindView(R.id.recommend_recyclerview)
    EmptyRecyclerView recommend_recyclerview;

    @BindView(R.id.mv_parameter)
    MenuGoodsServiceItemView mv_parameter;

    @BindView(R.id.mv_service)
    MenuGoodsServiceItemView mv_service;

    @BindView(R.id.mv_choice)
    MenuGoodsServiceItemView mv_choice;

    @BindView(R.id.txt_brand)
    TextView txt_brand_name;

    @BindView(R.id.txt_zone)
    TextView txt_zone;

    @BindView(R.id.txt_introduce)
    TextView txt_introduce;

    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;

    @BindView(R.id.add_cart_success)
    LinearLayout ly_add_cart_success;

    @BindView(R.id.txt_cart_num)
    TextView txt_cart_num;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.view_title_line)
    View view_title_line;

    @BindView(R.id.txt_freight)
    TextView txt_freight;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    @BindView(R.id.txt_add_cart)
    RTextView txt_add_cart;

    @BindView(R.id.txt_buy)
    RTextView txt_buy;

    @BindView(R.id.evaluate_recyclerview)
    EmptyRecyclerView evaluate_recyclerview;

    @BindView(R.id.menu_evaluate)
    MenuItemView menu_evaluate;

    @BindView(R.id.ly_evaluate)
    LinearLayout ly_evaluate;

    @BindView(R.id.rl_goods_details)
    RelativeLayout rl_goods_details;

    @BindView(R.id.fl_cart)
    FrameLayout fl_cart;

    @BindView(R.id.rl_title)
    FrameLayout rl_title;

    @BindView(R.id.txt_goods_null)
    RTextView txt_goods_null;

    @BindView(R.id.ly_recommend)
    LinearLayout ly_recommend;

    @BindView(R.id.txt_collection)
    RTextView txt_collection;

    /**
     * Holds only the most recently opened choice dialog, so onDestroy can dismiss it if it is
     * still showing.
     */
    private ChoiceGoodsDetailsDialog choiceDialog;
    /**
     * Stays null until a details response with non-null data arrives. Several click handlers check
     * it before use.
     */
    private GoodsDetailsData goodsDetails;
    private PetPresenter goodsDetailsPresenter;
    /**
     * Created again on each add-to-cart event. onDestroy clears its pending callbacks so the
     * delayed hide does not run after the page is gone.
     */
    private Handler handler;
    private PetDetailPresenter collectionPresenter;
    private FollowPresenter commentPresenter;
    /**
     * The collection state from the server. The favourite button reads its like value as 1 for
     * collected and anything else for not collected.
     */
    private UserLikeBean userLike;
    /**
     * The SKU the page currently shows. It defaults to the first SKU of the details response and
     * is replaced when the choice dialog reports a selection.
     */
    private SkuBean selectedSku;

    /**
     * Every presenter reports success here with a request id. The cast means each payload must be
     * a BaseBean subclass.
     */
    @Override
    public void onSuccess(int id, Object data) {
        handleBean(id, (BaseBean) data);
    }

    /**
     * Every presenter reports failure here. The payload is cast to NetworkException before
     * handleRequestError reads its message.
     */
    @Override
    public void onError(int id, Object data) {
        handleRequestError(id, (NetworkException) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }


    @Override
    protected void initViews() {
        // Runs the ARouter injector, which copies the intent extras into subjectId and
        // subjectType.
        ARouter.getInstance().inject(this);
        // The detail content stays hidden until bindGoodsDetails shows it, so the page does not
        // display empty views while loading.
        rl_goods_details.setVisibility(View.GONE);

        //价格使用自定义字体
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/dinalternatebold.ttf");
        txt_money.setTypeface(typeface);
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        // The -1 fallback replaces any earlier value whenever the extra is absent.
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectType = getIntent().getIntExtra("subjectType", -1);
        goodsDetailsPresenter = new PetPresenter(this);
        collectionPresenter = new PetDetailPresenter(this);
        commentPresenter = new FollowPresenter(this);
        // Registers each presenter with the activity's lifecycle callbacks so it follows the
        // activity's lifecycle.
        addLifecycleCallback(goodsDetailsPresenter);
        addLifecycleCallback(commentPresenter);
        addLifecycleCallback(collectionPresenter);

        loadData();

    }

    /**
     * 网络请求数据
     */
    private void loadData() {
        // All four requests use the same subjectId and run independently. Their answers can arrive
        // in any order and are told apart by the id passed to onSuccess or onError.
        goodsDetailsPresenter.loadPet(subjectId);
        //评论
        commentPresenter.followWithReason(subjectId, null);
        //评论统计
        commentPresenter.unfollow(subjectId);
        //收藏状态
        collectionPresenter.setRange(subjectId, subjectType);
        // Shows the loading state until the details response switches it to NONE, NO_DATA or
        // ERROR_DATA.
        view_no_data.setState(EmptyViewState.LOADING);
    }


    /**
     * Refreshes the cart badge on every resume while logged in, so the count is current after
     * returning from the cart or checkout screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.currentUser.isLoggedIn()) {
            requestCartCount();
        }
    }

    /**
     * Routes each response by request id and, within that, by its runtime type. A payload of the
     * wrong type for its id is ignored, except for the details request, which then shows the
     * no-data state.
     */
    public void handleBean(int id, BaseBean baseBean) {

        switch (id) {
            case 112016:
                //购物车数量
                if (baseBean instanceof CartCountBean) {
                    updateCartBadge(((CartCountBean) baseBean).getCount());
                }
                break;
            case 112001:
                //商品详情
                if (baseBean instanceof GoodsDetailsModelBean) {
                    GoodsDetailsModelBean goodsDetailsModelBean = (GoodsDetailsModelBean) baseBean;
                    // A null data field means the item could not be shown, so the page switches to
                    // NO_DATA instead of binding.
                    if (goodsDetailsModelBean != null && goodsDetailsModelBean.getData() != null) {
                        goodsDetails = goodsDetailsModelBean.getData();
                        bindGoodsDetails();
                        view_no_data.setState(EmptyViewState.NONE);
                    } else {
                        view_no_data.setState(EmptyViewState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyViewState.NO_DATA);
                }
                break;
            case 101005:
                //评论统计
                if (baseBean instanceof CommentCountBean) {
                    CommentCountBean mCommentCountBean = (CommentCountBean) baseBean;
                    // A zero count leaves the title unchanged. A count of 12 sets it to the
                    // evaluation title followed by "(12)".
                    if (mCommentCountBean != null && mCommentCountBean.getCount() > 0) {
                        menu_evaluate.setmTitle(getString(R.string.goods_evaluation) + "(" + mCommentCountBean.getCount() + ")");
                    }
                }
                break;
            case 101003:
                //评论列表
                if (baseBean instanceof EvaluationBean) {
                    EvaluationBean evaluationBean = (EvaluationBean) baseBean;
                    if (!PetUtils.isListEmpty(evaluationBean.getList())) {
                        List<EvaluationCommentBean> mlist = evaluationBean.getList();
                        List<EvaluationCommentBean> resultList;
                        // Only the first three evaluations are previewed. With 5 results,
                        // subList(0, 3) gives a view of items 0 to 2, and the rest stay reachable
                        // through the view-all entry.
                        if (evaluationBean.getList().size() > 3) {
                            resultList = mlist.subList(0, 3);
                        } else {
                            resultList = mlist;
                        }

                        ly_evaluate.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are installed on each response, so a
                        // reload replaces the previous list.
                        EvaluationAdapter evaluationAdapter = new EvaluationAdapter(resultList);
                        evaluationAdapter.setShowLine(false);
                        evaluate_recyclerview.setLayoutManager(new LinearLayoutManager(this));
                        evaluate_recyclerview.setAdapter(evaluationAdapter);
                    } else {
                        ly_evaluate.setVisibility(View.GONE);
                    }
                }
                break;
            case 106003:
                //收藏状态
                if (baseBean instanceof UserLikeBean) {
                    userLike = (UserLikeBean) baseBean;
                    // Updates the favourite icon right away. Later taps on the button flip this
                    // same object.
                    if (userLike != null) updateCollectionState();
                }
                break;
            default:
        }
        // Reached for every id, including unknown ones, so the loading indicator is always
        // dismissed once a response is handled.
        dismissLoading();
    }


    /**
     * Fills every section of the page from goodsDetails. An empty or null list hides its section
     * or leaves its row text unchanged.
     */
    private void bindGoodsDetails() {

        if (goodsDetails == null) {
            return;
        }
        // Posted so the scroll reset runs after the new content has been laid out. This returns a
        // reloaded page to the top.
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
                scroll_view.scrollTo(0, 0);
            }
        });

        rl_goods_details.setVisibility(View.VISIBLE);

        //banner
        banner.setBannerData(R.layout.item_pet_details_banner, goodsDetails.getMedias(), null);

        //默认选第一个
        if (!PetUtils.isListEmpty(goodsDetails.getSku())) {
            // Marks the first SKU as checked on the shared bean and selects it. The choice dialog
            // later receives both goodsDetails and this selection.
            goodsDetails.getSku().get(0).setChecked(1);
            selectedSku = goodsDetails.getSku().get(0);
        }
        // Called even when there are no SKUs. In that case selectedSku may be null and the display
        // is left unchanged.
        updateSkuDisplay();
        //推荐标签
        if (!PetUtils.isListEmpty(goodsDetails.getTags())) {
            flowlayout.setVisibility(View.VISIBLE);
            // Each tag becomes its own rounded, bordered text view. All sizes are converted from
            // dp so they scale with screen density.
            flowlayout.setAdapter(new TagAdapter<String>(goodsDetails.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RTextView tv = new RTextView(activity);
                    tv.setPadding(SmartUtil.dp2px(7.0f), SmartUtil.dp2px(1.0f), SmartUtil.dp2px(7.0f), SmartUtil.dp2px(1.0f));
                    tv.setTextColor(activity.getResources().getColor(R.color._ff5441));
                    tv.setTextSize(SmartUtil.dp2px(4.0f));
                    com.ruffian.library.widget.helper.RTextViewHelper helper = tv.getHelper();
                    helper.setBackgroundColorNormal(activity.getResources().getColor(R.color.white));
                    helper.setBorderColorNormal(activity.getResources().getColor(R.color._ff5441));
                    helper.setBorderWidthNormal(SmartUtil.dp2px(1.0f));
                    helper.setCornerRadius((float) SmartUtil.dp2px(20.0f));
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            flowlayout.setVisibility(View.GONE);
        }


        txt_introduce.setText(goodsDetails.getSub_title());

        if (goodsDetails.getBrand() != null) {
            txt_zone.setText(getString(R.string.brand_come) + goodsDetails.getBrand().getArea());
            txt_brand_name.setText(goodsDetails.getBrand().getName());
        }

        // Only the exact string "0" shows the free-shipping text. A price of "12" shows the
        // freight label, the money symbol and 12.
        if (goodsDetails.getMail_price().equals("0")) {
            txt_freight.setText(getString(R.string.pet_freight_centent) + getString(R.string.free_shipping));
        } else {
            txt_freight.setText(getString(R.string.pet_freight_centent) + getString(R.string.money_symbol) + goodsDetails.getMail_price());
        }

        //动态添加服务项
        if (!PetUtils.isListEmpty(goodsDetails.getService())) {
            // Service titles are joined, each followed by a space. For example, titles A and B
            // give "A B ".
            StringBuffer stringBuffer = new StringBuffer();
            for (ParamsBean paramsBean : goodsDetails.getService()) {
                stringBuffer.append(paramsBean.getTitle() + " ");
            }
            mv_service.setContentContent(stringBuffer + "");
        }

        if (!PetUtils.isListEmpty(goodsDetails.getParams())) {
            StringBuffer stringBuffer = new StringBuffer();
            for (ParamsBean paramsBean : goodsDetails.getParams()) {
                stringBuffer.append(paramsBean.getTitle() + " ");
            }
            mv_parameter.setContentContent(stringBuffer + "");
        }


        // A horizontal list of recommended goods. Taps are handled by the item-touch listener set
        // up in initData.
        if (!PetUtils.isListEmpty(goodsDetails.getRecommend())) {
            ly_recommend.setVisibility(View.VISIBLE);
            RecommendAdapter recommendAdapter = new RecommendAdapter(goodsDetails.getRecommend());
            recommend_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recommend_recyclerview.setAdapter(recommendAdapter);
        } else {
            ly_recommend.setVisibility(View.GONE);
        }

        txt_introduce.setText(goodsDetails.getSub_title());

        // The description media are copied into a new list before being handed to MediaAdapter.
        if (goodsDetails.getDesc() != null) {
            recyclerview_details.setVisibility(View.VISIBLE);
            List<MediaBean> list = new ArrayList<>();
            list.addAll(goodsDetails.getDesc());
            MediaAdapter adapter = new MediaAdapter(list);
            recyclerview_details.setLayoutManager(new LinearLayoutManager(this));
            recyclerview_details.setAdapter(adapter);
        } else {
            recyclerview_details.setVisibility(View.GONE);
        }

    }

    /**
     * 更新 Sku 相关 UI
     */
    private void updateSkuDisplay() {
        // A null selection leaves the title, name, price and choice row as they are. Otherwise all
        // four show the selected SKU, with the price prefixed by the money symbol.
        if (selectedSku != null) {
            txt_title.setText(selectedSku.getName());
            txt_goods_name.setText(selectedSku.getName());
            txt_money.setText(getString(R.string.money_symbol) + selectedSku.getPrice());
            mv_choice.setContentContent(selectedSku.getName());
        }
    }

    /**
     * Only a failed details request hides the content and shows the error state with its retry
     * handler. Failures of the other requests leave the page as it is.
     */
    public void handleRequestError(int id, NetworkException networkException) {
        dismissLoading();
        if (id == 112001) {
            rl_goods_details.setVisibility(View.GONE);
            view_no_data.setState(EmptyViewState.ERROR_DATA);
        }
        // Any failure with a non-empty message is also shown as a toast, whatever its request id.
        if (!TextUtils.isEmpty(networkException.getErrorMessage()))
            ToastUtil.show(networkException.getErrorMessage());
    }


    /**
     * One handler for all clickable views, matched by view id. Rapid repeated taps are dropped by
     * the fast-click check before any branch runs.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.mv_choice, R.id.mv_parameter, R.id.txt_add_cart,
            R.id.txt_cart, R.id.mv_service, R.id.txt_go_pay, R.id.evaluate_recyclerview,
            R.id.txt_buy, R.id.menu_evaluate, R.id.txt_look_all_evaluate, R.id.txt_collection})
    public void click(View view) {
        if (PetUtils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.txt_collection:
                // Requires a login and a known collection state. The new value 1 - like flips 1 to
                // 0 and 0 to 1, and the icon is updated locally right after the request call
                // rather than from a response.
                if (AppState.currentUser.checkLogin() && userLike != null) {
                    //登录后再进行点击操作
                    collectionPresenter.resetTriple(subjectId, subjectType, 1 - userLike.getLike());
                    userLike.setLike(1 - userLike.getLike());
                    updateCollectionState();
                }
                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.img_share:
                //分享按钮 点击拉起分享
                if (goodsDetails != null) {
                    // Builds the share content from the loaded goods, so sharing does nothing
                    // before the details arrive.
                    new ShareDialog(activity, PetUtils.buildShareContent(goodsDetails));
                }
                break;

            case R.id.mv_choice:
                //选择规格按钮
                showChoiceDialog(false);
                break;
            case R.id.txt_add_cart:
                //加入购物车 拉起选择商品弹框
                showChoiceDialog(false);
                break;
            case R.id.txt_go_pay:
            case R.id.txt_cart:
                // Cart and checkout both open the cart when the login check passes. The add-cart
                // success banner is hidden either way.
                if (AppState.currentUser.checkLogin()) {
                    AppRouter.openShopcart();
                }
                ly_add_cart_success.setVisibility(View.GONE);
                break;

            case R.id.mv_parameter:
                if (goodsDetails != null) {
                    //参数
                    new GoodsDetailsServiceDialog(activity, getString(R.string.description), false, goodsDetails.getParams());
                }
                break;

            case R.id.txt_buy:
                //立即购买按钮
                showChoiceDialog(true);
                break;


            case R.id.mv_service:
                if (goodsDetails != null) {
                    //服务
                    new GoodsDetailsServiceDialog(activity, getString(R.string.service_description), true, goodsDetails.getService());
                }

                break;

            // These three views all open the full evaluation list for the loaded goods id.
            case R.id.txt_look_all_evaluate:
            case R.id.menu_evaluate:
            case R.id.evaluate_recyclerview:
                //评论
                AppRouter.openMallEvaluate(goodsDetails.getGoods_id(),1);
                break;
        }
    }

    /**
     * 请求购物车数量
     */
    private void requestCartCount() {
        // Returns silently when logged out or when the presenter has not been created yet. The
        // count comes back through handleBean as a CartCountBean.
        if (AppState.currentUser.isLoggedIn() && goodsDetailsPresenter != null) {
            goodsDetailsPresenter.loadAll();
        }
    }

    @Override
    protected void initStatusBar() {

        // Uses a transparent status bar with dark icons, drawing content under it so the fading
        // title bar sits over the banner.
        immersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).transparentStatusBar().init();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any auto-playing video when the page leaves the foreground.
        AutoPlayManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoPlayManager.getInstance().onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (choiceDialog != null && choiceDialog.isShowing()) {
            choiceDialog.dismiss();
        }
        // Removes the delayed hide of the add-cart banner so it does not run after destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Pairs with the register call at the end of initData. Without it, EventBus would keep
        // delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * View.setOnScrollChangeListener exists only from API level 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        // A retry from the error or empty view sends all four requests again and puts the page
        // back in the loading state.
        view_no_data.setRetryHandler(this::reloadData);

        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            // The scroll distance, 76 dp converted to pixels, over which the title bar fades from
            // transparent to opaque.
            int titleHeight = SmartUtil.dp2px(76.0f);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity grows linearly with scroll. Halfway through titleHeight, the bar and
                // title are at alpha 0.5, and the divider line only appears once the full height
                // has been passed.
                if (scrollY <= titleHeight) {
                    rl_title.setAlpha(scrollY * 1.0f / titleHeight);
                    txt_title.setAlpha(scrollY * 1.0f / titleHeight);
                    view_title_line.setAlpha(0);
                } else {
                    rl_title.setAlpha(1);
                    txt_title.setAlpha(1);
                    view_title_line.setAlpha(1);
                    // Past the title area, a single scroll step of more than 100 pixels pauses
                    // auto-play, treating it as a fast fling away from the video.
                    if (Math.abs(scrollY - oldScrollY) > 100)
                        AutoPlayManager.getInstance().onPause();

                }
            }
        });

        // Each banner page is bound by bindBannerItem. Image taps open the image pager, and
        // turning a page pauses any playing video.
        banner.loadImage(GoodsDetailsActivity::bindBannerItem);
        banner.setOnItemClickListener(this::onBannerItemClick);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AutoPlayManager.getInstance().onPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Releases playback when a description item whose player holds the currently playing URL
        // scrolls off screen. This stops video from playing out of view.
        recyclerview_details.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //移出屏幕的子项若是正在播放的视频则释放
                JiaoziVideo jzvd = view.findViewById(R.id.video);
                if (jzvd != null
                        && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(cn.jzvd.JZMediaManager.getCurrentUrl())
                        && JzvdMgr.getCurrentJzvd() != null) {
                    cn.jzvd.Jzvd.releaseAllVideos();
                }
            }
        });

        recommend_recyclerview.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            // The position indexes goodsDetails' recommend list, which is the list the recommend
            // adapter was built from.
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                //推荐商品点击
                if (!PetUtils.isFastClick() && goodsDetails != null
                        && !PetUtils.isListEmpty(goodsDetails.getRecommend())
                        && goodsDetails.getRecommend().get(position) != null) {
                    AppRouter.openGoodsDetails(goodsDetails.getRecommend().get(position).getGoods_id(), 11);
                }
            }
        });
        // Registering here lets updateAddr receive add-to-cart events until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Used as the retry handler. It only re-runs loadData.
     */
    private void reloadData() {
        loadData();
    }

    /**
     * Shows either the image or the video view for each banner page, depending on whether the
     * media type is "img". Any other type is treated as video, with its poster as the cover, and a
     * tap on the video surface opens the full video page.
     */
    private static void bindBannerItem(XBanner banner, Object o, View view, int position) {

        MediaBean me = (MediaBean) o;
        ImageView img = view.findViewById(R.id.img);
        VideoPlayer video = (VideoPlayer) view.findViewById(R.id.video);

        if (me.getType().equals("img")) {
            img.setVisibility(View.VISIBLE);
            ((View) video).setVisibility(View.GONE);
            ImageLoadUtil.loadImage(me.getUrl(), img);
        } else {
            ((View) video).setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            video.setUrl(me.getUrl());
            video.setCover(me.getPoster());
            video.setOnSurfaceClickListener((clickedView) -> {
                openMediaPreview(me, clickedView);
            });
        }
    }

    /**
     * The clicked view is not used. Only the media URL is passed on.
     */
    private static void openMediaPreview(MediaBean me, View clickedView) {
        AppRouter.openPetVideo(me.getUrl());
    }

    /**
     * Opens the image pager only when the tapped page is an image. Videos are skipped both as
     * targets and in the list.
     */
    private void onBannerItemClick(XBanner banner, Object o, View view, int position) {
        if (goodsDetails.getMedias() != null
                && goodsDetails.getMedias().get(position) != null
                && goodsDetails.getMedias().get(position).getType().equals("img")) {
            ArrayList<String> images = new ArrayList<>();
            int imageIndex = 0;
            // imageIndex counts the images before the tapped page. For media [img, video, img,
            // img] and position 2, images holds three URLs and imageIndex is 1, the tapped image's
            // place in that list.
            for (int i = 0; i < goodsDetails.getMedias().size(); i++) {
                MediaBean mediaBean = goodsDetails.getMedias().get(i);
                if (mediaBean.getType().equals("img")) {
                    if (i < position) imageIndex++;
                    images.add(mediaBean.getUrl());
                }
            }
            AppRouter.openImagePager(images, imageIndex);
        }
    }

    /**
     * 显示选择规格弹框
     */
    public void showChoiceDialog(boolean isBuyNow) {
        // A new dialog is built on each call and given the current selection and goods. Its SKU
        // callback makes the chosen SKU the page's selection and refreshes the display.
        choiceDialog = new ChoiceGoodsDetailsDialog(activity, isBuyNow, selectedSku, goodsDetails);
        choiceDialog.setSkuSelectListener(sku -> {
            selectedSku = sku;
            updateSkuDisplay();
        });
        choiceDialog.show();
    }


    /**
     * 更新购物车数量显示
     */
    private void updateCartBadge(int count) {
        // Zero or less hides the badge. Counts 1 to 9 use the point1 background, 10 to 99 use
        // point2, and anything above 99, for example 150, uses point2 with the time_more text in
        // place of the number.
        String mcount = String.valueOf(count);
        if (count <= 0) {
            txt_cart_num.setVisibility(View.GONE);
        } else {
            txt_cart_num.setVisibility(View.VISIBLE);
            if (count < 10) {
                txt_cart_num.setBackground(getResources().getDrawable(R.drawable.point1));
            } else {
                txt_cart_num.setBackground(getResources().getDrawable(R.drawable.point2));
                if (count > 99) {
                    mcount = getResources().getString(R.string.time_more);
                }
            }
            txt_cart_num.setText(mcount);
        }
    }

    //加入购物车成功后更新UI
    @Subscribe
    public void updateAddr(AddCartEvent event) {
        // Runs for every AddCartEvent posted while registered. It refreshes the badge from the
        // server and shows the success banner.
        requestCartCount();
        ly_add_cart_success.setVisibility(View.VISIBLE);
        handler = new Handler();
        // Hides the banner again after 5000 ms. The null check protects against the bound view
        // being gone by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ly_add_cart_success != null) {
                    ly_add_cart_success.setVisibility(View.GONE);
                }

            }
        }, 5000);
    }

    /**
     * 更新收藏按钮状态
     */
    private void updateCollectionState() {
        // A like value of 1 shows the collected icon. Any other value shows the uncollected one.
        com.ruffian.library.widget.helper.RTextViewHelper helper = txt_collection.getHelper();
        if (userLike.getLike() == 1) {
            helper.setIconNormal(getDrawable(R.mipmap.img_goods_collection));
        } else {
            helper.setIconNormal(getDrawable(R.mipmap.img_goods_collection_un));
        }
    }
}
