/*
 * Fetches app update information for the notice screen: loadNotices passes the update check
 * request to the inherited subscribe under request code CODE_102002.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.api.AppUpdateApi;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.AddressPresenter;
import com.talnolin.pet.mvp.contract.CommentContract;

public class NoticePresenter extends BasePresenter<BaseBean, NetworkException> implements CommentContract.CommentPresenter {

    /**
     * Service proxy built once per presenter from the shared RetrofitClient instance.
     */
    private AppUpdateApi noticeApi = RetrofitClient.getInstance().createService(AppUpdateApi.class);

    public NoticePresenter(AddressPresenter presenter) {
        super(presenter);
    }


    @Override
    public void loadNotices() {
        subscribe(ApiCodes.CODE_102002, noticeApi.checkAppUpdate());
    }
}
