package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.o;

import com.talnolin.pet.mvp.bean.LaunchBean;

/**
 * 启动页面API
 */

public interface LaunchApi {

    /**
     * Takes no parameters; the launch page reads LaunchBean from it.
     */
    @o(a = "app/launch")
    ab<LaunchBean> getLaunchInfo();
}
