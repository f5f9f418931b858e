package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.user.UserFocusBean;
import com.talnolin.pet.mvp.bean.user.UserFocusListBean;
import com.talnolin.pet.mvp.bean.user.UserLikeBean;
import com.talnolin.pet.mvp.bean.user.UserLikeListBean;
import com.talnolin.pet.mvp.network.ApiPaths;

/**
 * All paths come from ApiPaths and resolve against the base URL the client was built with. When a
 * request body reaches LoggingInterceptor as a form, the field names given here are sorted and
 * signed along with their values. Renaming a field therefore changes the signature as well as the
 * request. The Multi checks take every id in one comma-separated string that the caller must
 * build. The single checks take one int id.
 */
public interface FeedService {
    /**
     * 删除Feed接口
     *
     * @param feedId Feed ID
     * @return 删除结果
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedDelete)
    Observable<BaseBean> deleteFeed(@Field("feedId") int feedId);

    /**
     * Feed 分享接口
     *
     * @param subjectId Feed的ID
     * @param subjectType Feed的Type
     * @return 分享结果
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedShare)
    Observable<UserFocusBean> shareFeed(@Field("subjectId") int subjectId,
                                @Field("subjectType") int subjectType);

    /**
     * 喜欢/取消喜欢一个Feed接口
     *
     * @param subjectId Feed的ID
     * @param subjectType Feed的Type
     * @param like 是否喜欢
     * @return 喜欢情况
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedLike)
    Observable<UserLikeBean> likeFeed(@Field("subjectId") int subjectId,
                              @Field("subjectType") int subjectType,
                              @Field("like") int like);

    /**
     * 校验多个Feed喜欢标识接口
     *
     * @param subjectIds Feed的ID集合(英文逗号分隔)
     * @param subjectType Feed的Type
     * @return 喜欢列表
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedCheckLikeMulti)
    Observable<UserLikeListBean> checkLikeMulti(@Field("subjectIds") String subjectIds,
                                        @Field("subjectType") int subjectType);

    /**
     * 校验单个Feed喜欢标识接口
     *
     * @param subjectId Feed的ID
     * @param subjectType Feed的Type
     * @return 喜欢情况
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedCheckLike)
    Observable<UserLikeBean> checkLike(@Field("subjectId") int subjectId,
                               @Field("subjectType") int subjectType);

    /**
     * Feed关注接口
     *
     * @param subjectId Feed的ID
     * @param subjectType Feed的类型
     * @param follow 关注与否
     * @return 关注情况
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedFollow)
    Observable<UserFocusBean> followFeed(@Field("subjectId") int subjectId,
                                 @Field("subjectType") int subjectType,
                                 @Field("follow") int follow);

    /**
     * 校验多个Feed的关注标识接口
     *
     * @param subjectIds feed的id集合(英文逗号分隔)
     * @param subjectType subject 的type
     * @return 关注列表
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedCheckFollowMulti)
    Observable<UserFocusListBean> checkFollowMulti(@Field("subjectIds") String subjectIds,
                                           @Field("subjectType") int subjectType);

    /**
     * 校验单个Feed的关注标识接口
     *
     * @param subjectId feed的id
     * @param subjectType subject 的type
     * @return 关注情况
     */
    @FormUrlEncoded
    @POST(ApiPaths.feedCheckFollow)
    Observable<UserFocusBean> checkFollow(@Field("subjectId") int subjectId,
                                  @Field("subjectType") int subjectType);
}
