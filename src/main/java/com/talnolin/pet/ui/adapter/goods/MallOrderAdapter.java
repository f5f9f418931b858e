/*
 * Renders mall orders in two layouts chosen by item type. Type 1 shows a single SKU with its
 * image, title and specification. Type 2 shows a horizontal strip of SKU thumbnails built with
 * OrderSkuAdapter. Both types share the seller name, the order total, two action buttons and a
 * status label. The text and behaviour of the buttons and label are delegated to an
 * OrderStatusPresenter made from the order's status code and given the PetPresenter set through
 * setListener. Tapping a thumbnail in the strip opens the order's detail page.
 */
package com.talnolin.pet.ui.adapter.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnolin.pet.R;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.presenter2.PetPresenter;
import com.talnolin.pet.orderstatus.OrderStatusPresenter;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.ImageLoadUtil;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MallOrderAdapter extends BaseMultiItemQuickAdapter<MallOrderItemBean, BaseViewHolder> {

    /**
     * Read on every bind, so rows bound before setListener is called hand null to the status
     * presenter.
     */
    private PetPresenter listener;
    public void setListener(PetPresenter listener) {
        this.listener = listener;
    }

    public MallOrderAdapter(List<MallOrderItemBean> data) {
        super(data);
        // The bean's item type picks the layout: 1 for the single-item row, 2 for the multi-item
        // row with a nested list.
        addItemType(1, R.layout.item_mall_order);
        addItemType(2, R.layout.item_order_multi);
    }

    @Override
    protected void convert(BaseViewHolder item, final MallOrderItemBean order) {

        int orderStatus = order.getStatus();
        // A new presenter is built on each bind, so the buttons always follow the status of the
        // order now in this row.
        OrderStatusPresenter p = new OrderStatusPresenter(orderStatus);
        RTextView bt1 = item.getView(R.id.text1);
        RTextView bt2 = item.getView(R.id.text2);
        RTextView btStatus = item.getView(R.id.tv_order_status);
        p.bindPrimaryButton(bt1, this.mContext, order, this.listener);
        p.bindSecondaryButton(bt2, this.mContext, order, this.listener);
        p.showStatusTitle(btStatus, this.mContext);

        item.setText(R.id.tv_order_seller_name, order.getSeller().name);
        item.setText(R.id.tv_order_price, String.format(this.mContext.getResources()
                .getString(R.string.money_symbol1), Double.parseDouble(order.getMoney())));
        switch (item.getItemViewType()) {
            case 1: {
                // Expects the order to have at least one SKU; only the first is shown, and its
                // number fills the item count line.
                MallOrderItemBean.SkusBean sku = order.getSkus().get(0);
                ImageLoadUtil.loadThumb300(sku.goods_icon, (ImageView) item.getView(R.id.iv_order_img));
                item.setText(R.id.tv_order_specifications, sku.specifications);
                item.setText(R.id.tv_order_title, sku.getSku_name());
                item.setText(R.id.tv_order_price_descip,
                        String.format(this.mContext.getResources().getString(R.string.total_of_items_total), sku.number));

                break;
            }

            case 2: {
                List<MallOrderItemBean.SkusBean> skus = order.getSkus();
                // Sums the quantities of all SKUs; for example, SKUs with numbers 2 and 3 show a
                // total of 5.
                int total = 0;
                for (MallOrderItemBean.SkusBean bean : skus) {
                    total += bean.number;
                }

                item.setText(R.id.tv_order_price_descip,
                        String.format(this.mContext.getResources().getString(R.string.total_of_items_total), total));

                RecyclerView recyclerView = item.getView(R.id.order_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
                OrderSkuAdapter adapter = new OrderSkuAdapter(skus);
                // The nested recycler lives in a recycled row, so the touch listener from the
                // previous bind is kept in a view tag and removed here. Without this, each rebind
                // would stack another listener, and one tap would open the detail page several
                // times.
                Object oldListener = recyclerView.getTag(R.id.order_recycler);
                if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                    recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
                }
                RecyclerView.OnItemTouchListener clickListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                        // Ignores a tap that PetUtils judges too soon after the previous one.
                        if (PetUtils.isFastClick()) return;
                        if (order != null) {
                            AppRouter.openMallOrderDetail(order);
                        }
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {

                    }
                };
                recyclerView.addOnItemTouchListener(clickListener);
                // Stored under the recycler's own id so the next bind of this row can find and
                // remove it.
                recyclerView.setTag(R.id.order_recycler, clickListener);
                // A fresh adapter is set on each bind, replacing the one built for the row's
                // previous order.
                recyclerView.setAdapter(adapter);
                break;
            }

            default:
                break;
        }


    }
}
