package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.d_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.kennel.AllPhotoBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHomePage;
import com.talnolin.pet.mvp.bean.kennel.KennelHonorBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.bean.kennel.NewPetBean;
import com.talnolin.pet.mvp.bean.pet.FilterBean;
import com.talnolin.pet.mvp.bean.pet.RecoPetsBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetListBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;

import java.util.Map;

/**
 * 犬舍api
 */

public interface KennelApi {
    /**
     * 查询同城犬舍
     */
    @o(a = "kennel/sameCity")
    ab<KennelListBean> listSameCityKennels();

    /**
     * 获取犬舍信息
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/hpinfo")
    ab<KennelHomePage> getKennelHomePage(@c_2(a = "kennelId") int kennelId);

    /**
     * 获取犬舍全部媒体
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/allMedia")
    ab<AllPhotoBean> getKennelMedia(@c_2(a = "kennelId") int kennelId, @c_2(a = "type") int type);

    /**
     * 获取犬舍所属宠物
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/pets")
    ab<TaoPetListBean> listKennelPets(@c_2(a = "kennelId") int kennelId,
                                                    @c_2(a = "purpose") int purpose,
                                                    @d_2 Map<String, Integer> heights,
                                                    @c_2(a = "next") String next);

    /**
     * 首页推荐的宠物狗
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/recoPets")
    ab<RecoPetsBean> listRecommendedPets(@c_2(a = "kennelId") int kennelId,
                                                       @c_2(a = "next") String nextPage);

    /**
     * 查询同城热门犬舍
     */
    @e_2
    @o(a = "kennel/sameCityList")
    ab<KennelListBean> listSameCityKennelsPage(@c_2(a = "next") String next);

    /**
     * 获取犬种筛选项
     */
    @e_2
    @o(a = "kennel/filter")
    ab<FilterBean> getKennelFilter(@c_2(a = "kennelId") int kennelId);

    /**
     * 查询热门宠物
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/hotPets")
    ab<TaoPetListBean> listHotPets(@c_2(a = "kennelId") int kennelId, @c_2(a = "next") String next);

    /**
     * 查询全国热门犬舍
     */
    @e_2
    @o(a = "kennel/best")
    ab<KennelListBean> listBestKennels(@c_2(a = "next") String next);

    /**
     * 获取最新宠物信息
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/newPets")
    ab<NewPetBean> getNewPets(@c_2(a = "kennelId") int kennelId);

    /**
     * 获取犬舍feeds
     *
     * @param kennelId 犬舍id
     */
    @e_2
    @o(a = "kennel/feeds")
    ab<SubjectBean> listKennelFeeds(@c_2(a = "kennelId") int kennelId, @c_2(a = "next") String next);

    /**
     * 根据荣誉id查询宠物荣誉风采
     *
     * @param honorId 宠物荣誉id
     */
    @e_2
    @o(a = "pet/honor")
    ab<KennelHonorBean> getPetHonor(@c_2(a = "honorId") int honorId);

    /**
     * 我的犬舍
     *
     * @param next 分页
     */
    @e_2
    @o(a = "kennel/my")
    ab<KennelListBean> listMyKennels(@c_2(a = "next") String next);

}
