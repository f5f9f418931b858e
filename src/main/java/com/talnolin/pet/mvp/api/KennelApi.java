package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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
    @POST("kennel/sameCity")
    Observable<KennelListBean> listSameCityKennels();

    /**
     * 获取犬舍信息
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/hpinfo")
    Observable<KennelHomePage> getKennelHomePage(@Field("kennelId") int kennelId);

    /**
     * 获取犬舍全部媒体
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/allMedia")
    Observable<AllPhotoBean> getKennelMedia(@Field("kennelId") int kennelId, @Field("type") int type);

    /**
     * 获取犬舍所属宠物
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/pets")
    Observable<TaoPetListBean> listKennelPets(@Field("kennelId") int kennelId,
                                                    @Field("purpose") int purpose,
                                                    @FieldMap Map<String, Integer> heights,
                                                    @Field("next") String next);

    /**
     * 首页推荐的宠物狗
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/recoPets")
    Observable<RecoPetsBean> listRecommendedPets(@Field("kennelId") int kennelId,
                                                       @Field("next") String nextPage);

    /**
     * 查询同城热门犬舍
     */
    @FormUrlEncoded
    @POST("kennel/sameCityList")
    Observable<KennelListBean> listSameCityKennelsPage(@Field("next") String next);

    /**
     * 获取犬种筛选项
     */
    @FormUrlEncoded
    @POST("kennel/filter")
    Observable<FilterBean> getKennelFilter(@Field("kennelId") int kennelId);

    /**
     * 查询热门宠物
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/hotPets")
    Observable<TaoPetListBean> listHotPets(@Field("kennelId") int kennelId, @Field("next") String next);

    /**
     * 查询全国热门犬舍
     */
    @FormUrlEncoded
    @POST("kennel/best")
    Observable<KennelListBean> listBestKennels(@Field("next") String next);

    /**
     * 获取最新宠物信息
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/newPets")
    Observable<NewPetBean> getNewPets(@Field("kennelId") int kennelId);

    /**
     * 获取犬舍feeds
     *
     * @param kennelId 犬舍id
     */
    @FormUrlEncoded
    @POST("kennel/feeds")
    Observable<SubjectBean> listKennelFeeds(@Field("kennelId") int kennelId, @Field("next") String next);

    /**
     * 根据荣誉id查询宠物荣誉风采
     *
     * @param honorId 宠物荣誉id
     */
    @FormUrlEncoded
    @POST("pet/honor")
    Observable<KennelHonorBean> getPetHonor(@Field("honorId") int honorId);

    /**
     * 我的犬舍
     *
     * @param next 分页
     */
    @FormUrlEncoded
    @POST("kennel/my")
    Observable<KennelListBean> listMyKennels(@Field("next") String next);

}
