/*
 * Shows one pet's detail page. It reads subjectId and subjectType from the launching intent,
 * creates four presenters and requests the page. Every response comes back through onSuccess or
 * onError, which pass a numeric id on to handleResult or handleError. A DogDetailBean (id 105002)
 * is kept in dogDetail and drawn by bindDogDetail. A UserLikeBean (id 106003) sets the like icon.
 * The buy button chains a cart add (112002) into a price inquiry (112008) and then the order form,
 * carrying cartList between those steps. Most taps do nothing until dogDetail has loaded, and
 * scrolling fades the title bar and pauses or releases video playback.
 */
package com.talnolin.pet.ui.activity.pet;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.mall.AddCartBean;
import com.talnolin.pet.mvp.bean.mall.CartListBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceListBean;
import com.talnolin.pet.mvp.bean.pet.DogDetailBean;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.user.UserLikeBean;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.timchat.ui.ChatActivity;
import com.talnolin.pet.ui.adapter.DogBasicInfoAdapter;
import com.talnolin.pet.ui.adapter.RelationshipAdapter;
import com.talnolin.pet.ui.adapter.media.MediaAdapter;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.video.AutoPlayManager;
import com.talnolin.pet.video.JiaoziVideo;
import com.talnolin.pet.view.emptyview.EmptyViewState;
import com.talnolin.pet.view.emptyview.NoDataOrErrorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.imsdk.TIMConversationType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pet/petDetail")
public class PetDetailsActivity extends BaseActivity implements ProfileContract.ProfileListener, MessageContract.MessageListener, PetContract.PetListener, ImageContract.ImageListener {

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.img_father_icon)
    RImageView img_father_icon;
    @BindView(R.id.img_father_view_detail)
    ImageView img_father_view_detail;
    @BindView(R.id.img_mother_icon)
    RImageView img_mother_icon;
    @BindView(R.id.img_mother_view_detail)
    ImageView img_mother_view_detail;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_intro_user_kennel_head)
    ImageView iv_intro_user_kennel_head;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_sex_bg)
    ImageView iv_sex_bg;
    @BindView(R.id.iv_sex_mother)
    ImageView iv_sex_mother;
    @BindView(R.id.iv_sex_mother_bg)
    ImageView iv_sex_mother_bg;
    @BindView(R.id.recycler_offspring)
    RecyclerView recycler_offspring;
    @BindView(R.id.recyclerview_details)
    RecyclerView recyclerview_details;
    @BindView(R.id.rl_dog_details)
    RelativeLayout rl_dog_details;
    @BindView(R.id.rl_father)
    RelativeLayout rl_father;
    @BindView(R.id.rl_intro_user_kennel)
    RelativeLayout rl_intro_user_kennel;
    @BindView(R.id.rl_mother)
    RelativeLayout rl_mother;
    @BindView(R.id.rl_offspring)
    LinearLayout rl_offspring;
    @BindView(R.id.rl_relatives)
    RelativeLayout rl_relatives;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.rl_title)
    FrameLayout rl_title;
    @BindView(R.id.rv_basic_info)
    RecyclerView rv_basic_info;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.tv_intro_user_kennel_name)
    TextView tv_intro_user_kennel_name;
    @BindView(R.id.txt_buy)
    TextView txt_buy;
    @BindView(R.id.txt_collection)
    RTextView txt_collection;
    @BindView(R.id.txt_dog_name)
    RTextView txt_dog_name;
    @BindView(R.id.txt_father_birthday)
    TextView txt_father_birthday;
    @BindView(R.id.txt_father_generation_description)
    TextView txt_father_generation_description;
    @BindView(R.id.txt_father_name)
    TextView txt_father_name;
    @BindView(R.id.txt_father_union)
    TextView txt_father_union;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    @BindView(R.id.txt_mating)
    TextView txt_mating;
    @BindView(R.id.txt_mother_birthday)
    TextView txt_mother_birthday;
    @BindView(R.id.txt_mother_generation_description)
    TextView txt_mother_generation_description;
    @BindView(R.id.txt_mother_name)
    TextView txt_mother_name;
    @BindView(R.id.txt_mother_union)
    TextView txt_mother_union;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.view_no_data)
    NoDataOrErrorView view_no_data;
    @BindView(R.id.view_title_line)
    View view_title_line;
    private FeedPresenter feedPresenter;
    private PetTabPresenter tabPresenter;
    private PetDetailPresenter detailPresenter;
    /**
     * Read from the intent in handleIntentExtras, -1 when the extra is absent, and reused on every
     * reload and like toggle to name the subject.
     */
    private int subjectId;
    private int subjectType;
    /**
     * Null until the first successful 105002 response, and replaced on each later one; the click
     * handler and addCartItem depend on it being set.
     */
    private DogDetailBean dogDetail;
    /**
     * Filled by the 106003 response. Its like flag is treated as 0 or 1, so a tap can flip it with
     * 1 - value.
     */
    UserLikeBean likeInfo;
    private PetPresenter petPresenter;
    /**
     * Holds the single shop entry built by addCartItem; it is cleared and refilled on each cart
     * add, then handed to the order form after the price inquiry.
     */
    private ArrayList<ShopCartBean> cartList = new ArrayList<>();


    /**
     * Every presenter result lands here. The payload must be a BaseBean, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(int id, Object o) {
        handleResult(id, (BaseBean) o);
    }

    /**
     * Error payloads must be NetworkException instances; handleError also reads the message from
     * it, so a null payload would fail there.
     */
    @Override
    public void onError(int id, Object o) {
        handleError(id, (NetworkException) o);
    }

    /**
     * Hides the details block until data arrives. It also sets the avatar's layout params to
     * screen width by screen width, so the header image is square.
     */
    @Override
    protected void initViews() {
        rl_dog_details.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = iv_avatar.getLayoutParams();
        layoutParams.width = App.screenWidth;
        layoutParams.height = App.screenWidth;
    }

    @Override
    protected void initStatusBar() {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    /**
     * One handler serves all ten clickable views. A tap inside PetUtils' fast-click window is
     * dropped before any branch runs, so a double tap cannot open two screens or toggle a like
     * twice.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.txt_collection, R.id.txt_consultation, R.id.rl_father, R.id.rl_mother
            , R.id.rl_view_all, R.id.txt_mating, R.id.txt_kennel, R.id.txt_buy})
    public void click(View view) {
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                //分享
                if (dogDetail != null) {
                    new ShareDialog(activity, PetUtils.buildShareContent(dogDetail));
                }
                break;
            case R.id.txt_consultation:
                //咨询
                if ((dogDetail != null) && (!TextUtils.isEmpty(dogDetail.getKennelImid()))) {
                    // A logged-out user gets no toast and no chat here. The toast below only
                    // covers a missing detail or an empty kennel IM id.
                    if (AppState.currentUser.isLoggedIn()) {
                        // showDialog gets the same IM id as the chat, and runs before ChatActivity
                        // starts with that id as "identify" and a C2C conversation type.
                        if (tabPresenter != null) {
                            tabPresenter.showDialog(dogDetail.getKennelImid());
                        }
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("identify", dogDetail.getKennelImid());
                        intent.putExtra("type", TIMConversationType.C2C);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(getString(R.string.unable_service));
                }
                break;
            case R.id.rl_father://父亲详情
                if (dogDetail != null) {
                    // Opens the parent's own detail page with type 3 only when the relation entry
                    // has a positive petId, so unknown parents are not clickable targets.
                    if ((dogDetail.getParent() != null)) {
                        PetRelationshipBean parent = dogDetail.getParent();
                        if ((parent != null) && (parent.getFather() != null) &&
                                (parent.getFather().getPetId() > 0) &&
                                (parent.getFather().getPetId() > 0)) {
                            AppRouter.openPetDetail(parent.getFather().getPetId(), 3);
                        }
                    }
                }
                break;
            case R.id.rl_mother://母亲详情
                if (dogDetail != null) {
                    if ((dogDetail.getParent() != null)) {
                        PetRelationshipBean parent = dogDetail.getParent();
                        if ((parent != null) && (parent.getMother() != null) &&
                                (parent.getMother().getPetId() > 0) &&
                                (parent.getMother().getPetId() > 0)) {
                            AppRouter.openPetDetail(parent.getMother().getPetId(), 3);
                        }
                    }
                }
                break;
            case R.id.rl_view_all:
                if (dogDetail != null) {
                    AppRouter.openRelation(dogDetail.getPetId());
                }
                break;
            case R.id.txt_collection://点赞
                // Does nothing until both the detail and the like state have loaded. Without
                // likeInfo there is no current value to flip.
                if (AppState.currentUser.isLoggedIn()) {
                    if (dogDetail != null && likeInfo != null) {
                        // The server is sent the flipped value before the local flag changes. For
                        // example, like 0 sends 1, then likeInfo becomes 1 and the icon switches
                        // to the filled one.
                        detailPresenter.resetTriple(subjectId, subjectType, 1 - likeInfo.getLike());
                        likeInfo.setLike(1 - likeInfo.getLike());
                        updateLikeIcon();
                        // Broadcasts the new like state for this petId on the EventBus with event
                        // code 303, so other screens holding the same pet can sync.
                        EventBus.getDefault().post(
                                new LikeEventHolder(303, new LikeEventBean(dogDetail.getPetId(), likeInfo.getLike(), 0)));
                    }
                }
                break;
            case R.id.txt_kennel://犬舍主页
                if (dogDetail != null) {
                    AppRouter.openKennelDetails(dogDetail.getKennelId());
                }
                break;
            case R.id.txt_buy://立即购买: 加入购物车(112002)后询价(112008)再去填写订单
                // checkLogin gates the purchase. loadPetPage is given the pet's sell SKU and a
                // count of 1, and the chain continues in handleResult.
                if (dogDetail != null && AppState.currentUser.checkLogin()) {
                    petPresenter.loadPetPage(dogDetail.getSellSkuId(), 1);
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(23)
    @Override
    protected void initData() {
        // The empty/error view's retry button re-runs the same request pair as the first load.
        view_no_data.setRetryHandler(this::retryLoad);


        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            // The fade distance is 76dp in pixels. At a density of 3 that is 228px, so a scrollY
            // of 114 gives the title an alpha of 0.5.
            int titleHeight = SmartUtil.dp2px(76f);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //titlebar渐变
                if (scrollY <= titleHeight) {
                    // Below the threshold the bar and title fade in in proportion to scroll, and
                    // the divider line stays hidden until the bar is fully opaque.
                    rl_title.setAlpha(scrollY * 1F / titleHeight);
                    txt_title.setAlpha(scrollY * 1F / titleHeight);
                    view_title_line.setAlpha(0);
                } else {
                    rl_title.setAlpha(1F);
                    txt_title.setAlpha(1F);
                    view_title_line.setAlpha(1F);
                    // Past the threshold, a jump of more than 100px between two scroll callbacks
                    // pauses auto-play. For example, a fling from 400 to 520 (120px) pauses it,
                    // while 400 to 450 does not.
                    int dis = Math.abs(scrollY - oldScrollY);
                    if (dis > 100) {
                        AutoPlayManager.getInstance().onPause();
                    }
                }
            }
        });

        // Watches the media list. When a row scrolls out, the shared player is released only if
        // that row's data source holds the URL now playing and a current player exists, so rows
        // that are not playing leave playback alone.
        recyclerview_details.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                JiaoziVideo jzvd = view.findViewById(R.id.video);
                //正在播放的视频移出列表时释放播放器
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())
                        && JzvdMgr.getCurrentJzvd() != null) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    private void retryLoad() {
        loadData();
    }


    /**
     * The presenters must exist before loadData runs, since loadData calls feedPresenter and
     * detailPresenter directly. Registering them as lifecycle callbacks ties them to this
     * activity's base lifecycle.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectType = getIntent().getIntExtra("subjectType", -1);
        feedPresenter = new FeedPresenter(this);
        detailPresenter = new PetDetailPresenter(this);
        tabPresenter = new PetTabPresenter(this);
        petPresenter = new PetPresenter(this);
        addLifecycleCallback(feedPresenter);
        addLifecycleCallback(detailPresenter);
        addLifecycleCallback(tabPresenter);
        addLifecycleCallback(petPresenter);
        loadData();
    }

    /**
     * Asks for the feed page and hands the same subject pair to detailPresenter.setRange, then
     * shows the loading state. The loading state is cleared only by handleResult's 105002 branch
     * or by handleError.
     */
    private void loadData() {
        feedPresenter.loadFeedPage(subjectId, subjectType);
        detailPresenter.setRange(subjectId, subjectType);
        view_no_data.setState(EmptyViewState.LOADING);
    }

    /**
     * Chooses the branch by response id. Ids with no branch only reach the final dismissLoading.
     */
    public void handleResult(int id, BaseBean baseBean) {
        switch (id) {
            // A non-DogDetailBean payload for this id shows the no-data state instead of binding,
            // and the details block stays hidden from initViews.
            case 105002:
                if (baseBean instanceof DogDetailBean) {
                    DogDetailBean bean = (DogDetailBean) baseBean;
                    if (bean != null) {
                        dogDetail = bean;
                        bindDogDetail();
                        view_no_data.setState(EmptyViewState.NONE);
                    } else {
                        view_no_data.setState(EmptyViewState.NO_DATA);
                    }
                } else {
                    view_no_data.setState(EmptyViewState.NO_DATA);
                }
                break;
            // Only a UserLikeBean payload is kept, and it replaces any earlier likeInfo before the
            // icon is redrawn.
            case 106003:
                if (baseBean instanceof UserLikeBean) {
                    likeInfo = (UserLikeBean) baseBean;
                    if (likeInfo != null) {
                        updateLikeIcon();
                    }
                }
                break;
            case 112002://加入购物车成功
                if (baseBean instanceof AddCartBean) {
                    AddCartBean add = (AddCartBean) baseBean;
                    // cart_id arrives as text and must parse as an int, or parseInt throws
                    // NumberFormatException before anything else in this branch runs.
                    int cartId = Integer.parseInt(add.getCart_id());
                    if (petPresenter != null && AppState.currentUser.isLoggedIn()) {
                        // The cart item is built only while the user is still logged in and the
                        // loaded pet has a positive sell SKU. unlikePet is then called with the
                        // cart id as text.
                        if ((dogDetail != null) && (dogDetail.getSellSkuId() > 0)) {
                            addCartItem(add);
                            showLoading();
                            petPresenter.unlikePet(add.getCart_id());
                        }
                    }
                }
                break;
            case 112008://商城询价成功
                if (baseBean instanceof ShopPriceListBean) {
                    ShopPriceListBean data = (ShopPriceListBean) baseBean;
                    // The priced list from the inquiry and the cartList built at the cart-add step
                    // are passed together to the order form.
                    AppRouter.openMallFillOrder((ArrayList) data.getList(), cartList);
                }
                break;
            default:
                break;
        }
        // Runs after every id, including unhandled ones, so any loading indicator shown earlier is
        // closed once a result arrives.
        dismissLoading();
    }

    /**
     * Turns the add-cart response into the nested shape the order form takes: one ShopCartBean for
     * the seller holding exactly one CartListBean. The status is fixed at 1, and the shop name is
     * the pet master's nickname when a master exists.
     */
    private void addCartItem(AddCartBean add) {
        // Clearing first means only the most recent cart add is ever sent to the order form, even
        // if the buy button is used several times.
        cartList.clear();
        ShopCartBean item = new ShopCartBean();
        CartListBean data = new CartListBean();
        data.setCart_id(Integer.parseInt(add.getCart_id()));
        data.setSku_id(add.getSku_id());
        data.setName(add.getName());
        data.setNumber(add.getNumber());
        data.setGoods_id(add.getGoods_id());
        data.setPrice(add.getPrice());
        data.setStatus(1);
        data.setIcon(add.getIcon());
        data.setStorage(add.getStorage());
        data.setSpecifications(add.getSpecifications());
        data.setPet(add.getPet());
        item.setSeller_id(add.getSeller_id());
        // Only reached when dogDetail is non-null; a pet without a master leaves the name unset.
        if (dogDetail.getMaster() != null) {
            item.setName(dogDetail.getMaster().getNickname());
        }

        ArrayList<CartListBean> shopCartItems = new ArrayList<>();
        shopCartItems.add(data);
        item.setCart_list(shopCartItems);
        cartList.add(item);
    }

    /**
     * Fills every section from dogDetail. Each optional section is shown when its data is present
     * and set to GONE otherwise, so a reload with less data also hides sections that an earlier
     * response had shown.
     */
    private void bindDogDetail() {
        if (dogDetail == null) return;
        rl_dog_details.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(dogDetail.getImg(), iv_avatar);
        txt_dog_name.setText(dogDetail.getName());
        txt_title.setText(dogDetail.getName());

        //标签
        if ((dogDetail.getLabels() != null) && (dogDetail.getLabels().size() > 0)) {
            flowlayout.setVisibility(View.VISIBLE);
            // Each label is a bordered RTextView in the label's own color. getColor must be a
            // string Color.parseColor accepts, or it throws IllegalArgumentException while the
            // tags are laid out.
            flowlayout.setAdapter(new TagAdapter<DogDetailBean.LabelBean>(dogDetail.getLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, DogDetailBean.LabelBean bean) {
                    RTextView tv = new RTextView(activity);
                    tv.setPadding(SmartUtil.dp2px(8f), SmartUtil.dp2px(2f), SmartUtil.dp2px(8f), SmartUtil.dp2px(2f));
                    tv.setTextColor(Color.parseColor(bean.getColor()));
                    tv.setTextSize(4f);
                    RTextViewHelper helper = tv.getHelper();
                    helper.setBorderWidthNormal(SmartUtil.dp2px(1f));
                    helper.setBorderColorNormal(Color.parseColor(bean.getColor()));
                    tv.setText(bean.getName());
                    return tv;
                }
            });
        } else {
            flowlayout.setVisibility(View.GONE);
        }
        RTextViewHelper helper = txt_dog_name.getHelper();
        // Gender 2 gets the girl icon, and every other value, including 0 or unknown, falls
        // through to the boy icon.
        if (dogDetail.getGender() == 2) {
            helper.setIconNormal(getDrawable(R.drawable.svg_img_girl));
        } else {
            helper.setIconNormal(getDrawable(R.drawable.svg_img_boy));
        }

        //基本信息
        if (dogDetail.getInfo() != null) {
            rv_basic_info.setVisibility(View.VISIBLE);
            // The arrow click indexes dogDetail.getInfo() by adapter position. That works because
            // the adapter was built from that same list, and it only navigates when both subject
            // type and id are positive.
            DogBasicInfoAdapter basicInfoAdapter = new DogBasicInfoAdapter(dogDetail.getInfo());
            basicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_right_arrow:
                            DogDetailBean.Info info = dogDetail.getInfo().get(position);
                            if ((info.getSubjectType() > 0) && (info.getSubjectId() > 0)) {
                                AppRouter.navigateByParams(info.getSubjectType(), info.getSubjectId(), "");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            rv_basic_info.setLayoutManager(new LinearLayoutManager(activity));
            rv_basic_info.setAdapter(basicInfoAdapter);
        } else {
            rv_basic_info.setVisibility(View.GONE);
        }

        //犬只简介
        txt_introduce.setText(dogDetail.getIntro());

        //犬舍信息
        DogDetailBean.Master master = dogDetail.getMaster();
        // With no master, the kennel row keeps its layout defaults. The click listener is attached
        // only when the master has a positive subject type and id.
        if (master != null) {
            if (!TextUtils.isEmpty(master.getNickname())) {
                tv_intro_user_kennel_name.setText(master.getNickname());
            }
            ImageLoadUtil.loadAvatar(master.getAvatar(), iv_intro_user_kennel_head);
            if ((master.getSubjectType()>0) && (master.getSubjectId()>0)) {
                rl_intro_user_kennel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouter.navigateByParams(master.getSubjectType(), master.getSubjectId(), "");
                    }
                });
            }
        }

        //血缘关系
        if (dogDetail.getParent() != null) {
            // The relatives block shows whenever a parent object exists. Each parent's views are
            // filled only for a positive petId, so an unknown parent keeps the layout's
            // placeholder content and its detail arrow.
            rl_relatives.setVisibility(View.VISIBLE);

            PetRelationshipBean.BaseRelationItem father = dogDetail.getParent().getFather();
            PetRelationshipBean.BaseRelationItem mother = dogDetail.getParent().getMother();
            //父亲
            if ((father != null) && (father.getPetId() > 0)) {
                ImageLoadUtil.loadImage(father.getAvatar(), img_father_icon);
                txt_father_name.setText(father.getName());
                txt_father_birthday.setText(father.getBirthday());
                txt_father_union.setText(father.getUnion());
                txt_father_generation_description.setText(father.getGeneration());
                img_father_view_detail.setVisibility(View.GONE);
                iv_sex.setVisibility(View.VISIBLE);
                iv_sex_bg.setVisibility(View.VISIBLE);
            }

            //母亲
            if ((mother != null) && (mother.getPetId() > 0)) {
                ImageLoadUtil.loadImage(mother.getAvatar(), img_mother_icon);
                txt_mother_name.setText(mother.getName());
                txt_mother_birthday.setText(mother.getBirthday());
                txt_mother_union.setText(mother.getUnion());
                txt_mother_generation_description.setText(mother.getGeneration());
                img_mother_view_detail.setVisibility(View.GONE);

                iv_sex_mother.setVisibility(View.VISIBLE);
                iv_sex_mother_bg.setVisibility(View.VISIBLE);
            }
        } else {
            rl_relatives.setVisibility(View.GONE);
        }


        //直系后代
        if ((dogDetail.getOffspring() != null) && (dogDetail.getOffspring().size() > 0)) {
            rl_offspring.setVisibility(View.VISIBLE);
            RelationshipAdapter relationshipAdapter = new RelationshipAdapter(dogDetail.getOffspring());
            recycler_offspring.setLayoutManager(new LinearLayoutManager(this));
            recycler_offspring.setAdapter(relationshipAdapter);
        } else {
            rl_offspring.setVisibility(View.GONE);
        }

        //视频图片
        if (dogDetail.getMedia() != null) {
            // The media list is copied into a new list for the adapter, and the detail-bean list
            // itself is not passed in. An empty but non-null media list still shows the section.
            rl_show.setVisibility(View.VISIBLE);
            recyclerview_details.setVisibility(View.VISIBLE);
            List<MediaBean> showVideos = new ArrayList<>();
            showVideos.addAll(dogDetail.getMedia());
            MediaAdapter mDetailTopVideoAdapter = new MediaAdapter(showVideos);
            recyclerview_details.setLayoutManager(new LinearLayoutManager(this));
            recyclerview_details.setAdapter(mDetailTopVideoAdapter);
        } else {
            rl_show.setVisibility(View.GONE);
            recyclerview_details.setVisibility(View.GONE);
        }
    }


    /**
     * Requires likeInfo to be set. A like value of 1 shows the filled collection icon, and any
     * other value shows the outline.
     */
    private void updateLikeIcon() {
        RTextViewHelper helper = txt_collection.getHelper();
        if (likeInfo.getLike() == 1) {
            helper.setIconNormal(getDrawable(R.mipmap.img_goods_collection));
        } else {
            helper.setIconNormal(getDrawable(R.mipmap.img_goods_collection_un));
        }
    }


    /**
     * Always closes the loading indicator. Only the detail request (105002) switches the page to
     * the error state with a retry; other failures just toast a non-empty message.
     */
    public void handleError(int id, NetworkException error) {
        dismissLoading();
        switch (id) {
            case 105002:
                rl_dog_details.setVisibility(View.GONE);
                view_no_data.setState(EmptyViewState.ERROR_DATA);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(error.getErrorMessage())) {
            ToastUtil.show(error.getErrorMessage());
        }
    }

    /**
     * Pausing auto-play with the activity keeps video from playing while the screen is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        //视频播放
        AutoPlayManager.getInstance().onPause();
    }


    /**
     * Releases the shared auto-play manager after the base class tears down, so playback does not
     * outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoPlayManager.getInstance().onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dog_details;
    }
}
