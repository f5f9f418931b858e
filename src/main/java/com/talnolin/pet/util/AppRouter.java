/*
 * Opens app screens through the ARouter library: each open method builds a route path, attaches
 * its arguments as extras under the key constants declared at the top, and navigates.
 * navigateByType turns a numeric jump type plus a Params payload into one of these open calls, and
 * openBanner and navigateByParams feed it from banner data or from loose values. Methods that take
 * an Activity and a request code start the target for a result, so the answer comes back to that
 * Activity's onActivityResult. The class has no fields that change; all behaviour lives in the
 * route strings and the key constants.
 */
package com.talnolin.pet.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.mall.CreateOrderBean;
import com.talnolin.pet.mvp.bean.mall.ShopCartBean;
import com.talnolin.pet.mvp.bean.mall.ShopPriceBean;
import com.talnolin.pet.mvp.bean.my.AddrBean;
import com.talnolin.pet.mvp.bean.order.MallOrderItemBean;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.pet.Params;
import com.talnolin.pet.mvp.bean.pet.PetSortModelBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;

import java.util.ArrayList;

public class AppRouter {

    /**
     * Jump type 0 for navigateByType; that switch treats it like type 5 and opens nothing, so
     * banners or params carrying 0 do nothing.
     */
    public static final int TYPE_NONE = 0;

    /**
     * Each constant below is only the key an extra is stored under; the receiving page has to look
     * it up by the same string, so changing a value breaks that pairing without any compile error.
     */
    public static final String ID = "id";
    public static final String USER_ID = "userId";
    public static final String KENNEL_ID = "kennelId";
    public static final String PET_ID = "petId";
    public static final String DATA = "data";

    public static final String SUBJECT_ID = "subjectId";
    public static final String TOPIC_ID = "topicId";
    public static final String TOPIC_DATA = "topicData";
    public static final String SUBJECT_TYPE = "subjectType";
    public static final String VIDEO = "video";
    public static final String IMG = "img";

    public static final String CHANNEL = "channel";
    public static final String POSITION = "position";
    public static final String FLAG_URL = "FLAG_URL";
    public static final String IMG_URLS = "imgurls";
    public static final String IMAGE_SIZE = "imagesize";

    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String PUSH_SETTING = "push_setting";

    public static final String PUBLISH_TYPE = "publish_type";
    public static final String INFO_SETTING_TYPE = "info_setting_type";
    public static final String TYPE = "type";

    public static final String ORDER_STATUS = "order_status";
    public static final String ADD_EDIT_ADDRESS = "add_edit_address";
    //是否作为选择地址跳转
    public static final String ADDR_NEED_CLICK = "addr_need_click";
    //订单Id 查看物流详情用
    public static final String ORDER_ID = "order_id";
    public static final String RELATION_ITEM = "relation_item";
    public static final String IDENTIFY = "identify";
    public static final String IS_SHOW = "is_show";
    public static final String IS_MY = "isMy";
    public static final String MALL_ORDER_ITEM_BEAN = "mallorderitembean";
    public static final String PET_SORT_MODEL_BEAN = "petsortmodelbean";
    public static final String GUID = "guid";
    public static final String ONLY_VIDEO = "onlyVideo";
    public static final String COMMENT_NUM = "CommentNum";
    public static final String IS_POSTER = "isPoster";
    public static final String LAUNCH_BEAN = "LaunchBean";
    public static final String IS_KENNEL = "isKennel";
    public static final String KENNEL_MEDIA_TYPE = "KENNELMEDIATYPE";
    public static final String WIFI_AUTO_VIDEO = "wifi_auto_video";
    public static final String FLOW_AUTO_VIDEO = "flow_auto_video";
    public static final String VIDEO_MUTE = "video_mute";
    public static final String LAST_TIME_ID = "LAST_TIME_ID";
    public static final String IS_COMMENT = "is_comment";
    public static final String IS_SELF = "isSelf";
    public static final String HONOR_ID = "honor_id";

