/*
 * Static helpers for the feed and detail screens: click debouncing, scroll-offset measurement,
 * clearing input-method references by reflection, count formatting, building comment text,
 * building share payloads, routing adapter child clicks, and sizing bitmaps, views and video
 * players. The two click handlers route each tapped child view either to AppRouter, to a
 * PetDetailPresenter method, to an EventBus post or to a caller callback. They use isFastClick, so
 * every debounced tap anywhere in the app shares the single static lastClickTime. screenWidth and
 * maxVideoHeight are computed once when the class loads and are read by the sizing methods.
 */
package com.talnolin.pet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.callback.StringResultCallback;
import com.talnolin.pet.callback.SubjectSelectCallback;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.ShareContent;
import com.talnolin.pet.mvp.bean.ShareKennelBean;
import com.talnolin.pet.mvp.bean.ShareUserBean;
import com.talnolin.pet.mvp.bean.comment.BaseComment;
import com.talnolin.pet.mvp.bean.mall.GoodsDetailsData;
import com.talnolin.pet.mvp.bean.pet.BannerBean;
import com.talnolin.pet.mvp.bean.pet.DogDetailBean;
import com.talnolin.pet.mvp.bean.pet.Params;
import com.talnolin.pet.mvp.bean.subject.MediaBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.adapter.DynamicListAdapter;
import com.talnolin.pet.ui.adapter.SubjectAdapter;
import com.talnolin.pet.video.JiaoziVideo;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 模块特有的一些工具方法
 */

public class PetUtils {

    /**
     * Time of the last click that isFastClick accepted, in epoch milliseconds. It is static, so
     * one timestamp is shared by every caller and every view.
     */
    private static long lastClickTime;

    /**
     * 250dp converted to pixels once at class initialisation. It is the fixed display height for
     * portrait videos in adjustVideoSize.
     */
    private static int maxVideoHeight = com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(250f);

    /**
     * Screen width in pixels, read once from the application context and then used as the target
     * width by adjustViewSize and adjustVideoSize.
     */
    private static int screenWidth;

    static {
        // Runs once when the class loads, so App.getContext() must already be usable by then. A
        // later change in screen width, such as after a rotation, is not picked up.
        screenWidth = com.vondear.rxtool.RxDeviceTool.getScreenWidth(App.getContext());
    }

    /**
     * 是否快速点击(屏蔽多次同一View点击事件)
     * 间隔500ms
     *
     * @return
     */
    public static boolean isFastClick() {
        // Returns true when less than 500ms have passed since the last accepted click. For
        // example, taps at 1000, 1300 and 1600ms return false, true and false.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 500) {
            return true;
        }
        // The timestamp is updated only for accepted clicks, so a burst of rapid taps is measured
        // from the first one and does not extend the block.
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Treats null and a zero-size list alike, so callers can test before calling get(0).
     */
    public static <V> boolean isListEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 根据recyclerview第一项位置，获取头部+recyclerview的累计高度
     *
     * @param recyclerView recyclerView
     * @param header       非recycleview Item 头部
     * @return 高度
     */
    public static int getRecyclerScrollY(RecyclerView recyclerView, View header) {
        // Returns 0 when the RecyclerView has no laid-out children yet. The layout manager must be
        // a LinearLayoutManager, otherwise the cast below throws.
        View child = recyclerView.getChildAt(0);
        if (child == null) {
            return 0;
        }
        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int top = child.getTop();
        int headerHeight = 0;
        // 第一个必须看不见才会有headerHeight
        if (firstVisiblePosition >= 1) {
            headerHeight = header.getHeight();
        }
        // Assumes every item has the height of the first visible child. Example: position 2, top
        // -30, item height 200, header 100 gives 30 + 400 + 100 = 530.
        return -top + firstVisiblePosition * child.getHeight() + headerHeight;
    }

