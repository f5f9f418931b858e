/*
 * Declares user-profile calls for the My tab data, order counts and three ways of editing the
 * profile.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.bean.my.OrderCountBean;

/**
 * 用户相关API
 */

public interface UserApi {

    @POST("user/my")
   Observable<MyTabBean> getMyTab();

    /**
     * updateProfile, updateFullProfile and updateBackground all POST to user/edit and differ only
     * in which fields they can send; any null String argument is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/edit")
   Observable<BaseBean> updateProfile(@Field("nickname") String nickname,@Field("avatar") String avatar,@Field("sex") String sex);

    @POST("order/count")
   Observable<OrderCountBean> getOrderCount();

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("user/edit")
   Observable<BaseBean> updateFullProfile(@Field("nickname") String nickname,@Field("avatar") String avatar, @Field("sex") String sex, @Field("slogan") String slogan, @Field("birthday") String birthday, @Field("location") String location);

    /**
     * 更新个人空间背景
     */
    @FormUrlEncoded
    @POST("user/edit")
    Observable<BaseBean> updateBackground(@Field("bgimg") String bgImage);

}