    public static void openMain() {
        ARouter.getInstance().build("/activity/MainActivity").navigation();
    }

    public static void openLogin() {
        ARouter.getInstance().build("/user/LoginActivity").navigation();
    }

    public static void openRegister() {
        ARouter.getInstance().build("/user/RegisterActivity").navigation();
    }

    public static void openForgetPassword() {
        ARouter.getInstance().build("/user/ForgetPassWordActivity").navigation();
    }

    /**
     * Passes TYPE so the search page can start on a given category; openSearch below opens the
     * same route with no TYPE extra at all.
     */
    public static void openSearchWithType(int type) {
        ARouter.getInstance().build("/activity/SearchActivity").withInt(TYPE, type).navigation();
    }

    public static void openSearch() {
        ARouter.getInstance().build("/activity/SearchActivity").navigation();
    }

    /**
     * position is the index in imgUrls of the image to show first, e.g. 2 with three urls points
     * at the last one; nothing here checks that it is in range.
     */
    public static void openImagePager(ArrayList<String> imgUrls, int position) {
        ARouter.getInstance().build("/activity/ImagePagerActivity").withInt(POSITION, position).withStringArrayList(IMG_URLS, imgUrls).navigation();
    }

    public static void openPetDetail(int subjectId, int subjectType) {
        ARouter.getInstance().build("/pet/petDetail").withInt(SUBJECT_ID, subjectId).withInt(SUBJECT_TYPE, subjectType).navigation();
    }

    public static void openUserDetails(int userId) {
        ARouter.getInstance().build("/user/UserDetailsActivity").withInt(USER_ID, userId).navigation();
    }

    public static void openRecommendFollow() {
        ARouter.getInstance().build("/user/RecommendFollowActivity").navigation();
    }

    /**
     * With a null address the route opens with no ADD_EDIT_ADDRESS extra; with one, the bean goes
     * as a Parcelable under that key, so the receiver can tell the two cases apart by whether the
     * extra is present.
     */
    public static void openAddAddress(@io.reactivex.annotations.Nullable AddrBean addr) {
        if (addr != null) {
            ARouter.getInstance().build("/order/AddAddressActivity").withParcelable(AppRouter.ADD_EDIT_ADDRESS, addr).navigation();
        } else {
            ARouter.getInstance().build("/order/AddAddressActivity").navigation();
        }
    }

    public static void openHotTopic() {
        ARouter.getInstance().build("/topic/HotTopicActivity").navigation();
    }

    public static void openTopicDetails(int topicId) {
        ARouter.getInstance().build("/topic/TopicDetailsActivity").withInt(TOPIC_ID, topicId).navigation();
    }

    /**
     * Starts the page for a result, so the chosen topic comes back to activity's onActivityResult
     * with this requestCode; the same holds for every method here that takes an Activity and a
     * request code.
     */
    public static void openTopicChoice(Activity activity, int requestCode) {
        ARouter.getInstance().build("/public/TopicChoiceActivity").navigation(activity, requestCode);
    }

    public static void openMallTopicList() {
        // Ignores all input: the topic id is always 1 and the title is a fixed string, which is
        // why navigateByType type 10 needs no Params.
        ARouter.getInstance().build("/mall/MallTopicListActivity").withInt(TOPIC_ID, 1).withString(TITLE, "MERADOG 狗粮专区").navigation();
    }

    public static void openAccountSettings() {
        ARouter.getInstance().build("/my/AccountSettingsActivity").navigation();
    }

    public static void openPersonalInfoConfig() {
        ARouter.getInstance().build("/my/PersonalInfoConfigActivity").navigation();
    }

    public static void openSettingInfo(Activity activity, int type, int requestCode) {
        ARouter.getInstance().build("/my/SettingInfoActivity").withInt(INFO_SETTING_TYPE, type).navigation(activity, requestCode);
    }

    public static void openManageAddress(boolean addrNeedClick) {
        ARouter.getInstance().build("/order/ManageAddressActivity").withBoolean(ADDR_NEED_CLICK, addrNeedClick).navigation();
    }

