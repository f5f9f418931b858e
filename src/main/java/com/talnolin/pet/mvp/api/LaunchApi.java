/*
 * Declares the launch-page POST, sent with no form body, returning launch data as an Observable.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.LaunchBean;

/**
 * 启动页面API
 */

public interface LaunchApi {

    @POST("app/launch")
    Observable<LaunchBean> getLaunchInfo();
}
