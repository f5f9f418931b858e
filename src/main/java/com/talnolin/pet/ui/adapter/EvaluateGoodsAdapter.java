/*
 * Binds one card per goods evaluation: a horizontal strip of the order's SKUs, a four-column photo
 * grid and a text box for the review. The grid works on the same LocalMedia list the bean holds,
 * so photos removed in the grid are removed from the bean too. Taps on the grid's add cell go to
 * EvaluatePhotoListener with that list and the card's adapter position. Text typed in the box is
 * copied into the bean on every change, so the beans hold the review content when the list is read
 * back.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.mall.EcaluateGoodsBean;
import com.talnolin.pet.ui.adapter.goods.OrderSkuAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateGoodsAdapter extends BaseQuickAdapter<EcaluateGoodsBean, BaseViewHolder> {

    /**
     * Receives add-photo taps; when it is unset, taps on the add cell do nothing.
     */
    private EvaluatePhotoListener listener;

    public EvaluateGoodsAdapter(List<EcaluateGoodsBean> data) {
        super(R.layout.item_order_evaluate, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final EcaluateGoodsBean bean) {
        final RecyclerView goodsRecyclerView = holder.getView(R.id.img_recyclerView);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final OrderSkuAdapter goodsAdapter = new OrderSkuAdapter(bean.getSkus());
        goodsRecyclerView.setAdapter(goodsAdapter);
        final RecyclerView photoRecyclerView = holder.getView(R.id.recycler_photo);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        PhotoGridAdapter.PhotoAddListener photoAddListener = new PhotoGridAdapter.PhotoAddListener() {
            @Override
            public void onAddClick() {

                if (listener != null){
                    // The adapter argument is always null here; the position is read at tap time,
                    // so it follows the card if rows moved after binding.
                    listener.onPhotoClick(bean.getLocalMediaList(),null,holder.getAdapterPosition());
                }
            }
        };
        // Created on first bind and stored in the bean, so the grid and the listener share one
        // list instance across rebinds.
        if (bean.getLocalMediaList() == null){
            bean.setLocalMediaList(new ArrayList<LocalMedia>());
        }
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(mContext,bean.getLocalMediaList(),photoAddListener);
        photoGridAdapter.setMaxCount(4);
        photoRecyclerView.setAdapter(photoGridAdapter);

        EditText editText = holder.getView(R.id.et_content);
        // The watcher from the previous bind is kept as a view tag. Removing it first stops
        // setText below, on a recycled view, from writing this bean's text into the bean that view
        // showed before.
        Object oldWatcher = editText.getTag(R.id.et_content);
        if (oldWatcher instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // An empty saved text clears whatever the recycled box already holds.
        if (!TextUtils.isEmpty(bean.getEvaluateContent())){
            editText.setText(bean.getEvaluateContent());
        } else {
            editText.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                bean.setEvaluateContent(charSequence+"");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_content, watcher);


    }

    public void setListener(EvaluatePhotoListener listener) {
        this.listener = listener;
    }

    public interface EvaluatePhotoListener{

        void onPhotoClick(List<LocalMedia> list, BaseQuickAdapter adapter, int position);

    }
}
