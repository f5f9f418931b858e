/*
 * Lets the user write one evaluation per distinct goods in an order, each with up to four picked
 * images, and submits them in a strict chain. buildGoods groups the order's skus by goods_id into
 * goodsList, which the adapter shows. submitNext builds a WriteEvaluateBean for the goods at index
 * evaluates.size(). When that goods has images, OssUploader uploads them first, and onAllComplete
 * stores the URLs and calls submitNext again. Once every goods is built, evaluations are sent one
 * at a time through FollowPresenter. Each success raises completedCount and sends the next, until
 * all are accepted and the screen finishes. The fields currentEvaluate, imagePaths, evaluates and
 * completedCount carry this chain's state between callbacks.
 */
package com.talnolin.pet.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseActivity;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.mall.EcaluateGoodsBean;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.bean.order.WriteEvaluateBean;
import com.talnolin.pet.mvp.bean.publish.MediaUrlSize;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.FollowPresenter;
import com.talnolin.pet.ui.adapter.EvaluateGoodsAdapter;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.OssUploader;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;
import com.talnolin.pet.view.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * package:com.talnolin.pet.ui.activity.order
 * description:发表评价
 */
@Route(path = "/order/OrderEvaluateActivity")
public class OrderEvaluateActivity extends BaseActivity implements PetListContract.PetListListener {
    /**
     * This is null until inject runs in initViews. handleIntentExtras and submitNext dereference
     * it.
     */
    @Autowired(name = "mallorderitembean")
    MallOrderItemBean orderItem;

