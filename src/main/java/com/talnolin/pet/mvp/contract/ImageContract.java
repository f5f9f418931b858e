/*
 * Nests listener, view and presenter types; ImageView2 and the presenter each declare fourteen
 * methods whose parameter lists match position by position.
 */
package com.talnolin.pet.mvp.contract;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface ImageContract {

    interface ImageListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Every method returns void; six take an android View, and the rest take ints or a String and
     * an int.
     */
    interface ImageView2 extends DataCallback<BaseBean, NetworkException> {

        void setSelection(int position);

        /**
         * setRange and resetRange share the (position, type) pair with the presenter's
         * loadSubjectsByType and loadTopics.
         */
        void setRange(int position, int type);

        void resetRange(int position, int type);

        void clearRange(int width, int height);

        void onLongClick(View view);

        void onViewClick(View view);

        void onFocusChange(View view);

        void setTriple(int source, int width, int height);

        void onTouch(View view);

        void setNamedValue(String name, int index);

        void onDragStart(View view);

        void resetNamedValue(String name, int index);

        void onDragEnd(View view);

        void resetTriple(int source, int width, int height);
    }

    interface ImagePresenter extends ObservableCallback<BaseBean> {

        void loadSubjectDetail(int position);

        void loadSubjectsByType(int position, int type);

        void loadTopics(int position, int type);

        void loadFollowers(int width, int height);

        void likeSubject(View view);

        void unlikeSubject(View view);

        void toggleLike(View view);

        /**
         * Three ints, in the same order as setTriple and resetTriple: source, width, height.
         */
        void loadSubjectsByRange(int source, int width, int height);

        void share(View view);

        void loadSubjectsByTag(String name, int index);

        void toggleFollow(View view);

        void loadTopicsByTag(String name, int index);

        void toggleFollowCard(View view);

        void loadKennelSubjects(int source, int width, int height);
    }

}
