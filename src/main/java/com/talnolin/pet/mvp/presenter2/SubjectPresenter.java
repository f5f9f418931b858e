/*
 * Bridges SubjectContract.SubjectView to the presenter package's SubjectPresenter, written fully
 * qualified because it shares this class's name. Most methods start one request and return
 * nothing. getSubjectData instead returns the inner presenter's answer in the same call, and
 * onLikeEvent hands a caller-supplied list to updateSubjectList rather than fetching anything.
 */
package com.talnolin.pet.mvp.presenter2;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.List;

public class SubjectPresenter extends BasePresenter<BaseBean, NetworkException> implements SubjectContract.SubjectView {

    private SubjectContract.SubjectPresenter model14 = new com.talnolin.pet.mvp.presenter.SubjectPresenter(this);
    private SubjectContract.SubjectListener view15;

    public SubjectPresenter(SubjectContract.SubjectListener view15) {
        this.view15 = view15;
        super.attach(model14, this.view15);
    }


    @Override
    public void loadSubjects(String userId, String like, int limit) {
        model14.requestFeedflow(userId, like, limit);
    }

    @Override
    public SubjectBean.DataBean getSubjectData(View item) {
        // Returns whatever the inner presenter gives for the item view, directly and unchanged.
        return model14.getSubjectData(item);
    }

    @Override
    public void onLikeEvent(int postId, List<SubjectBean.DataBean> list, LikeEventBean bean) {
        // The caller's list object is passed on without copying.
        model14.updateSubjectList(postId, list, bean);
    }

    @Override
    public void loadSubject(String data) {
        model14.requestRecommendedUsers(data);
    }

    @Override
    public void likeSubject(String postId) {
        model14.requestFollowFeeds(postId);
    }

    @Override
    public void loadSubjectPage(String postId) {
        model14.requestDiscoverFeeds(postId);
    }

    @Override
    public void shareSubject(String postId) {
        model14.requestNearbyFeeds(postId);
    }

    /**
     * Overload of loadSubjectPage(String): an int page together with like goes to
     * requestRelatedImages instead of requestDiscoverFeeds.
     */
    @Override
    public void loadSubjectPage(int page, String like) {
        model14.requestRelatedImages(page, like);
    }

    @Override
    public void setSubjectPage(int page, String like) {
        model14.requestRelatedVideos(page, like);
    }

}
