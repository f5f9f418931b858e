/*
 * Nests listener, view and presenter types; the view and the presenter each declare nine methods,
 * matched position by position by parameter list, and both declare getSubjectData.
 */
package com.talnolin.pet.mvp.contract;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.List;

public interface SubjectContract {

    interface SubjectListener<T> extends DataListener<T, NetworkException> {
    }

    interface SubjectView extends DataCallback<BaseBean, NetworkException> {

        void loadSubjectPage(int position, String name);

        /**
         * Takes a position, a list of SubjectBean.DataBean and a LikeEventBean; updateSubjectList
         * takes the same three.
         */
        void onLikeEvent(int position, List<SubjectBean.DataBean> list, LikeEventBean eventBean);

        /**
         * Unlike the other methods, returns a value: it maps an android View to a
         * SubjectBean.DataBean.
         */
        SubjectBean.DataBean getSubjectData(View view);

        void loadSubject(String text);

        void loadSubjects(String author, String title, int comment);

        void likeSubject(String text);

        void setSubjectPage(int position, String name);

        /**
         * Overloads loadSubjectPage(int, String) with a single-String form; Java picks between
         * them by argument types.
         */
        void loadSubjectPage(String author);

        void shareSubject(String author);
    }

    interface SubjectPresenter extends ObservableCallback<BaseBean> {

        void requestRelatedImages(int position, String name);

        void updateSubjectList(int position, List<SubjectBean.DataBean> list, LikeEventBean eventBean);

        SubjectBean.DataBean getSubjectData(View view);

        void requestRecommendedUsers(String text);

        /**
         * Two Strings then an int, as in loadSubjects.
         */
        void requestFeedflow(String author, String title, int comment);

        void requestFollowFeeds(String text);

        void requestRelatedVideos(int position, String name);

        void requestDiscoverFeeds(String author);

        void requestNearbyFeeds(String author);
    }

}