    public static void openMsgDetail(String title) {
        ARouter.getInstance().build("/activity/MsgDetailActivity").withString(TITLE, title).navigation();
    }

    /**
     * Stores the goods id under SUBJECT_ID, whereas openMallEvaluate stores it under ID, so the
     * two pages read their id from different keys.
     */
    public static void openGoodsDetails(int goodsId, int subjectType) {
        ARouter.getInstance().build("/mall/GoodsDetailsActivity").withInt(SUBJECT_ID, goodsId).withInt(SUBJECT_TYPE, subjectType).navigation();
    }

    public static void openMallEvaluate(int goodsId, int subjectType) {
        ARouter.getInstance().build("/mall/MallEvaluateActivity").withInt(ID, goodsId).withInt(SUBJECT_TYPE, subjectType).navigation();
    }

    /**
     * Wraps loose values into a fresh Params and delegates, so callers without a Params get the
     * same type handling; the Params type field is left unset here, which matters only for type
     * 12.
     */
    public static void navigateByParams(int type, int id, String url) {
        Params params = new Params();
        params.setUrl(url);
        params.setId(id);
        navigateByType(type, params);
    }

    //按跳转类型打开对应页面
    public static void navigateByType(int type, Params data) {
        // Types 1, 2, 4, 6, 7, 11, 3 and 8 open a page only when data is not null and use its id;
        // 9 also needs a non-empty url; 10 and 13 ignore data; 0 and 5 do nothing; any other value
        // shows a coming-soon toast. Example: type 7 with id 42 opens dynamic details for 42.
        switch (type) {
            case 1:
                if (data != null) {
                    AppRouter.openUserDetails(data.getId());
                }
                break;
            case 9:
                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                    AppRouter.openWebPage(data.getUrl());
                }
                break;
            case 10:
                AppRouter.openMallTopicList();
                break;
            case 11:
                if (data != null) {
                    // The jump type itself, 11, is reused as the subject type, so the goods page
                    // receives SUBJECT_TYPE 11.
                    AppRouter.openGoodsDetails(data.getId(), type);
                }
                break;
            case 13:
                AppRouter.openExcellentKennel();
                break;
            case 12:
                if (data != null) {
                    // The id is unused here; the Params type field, not the jump type 12, picks
                    // the search category.
                    AppRouter.openSearchWithType(data.getType());
                }
                break;
            case 2:
            // Types 2 and 7 both land on openDynamicDetails, which always sends SUBJECT_TYPE 2, so
            // a 7 is not passed on.
            case 7:
                if (data != null) {
                    AppRouter.openDynamicDetails(data.getId());
                }
                break;
            case 4:
                if (data != null) {
                    AppRouter.openKennelDetails(data.getId());
                }
                break;
            case 6:
                if (data != null) {
                    AppRouter.openTopicDetails(data.getId());
                }
                break;
            case TYPE_NONE:
            case 5:
                break;
            case 3:
            case 8:
                if (data != null) {
                    // Unlike types 2 and 7, the jump type is forwarded as the subject type, so
                    // type 3 and type 8 reach the pet page as different SUBJECT_TYPE values.
                    AppRouter.openPetDetail(data.getId(), type);
                }
                break;
            default:
                ToastUtil.show("很快上线，敬请期待!");
                break;
        }
    }

    //有狗舍id时打开狗舍详情，否则打开用户详情
    public static void openDetailsById(int userId, int kennelId) {
        // Only a strictly positive kennelId counts: openDetailsById(5, 0) opens user 5, while
        // openDetailsById(5, 12) opens kennel 12 and ignores the user id.
        if (kennelId > 0) {
            AppRouter.openKennelDetails(kennelId);
        } else {
            AppRouter.openUserDetails(userId);
        }
    }

    public static void openBanner(BannerBean bean) {
        if (bean != null) {
            // A null bean does nothing; without params the banner still navigates through
            // navigateByParams with id 0 and an empty url, so action 1 opens user details for id
            // 0, while action 9 opens nothing because the url check fails.
            if (bean.getParams() != null) {
                AppRouter.navigateByType(bean.getAction(), bean.getParams());
            } else {
                AppRouter.navigateByParams(bean.getAction(), 0, "");
            }
        }
    }

    public static void openMallOrderDetail(MallOrderItemBean bean) {
        ARouter.getInstance().build("/mall/MallOrderDetailActivity").withParcelable(MALL_ORDER_ITEM_BEAN, bean).navigation();
    }

    public static void openKennelEvaluate(int kennelId) {
        ARouter.getInstance().build("/kennel/KennelEvaluateActivity").withInt(KENNEL_ID, kennelId).navigation();
    }

    public static void openKennelAllPet(int kennelId) {
        ARouter.getInstance().build("/kennel/KennelAllPetActivity").withInt(KENNEL_ID, kennelId).navigation();
    }

    public static void openKennelAllMedia(int kennelId) {
        ARouter.getInstance().build("/kennel/KennelAllMediaActivity").withInt(KENNEL_ID, kennelId).navigation();
    }

    public static void openFollowList(int userId) {
        ARouter.getInstance().build("/user/FollowActivity").withInt(USER_ID, userId).navigation();
    }

    public static void openFansList(int userId) {
        ARouter.getInstance().build("/user/FansActivity").withInt(USER_ID, userId).navigation();
    }

    public static void openCommentReplies(CommentBean data) {
        ARouter.getInstance().build("/dynamic/CommentReplyListActivity").withParcelable(DATA, data).navigation();
    }

    public static void openDynamicDetails(int id) {
        // SUBJECT_TYPE is fixed at 2 here and in the video variant below, whatever type the caller
        // started from.
        ARouter.getInstance().build("/dynamic/DynamicDetailsListActivity").withInt(SUBJECT_ID, id).withInt(SUBJECT_TYPE, 2).navigation();
    }

    public static void openDynamicVideoDetails(int id) {
        ARouter.getInstance().build("/dynamic/DynamicVideoDetailsListActivity").withInt(SUBJECT_ID, id).withInt(SUBJECT_TYPE, 2).navigation();
    }

    public static void openDynamicComment(int id, int goodsSubjectType, int commentNum) {
        ARouter.getInstance().build("/dynamic/DynamicCommentActivity").withInt(SUBJECT_ID, id).withInt(SUBJECT_TYPE, goodsSubjectType).withInt(COMMENT_NUM, commentNum).navigation();
    }

    public static void openWebPage(String url) {
        ARouter.getInstance().build("/activity/WebActivity").withString(URL, url).navigation();
    }

    public static void openKennelDetails(int id) {
        ARouter.getInstance().build("/kennel/KennelDetailsActivity").withInt(KENNEL_ID, id).navigation();
    }

    public static void openRelation(int id) {
        ARouter.getInstance().build("/pet/RelationActivity").withInt(PET_ID, id).navigation();
    }

    public static void openSubject(SubjectBean.DataBean data, boolean isShow) {
        if (data != null) {
            // Only subject types 2, 7, 3 and 8 navigate, matching the same groups in
            // navigateByType; any other type, or null data, silently does nothing.
            switch (data.getSubjectType()) {
                case 2:
                case 7:
                    AppRouter.openDynamicDetails(data.getSubjectId());
                    break;
                case 3:
                case 8:
                    AppRouter.openPetDetail(data.getSubjectId(), data.getSubjectType());
                    break;
            }
        }
    }

    public static void openPetVideo(String videoUrl) {
        ARouter.getInstance().build("/pet/PetVideoActivity").withString(FLAG_URL, videoUrl).navigation();
    }

    public static void openPoiChoice(Activity activity, int requestCode) {
        ARouter.getInstance().build("/public/PoiChoiceActivity").navigation(activity, requestCode);
    }

    public static void openPicker(Activity activity, int requestCode) {
        ARouter.getInstance().build("/public/PickerActivity").navigation(activity, requestCode);
    }

    public static void openPickerImage(Activity activity, int requestCode, String cropType) {
        // The crop type goes under the literal key cropType rather than a constant, as do the list
        // keys in openMallFillOrder and openPublishWithMedia.
        ARouter.getInstance().build("/public/PickerImageActivity").withString("cropType", cropType).navigation(activity, requestCode);
    }

    public static void openPublish(int type) {
        ARouter.getInstance().build("/public/PublishActivity").withInt(PUBLISH_TYPE, type).navigation();
    }

    public static void openKennelCity() {
        ARouter.getInstance().build("/pet/KennelCityActivity").navigation();
    }

    public static void openAllPet() {
        ARouter.getInstance().build("/pet/AllPetActivity").navigation();
    }

    public static void openExcellentKennel() {
        ARouter.getInstance().build("/pet/ExcellentKennelActivity").navigation();
    }

    public static void openKennelAssociated() {
        ARouter.getInstance().build("/kennel/KennelAssociatedActivity").navigation();
    }

    public static void openOrderEvaluate(MallOrderItemBean bean) {
        // Opens the evaluation page only for a non-null bean whose sku list PetUtils.isListEmpty
        // reports as not empty; otherwise the call returns without any feedback.
        if (bean != null && !PetUtils.isListEmpty(bean.getSkus())) {
            ARouter.getInstance().build("/order/OrderEvaluateActivity").withParcelable(MALL_ORDER_ITEM_BEAN, bean).navigation();
        }
    }

    public static void openOrderPay(CreateOrderBean orderBean) {
        ARouter.getInstance().build("/order/OrderPayActivity").withParcelable(DATA, orderBean).navigation();
    }

    public static void openRewardDetail(int honorId) {
        ARouter.getInstance().build("/pet/RewardDetailActivity").withInt(HONOR_ID, honorId).navigation();
    }

    public static void openShopcart() {
        ARouter.getInstance().build("/mall/ShopcartActivity").navigation();
    }

    //计算价格结果和选择商品
    public static void openMallFillOrder(ArrayList<ShopPriceBean> priceList, ArrayList<ShopCartBean> shopcartList) {
        // Both lists go as Parcelable array lists under the literal keys priceList and
        // shopcartList, so the fill-order page must read both names exactly.
        ARouter.getInstance().build("/mall/MallFillOrderActivity").withParcelableArrayList("priceList", priceList).withParcelableArrayList("shopcartList", shopcartList).navigation();
    }

    public static void openMallOrder(int orderStatus) {
        ARouter.getInstance().build("/mall/MallOrderActivity").withInt(ORDER_STATUS, orderStatus).navigation();
    }

    public static void openLogistics(int orderId) {
        ARouter.getInstance().build("/order/LogisticsActivity").withInt(ORDER_ID, orderId).navigation();
    }

    public static void openPetBreedChoice(PetSortModelBean beanItem, Activity activity, int requestCode) {
        ARouter.getInstance().build("/pet/PetBreedChoiceActivity").withParcelable(PET_SORT_MODEL_BEAN, beanItem).navigation(activity, requestCode);
    }

    public static void openMsgFollow() {
        ARouter.getInstance().build("/msg/MsgFollowActivity").navigation();
    }

    public static void openMsgLike() {
        ARouter.getInstance().build("/msg/MsgLikeActivity").navigation();
    }

    public static void openMsgComment() {
        ARouter.getInstance().build("/msg/MsgCommentActivity").navigation();
    }

    public static void openMsgContacts() {
        ARouter.getInstance().build("/msg/MsgContactsActivity").navigation();
    }

    public static void openPublishWithMedia(ArrayList<LocalMedia> mediaList) {
        // Same route as openPublish, but sends the picked media under mediaList and no
        // PUBLISH_TYPE extra.
        ARouter.getInstance().build("/public/PublishActivity").withParcelableArrayList("mediaList", mediaList).navigation();
    }
}
