package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.search.HotWordListBean;
import com.talnolin.pet.mvp.bean.search.SearchBean;

/**
 * 搜索API
 */

public interface SearchApi {

    @o(a = "search/hotword")
   ab<HotWordListBean> getHotWords();

    /**
     * Besides the search word, results are narrowed by channel and paged with next.
     */
    @e_2
    @o(a = "search/search")
    ab<SearchBean> searchFeeds(@c_2(a = "word") String word,@c_2(a = "channel") String channel,@c_2(a = "next") String next);
}
