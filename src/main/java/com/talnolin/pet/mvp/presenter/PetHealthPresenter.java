package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.MallApi;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.presenter2.PetPresenter;

/**
 * This extends the raw BasePresenter, so the reply and error types are not checked here. The calls
 * use createAltService rather than createService, so they go through a different service
 * setup from the other presenters.
 */
public class PetHealthPresenter extends BasePresenter implements
        ProfileContract.ProfilePresenter {
    private MallApi api;

    public PetHealthPresenter(PetPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createAltService(MallApi.class);
    }

    @Override
    public void requestOrders(int position, String page) {
        // Mall and order replies come back under 1120xx codes, each unique within this class.
        subscribe(ApiCodes.CODE_112010, api.queryOrders(position, page));
    }


    @Override
    public void requestCheckCartItems(String ids, int mobile) {
        // Cart ids travel as one String and are passed on unchanged, here and in the delete and
        // list calls below.
        subscribe(ApiCodes.CODE_112017, api.checkCartItems(ids, mobile));
    }


    @Override
    public void requestGoodsDetail(int page) {
        subscribe(ApiCodes.CODE_112001, api.getGoodsDetail(page));
    }


    @Override
    public void requestAddToCart(int position, int userId) {
        subscribe(ApiCodes.CODE_112002, api.addToCart(position, userId));
    }


    @Override
    public void requestUpdateCartNumber(int id, int page) {
        subscribe(ApiCodes.CODE_112003, api.updateCartNumber(id, page));
    }


    @Override
    public void requestDeleteCartItems(String itemIds) {
        subscribe(ApiCodes.CODE_112005, api.deleteCartItems(itemIds));
    }


    @Override
    public void requestSkuStorage(String skuId) {
        subscribe(ApiCodes.CODE_112006, api.getSkuStorage(skuId));
    }


    @Override
    public void requestCart(String ids) {
        subscribe(ApiCodes.CODE_112004, api.listCart(ids));
    }


    @Override
    public void requestCartPrice(String sortKey) {
        subscribe(ApiCodes.CODE_112008, api.getCartPrice(sortKey));
    }


    @Override
    public void requestCreateOrder(String itemId, String address, String addressId, String addressReceiver) {
        subscribe(ApiCodes.CODE_112009, api.createOrder(itemId, address, addressId, addressReceiver));
    }


    @Override
    public void requestSpecialTopicGoods(int page, String size) {
        subscribe(ApiCodes.CODE_112015, api.getSpecialTopicGoods(page, size));
    }


    @Override
    public void requestPayOrder(String page, String query) {
        // Paying uses 112018 and cancelling uses 112019. These values sit after the other order
        // codes, so match on the value.
        subscribe(ApiCodes.CODE_112018, api.payOrder(page, query));
    }


    @Override
    public void requestLogistics(int page) {
        subscribe(ApiCodes.CODE_112011, api.queryLogistics(page));
    }


    @Override
    public void requestRefundOrder(int page) {
        subscribe(ApiCodes.CODE_112012, api.refundOrder(page));
    }


    @Override
    public void requestConfirmOrder(int page) {
        subscribe(ApiCodes.CODE_112013, api.confirmOrder(page));
    }


    @Override
    public void requestCancelOrder(int page) {
        subscribe(ApiCodes.CODE_112019, api.cancelOrder(page));
    }


    @Override
    public void requestCartCount() {
        subscribe(ApiCodes.CODE_112016, api.getCartCount());
    }
}
