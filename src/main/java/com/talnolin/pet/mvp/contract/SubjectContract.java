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

        void showSubject(int position, String name);

        /**
         * This takes the whole list plus a LikeEventBean alongside the position.
         */
        void showSubjectList(int position, List<SubjectBean.DataBean> list, LikeEventBean eventBean);

        /**
         * This is the one method that returns a value instead of void. Together with the
         * android.view.View import, it ties the presenter to the Android view layer as well.
         */
        SubjectBean.DataBean findSubject(View view);

        void showSubjectText(String text);

        void showSubjectFields(String author, String title, int comment);

        void hideSubjectText(String text);

        void hideSubject(int position, String name);

        void likeSubject(String author);

        void unlikeSubject(String author);
    }

    interface SubjectPresenter extends ObservableCallback<BaseBean> {

        void showSubject(int position, String name);

        void showSubjectList(int position, List<SubjectBean.DataBean> list, LikeEventBean eventBean);

        SubjectBean.DataBean findSubject(View view);

        void showSubjectText(String text);

        void showSubjectFields(String author, String title, int comment);

        void hideSubjectText(String text);

        void hideSubject(int position, String name);

        void likeSubject(String author);

        void unlikeSubject(String author);
    }

}
