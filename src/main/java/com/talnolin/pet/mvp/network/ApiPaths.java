package com.talnolin.pet.mvp.network;

public class ApiPaths {

	// 好友动态
	public static final String feedflowFollow = "feedflow/follow";
	// 推荐用户
	public static final String feedflowRecoUsers = "feedflow/recoUsers";
	// 发现
	public static final String feedflowDiscover = "feedflow/discover";
	// 附近
	public static final String feedflowNearby = "feedflow/nearby";
	// 相关图片与视频
	public static final String feedflowRelatedImg = "feedflow/relatedImg";
	public static final String feedflowRelatedVideo = "feedflow/relatedVideo";





	/*
	 * 宠物相关
	 */
	// 宠物成长档案
	public static final String petHonor = "pet/honor";

	// 宠物亲子关系
	public static final String petRelation = "pet/relation";
	// 宠物亲子关系明细
	public static final String petRelationDetail = "pet/relationDetail";

	// 宠物主页
	public static final String petHomepage = "pet/homepage";

	/*
	 * 犬舍相关
	 */
	// 我的犬舍
	public static final String kennelMy = "kennel/my";
	// 同城犬舍
	public static final String kennelSameCity = "kennel/sameCity";
	// 犬舍筛选（商品）同城列表
	public static final String kennelSameCityList = "kennel/sameCityList";
	// 最好的犬舍
	public static final String kennelBest = "kennel/best";
	//犬舍筛选
	public static final String kennelFilter = "kennel/filter";
	// 犬舍主页
	public static final String kennelHomepage = "kennel/hpinfo";
	// 推荐犬种的宠物列表
	public static final String kennelRecoPets = "kennel/recoPets";
    //根据犬舍返回热卖&新品
    public static final String kennelNewPets = "kennel/newPets";
    public static final String kennelHotPets = "kennel/hotPets";

	// 犬舍飘板流
	public static final String kennelFeeds = "kennel/feeds";
	// 犬舍全部内容
	public static final String kennelAllMedia = "kennel/allMedia";

	// 犬舍下的宠物列表
	public static final String kennelPets = "kennel/pets";

	/*
	 * 搜索相关的
	 */
	// 搜索
	public static final String searchSearch = "search/search";
	// 热门搜索
	public static final String searchHotword = "search/hotword";

	/*
	 * 收货地址相关
	 */
	// 默认地址修改
	public static final String addrDefault = "addr/def";
	// 地址修改
	public static final String addrEdit = "addr/edit";
	// 地址添加
	public static final String addrAdd = "/addr/add";
	// 地址列表
	public static final String addrList = "/addr/list";
	// 地址删除
	public static final String addrDelete = "/addr/delete";

	/*
	 * 淘狗宝相关
	 */
	// 栏目分类 - 更多
	public static final String taoFilter = "tao/filter";
	// 栏目分类 - 更多
	public static final String taoMenu = "tao/menu";

	// 通用列表
	public static final String taoList = "tao/list";
	// 首页广告
	public static final String taoBanner = "tao/banner";
	// 频道列表
	public static final String taoChannel = "tao/channel";
	// 热门犬种
	public static final String taoHotSpecies = "tao/hotSpecies";
	// 犬种列表
	public static final String taoSpecies = "tao/species";

	/*
	 * URL相关的
	 */
	public static String ossBaseUrl = "https://oss.sample-app.example/";
	/**
	 * This is not final, so it can be changed at runtime. RetrofitClient reads it only when it
	 * builds its instances, so set forceRebuild after changing it. The page URLs below are
	 * not final either: App sets them from the same server.
	 */
	public static String petBaseUrl = "https://api.sample-app.example/";

	/**
	 * Like petBaseUrl this is reassignable, but RetrofitClient never reads it: getBaseUrl and
	 * getBackupBaseUrl both return petBaseUrl, so changing this field alters no request built
	 * through RetrofitClient.
	 */
	public static String mallBaseUrl = "https://mall.sample-app.example/";

	/**
	 * Written without a leading slash, as is every path here except addrAdd, addrList and
	 * addrDelete; Retrofit appends such a path to the base URL's own path, while one starting with
	 * '/' is resolved from the host root, so the two forms give the same URL only while the base
	 * URL has no path beyond '/'.
	 */
	public static final String commentListOfGoods = "comment/listOfGoods";
	public static final String commentWriteForGoods = "comment/writeForGoods";

	public static final String commentBestOfKennel = "comment/bestOfKennel";
	public static final String commentListOfKennel = "comment/listOfKennel";

	public static String csrPageUrl = petBaseUrl + "static/csrmsg/csr.html";
	public static String downloadPageUrl = petBaseUrl + "static/dload.html";

	/*
	 * 话题相关的内容
	 */
	public static final String topicList = "topic/list";
	public static final String topicDetail = "topic/detail";
	public static final String topicHot = "topic/hot";
	public static final String topicFeedflow = "topic/feedflow";
	public static final String topicForPublish = "topic/forPublish";

	/*
	 * 评论相关
	 */
	public static final String commentCountOfGoods = "comment/countOfGoods";
	public static final String commentWrite = "comment/write";
	public static final String commentList = "comment/list";