    /**
     * Clears, by reflection, the InputMethodManager fields listed below when they hold a View
     * belonging to the given context. Without this, the manager keeps that context's views
     * reachable after the context is gone.
     */
    public static void clearInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;

        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // A field that does not exist in the running platform's InputMethodManager throws
                // here. The catch below logs it and the loop moves on to the next name.
                field = imm.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                // Null values and non-View values are left untouched and the loop continues.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        field.set(imm, null);
                    } else {
                        // As soon as a field holds a View from another context, the loop stops,
                        // and later field names are not checked at all.
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. packageInfo
            // then stays null and the method returns false.
            packageInfo = App.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * 转换数字显示
     *
     * @param count 点赞，关注等数字
     * @return 回复数目显示处理
     */
    public static String formatCount(int count) {
        // Integer division truncates, so 12345 becomes "1w" and 99999 becomes "9w". Values below
        // 10000 are shown as-is, and negative values are shown as "0".
        if (count >= 10000) {
            return count / 10000 + "w";
        }
        return String.valueOf(count < 0 ? 0 : count);
    }

    /**
     * 追加回复用户
     *
     * @param textView    textListCount显示区
     * @param context       上下文
     * @param subjectBean    回复对象
     */
    public static void appendCommentAuthor(final TextView textView, Context context, BaseComment subjectBean) {
        // Builds plain, unstyled text of the form "nickname(author)" followed by the reply string
        // and the receiver's nickname, and ends it with a colon. Each "(author)" tag is added only
        // when the matching isAuthor flag equals 1. The text is appended to whatever the TextView
        // already shows.
        String commentAuthor = subjectBean.getNickname();
        if (subjectBean.getIsAuthor() == 1) {
            commentAuthor += "(" + context.getString(R.string.author) + ")";
        }
        // A null receiver means a top-level comment, so only the commenter's name and the colon
        // are appended.
        if (subjectBean.getReceiver() != null) {
            commentAuthor += context.getString(R.string.reply) + subjectBean.getReceiver().getNickname();
            if (subjectBean.getReceiver().getIsAuthor() == 1) {
                commentAuthor += "(" + context.getString(R.string.author) + ")";
            }
        }
        commentAuthor += ":";
        textView.append(new SpannableStringBuilder(commentAuthor));
    }

    /**
     * 追加修饰被回复用户
     *
     * @param textView  evaComment
     * @param context     上下文
     * @param comment 回复对象
     */
    public static void appendReplyTarget(TextView textView, Context context, BaseComment comment) {
        // getReceiver() must be non-null here, because unlike appendCommentAuthor this method does
        // not check for it.
        String keywordsText = comment.getReceiver().getNickname();
        if (comment.getReceiver().getIsAuthor() == 1) {
            keywordsText += "(" + context.getString(R.string.author) + "):";
        } else {
            keywordsText += ":";
        }
        SpannableStringBuilder ssp = new SpannableStringBuilder(keywordsText);
        // Both spans cover the whole appended text, from 0 to its length, so the colour and the
        // click on the receiver's user id apply to the name, the "(author)" tag and the colon.
        ssp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color._908ea6)), 0, keywordsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssp.setSpan(new UserNameClickSpan(comment.getReceiver().getUserId(), context), 0, keywordsText.length(), 0);
        textView.append(ssp);
        // LinkMovementMethod makes the TextView pass touches to the spans in its text. Without it,
        // tapping the name would not reach the UserNameClickSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 分享内容构造
     * @param dynamicBean 动态消息内容
     */
    public static ShareContent buildShareContent(Object dynamicBean) {
        // Picks the share payload by the runtime type of the argument. For an unrecognised type,
        // the title and content stay "pet+", the image stays empty, and the action is serialised
        // with nothing set on it.
        if (dynamicBean == null) {
            return null;
        }
        String shareTitle = "pet+";
        String shareContent = "pet+";
        String shareImgUrl = "";
        // 初始化分享数据
        ShareContent shareContentObj = new ShareContent();
        BannerBean action = new BannerBean();
        Params params = new Params();

        if (dynamicBean instanceof SubjectBean.DataBean) {
            SubjectBean.DataBean subjectBean = (SubjectBean.DataBean) dynamicBean;
            action.setAction(subjectBean.getSubjectType());
            params.setId(subjectBean.getSubjectId());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_dynamics) + subjectBean.getNickname();
            if (!TextUtils.isEmpty(subjectBean.getContent())) {
                shareContent = subjectBean.getContent();
            }
            // Only a first media item whose type equals "img" supplies the image. For a video
            // first item, or for media that is empty or null, shareImgUrl stays the empty string.
            if (!PetUtils.isListEmpty(subjectBean.getMedia()) && subjectBean.getMedia().get(0).getType().equals("img")) {
                shareImgUrl = subjectBean.getMedia().get(0).getUrl();
            }
        } else if (dynamicBean instanceof  DogDetailBean) {
            DogDetailBean dogDetailBean = (DogDetailBean) dynamicBean;
            action.setAction(3);
            params.setId(dogDetailBean.getPetId());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_pet) + "“" + dogDetailBean.getName() + "”";
            if (!TextUtils.isEmpty(dogDetailBean.getIntro())) {
                shareContent = dogDetailBean.getIntro();
            }
            if (!TextUtils.isEmpty(dogDetailBean.getImg())) {
                shareImgUrl = dogDetailBean.getImg();
            }
        } else if (dynamicBean instanceof GoodsDetailsData) {
            GoodsDetailsData goodsDetailBean = (GoodsDetailsData) dynamicBean;
            action.setAction(11);
            params.setId(goodsDetailBean.getGoods_id());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_goods) + "“" + goodsDetailBean.getTitle() + "”";
            if (!TextUtils.isEmpty(goodsDetailBean.getSub_title())) {
                shareContent = goodsDetailBean.getSub_title();
            }
            if (!PetUtils.isListEmpty(goodsDetailBean.getMedias()) && goodsDetailBean.getMedias().get(0).getType().equals("img")) {
                shareImgUrl = goodsDetailBean.getMedias().get(0).getUrl();
            }
        } else if (dynamicBean instanceof TopicBean) {
            TopicBean topicBean = (TopicBean) dynamicBean;
            action.setAction(6);
            params.setId(topicBean.getTopicId());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_topic) + "《" + topicBean.getTopic() + "》";
            // Unlike the other branches, the description is used without an emptiness check, so a
            // null or empty desc replaces the "pet+" default.
            shareContent = topicBean.getDesc();
            if (!TextUtils.isEmpty(topicBean.getBgimg())) {
                shareImgUrl = topicBean.getBgimg();
            }
        }else if (dynamicBean instanceof ShareUserBean){
            ShareUserBean bean = (ShareUserBean) dynamicBean;
            action.setAction(1);
            params.setId(bean.getUserId());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_user) + "“" + bean.getNickname() + "”";
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                shareImgUrl = bean.getAvatar();
            }
        } else if (dynamicBean instanceof ShareKennelBean) {
            ShareKennelBean bean = (ShareKennelBean) dynamicBean;
            action.setAction(4);
            params.setId(bean.getKennelId());
            action.setParams(params);

            shareTitle = App.getContext().getString(R.string.share_kennel) + "“" + bean.getNickname() + "”";
            if (!TextUtils.isEmpty(bean.getContent())) {
                shareContent = bean.getContent();
            }
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                shareImgUrl = bean.getAvatar();
            }
        }

        // Gson serialises the BannerBean, which holds the action code and the params id, to JSON.
        // That JSON is placed unchanged after "?data=" on the download page URL.
        String actionParam = new com.google.gson.Gson().toJson(action);
        String shareUrl= ApiPaths.downloadPageUrl + "?data=" + actionParam;

        shareContentObj.setWebUrl(shareUrl);
        shareContentObj.setTitle(shareTitle);
        shareContentObj.setContent(shareContent);
        shareContentObj.setImageUrl(shareImgUrl);

        return shareContentObj;
    }

    /**
     * Registers one child-click listener on the comment adapter that forwards every click to
     * handleCommentClick. The context parameter is not used.
     */
    public static void bindCommentAdapterClicks(
            final Context context, final SubjectAdapter commentAdapter,
            final SubjectContract.SubjectView subjectView,
            final PetDetailPresenter petDetailPresenter, final StringResultCallback viewResultCallback) {
        commentAdapter.setOnItemChildClickListener(
                (com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) ->
                        handleCommentClick(subjectView, viewResultCallback, petDetailPresenter, adapter, view, position));
    }

    /**
     * @param subjectView       动态容器
     * @param resultCallback    加载刷新交互接口
     * @param petDetailPresenter    逻辑控制器
     * @param adapter       adapter
     * @param view          当前view
     * @param position      数据position
     */
    private static void handleCommentClick(SubjectContract.SubjectView subjectView, final StringResultCallback resultCallback, PetDetailPresenter petDetailPresenter, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Looks up the item's data through subjectView from the clicked view, then branches on the
        // view id. Only some branches are debounced with isFastClick, and the presenter actions
        // require checkLogin() to pass.
        if (subjectView == null) {
            return;
        }
        SubjectBean.DataBean dataBean = subjectView.getSubjectData(view);
        switch (view.getId()) {
            case R.id.rl_head:
            case R.id.tv_name:
                // isFastClick is evaluated before the null check, so a tap records its timestamp
                // even when dataBean is null.
                if (!PetUtils.isFastClick() && dataBean != null) {
                    AppRouter.openDetailsById(dataBean.getUserId(), dataBean.getKennelId());
                }
                break;
            case R.id.ly_commentCnt:
            case R.id.commentList: // 点评论
                if (dataBean != null) {
                    // This path always passes 0 as the third argument, whereas handleDynamicClick
                    // passes the item's comment count.
                    AppRouter.openDynamicComment(dataBean.getSubjectId(), dataBean.getSubjectType(), 0);
                }
                break;
            case R.id.tv_Focus: // 关注
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onDragStart(view);
                    if (dataBean != null) {
                        // After the presenter call, posts a LikeEventHolder with code 300 that
                        // carries the user id and the current follow value, so EventBus
                        // subscribers can update.
                        EventBus.getDefault().post(new LikeEventHolder(300, new LikeEventBean(dataBean.getUserId(), dataBean.getFollow(), 0)));
                    }
                }
                break;
            case R.id.tv_EnterShop:
                if (!PetUtils.isFastClick() && dataBean != null) {
                    AppRouter.openKennelDetails(dataBean.getKennelId());
                }
                break;
            case R.id.tvFavorite: // 切换收藏
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    // The favourite toggle is handed to the presenter's onTouch with the tapped
                    // view. It posts no EventBus event.
                    petDetailPresenter.onTouch(view);
                }
                break;
            case R.id.ly_praiseCnt: // 点赞
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onLongClick(view.findViewById(R.id.tv_praiseCnt));
                }
                break;
            case R.id.ly_shareCnt: // 分享
                // Debounce comes first in this condition, so a share tap updates lastClickTime
                // even when the user is not logged in.
                if (!PetUtils.isFastClick()  && AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onFocusChange(view.findViewById(R.id.tv_shareCnt));
                }
                break;
            case R.id.item_view:
                if (!PetUtils.isFastClick() && dataBean != null) {
                    AppRouter.openSubject(dataBean, false);
                }
                break;
            case R.id.rtv_topic:
                if (!PetUtils.isFastClick() && dataBean != null) {
                    AppRouter.openTopicDetails(dataBean.getTopicId());
                }
                break;
            case R.id.ll_last_pos: // 上次观看位置
                if (resultCallback != null) {
                    // Only signals the caller, with a null result. The caller decides what to do
                    // with the last viewed position.
                    resultCallback.onResult(null);
                }
                break;
        }
    }

    /**
     * Same wiring as bindCommentAdapterClicks, but for the dynamic list, with a
     * SubjectSelectCallback for taps on the comment input. The context parameter is not used here
     * either.
     */
    public static void bindDynamicAdapterClicks(
            final Context context, final DynamicListAdapter dynamicAdapter,
            final SubjectContract.SubjectView subjectView,
            final PetDetailPresenter petDetailPresenter, final SubjectSelectCallback selectCallback) {
        dynamicAdapter.setOnItemChildClickListener(
                (com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) ->
                        handleDynamicClick(subjectView, petDetailPresenter, selectCallback, adapter, view, position));
    }

    /**
     * @param subjectView       动态容器
     * @param subjectSelectCallback 评论输入点击回调
     * @param petDetailPresenter    逻辑控制器
     * @param adapter       adapter
     * @param view          当前view
     * @param position      数据position
     */
    private static void handleDynamicClick(SubjectContract.SubjectView subjectView, PetDetailPresenter petDetailPresenter, final SubjectSelectCallback subjectSelectCallback, com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (subjectView == null) {
            return;
        }
        // Debounces every child click up front, including view ids that no case handles, so any
        // tap within 500ms of an accepted one is dropped.
        if (PetUtils.isFastClick()) {
            return;
        }
        SubjectBean.DataBean dataBean = subjectView.getSubjectData(view);
        switch (view.getId()) {
            case R.id.rl_head:
            case R.id.tv_name:
                if (dataBean != null) {
                    AppRouter.openDetailsById(dataBean.getUserId(), dataBean.getKennelId());
                }
                break;
            case R.id.rtv_topic:
                if (dataBean != null) {
                    AppRouter.openTopicDetails(dataBean.getTopicId());
                }
                break;
            case R.id.ly_commentCnt:
            case R.id.commentList: // 点评论
                if (dataBean != null) {
                    AppRouter.openDynamicComment(dataBean.getSubjectId(), dataBean.getSubjectType(), dataBean.getCommentCount());
                }
                break;
            case R.id.ly_shareCnt: // 分享
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onFocusChange(view.findViewById(R.id.tv_shareCnt));
                }
                break;
            case R.id.ly_praiseCnt: // 点赞
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onLongClick(view.findViewById(R.id.tv_praiseCnt));
                    if (dataBean != null) {
                        // A like posts code 301 with the subject id, the current like value and
                        // the like count. A follow, below, posts code 300 with the user id
                        // instead.
                        EventBus.getDefault().post(new LikeEventHolder(301, new LikeEventBean(dataBean.getSubjectId(), dataBean.getLike(), dataBean.getLikeCount())));
                    }
                }
                break;
            case R.id.tv_Focus: // 关注
                if (AppState.currentUser.checkLogin() && petDetailPresenter != null) {
                    petDetailPresenter.onDragStart(view);
                    if (dataBean != null) {
                        EventBus.getDefault().post(new LikeEventHolder(300, new LikeEventBean(dataBean.getUserId(), dataBean.getFollow(), 0)));
                    }
                }

                break;
            case R.id.txt_input_comment:
                if (subjectSelectCallback != null) {
                    // dataBean may be null here, because this branch does not check it. The
                    // callback receives the adapter position as well.
                    subjectSelectCallback.onSubjectSelected(dataBean, position);
                }
                break;
        }
    }

    /**
     * 图片裁剪
     *
     * @param dstBmp 原始数据
     * @param size 宽
     * @param boundary 裁剪后限制高度
     * @return 裁剪后的图片对象
     */
    public static Bitmap cropScaledBitmap(Bitmap dstBmp, int size, int boundary) {
        // Scales the bitmap to width size, keeping its aspect ratio, then keeps only the top rows,
        // at most boundary high. Example: 1000x2000 with size 500 and boundary 600 scales to
        // 500x1000 and crops to 500x600.
        int w = dstBmp.getWidth();
        int h = dstBmp.getHeight();
        if (h == 0) {
            // A zero-height source is returned unchanged, without any scaling.
            return dstBmp;
        }
        float ratio = (size * 1.0f / w) * 1.0f;
        h = (int) (h * ratio); // 按指定的大小进行缩放图片
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createScaledBitmap(dstBmp, size, h, true);
        } catch (Exception e) {
            // Returns null if scaling fails, for example when it runs out of memory, so callers
            // must handle a null result.
            return null;
        }
        w = bitmap.getWidth();
        h = bitmap.getHeight();
        h = boundary > h ? h : boundary;
        Bitmap resizeBitmap;
        try {
            resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
            // Frees the intermediate scaled bitmap unless it is the caller's input or is reused as
            // the result. createBitmap may return its source when the crop covers all of it.
            if (bitmap != dstBmp && bitmap != resizeBitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            return null;
        }
        return resizeBitmap;
    }

    /**
     * Sets the view to full screen width and scales the height to match the given aspect ratio.
     * When the width or height is not positive, the view becomes a square of screen width.
     */
    public static void adjustViewSize(View view, float width, float height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            float viewWidth, viewHeight;
            if (width > 0 && height > 0) {
                viewHeight = (screenWidth / width) * height;
                viewWidth = screenWidth;
                // Tall images are capped at 4:3 of the width. With screenWidth 1080 and a 600x1200
                // image, the height would be 2160, so it is limited to 1440.
                if (viewWidth < viewHeight && viewHeight > (viewWidth * 4 / 3)) {
                    viewHeight = screenWidth * 4 / 3;
                }
            } else {
                viewWidth = screenWidth;
                viewHeight = screenWidth;
            }
            params.height = (int) viewHeight;
            params.width = (int) viewWidth;
            view.setLayoutParams(params);
        }
    }

    /**
     * Leaves the layout untouched when the video info is missing or has non-positive dimensions.
     */
    public static void adjustVideoSize(JiaoziVideo videoView, MediaBean videoInfo) {
        if (videoView != null) {
            if (videoInfo != null && videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
                float vWidth = videoInfo.getWidth();
                float vHeight = videoInfo.getHeight();
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                float viewWidth, viewHeight;
                // Landscape or square videos fill the screen width. For example, on a 1080px
                // screen a 1920x1080 video becomes 1080x607.
                if (vWidth >= vHeight) {
                    viewHeight = (screenWidth / vWidth) * vHeight;
                    viewWidth = screenWidth;
                } else {
                    // Portrait videos get the fixed maxVideoHeight, and their width follows the
                    // aspect ratio. With maxVideoHeight 750, a 720x1280 video becomes 421x750.
                    viewWidth = (maxVideoHeight / vHeight) * vWidth;
                    viewHeight = maxVideoHeight;
                    // If the width still exceeds the screen, both sides shrink by the same factor
                    // so the width equals screenWidth.
                    if (viewWidth > screenWidth) {
                        viewHeight *= screenWidth / viewWidth;
                        viewWidth = screenWidth;
                    }
                }
                params.height = (int) viewHeight;
                params.width = (int) viewWidth;
                videoView.setLayoutParams(params);
            }
        }
    }

    private void openBaiduMap(Activity activity, String address) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo" + "&address=" + address));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExtremeRatio(int width, int height) {
        // The threshold is truncated to an int first. For width 400, a height of 1001 is extreme
        // but 1000 is not.
        return height > ((int) (width * 2.5));
    }

    /**
     * Swaps positions within pairs: 0 gives 1, 1 gives 0, 2 gives 3 and 3 gives 2. Any other
     * position, including negative ones, gives 0.
     */
    public static int getPairedIndex(int position) {
        int index = 0;
        switch (position) {
            case 0:index = position;index = 1 - index;break;
            case 1:index = position;index = 1 - index;break;
            case 2:index = position;index = index + 1;break;
            case 3:index = position;index = index - 1; break;
            default:index = position;index = 0;break;
        }
        return index;
    }

}
