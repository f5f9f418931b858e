/*
 * Declares one Retrofit POST, sent with no form body, that fetches version-update information as
 * an Observable.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.UpdateAPPBean;

/**
 * APP更新Api
 */

public interface AppUpdateApi {

    @POST("msg/updateVersion")
    Observable<UpdateAPPBean> checkAppUpdate();
}
