/*
 * Holds one deserialized page of comments, a list of CommentBean plus a next value kept as an
 * opaque String, and skips unknown JSON keys instead of failing the parse.
 */
package com.talnolin.pet.mvp.bean.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentListBean extends BaseBean {
    private String next;
    private List<CommentBean> list;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }
}
