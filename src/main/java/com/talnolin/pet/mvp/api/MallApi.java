package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.PayContent;
import com.talnolin.pet.mvp.bean.mall.AddCartBean;
import com.talnolin.pet.mvp.bean.mall.CartCountBean;
import com.talnolin.pet.mvp.bean.mall.CreateOrderBean;
import com.talnolin.pet.mvp.bean.mall.GoodsDetailsModelBean;
import com.talnolin.pet.mvp.bean.mall.LogisticsQueryBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceListBean;
import com.talnolin.pet.mvp.bean.mall.ShopcartListBean;
import com.talnolin.pet.mvp.bean.mall.SkuStorageBean;
import com.talnolin.pet.mvp.bean.mall.TopicGoodsListBean;
import com.talnolin.pet.mvp.bean.order.MallOrderListBean;

/**
 * 商城api
 */

public interface MallApi {
    /**
     * 获取商品的详情信息
     */
    @POST("goods/detail")
    @FormUrlEncoded
    Observable<GoodsDetailsModelBean> getGoodsDetail(@Field("goodsId") int goodsId);

    /**
     * 根据商品skuId获取商品库存
     */
    @POST("sku/storage")
    @FormUrlEncoded
    Observable<SkuStorageBean> getSkuStorage(@Field("skuIds") String skuIds);

    /**
     * 添加商品到购物车
     */

    @POST("cart/add")
    @FormUrlEncoded
    Observable<AddCartBean> addToCart(@Field("skuId") int skuId, @Field("number") int number);

    /**
     * 商城首页特定的话题的商品
     */
    @POST("goods/specialTopic")
    @FormUrlEncoded
    Observable<TopicGoodsListBean> getSpecialTopicGoods(@Field("topicId") int topicId, @Field("next") String next);

    /**
     * 查看购物车数量
     */
    @POST("cart/count")
    Observable<CartCountBean> getCartCount();

    /**
     * 删除购物车里的内容
     */
    @POST("cart/delete")
    @FormUrlEncoded
    Observable<BaseBean> deleteCartItems(@Field("cartIds") String cartIds);

    /**
     * 选中或者勾选购物车中的商品
     */
    @POST("cart/checked")
    @FormUrlEncoded
    Observable<ShopPriceListBean> checkCartItems(@Field("cartIds") String cartIds, @Field("status") int status);

    /**
     * 计算购物车价格
     */
    @POST("cart/price")
    @FormUrlEncoded
    Observable<ShopPriceListBean> getCartPrice(@Field("cartIds") String cartIds);

    /**
     * 支付订单
     */
    @POST("order/pay")
    @FormUrlEncoded
    Observable<PayContent> payOrder(@Field("orderIds") String orderIds, @Field("pay_type") String pay_type);

    /**
     * 创建订单
     */
    @POST("order/create")
    @FormUrlEncoded
    Observable<CreateOrderBean> createOrder(@Field("cartIds") String cartIds, @Field("recvName") String recvName, @Field("recvPhone") String recvPhone, @Field("recvAddr") String recvAddr);

    /**
     * 物流信息
     */
    @POST("logistics/query")
    @FormUrlEncoded
    Observable<LogisticsQueryBean> queryLogistics(@Field("orderId") int id);

    /**
     * 修改购物车中商品的数量
     */
    @POST("cart/number")
    @FormUrlEncoded
    Observable<BaseBean> updateCartNumber(@Field("id") int id, @Field("number") int number);

    /**
     * 确认收货
     */
    @POST("order/confirm")
    @FormUrlEncoded
    Observable<BaseBean> confirmOrder(@Field("orderId") int orderId);

    /**
     * 查询订单状态
     */
    @POST("order/query")
    @FormUrlEncoded
    Observable<MallOrderListBean> queryOrders(@Field("status") int status, @Field("next") String next);

    /**
     * 查询购物车数据
     */
    @POST("cart/list")
    @FormUrlEncoded
    Observable<ShopcartListBean> listCart(@Field("next") String next);

    /**
     * 取消订单
     */
    @POST("order/cancel")
    @FormUrlEncoded
    Observable<BaseBean> cancelOrder(@Field("orderId") int orderId);

    /**
     * 申请退款
     */
    @POST("order/refund")
    @FormUrlEncoded
    Observable<BaseBean> refundOrder(@Field("orderId") int orderId);

}
