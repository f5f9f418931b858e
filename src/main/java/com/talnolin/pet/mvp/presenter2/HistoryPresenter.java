/*
 * Mixes one network request with local history storage. load asks a MomentPresenter for hot words,
 * whose results reach view13 through BasePresenter. History reads, clears and writes call
 * HistoryDao directly and report back to view13 in the same call.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.database.history.HistoryDao;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.HistoryBean;
import com.talnolin.pet.mvp.contract.HistoryContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.MomentPresenter;

import java.util.List;

public class HistoryPresenter extends BasePresenter<BaseBean, NetworkException> implements HistoryContract.HistoryView {

    private HistoryContract.HistoryPresenter model12 = new MomentPresenter(this);
    private HistoryContract.HistoryListener view13;

    public HistoryPresenter(HistoryContract.HistoryListener view13) {
        this.view13 = view13;
        super.attach(model12, this.view13);
    }

    @Override
    public void load() {
        model12.requestHotWords();
    }

    @Override
    public void loadHistory() {
        List<HistoryBean> recentHistory = HistoryDao.loadRecentHistory();
        // Shows whatever the DAO returns, with no empty or null check here.
        view13.showHistory(recentHistory);
    }

    @Override
    public void clearHistory() {
        HistoryDao.clearHistory();
        // Passes null rather than an empty list, so showHistory must accept null as the cleared
        // state.
        view13.showHistory(null);
    }

    @Override
    public void addHistory(String content) {
        HistoryBean historyBean = new HistoryBean();
        historyBean.setContent(content);
        // Nothing is shown after saving; view13 sees the new entry only on the next loadHistory
        // call.
        HistoryDao.saveIfNotExists(historyBean);
    }

}
