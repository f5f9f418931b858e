/*
 * Shows a bottom sheet for one related pet: avatar, sex badge, name and text fields. Once a
 * FeedPresenter reports back, it fills in the rewards list, the sale label and the description.
 * The constructor builds and binds the view, copies fields from the relation item, hands the pet
 * id to the presenter and shows the dialog, so constructing an instance is enough to display it.
 * Results come back through the MessageContract.MessageListener callbacks into handleDetail and
 * showDetail. The stored detail also decides whether tapping the head opens a pet detail page.
 * onStop releases the view bindings and detaches the presenter.
 */
package com.talnolin.pet.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.mvp.bean.pet.RelationDetailBean;
import com.talnolin.pet.mvp.bean.pet.RewardBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FeedPresenter;
import com.talnolin.pet.ui.adapter.DogAwardAdapter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RImageViewHelper;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class PetDeitalInfoDialog extends AppCompatDialog implements MessageContract.MessageListener {
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_head)
    RImageView ivIamge;
    @BindView(R.id.iv_sex_bg)
    RImageView ivSexBg;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_union)
    TextView tvUnion;
    @BindView(R.id.tv_generation_descri)
    TextView tvGenerationDescri;
    @BindView(R.id.tv_birth_death)
    TextView tvBirthDeath;
    @BindView(R.id.recyclerview_get_reward)
    RecyclerView recyclerviewGetReward;
    @BindView(R.id.life_intro_content)
    TextView lifeIntroContent;
    @BindView(R.id.on_sale)
    RTextView onSale;
    private View contentView;
    private Unbinder unbinder;
    private Activity activity;
    private DogAwardAdapter rewardAdapter;
    /**
     * This list is handed to the adapter at construction; showDetail appends to it and then calls
     * notifyDataSetChanged.
     */
    List<RewardBean> rewardList = new ArrayList<>();
    private FeedPresenter presenter;
    /**
     * Stays null until a detail response arrives; click checks for null before reading sale data.
     */
    private RelationDetailBean relationDetail;
    private int petId;

    public PetDeitalInfoDialog(Activity activity, PetRelationshipBean.BaseRelationItem item) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        initView();
        bindItem(item);
        // Construction ends by showing the dialog, so callers do not need to call show.
        show();
    }


    private void initView() {
        contentView = View.inflate(activity, R.layout.dialog_pet_detail_intro, null);
        // Binding must come before the RecyclerView setup, because this call is what assigns
        // recyclerviewGetReward and the other view fields.
        unbinder = ButterKnife.bind(this, contentView);
        rewardAdapter = new DogAwardAdapter(rewardList);
        recyclerviewGetReward.setLayoutManager(new LinearLayoutManager(activity));
        recyclerviewGetReward.setAdapter(rewardAdapter);
        setContentView(contentView);
        Window window = getWindow();

        // Width comes from RxDeviceTool.getScreenWidth(activity) and height is fixed at 540dp, anchored to the bottom of
        // the screen.
        window.setLayout(RxDeviceTool.getScreenWidth((Context) activity), SmartUtil.dp2px(540f));
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void bindItem(PetRelationshipBean.BaseRelationItem item) {
        this.petId = item.getPetId();
        // The helper is fetched once but used only for the two handled sex values. Any other value
        // leaves the badge views' visibility and drawables as the layout set them.
        RImageViewHelper helper = ivSexBg.getHelper();
        ImageLoadUtil.loadThumb300(item.getAvatar(), ivIamge);
        // A value of 1 selects bg_male and svg_male, and 2 selects bg_female and svg_female.
        if (item.getSex() == 1) {
            ivSexBg.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.VISIBLE);
            helper.setBackgroundDrawableNormal(activity.getDrawable(R.drawable.bg_male));
            ivSex.setImageDrawable(activity.getDrawable(R.drawable.svg_male));
        } else if (item.getSex() == 2) {
            ivSexBg.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.VISIBLE);
            helper.setBackgroundDrawableNormal(activity.getDrawable(R.drawable.bg_female));
            ivSex.setImageDrawable(activity.getDrawable(R.drawable.svg_female));
        }

        tvName.setText(item.getName());
        tvUnion.setText(item.getUnion());
        tvGenerationDescri.setText(item.getGeneration());
        tvBirthDeath.setText(item.getBirthday());
        // The presenter gets this dialog as its listener, so onSuccess and onError below receive
        // its results.
        presenter = new FeedPresenter(this);
        presenter.setPage(item.getPetId());
    }

    @OnClick({R.id.iv_cancle, R.id.rl_head})
    public void click(View view) {
        // Fast repeated clicks return here, before any navigation or dismiss.
        if (PetUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                break;
            case R.id.rl_head:
                // The head opens the pet detail page only when a detail has loaded and getSell()
                // is 1. Every click that passes the fast-click check dismisses the dialog after
                // the switch, including the cancel icon, which has no case.
                if (relationDetail != null && relationDetail.getSell() == 1) {
                    AppRouter.openPetDetail(relationDetail.getCommodityId(), 8);
                }
                break;
        }
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding sets the bound view fields to null; the null checks cover an unbinder or
        // presenter that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onSuccess(int type, Object data) {
        // The payload is cast to BaseBean before routing; a payload of another type throws
        // ClassCastException here.
        handleDetail(type, (BaseBean) data);
    }

    public void handleDetail(int type, BaseBean data) {
        // 105006: pet relation detail response
        if (type == 105006) {
            // A null payload fails the instanceof test and is ignored.
            if (data instanceof RelationDetailBean) {
                relationDetail = (RelationDetailBean) data;
                showDetail();
            }
        }
    }

    private void showDetail() {
        // Rewards are appended rather than replaced, so each handled response adds its entries
        // after the existing ones. Here the sale label is only ever made visible, never hidden.
        List<RewardBean> reward = relationDetail.getReward();
        rewardList.addAll(reward);
        rewardAdapter.notifyDataSetChanged();
        if (relationDetail.getSell() == 1) {
            onSale.setVisibility(View.VISIBLE);
        }
        lifeIntroContent.setText(relationDetail.getDesc());
    }

    @Override
    public void onError(int type, Object error) {
        // The error is cast to NetworkException, so an error object of another type throws here.
        handleError(type, (NetworkException) error);
    }

    public void handleError(int type, NetworkException error) {

    }
}
