/*
 * Shows a bottom share sheet that sends one ShareContent to a chosen platform through the Umeng
 * share library, with an optional delete row. Either constructor stores the content, binds and
 * sizes the view, sets the delete row's visibility and shows the dialog at once. Listeners are
 * read at click time, so setting them right after construction is enough. Each platform row calls
 * share2 with its SHARE_MEDIA value and then dismisses. The delete row dismisses first and then
 * runs its callback. onStop releases the view bindings.
 */
package com.talnolin.pet.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.callback.ActionCallback;
import com.talnolin.pet.mvp.bean.ShareContent;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtool.RxDeviceTool;

public class ShareDialog extends AppCompatDialog {

    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    protected Unbinder unbinder;
    private Context context;
    private View contentView;
    private UMShareListener shareListener;
    private ActionCallback deleteListener;
    private ShareContent shareContent;
    /**
     * Stays 0 with the two-argument constructor, which keeps the delete row hidden.
     */
    private int shareType;

    public ShareDialog(@NonNull Context context, ShareContent shareContent) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shareContent = shareContent;
        initView();
        updateDeleteVisibility();
        show();
    }

    public ShareDialog(@NonNull Context context, ShareContent shareContent, int type) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.shareContent = shareContent;
        this.shareType = type;
        initView();
        updateDeleteVisibility();
        show();
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setDeleteListener(ActionCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.dialog_share, null);
        unbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        Window window = getWindow();
        // Width comes from RxDeviceTool.getScreenWidth(context) and height wraps the content, anchored to the bottom.
        window.setLayout(RxDeviceTool.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The delete row shows only when shareType is positive, a user is logged in and getUserId()
     * equals shareType. With shareType 42, a logged-in user with id 42 sees it; user id 7, or
     * shareType 0, hides it. INVISIBLE keeps the row's space in the layout.
     */
    private void updateDeleteVisibility() {
        if (shareType > 0 && AppState.currentUser.isLoggedIn()
                && AppState.currentUser.getUserId() == shareType) {
            rl_delete.setVisibility(View.VISIBLE);
        } else {
            rl_delete.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rl_wechat, R.id.rl_friends, R.id.rl_sina, R.id.rl_qq, R.id.rl_facebook, R.id.rl_delete, R.id.share_cancel})
    public void OnItemClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wechat:
                share2(SHARE_MEDIA.WEIXIN, shareListener);
                dismiss();
                break;
            case R.id.rl_friends:
                share2(SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                dismiss();
                break;
            case R.id.rl_sina:
                share2(SHARE_MEDIA.SINA, shareListener);
                dismiss();
                break;
            case R.id.rl_qq:
                share2(SHARE_MEDIA.QQ, shareListener);
                dismiss();
                break;
            case R.id.rl_facebook:
                share2(SHARE_MEDIA.FACEBOOK, shareListener);
                dismiss();
                break;
            case R.id.rl_delete:
                // The dialog is dismissed before the delete callback runs, so the callback runs
                // with the sheet already closing.
                dismiss();
                if (deleteListener != null) {
                    deleteListener.onAction();
                }
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    private void share2(SHARE_MEDIA share_media, UMShareListener listener) {
        // With no content, a share_error toast appears and nothing is shared; the calling case
        // still dismisses.
        if (shareContent == null) {
            ToastUtil.show(context.getResources().getString(R.string.share_error));
            return;
        }

        UMImage image;
        // An empty image URL falls back to the launcher icon and an empty web URL to
        // ApiPaths.downloadPageUrl, so every share carries a thumbnail and a link.
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            image = new UMImage(context, shareContent.getImageUrl());
        } else {
            image = new UMImage(context, R.mipmap.ic_launcher);
        }
        UMWeb web;
        if (!TextUtils.isEmpty(shareContent.getWebUrl())) {
            web = new UMWeb(shareContent.getWebUrl());
        } else {
            web = new UMWeb(ApiPaths.downloadPageUrl);
        }
        web.setThumb(image);
        web.setDescription(shareContent.getContent());
        web.setTitle(shareContent.getTitle());
        // context is cast to Activity here, so a dialog built with a non-Activity context throws
        // ClassCastException on its first share.
        new ShareAction((Activity) context).withMedia(web).setPlatform(share_media).setCallback(listener).share();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding sets rl_delete to null; updateDeleteVisibility runs only from the
        // constructors, before this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
