/*
 * Declares the shipping-address endpoints as a Retrofit interface for listing, deleting, editing,
 * adding and fetching the default address. Each method returns an RxJava Observable that sends its
 * POST when subscribed.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.AddAddrBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.bean.my.AddrListBean;

/**
 * 收货地址api
 */

public interface AddressApi {

    /**
     * The leading slash resolves this path from the host root instead of under the base URL's
     * path, unlike the edit and def paths below.
     */
    @POST("/addr/list")
   Observable<AddrListBean> listAddresses();

    @FormUrlEncoded
    @POST("/addr/delete")
   Observable<BaseBean> deleteAddress(@Field("id") int id);

    @FormUrlEncoded
    @POST("addr/edit")
   Observable<BaseBean> editAddress(@Field("id") int id, @Field("name") String name,
                                         @Field("addr") String addr, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/addr/add")
   Observable<AddAddrBean> addAddress(@Field("name") String name,
                                           @Field("addr") String addr, @Field("phone") String phone);

    @POST("addr/def")
   Observable<AddrBean> getDefaultAddress();
}
