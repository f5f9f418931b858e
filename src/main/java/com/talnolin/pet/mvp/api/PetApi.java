package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.d_2;
import h.c.e_2;
import h.c.o;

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

    /**
     * These tao methods take no parameters.
     */
    @o(a = "tao/menu")
   ab<TaoMenuBean> getTaoMenu();

    @o(a = "tao/hotSpecies")
   ab<PetSpeciesBean> getHotSpecies();

    @o(a = "tao/species")
   ab<PetSpeciesBean> getSpecies();

    @o(a = "tao/banner")
    ab<TaoBannerBean> getTaoBanner();

    @o(a = "tao/channel")
    ab<TaoTabChannelBean> getTaoChannels();

    @e_2
    @o(a = "feedflow/discover")
    ab<SubjectBean> listDiscoverFeeds(@c_2(a = "next") String next);

    @e_2
    @o(a = "feedflow/nearby")
    ab<SubjectBean> listNearbyFeeds(@c_2(a = "next") String next);

    /**
     * Unlike the other feed lists, this one also needs channel and type.
     */
    @e_2
    @o(a = "feed/feedflow")
    ab<SubjectBean> listFeedflow(@c_2(a = "channel") String channel,@c_2(a = "next") String next,@c_2(a = "type") int type);

    @e_2
    @o(a = "feedflow/recoUsers")
   ab<RecoUsers> getRecommendedUsers(@c_2(a = "next") String next);

    @e_2
    @o(a = "feedflow/follow")
    ab<SubjectBean> listFollowFeeds(@c_2(a = "next") String next);

    @o(a = "tao/filter")
    ab<FilterBean> getTaoFilter();

    /**
     * filters adds extra keys with Integer values next to species and next.
     */
    @o(a = "tao/list")
    @e_2
    ab<TaoPetListBean> listTaoPets(@c_2(a = "species") String species, @d_2 Map<String, Integer> filters, @c_2(a = "next") String nextPage);


    /**
     * subjectId and subjectType go together, as in the comment list.
     */
    @e_2
    @o(a = "pet/homepage")
    ab<DogDetailBean> getTalnoLinPage(@c_2(a = "subjectId") int subjectId, @c_2(a = "subjectType") int subjectType);

    @e_2
    @o(a = "pet/relation")
    ab<PetRelationBean> getPetRelation(@c_2(a = "petId") int petId);

    @e_2
    @o(a = "pet/relationDetail")
    ab<RelationDetailBean> getRelationDetail(@c_2(a = "petId") int petId);

    /**
     * Related images and videos are keyed by feedId and paged with next.
     */
    @e_2
    @o(a = "feedflow/relatedImg")
    ab<SubjectBean> listRelatedImages(@c_2(a = "feedId") int feedId, @c_2(a = "next") String next);

    @e_2
    @o(a = "feedflow/relatedVideo")
    ab<SubjectBean> listRelatedVideos(@c_2(a = "feedId") int feedId, @c_2(a = "next") String next);


}
