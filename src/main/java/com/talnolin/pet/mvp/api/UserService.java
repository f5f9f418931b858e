package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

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
	@o(a = ApiPaths.msgImLogin)
	ab<IMBean> imLogin();

	/**
	 * 获取用户主页接口
	 *
	 * @param userId
	 *            用户ID
	 * @return 用户信息
	 */
	@e_2
	@o(a = ApiPaths.userHomepage)
	ab<UserHomePageBean> fetchUserHomePage(@c_2(a = "userId") int userId);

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
	@e_2
	@o(a = ApiPaths.userFeeds)
	ab<SubjectBean> fetchUserFeeds(@c_2(a = "userId") int userId, @c_2(a = "onlyVideo") int onlyVideo,
                                   @c_2(a = "next") String next);

	/**
	 * 获取用户喜欢的帖子列表接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            加载更多标识
	 * @return 用户帖子列表信息
	 */
	@e_2
	@o(a = ApiPaths.userLikes)
	ab<SubjectBean> fetchUserLikes(@c_2(a = "userId") int userId, @c_2(a = "next") String next);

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
	@e_2
	@o(a = ApiPaths.uacLogin)
	ab<LoginUser> login(@c_2(a = "type") int type, @c_2(a = "openId") String openId, @c_2(a = "unionId") String unionId,
                        @c_2(a = "zoneCode") String zoneCode);

	/**
	 * 获取用户im信息(普通用户聊)
	 *
	 * @param imid
	 *            im的id
	 * @return IM UID
	 */
	@e_2
	@o(a = ApiPaths.msgImidToUid)
	ab<IMUIDBean> imidToUid(@c_2(a = "imid") String imid);

	/**
	 * 发送验证码接口
	 *
	 * @param zoneCode
	 *            地区码
	 * @param phone
	 *            手机号
	 * @return the base bean
	 */
	@e_2
	@o(a = ApiPaths.uacSendCode)
	ab<BaseBean> sendCode(@c_2(a = "zoneCode") String zoneCode, @c_2(a = "phone") String phone);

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
	@e_2
	@o(a = ApiPaths.uacRegister)
	ab<LoginUser> register(@c_2(a = "phone") String phone, @c_2(a = "pwd") String pwd, @c_2(a = "code") String code,
			@c_2(a = "zoneCode") String zoneCode);

	/**
	 * 获取用户系统消息列表接口
	 *
	 * @return 系统消息列表信息
	 */
	@o(a = ApiPaths.msgSysmsg)
	ab<SysMsgBean> fetchSysMsg();

	/**
	 * 用户不喜欢一个人 接口
	 *
	 * @param userId
	 *            用户Id
	 * @return 是否成功的json
	 */
	@e_2
	@o(a = ApiPaths.userDislikeUser)
	ab<BaseBean> dislikeUser(@c_2(a = "userId") int userId);

	/**
	 * 用户收藏的好物列表接口
	 * 
	 * @param userId
	 *            用户id
	 * @param next
	 *            加载更多标识
	 * @return 用户收藏好物列表
	 */
	@e_2
	@o(a = ApiPaths.userCollectedGoods)
	ab<UserHomeCollectGoodBean> fetchCollectedGoods(@c_2(a = "userId") int userId, @c_2(a = "next") String next);

	/**
	 * 获取用户im信息(机构IM聊)
	 *
	 * @param kennelImid
	 *            机构im的id
	 * @return IM UID
	 */
	@e_2
	@o(a = ApiPaths.msgImTalkToKennel)
	ab<IMUIDBean> imTalkToKennel(@c_2(a = "kennelImid") String kennelImid);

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
	@e_2
	@o(a = ApiPaths.uacResetPwd)
	ab<BaseBean> resetPassword(@c_2(a = "phone") String phone, @c_2(a = "pwd") String pwd, @c_2(a = "code") String code,
			@c_2(a = "zoneCode") String zoneCode);

	/**
	 * 用户不喜欢一家机构 接口
	 *
	 * @param kennelId
	 *            机构Id
	 * @return 是否成功的json
	 */
	@e_2
	@o(a = ApiPaths.userDislikeKennel)
	ab<BaseBean> dislikeKennel(@c_2(a = "kennelId") int kennelId);

	/**
	 * 用户收藏的宠物列表接口
	 *
	 * @param userId
	 *            用户id
	 * @param next
	 *            加载更多标识
	 * @return 用户收藏宠物列表
	 */
	@e_2
	@o(a = ApiPaths.userCollectedPets)
	ab<UserHomeCollectPetBean> fetchCollectedPets(@c_2(a = "userId") int userId, @c_2(a = "next") String next);

	/**
	 * 获取推荐用户列表的接口
	 *
	 * @param next
	 *            下一页码
	 * @return 推荐用户列表
	 */
	@e_2
	@o(a = ApiPaths.userRecoUsers)
	ab<RecommendUserListBean> fetchRecommendUsers(@c_2(a = "next") String next);

	/**
	 * 获取用户关注的人列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 关注用户列表
	 */
	@e_2
	@o(a = ApiPaths.userFollowUsers)
	ab<FollowListBean> fetchFollowUsers(@c_2(a = "userId") int userId, @c_2(a = "next") String next);

	/**
	 * 获取推荐机构列表的接口
	 *
	 * @param next
	 *            下一页码
	 * @return 推荐机构列表
	 */
	@e_2
	@o(a = ApiPaths.userRecoKennels)
	ab<RecommendKennelListBean> fetchRecommendKennels(@c_2(a = "next") String next);

	/**
	 * 获取用户关注的机构列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 关注机构列表
	 */
	@e_2
	@o(a = ApiPaths.userFollowKennels)
	ab<KennelListBean> fetchFollowKennels(@c_2(a = "userId") int userId, @c_2(a = "next") String next);

	/**
	 * 获取用户“我的粉丝”列表的接口
	 *
	 * @param userId
	 *            用户ID
	 * @param next
	 *            下一页码
	 * @return 用户粉丝列表
	 */
	@e_2
	@o(a = ApiPaths.userFans)
	ab<FollowListBean> fetchFans(@c_2(a = "userId") int userId, @c_2(a = "next") String next);
}
