package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

public interface MessageContract {

    interface MessageListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * The single-item methods take an int position, and the plural methods take no arguments.
     * MessagePresenter mirrors all ten.
     */
    interface MessageView extends DataCallback<BaseBean, NetworkException> {

        void showMessage(int position);

        void showMessageCount(int position, int count);

        /**
         * This has the same Map<String, Integer> plus tag shape as the feed filter, but it is led
         * by a result String instead of ids.
         */
        void showMessageFilter(String result, Map<String, Integer> map, String tag);

        void showMessages();

        void hideMessage(int position);

        void hideMessages();

        void markRead();

        void markUnread();

        void deleteMessages();

        void reloadMessages();
    }

    interface MessagePresenter extends ObservableCallback<BaseBean> {

        void showMessage(int position);

        void showMessageCount(int position, int count);

        void showMessageFilter(String result, Map<String, Integer> map, String tag);

        void showMessages();

        void hideMessage(int position);

        void hideMessages();

        void markRead();

        void markUnread();

        void deleteMessages();

        void reloadMessages();
    }

}