    /**
     * This is null until buildGoods runs. There is one entry per distinct goods_id, and its
     * indices match both the adapter positions and the evaluates order.
     */
    private ArrayList<EcaluateGoodsBean> goodsList; // 商品列表
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.recycler_evaluate)
    RecyclerView recycler_evaluate;
    @BindView(R.id.order_id)
    TextView order_id;
    @BindView(R.id.order_creation_time)
    TextView order_creation_time;
    @BindView(R.id.order_payment_time)
    TextView order_payment_time;
    @BindView(R.id.order_delivery_time)
    TextView order_delivery_time;    // 订单信息
    private FollowPresenter evaluatePresenter;
    private EvaluateGoodsAdapter evaluateAdapter;
    /**
     * This is the row whose photo button opened the picker. onActivityResult writes the picked
     * images back to this row.
     */
    private int currentPosition;
    /**
     * This counts the evaluations the server has accepted. It is also the index in evaluates of
     * the next one to send, and it is never reset.
     */
    private int completedCount; // 完成的评价个数
    private OssUploader photoUploader;

    /**
     * This is the evaluation being built while its goods' images upload. onAllComplete completes
     * it and adds it to evaluates.
     */
    private WriteEvaluateBean currentEvaluate;
    /**
     * Each successful upload appends its URL here. The list is turned into JSON and cleared once
     * per goods.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(); // 上传的图片路径列表
    /**
     * These are the finished evaluations in goodsList order. The list's size is the index of the
     * next goods to build.
     */
    private List<WriteEvaluateBean> evaluates = new ArrayList<>();


    @Override
    public void onSuccess(int apiAction, Object data) { // 评价成功
        // The payload is cast to BaseBean, so any other type throws ClassCastException.
        onEvaluateSuccess(apiAction, (BaseBean) data);
    }

    @Override
    public void onError(int apiAction, Object networkException) { // 评价失败
        onNetworkError(apiAction, (NetworkException) networkException);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
        // The uploader must exist before initData, which sets its callback.
        photoUploader = new OssUploader(activity);

    }

    @Override
    protected void initData() {
        title.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PetUtils.isFastClick()) return;
                confirmExit();
            }
        });
        title.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交评价
                //首先 判断有没有评价内容
                if (goodsList != null) {
                    // Every goods needs text. The first empty one stops the submission with a
                    // toast, and nothing is built or sent.
                    for (EcaluateGoodsBean goodsBean : goodsList) {
                        if (TextUtils.isEmpty(goodsBean.getEvaluateContent())) {
                            ToastUtil.show(getString(R.string.input_evaluate_centetn));
                            return;
                        }
                    }
                }
                submitNext();
            }
        });
        photoUploader.setProgressCallback(new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String urlPath, int index, int total) {
                // URLs are appended in the order their success callbacks arrive, which may differ
                // from the selection order.
                imagePaths.add(urlPath); // 添加上传后的图片
            }

            @Override
            public void onFailure() {
                ToastUtil.show(getString(R.string.upload_fail));
                dismissLoading();
            }

            @Override
            public void onAllComplete() {
                // The chain only moves on when at least one URL was collected. With none, nothing
                // is added to evaluates from here.
                if (imagePaths.size() > 0) {
                    Gson gson = new Gson();
                    // The collected URL list is serialized with Gson into a JSON array string and
                    // stored as the evaluation's URL list.
                    JsonArray jsonArray = gson.toJsonTree(imagePaths,new TypeToken<List<MediaUrlSize>> (){}.getType()).getAsJsonArray();
                    currentEvaluate.setUrlList(jsonArray.toString());
                    evaluates.add(currentEvaluate);
                    // Clearing before submitNext makes the next goods' uploads start from an empty
                    // list.
                    imagePaths.clear();//清空列表
                    submitNext();
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void submitNext() {
        // For example, with three goods and one finished evaluation, index is 1, so the second
        // goods is built next. Once index reaches three, sending begins.
        int index = evaluates.size();
        if (index < goodsList.size()) {
            currentEvaluate = new WriteEvaluateBean();
            EcaluateGoodsBean goodsBean = goodsList.get(index);
            currentEvaluate.setCentent(goodsBean.getEvaluateContent());
            currentEvaluate.setGoodsId(goodsBean.getGoods_id());
            List<LocalMedia> mediaList = goodsBean.getLocalMediaList();
            // A goods with images waits for the upload and resumes in onAllComplete. A goods
            // without images is added at once and recursion moves to the next index.
            if (!PetUtils.isListEmpty(mediaList)) {
                //上传图片
                List<LocalMedia> medias = new ArrayList<>();
                // The uploader receives a new list holding the same LocalMedia items, not the
                // bean's own list.
                medias.addAll(mediaList);
                uploadImages(medias);
            } else {
                evaluates.add(currentEvaluate);
                submitNext();
            }
        } else {
            // Sends the first evaluation not yet accepted, with the order id. The next is sent after it succeeds.
            if (!PetUtils.isListEmpty(evaluates) && completedCount < evaluates.size()) {
                WriteEvaluateBean evaluate = evaluates.get(completedCount);
                // Before handleIntentExtras creates the presenter, nothing is sent.
                if (evaluatePresenter != null) {
                    evaluatePresenter.followWithTips(evaluate.getGoodsId(), orderItem.getOrder_id(), evaluate.getCentent(), evaluate.getUrlList());
                }
            }
        }
    }


    public void uploadImages(List<LocalMedia> medias) {
        // The loading dialog shown here is dismissed by the upload failure callback, by a send
        // success, or by a send error.
        photoUploader.uploadImages(medias);
        showLoading();
    }

    @Override
    protected void handleIntentExtras(Bundle intentExtras) {
        // The goods list must be built before initRecycler, because the adapter is constructed
        // with goodsList.
        evaluatePresenter = new FollowPresenter(this);
        addLifecycleCallback(evaluatePresenter);
        buildGoods();
        initRecycler();//初始化表格
        // Each label is followed by four spaces and then the value. The payment and delivery lines
        // keep their layout text when the value is empty.
        order_id.setText(getString(R.string.order_id) + "    " + orderItem.getOrder_id());
        order_creation_time.setText(getString(R.string.order_creation_time) + "    " + orderItem.getCreate_at());
        if (!TextUtils.isEmpty(orderItem.getPay_time())) {
            order_payment_time.setText(getString(R.string.order_payment_time) + "    " + orderItem.getPay_time());
        }
        if (!TextUtils.isEmpty(orderItem.getSend_time())) {
            order_delivery_time.setText(getString(R.string.order_delivery_time) + "    " + orderItem.getSend_time());
        }
    }

    /**
     * 构建商品列表
     */
    private void buildGoods() {

        List<MallOrderItemBean.SkusBean> skuList = orderItem.getSkus();
        goodsList = new ArrayList<>();
        // The labeled continue skips a sku whose goods_id already has an entry. For example, skus
        // with goods ids 7, 7 and 9 give two entries: 7 with two skus and 9 with one.
        skuLoop:
        for (int i = 0; i < skuList.size(); i++) {
            MallOrderItemBean.SkusBean skusBean = skuList.get(i);
            for (int j = 0; j < goodsList.size(); j++) {
                EcaluateGoodsBean goodsBean = goodsList.get(j);
                if (skusBean.goods_id == goodsBean.goods_id) {
                    // 该商品已添加，跳过
                    continue skuLoop;
                }
            }
            EcaluateGoodsBean goodsBean = new EcaluateGoodsBean();
            List<MallOrderItemBean.SkusBean> skusList = new ArrayList<>();
            // This second pass scans every sku, including earlier ones, so each entry holds all
            // skus of its goods.
            for (int j = 0; j < skuList.size(); j++) {
                MallOrderItemBean.SkusBean skusBean1 = skuList.get(j);
                if (skusBean.goods_id == skusBean1.goods_id) {//判断同一商品
                    skusList.add(skusBean1);
                }
            }
            goodsBean.setGoods_id(skusBean.goods_id);
            goodsBean.setSkus(skusList);
            goodsList.add(goodsBean);
        }
    }

    /**
     * 初始化表格
     */
    private void initRecycler() {
        recycler_evaluate.setLayoutManager(new LinearLayoutManager(activity));
        evaluateAdapter = new EvaluateGoodsAdapter(goodsList);
        evaluateAdapter.setListener(new EvaluateGoodsAdapter.EvaluatePhotoListener() {
            @Override
            public void onPhotoClick(List<LocalMedia> localMediaList, BaseQuickAdapter adapter, int position) {
                // The row is stored because the picker result arrives later in onActivityResult,
                // with no position attached.
                currentPosition = position;
                // The picker allows images only, up to four, and the row's current selection is
                // passed so it shows as preselected.
                openPicker(PictureMimeType.ofImage(), 4, localMediaList);
            }
        });
        recycler_evaluate.setAdapter(evaluateAdapter);
    }

    /**
     * 选择图片
     *
     * @param mimeType     图片类型
     * @param mediaCount   图片数量
     * @param selectedList 已经选中的list数据
     */
    private void openPicker(int mimeType, int mediaCount, List<LocalMedia> selectedList) {
        // The picker returns through onActivityResult with request code CHOOSE_REQUEST, which
        // allows multiple choice and the camera.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(mediaCount)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .videoMaxSecond(30)
                .glideOverride(160, 160)
                .minimumCompressSize(100)
                .selectionMedia(selectedList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the row's earlier selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (goodsList.get(currentPosition) != null) {
                        // The picker's result replaces the row's whole selection, and only that
                        // row is redrawn.
                        goodsList.get(currentPosition).setLocalMediaList(PictureSelector.obtainMultipleResult(data));
                        evaluateAdapter.notifyItemChanged(currentPosition);
                    }
                    break;
            }
        }
    }

    public void onEvaluateSuccess(int apiAction, BaseBean data) {
        // For example, with three evaluations, the third success brings completedCount to 3, which
        // shows the success toast and closes the screen. Earlier successes each send the next
        // evaluation.
        dismissLoading();
        completedCount++;
        if (completedCount == evaluates.size()) {
            ToastUtil.show(getString(R.string.public_success));
            finish();
        } else {
            submitNext();
        }
    }

    public void onNetworkError(int apiAction, NetworkException networkException) {
        // A failed send leaves evaluates and the form unchanged. The user's next submit tap
        // re-runs the checks and then resends.
        dismissLoading();
        // Accepted evaluations stay counted, so submitting again resumes from the failed one.
        if (!TextUtils.isEmpty(networkException.getErrorMessage())) {
            ToastUtil.show(networkException.getErrorMessage());
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same exit check as the title's back button.
        confirmExit();
    }

    private void confirmExit() {
        if (goodsList == null) {
            finish();
            return;
        }
        for (EcaluateGoodsBean goodsBean : goodsList) {
            // The exit dialog appears only when a goods has text but no picked images. In every
            // other case the screen finishes at once.
            if (!TextUtils.isEmpty(goodsBean.getEvaluateContent()) && PetUtils.isListEmpty(goodsBean.getLocalMediaList())) { //有评价内容且未选图片
                DialogUtils.showExitDialog(activity);
                return;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        // Every finish path cancels pending uploads, including the one after all evaluations
        // succeed.
        if (photoUploader != null) {
            photoUploader.cancelAll();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoUploader != null) {
            // Clearing the callback keeps late upload events from reaching this destroyed activity
            // and its fields.
            photoUploader.setProgressCallback(null);
        }
    }

}
