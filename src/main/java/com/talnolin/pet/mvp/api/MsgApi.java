package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.msg.MsgContactsList;
import com.talnolin.pet.mvp.bean.msg.MsgListBean;

/**
 * 通知API
 */

public interface MsgApi {

    /**
     * The three message lists share MsgListBean and differ only by path.
     */
    @o(a = "msg/follow")
    @e_2
    ab<MsgListBean> listFollowMsgs(@c_2(a = "next") String nextPage);

    /**
     * Contacts take no next value, so they are not paged.
     */
    @o(a = "msg/contacts")
    ab<MsgContactsList> getMsgContacts();


    @o(a = "msg/like")
    @e_2
    ab<MsgListBean> listLikeMsgs(@c_2(a = "next") String nextPage);

    @o(a = "msg/comment")
    @e_2
    ab<MsgListBean> listCommentMsgs(@c_2(a = "next") String nextPage);

}
