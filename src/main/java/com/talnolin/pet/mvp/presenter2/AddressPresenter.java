/*
 * Wires a CommentContract listener to a NoticePresenter model. The model is built from this
 * presenter during field initialization, both are passed to the base attach, and loadData forwards
 * to loadNotices.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.CommentContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class AddressPresenter extends BasePresenter<BaseBean, NetworkException> implements CommentContract.CommentView {

    private CommentContract.CommentPresenter model = new com.talnolin.pet.mvp.presenter.NoticePresenter(this);
    private CommentContract.CommentListener view;


    public AddressPresenter(CommentContract.CommentListener view) {
        this.view = view;
        super.attach(model, this.view);
    }

    @Override
    public void loadData() {
        model.loadNotices();
    }


}
