package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.o;

import com.talnolin.pet.mvp.bean.UpdateAPPBean;

/**
 * APP更新Api
 */

public interface AppUpdateApi {

    @o(a = "msg/updateVersion")
    ab<UpdateAPPBean> checkAppUpdate();
}
