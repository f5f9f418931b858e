/*
 * Drives mall requests through MallApi: goods detail, cart contents and counts, cart pricing and
 * stock, order creation and payment, and order follow-up such as logistics, refund, confirm and
 * cancel. Each method sends exactly one request and reports the reply to the view under a 112xxx
 * code via BasePresenter.subscribe. Apart from the api, no state is kept between calls.
 */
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
    public void requestOrders(int status, String next) {
        // status and next go to queryOrders unchanged. The result is reported as 112010.
        subscribe(ApiCodes.CODE_112010, api.queryOrders(status, next));
    }


    @Override
    public void requestCheckCartItems(String cartIds, int status) {
        // cartIds is a single String rather than a list. Delete, price and order creation take it
        // in the same form.
        subscribe(ApiCodes.CODE_112017, api.checkCartItems(cartIds, status));
    }


    @Override
    public void requestGoodsDetail(int goodsId) {
        subscribe(ApiCodes.CODE_112001, api.getGoodsDetail(goodsId));
    }


    @Override
    public void requestAddToCart(int skuId, int number) {
        subscribe(ApiCodes.CODE_112002, api.addToCart(skuId, number));
    }


    @Override
    public void requestUpdateCartNumber(int id, int number) {
        // Takes a cart entry id and the new number, whereas requestAddToCart takes a skuId.
        subscribe(ApiCodes.CODE_112003, api.updateCartNumber(id, number));
    }


    @Override
    public void requestDeleteCartItems(String cartIds) {
        subscribe(ApiCodes.CODE_112005, api.deleteCartItems(cartIds));
    }


    @Override
    public void requestSkuStorage(String skuIds) {
        subscribe(ApiCodes.CODE_112006, api.getSkuStorage(skuIds));
    }


    @Override
    public void requestCart(String next) {
        subscribe(ApiCodes.CODE_112004, api.listCart(next));
    }


    @Override
    public void requestCartPrice(String cartIds) {
        subscribe(ApiCodes.CODE_112008, api.getCartPrice(cartIds));
    }


    @Override
    public void requestCreateOrder(String cartIds, String recvName, String recvPhone, String recvAddr) {
        // The receiver's name, phone and address travel with the cart ids in one call. The result
        // is reported as 112009.
        subscribe(ApiCodes.CODE_112009, api.createOrder(cartIds, recvName, recvPhone, recvAddr));
    }


    @Override
    public void requestSpecialTopicGoods(int topicId, String next) {
        subscribe(ApiCodes.CODE_112015, api.getSpecialTopicGoods(topicId, next));
    }


    @Override
    public void requestPayOrder(String orderIds, String pay_type) {
        // orderIds is a String like cartIds, and pay_type is passed as given. The result is
        // reported as 112018.
        subscribe(ApiCodes.CODE_112018, api.payOrder(orderIds, pay_type));
    }


    @Override
    public void requestLogistics(int id) {
        subscribe(ApiCodes.CODE_112011, api.queryLogistics(id));
    }


    @Override
    public void requestRefundOrder(int orderId) {
        subscribe(ApiCodes.CODE_112012, api.refundOrder(orderId));
    }


    @Override
    public void requestConfirmOrder(int orderId) {
        subscribe(ApiCodes.CODE_112013, api.confirmOrder(orderId));
    }


    @Override
    public void requestCancelOrder(int orderId) {
        // Cancel reports as 112019, not next to refund (112012) and confirm (112013).
        subscribe(ApiCodes.CODE_112019, api.cancelOrder(orderId));
    }


    @Override
    public void requestCartCount() {
        subscribe(ApiCodes.CODE_112016, api.getCartCount());
    }
}
