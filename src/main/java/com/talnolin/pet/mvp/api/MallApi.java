package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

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
    @o(a = "goods/detail")
    @e_2
    ab<GoodsDetailsModelBean> getGoodsDetail(@c_2(a = "goodsId") int goodsId);

    /**
     * 根据商品skuId获取商品库存
     */
    @o(a = "sku/storage")
    @e_2
    ab<SkuStorageBean> getSkuStorage(@c_2(a = "skuIds") String skuIds);

    /**
     * 添加商品到购物车
     */

    @o(a = "cart/add")
    @e_2
    ab<AddCartBean> addToCart(@c_2(a = "skuId") int skuId, @c_2(a = "number") int number);

    /**
     * 商城首页特定的话题的商品
     */
    @o(a = "goods/specialTopic")
    @e_2
    ab<TopicGoodsListBean> getSpecialTopicGoods(@c_2(a = "topicId") int topicId, @c_2(a = "next") String next);

    /**
     * 查看购物车数量
     */
    @o(a = "cart/count")
    ab<CartCountBean> getCartCount();

    /**
     * 删除购物车里的内容
     */
    @o(a = "cart/delete")
    @e_2
    ab<BaseBean> deleteCartItems(@c_2(a = "cartIds") String cartIds);

    /**
     * 选中或者勾选购物车中的商品
     */
    @o(a = "cart/checked")
    @e_2
    ab<ShopPriceListBean> checkCartItems(@c_2(a = "cartIds") String cartIds, @c_2(a = "status") int status);

    /**
     * 计算购物车价格
     */
    @o(a = "cart/price")
    @e_2
    ab<ShopPriceListBean> getCartPrice(@c_2(a = "cartIds") String cartIds);

    /**
     * 支付订单
     */
    @o(a = "order/pay")
    @e_2
    ab<PayContent> payOrder(@c_2(a = "orderIds") String orderIds, @c_2(a = "pay_type") String pay_type);

    /**
     * 创建订单
     */
    @o(a = "order/create")
    @e_2
    ab<CreateOrderBean> createOrder(@c_2(a = "cartIds") String cartIds, @c_2(a = "recvName") String recvName, @c_2(a = "recvPhone") String recvPhone, @c_2(a = "recvAddr") String recvAddr);

    /**
     * 物流信息
     */
    @o(a = "logistics/query")
    @e_2
    ab<LogisticsQueryBean> queryLogistics(@c_2(a = "orderId") int id);

    /**
     * 修改购物车中商品的数量
     */
    @o(a = "cart/number")
    @e_2
    ab<BaseBean> updateCartNumber(@c_2(a = "id") int id, @c_2(a = "number") int number);

    /**
     * 确认收货
     */
    @o(a = "order/confirm")
    @e_2
    ab<BaseBean> confirmOrder(@c_2(a = "orderId") int orderId);

    /**
     * 查询订单状态
     */
    @o(a = "order/query")
    @e_2
    ab<MallOrderListBean> queryOrders(@c_2(a = "status") int status, @c_2(a = "next") String next);

    /**
     * 查询购物车数据
     */
    @o(a = "cart/list")
    @e_2
    ab<ShopcartListBean> listCart(@c_2(a = "next") String next);

    /**
     * 取消订单
     */
    @o(a = "order/cancel")
    @e_2
    ab<BaseBean> cancelOrder(@c_2(a = "orderId") int orderId);

    /**
     * 申请退款
     */
    @o(a = "order/refund")
    @e_2
    ab<BaseBean> refundOrder(@c_2(a = "orderId") int orderId);

}