	/*
	 * 登录注册相关
	 */
	// 登录
	public static final String uacLogin = "uac/login";
	// 发送验证码
	public static final String uacSendCode = "uac/sendCode";
	// 注册
	public static final String uacRegister = "uac/register";
	// 重设密码
	public static final String uacResetPwd = "uac/resetPwd";

	/*
	 * 用户相关 (个人页维相关)
	 */
	public static final String userHomepage = "user/hpinfo";
	/**
	 * Posted by UserService.fetchCollectedGoods with a userId and a next paging marker;
	 * userCollectedPets below takes the same two fields.
	 */
	public static final String userCollectedGoods = "user/collectedGoods";
	public static final String userCollectedPets = "user/collectedPets";
	public static final String userMy = "user/my";
	// 编辑个人信息
	public static final String userEdit = "user/edit";
	// 推荐用户
	public static final String userRecoUsers = "user/recoUsers";
	// 推荐机构
	public static final String userRecoKennels = "user/recoKennels";
	// 不喜欢用户
	public static final String userDislikeUser = "user/dislikeUser";
	// 不喜欢机构
	public static final String userDislikeKennel = "user/dislikeKennel";
	// 关注的用户列表
	public static final String userFollowUsers = "user/followUsers";
	// 关注的机构列表
	public static final String userFollowKennels = "user/followKennels";
	// 我的粉丝
	public static final String userFans = "user/fans";
	// 用户帖子列表
	public static final String userFeeds = "user/feeds";
	// 用户喜欢的帖子列表
	public static final String userLikes = "user/likes";

	/*
	 * 商品详情相关
	 */
	public static final String goodsDetail = "goods/detail";
	// 专题商品相关的
	public static final String goodsSpecialTopic = "goods/specialTopic";
	/*
	 * 订单详情相关
	 */
	// 订单信息基本查看
	public static final String orderQuery = "order/query";
	// 订单创建
	public static final String orderCreate = "order/create";
	// 订单退款
	public static final String orderRefund = "order/refund";
	// 订单确认
	public static final String orderConfirm = "order/confirm";

	// 订单数量
	public static final String orderCount = "order/count";
	// 订单取消
	public static final String orderCancel = "order/cancel";
	// 订单支付
	public static final String orderPay = "order/pay";

	/*
	 * 购物车相关
	 */
	// 购物车 - 查询是否check了
	public static final String cartChecked = "cart/checked";
	// 购物车 - 购物车内的sku数量
	public static final String cartCount = "cart/count";
	// 购物车 - 价格
	public static final String cartPrice = "cart/price";
	// 购物车 - 数量改变条目
	public static final String cartNumber = "cart/number";
	// 购物车 - 列表
	public static final String cartList = "cart/list";
	// 购物车 - 删除
	public static final String cartDelete = "cart/delete";
	// 购物车 - 添加新条目
	public static final String cartAdd = "cart/add";

	/*
	 * 物流相关
	 */
	public static final String logisticsQuery = "logistics/query";

	// 库存查询
	public static final String skuStorage = "sku/storage";
	/*
	 * 核心页面信息
	 */
	public static final String appLaunch = "app/launch";

	/*
	 * 消息相关
	 */
	public static final String msgFollow = "msg/follow";
	public static final String msgLike = "msg/like";
	public static final String msgComment = "msg/comment";
	public static final String msgContacts = "msg/contacts";
	/**
	 * fetchSysMsg posts here with no fields, as imLogin does on msgImLogin; Retrofit then sends an
	 * empty non-form body, which LoggingInterceptor replaces with a form holding only sign and
	 * timestamp.
	 */
	public static final String msgSysmsg = "msg/sysmsg";

	// IM相关
	public static final String msgImLogin = "msg/imlogin";
	public static final String msgImVerify = "msg/imverify";
	/**
	 * The literal reads imid2uid while the constant reads ImidToUid; search server routes and logs
	 * by the literal.
	 */
	public static final String msgImidToUid = "msg/imid2uid";

	// IM(机构)相关
	public static final String msgImTalkToKennel = "msg/imtalk2kennel";
	// Feed相关
	public static final String feedFeedflow = "feed/feedflow";

	// 发布相关的
	public static final String feedPublish = "feed/publish";

	// 版本更新
	public static final String msgUpdateVersion = "msg/updateVersion";

	/**
	 * These feed paths back FeedService; every call except deleteFeed, which sends feedId, sends
	 * subjectType alongside the subject identifier.
	 */
	public static final String feedShare = "feed/share";
	public static final String feedDelete = "feed/delete";
	/**
	 * likeFeed uses this one path for both liking and unliking, choosing by the int like flag,
	 * just as followFeed does with follow on feedFollow.
	 */
	public static final String feedLike = "feed/like";
	public static final String feedFollow = "feed/follow";
	public static final String feedDetail = "feed/detail";
	public static final String feedCheckLike = "feed/checkLike";
	/**
	 * The multi variants take subjectIds as one comma-separated string, for example 12,34,56, with
	 * a single subjectType applied to all of them.
	 */
	public static final String feedCheckLikeMulti = "feed/checkLikeMulti";
	public static final String feedCheckFollow = "feed/checkFollow";
	public static final String feedCheckFollowMulti = "feed/checkFollowMulti";
}
