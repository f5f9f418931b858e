/*
 * Declares Retrofit calls behind the pet-browsing screens. Menu, species, banner, channel and
 * filter metadata come from bodyless POSTs. The remaining calls cover paged feed flows for
 * discover, nearby, follow, channel and related media, recommended users, the filtered pet list,
 * and pet homepage and relation data. Paged calls take a next cursor string, and every call
 * returns an Observable that sends its POST on subscription.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.pet.DogDetailBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.PetRelationBean;
import com.talnolin.pet.mvp.bean.pet.PetSpeciesBean;
import com.talnolin.pet.mvp.bean.pet.RelationDetailBean;
import com.talnolin.pet.mvp.bean.pet.TaoBannerBean;
import com.talnolin.pet.mvp.bean.pet.TaoMenuBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.bean.pet.TaoTabChannelBean;
import com.talnolin.pet.mvp.bean.subject.RecoUsers;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;

import java.util.Map;

/**
 * 宠物APi
 */

public interface PetApi {

    @POST("tao/menu")
   Observable<TaoMenuBean> getTaoMenu();

    @POST("tao/hotSpecies")
   Observable<PetSpeciesBean> getHotSpecies();

    @POST("tao/species")
   Observable<PetSpeciesBean> getSpecies();

    @POST("tao/banner")
    Observable<TaoBannerBean> getTaoBanner();

    @POST("tao/channel")
    Observable<TaoTabChannelBean> getTaoChannels();

    @FormUrlEncoded
    @POST("feedflow/discover")
    Observable<SubjectBean> listDiscoverFeeds(@Field("next") String next);

    @FormUrlEncoded
    @POST("feedflow/nearby")
    Observable<SubjectBean> listNearbyFeeds(@Field("next") String next);

    /**
     * Unlike the feedflow/ calls, this one sends a channel string and a numeric type alongside the
     * cursor.
     */
    @FormUrlEncoded
    @POST("feed/feedflow")
    Observable<SubjectBean> listFeedflow(@Field("channel") String channel,@Field("next") String next,@Field("type") int type);

    @FormUrlEncoded
    @POST("feedflow/recoUsers")
   Observable<RecoUsers> getRecommendedUsers(@Field("next") String next);

    @FormUrlEncoded
    @POST("feedflow/follow")
    Observable<SubjectBean> listFollowFeeds(@Field("next") String next);

    @POST("tao/filter")
    Observable<FilterBean> getTaoFilter();

    /**
     * Each filters entry becomes its own form field named by its key, so the filter set can vary
     * without changing this signature; Retrofit throws if the map, a key or a value is null.
     */
    @POST("tao/list")
    @FormUrlEncoded
    Observable<TaoPetListBean> listTaoPets(@Field("species") String species, @FieldMap Map<String, Integer> filters, @Field("next") String nextPage);


    @FormUrlEncoded
    @POST("pet/homepage")
    Observable<DogDetailBean> getTalnoLinPage(@Field("subjectId") int subjectId, @Field("subjectType") int subjectType);

    @FormUrlEncoded
    @POST("pet/relation")
    Observable<PetRelationBean> getPetRelation(@Field("petId") int petId);

    @FormUrlEncoded
    @POST("pet/relationDetail")
    Observable<RelationDetailBean> getRelationDetail(@Field("petId") int petId);

    /**
     * feedId selects the feed whose related images are listed; the relatedVideo call below takes
     * the same arguments.
     */
    @FormUrlEncoded
    @POST("feedflow/relatedImg")
    Observable<SubjectBean> listRelatedImages(@Field("feedId") int feedId, @Field("next") String next);

    @FormUrlEncoded
    @POST("feedflow/relatedVideo")
    Observable<SubjectBean> listRelatedVideos(@Field("feedId") int feedId, @Field("next") String next);


}
