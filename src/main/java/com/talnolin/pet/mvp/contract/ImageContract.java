package com.talnolin.pet.mvp.contract;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface ImageContract {

    interface ImageListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * Callers refer to this as ImageContract.ImageView2. ImagePresenter mirrors its fourteen
     * methods in the same order.
     */
    interface ImageView2 extends DataCallback<BaseBean, NetworkException> {

        void showImage(int position);

        void hideImage(int position, int type);

        void removeImage(int position, int type);

        void showImageSize(int width, int height);

        /**
         * The View-taking methods put android.view.View into the presenter's signature as well.
         */
        void selectImage(View view);

        void favoriteImage(View view);

        void saveImage(View view);

        /**
         * The rect variants take source, width and height as three ints. A swapped pair still
         * compiles.
         */
        void hideImageRect(int source, int width, int height);

        void removeImageView(View view);

        void showImageName(String name, int index);

        void hideImageView(View view);

        void hideImageName(String name, int index);

        void showImageView(View view);

        void showImageRect(int source, int width, int height);
    }

    interface ImagePresenter extends ObservableCallback<BaseBean> {

        void showImage(int position);

        void hideImage(int position, int type);

        void removeImage(int position, int type);

        void showImageSize(int width, int height);

        void selectImage(View view);

        void favoriteImage(View view);

        void saveImage(View view);

        void hideImageRect(int source, int width, int height);

        void removeImageView(View view);

        void showImageName(String name, int index);

        void hideImageView(View view);

        void hideImageName(String name, int index);

        void showImageView(View view);

        void showImageRect(int source, int width, int height);
    }

}
