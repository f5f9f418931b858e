/*
 * Declares search calls: hot words come from a bodyless POST, and a search sends the word, a
 * channel and a next cursor as form fields.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.search.HotWordListBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;

/**
 * 搜索API
 */

public interface SearchApi {

    @POST("search/hotword")
   Observable<HotWordListBean> getHotWords();

    @FormUrlEncoded
    @POST("search/search")
    Observable<SearchBean> searchFeeds(@Field("word") String word,@Field("channel") String channel,@Field("next") String next);
}
