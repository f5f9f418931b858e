/*
 * Adapts MessageContract.MessageView calls onto a PostPresenter: each view method forwards its
 * arguments unchanged to one request method on that inner presenter. The MessageListener given to
 * the constructor receives success and error results through BasePresenter. Because the
 * constructor attaches both objects, onSuccess, onError and detach can be used as soon as
 * construction returns.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.MessageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PostPresenter;

import java.util.Map;

public class FeedPresenter extends BasePresenter<BaseBean, NetworkException> implements MessageContract.MessageView {

    private MessageContract.MessagePresenter model = new PostPresenter(this);
    private MessageContract.MessageListener view10;

    public FeedPresenter(MessageContract.MessageListener view10) {
        this.view10 = view10;
        // model is built by its field initializer before this line, and detach disposes it.
        super.attach(model, this.view10);
    }

    @Override
    public void loadFeed(String type, Map<String, Integer> params, String path) {
        // The params map is passed on as the same object; no copy is made here.
        model.requestTaoPets(type, params, path);
    }

    @Override
    public void loadPage(int page) {
        model.requestPetRelation(page);
    }

    @Override
    public void loadFeedPage(int page, int pageCount) {
        model.requestTalnoLinPage(page, pageCount);
    }

    @Override
    public void load() {
        model.requestTaoMenu();
    }

    @Override
    public void refresh() {
        model.requestTaoChannels();
    }

    @Override
    public void setPage(int page) {
        model.requestRelationDetail(page);
    }

    @Override
    public void loadMore() {
        // Forwards to requestTaoBanner, which takes no page argument.
        model.requestTaoBanner();
    }

    @Override
    public void reload() {
        model.requestTaoFilter();
    }

    @Override
    public void clear() {
        model.requestHotSpecies();
    }

    @Override
    public void release() {
        model.requestSpecies();
    }

}
