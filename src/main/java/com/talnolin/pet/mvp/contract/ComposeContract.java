/*
 * Nests listener, view and presenter types whose two method pairs carry matching parameter lists:
 * a seven-argument form and an eleven-argument form.
 */
package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

public interface ComposeContract {

    interface ComposeListener<T> extends DataListener<T, NetworkException> {
    }

    interface ComposeView extends DataCallback<BaseBean, NetworkException> {

        void savePetInfo(String text, String image, int orientation, float cropX, float cropY, String name, int id);

        /**
         * Extends the seven-argument list with int scaleX and scaleY after orientation, and with
         * int spec and String path after id.
         */
        void savePetDetail(String text, String image, int orientation, int scaleX, int scaleY, float cropX, float cropY, String name, int id, int spec, String path);
    }

    interface ComposePresenter extends ObservableCallback<BaseBean> {

        void requestPublishImageFeed(String text, String image, int orientation, float cropX, float cropY, String name, int id);

        void requestPublishVideoFeed(String text, String image, int orientation, int scaleX, int scaleY, float cropX, float cropY, String name, int id, int spec, String path);
    }

}
