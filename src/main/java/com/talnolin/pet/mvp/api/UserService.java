package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.SysMsgBean;
import com.talnolin.pet.mvp.bean.kennel.KennelListBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.user.FollowListBean;
import com.talnolin.pet.mvp.bean.user.IMBean;
import com.talnolin.pet.mvp.bean.user.IMUIDBean;
import com.talnolin.pet.mvp.bean.user.RecommendKennelListBean;
import com.talnolin.pet.mvp.bean.user.RecommendUserListBean;
import com.talnolin.pet.mvp.bean.user.UserHomeCollectGoodBean;
import com.talnolin.pet.mvp.bean.user.UserHomeCollectPetBean;
import com.talnolin.pet.mvp.bean.user.UserHomePageBean;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.user.base.LoginUser;

/**
 * When a request body is a form, the fields named here are signed the same way as in FeedService.
 * LoggingInterceptor sorts them by key, URL-decodes their values and lowercases the whole string
 * before hashing. The lowercasing applies only to that signed string. The list methods take "next"
 * as a String marker for the following page, not as a page number. imLogin and fetchSysMsg declare
 * no form fields. Paths are compile-time constants from ApiPaths, so a path change needs a rebuild
 * of this interface as well.
 */
public interface UserService {
	/**
	 * 获取IM token
	 *
	 * @return IM信息
	 */
	@POST(ApiPaths.msgImLogin)
	Observable<IMBean> imLogin();

	/**
	 * 获取用户主页接口
	 *
	 * @param userId
	 *            用户ID
	 * @return 用户信息
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userHomepage)
	Observable<UserHomePageBean> fetchUserHomePage(@Field("userId") int userId);

	/**
	 * 获取用户的帖子列表接口
	 *
	 * @param userId
	 *            用户ID
	 * @param onlyVideo
	 *            是否只看视频
	 * @param next
	 *            加载更多标识
	 * @return 用户帖子列表信息
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userFeeds)
	Observable<SubjectBean> fetchUserFeeds(@Field("userId") int userId, @Field("onlyVideo") int onlyVideo,
                                   @Field("next") String next);

	/**
	 * 获取用户喜欢的帖子列表接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            加载更多标识
	 * @return 用户帖子列表信息
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userLikes)
	Observable<SubjectBean> fetchUserLikes(@Field("userId") int userId, @Field("next") String next);

	/**
	 * 用户登录接口
	 *
	 * @param type
	 *            登录类型
	 * @param openId
	 *            第三方登录openID
	 * @param unionId
	 *            第三方登录unionId
	 * @param zoneCode
	 *            第三方登录areacode
	 * @return 用户信息
	 */
	@FormUrlEncoded
	@POST(ApiPaths.uacLogin)
	Observable<LoginUser> login(@Field("type") int type, @Field("openId") String openId, @Field("unionId") String unionId,
                        @Field("zoneCode") String zoneCode);

	/**
	 * 获取用户im信息(普通用户聊)
	 *
	 * @param imid
	 *            im的id
	 * @return IM UID
	 */
	@FormUrlEncoded
	@POST(ApiPaths.msgImidToUid)
	Observable<IMUIDBean> imidToUid(@Field("imid") String imid);

	/**
	 * 发送验证码接口
	 *
	 * @param zoneCode
	 *            地区码
	 * @param phone
	 *            手机号
	 * @return the base bean
	 */
	@FormUrlEncoded
	@POST(ApiPaths.uacSendCode)
	Observable<BaseBean> sendCode(@Field("zoneCode") String zoneCode, @Field("phone") String phone);

	/**
	 * 手机注册接口
	 *
	 * @param phone
	 *            手机号
	 * @param pwd
	 *            密码
	 * @param code
	 *            验证码
	 * @param zoneCode
	 *            地区码
	 * @return the observable
	 */
	@FormUrlEncoded
	@POST(ApiPaths.uacRegister)
	Observable<LoginUser> register(@Field("phone") String phone, @Field("pwd") String pwd, @Field("code") String code,
			@Field("zoneCode") String zoneCode);

	/**
	 * 获取用户系统消息列表接口
	 *
	 * @return 系统消息列表信息
	 */
	@POST(ApiPaths.msgSysmsg)
	Observable<SysMsgBean> fetchSysMsg();

	/**
	 * 用户不喜欢一个人 接口
	 *
	 * @param userId
	 *            用户Id
	 * @return 是否成功的json
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userDislikeUser)
	Observable<BaseBean> dislikeUser(@Field("userId") int userId);

	/**
	 * 用户收藏的好物列表接口
	 * 
	 * @param userId
	 *            用户id
	 * @param next
	 *            加载更多标识
	 * @return 用户收藏好物列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userCollectedGoods)
	Observable<UserHomeCollectGoodBean> fetchCollectedGoods(@Field("userId") int userId, @Field("next") String next);

	/**
	 * 获取用户im信息(机构IM聊)
	 *
	 * @param kennelImid
	 *            机构im的id
	 * @return IM UID
	 */
	@FormUrlEncoded
	@POST(ApiPaths.msgImTalkToKennel)
	Observable<IMUIDBean> imTalkToKennel(@Field("kennelImid") String kennelImid);

	/**
	 * 重设密码接口
	 *
	 * @param phone
	 *            手机号
	 * @param pwd
	 *            密码
	 * @param code
	 *            验证码
	 * @param zoneCode
	 *            地区码
	 * @return 是否成功的json
	 */
	@FormUrlEncoded
	@POST(ApiPaths.uacResetPwd)
	Observable<BaseBean> resetPassword(@Field("phone") String phone, @Field("pwd") String pwd, @Field("code") String code,
			@Field("zoneCode") String zoneCode);

	/**
	 * 用户不喜欢一家机构 接口
	 *
	 * @param kennelId
	 *            机构Id
	 * @return 是否成功的json
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userDislikeKennel)
	Observable<BaseBean> dislikeKennel(@Field("kennelId") int kennelId);

	/**
	 * 用户收藏的宠物列表接口
	 *
	 * @param userId
	 *            用户id
	 * @param next
	 *            加载更多标识
	 * @return 用户收藏宠物列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userCollectedPets)
	Observable<UserHomeCollectPetBean> fetchCollectedPets(@Field("userId") int userId, @Field("next") String next);

	/**
	 * 获取推荐用户列表的接口
	 *
	 * @param next
	 *            下一页码
	 * @return 推荐用户列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userRecoUsers)
	Observable<RecommendUserListBean> fetchRecommendUsers(@Field("next") String next);

	/**
	 * 获取用户关注的人列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 关注用户列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userFollowUsers)
	Observable<FollowListBean> fetchFollowUsers(@Field("userId") int userId, @Field("next") String next);

	/**
	 * 获取推荐机构列表的接口
	 *
	 * @param next
	 *            下一页码
	 * @return 推荐机构列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userRecoKennels)
	Observable<RecommendKennelListBean> fetchRecommendKennels(@Field("next") String next);

	/**
	 * 获取用户关注的机构列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 关注机构列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userFollowKennels)
	Observable<KennelListBean> fetchFollowKennels(@Field("userId") int userId, @Field("next") String next);

	/**
	 * 获取用户“我的粉丝”列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 用户粉丝列表
	 */
	@FormUrlEncoded
	@POST(ApiPaths.userFans)
	Observable<FollowListBean> fetchFans(@Field("userId") int userId, @Field("next") String next);
}
