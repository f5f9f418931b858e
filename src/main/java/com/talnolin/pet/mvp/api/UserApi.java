package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.bean.my.OrderCountBean;

/**
 * 用户相关API
 */

public interface UserApi {

    @o(a = "user/my")
   ab<MyTabBean> getMyTab();

    /**
     * Same path as updateFullProfile and updateBackground; each call sends only the fields in its
     * own signature.
     */
    @e_2
    @o(a = "user/edit")
   ab<BaseBean> updateProfile(@c_2(a = "nickname") String nickname,@c_2(a = "avatar") String avatar,@c_2(a = "sex") String sex);

    /**
     * Order counts come from the order path, not the user path.
     */
    @o(a = "order/count")
   ab<OrderCountBean> getOrderCount();

    /**
     * 更新个人信息
     */
    @e_2
    @o(a = "user/edit")
   ab<BaseBean> updateFullProfile(@c_2(a = "nickname") String nickname,@c_2(a = "avatar") String avatar, @c_2(a = "sex") String sex, @c_2(a = "slogan") String slogan, @c_2(a = "birthday") String birthday, @c_2(a = "location") String location);

    /**
     * 更新个人空间背景
     */
    @e_2
    @o(a = "user/edit")
    ab<BaseBean> updateBackground(@c_2(a = "bgimg") String bgImage);

}
