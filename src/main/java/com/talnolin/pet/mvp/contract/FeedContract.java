package com.talnolin.pet.mvp.contract;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.NetworkException;

import java.util.Map;

public interface FeedContract {

    interface FeedListener<T> extends DataListener<T, NetworkException> {
    }

    /**
     * FeedPresenter mirrors these thirteen methods one for one. Keep both lists identical when
     * editing.
     */
    interface FeedView extends DataCallback<BaseBean, NetworkException> {

        void showFeedPage(int page);

        void showFeedItem(int feedId, int position);

        /**
         * The argument order is feed id, position, a String-to-Integer map, then tag. The two
         * leading ints still compile if swapped.
         */
        void showFeedFilter(int feedId, int position, Map<String, Integer> map, String tag);

        void showFeedText(int feedId, String text);

        void showFeedTag(String tag);

        void refreshFeed();

        void hideFeed(int feedId);

        void updateFeedText(int feedId, String text);

        void updateFeedTag(String tag);

        void removeFeed(int feedId);

        void removeFeedText(int feedId, String text);

        void removeFeedTag(String tag);

        void selectFeed(int feedId);
    }

    interface FeedPresenter extends ObservableCallback<BaseBean> {

        void showFeedPage(int page);

        void showFeedItem(int feedId, int position);

        void showFeedFilter(int feedId, int position, Map<String, Integer> map, String tag);

        void showFeedText(int feedId, String text);

        void showFeedTag(String tag);

        void refreshFeed();

        void hideFeed(int feedId);

        void updateFeedText(int feedId, String text);

        void updateFeedTag(String tag);

        void removeFeed(int feedId);

        void removeFeedText(int feedId, String text);

        void removeFeedTag(String tag);

        void selectFeed(int feedId);
    }

}
