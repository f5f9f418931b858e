/*
 * Message tab: shows the newest system message as a preview, embeds a conversation list, and
 * routes shortcut taps to the follow, like, comment and contacts screens. The presenter's
 * system-message result arrives through `onSuccess` into `showSysMsg`. The embedded conversation
 * fragment is shown or hidden by `switchConversation`, driven by `onResume`, IM login and kick
 * events received over EventBus. Registration with EventBus happens in `initViews` and is undone
 * in `onDestroyView`.
 */
package com.talnolin.pet.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.SysMsgBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetTabPresenter;
import com.talnolin.pet.timchat.event.ConversationEvent;
import com.talnolin.pet.timchat.event.IMKickedEvent;
import com.talnolin.pet.timchat.event.LoginSuccessEvent;
import com.talnolin.pet.timchat.ui.ConversationFragment;
import com.talnolin.pet.util.AppRouter;
import com.talnolin.pet.util.DateUtil;
import com.talnolin.pet.util.NotificationHelper;
import com.talnolin.pet.util.PetUtils;
import com.talnolin.pet.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment implements PetContract.PetListener{



    /**
     * Typed as the view interface; `initViews` casts the same object to `PetTabPresenter` to
     * attach it to the lifecycle.
     */
    PetContract.PetView presenter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.rl_system)
    RelativeLayout rlSystem;

    /**
     * Looked up by id in the child fragment manager, so the layout must declare the `fg_msg`
     * fragment before `switchConversation` can show or hide it.
     */
    private ConversationFragment conversationFragment;

    @Override
    public void onSuccess(int tag, Object bean) {
        showSysMsg(tag, (SysMsgBean) bean);
    }

    @Override
    public void onError(int tag, Object bean) {
        onRequestError(tag, (NetworkException) bean);
    }

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with the unregister call in `onDestroyView`, so events reach
        // only a fragment whose views exist.
        EventBus.getDefault().register(this);
        conversationFragment = (ConversationFragment) getChildFragmentManager().findFragmentById(R.id.fg_msg);
        presenter = new PetTabPresenter(this);
        addLifecycleCallback((PetTabPresenter) presenter);
        presenter.loadSysMsg();
    }

    @Override
    protected void initData() {
        rlSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PetUtils.isFastClick()){
                    // The system message row opens the detail screen titled with `sys_msg` and,
                    // unlike the shortcuts, asks for no login.
                    AppRouter.openMsgDetail(getString(R.string.sys_msg));
                }
            }
        });
    }

    /**
     * Only the first entry of the list is shown. A null bean or an empty list leaves the previous
     * text in place, and the tag is ignored.
     */
    public void showSysMsg(int tag, SysMsgBean bean) {
        if (bean != null) {
            List<SysMsgBean.Banner> message = bean.getList();
            if (!PetUtils.isListEmpty(message)) {
                tvContent.setText(message.get(0).getTitle());
                tvTime.setText(DateUtil.formatDate(message.get(0).getCt()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the tab clears pending notifications, then shows the conversation list only
        // when a network is available.
        NotificationHelper.getInstance().cancelNotification();
        if (!com.vondear.rxtool.RxNetTool.isNetworkAvailable(getContext())) {
            switchConversation(false);
        } else {
            switchConversation(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMLoginEvent(LoginSuccessEvent event) {
        // After an IM login the conversation list is refreshed before being shown.
        conversationFragment.refresh();
        switchConversation(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMKickedEvent(IMKickedEvent event) {
        ToastUtil.show(getString(R.string.im_kicked));
        switchConversation(false);
    }

    private void switchConversation(boolean isShow) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The list is shown only when both the caller asks for it and a network is available.
        // Otherwise it is hidden, and `ConversationEvent` is posted with "0" instead of no
        // argument.
        if (isShow && com.vondear.rxtool.RxNetTool.isNetworkAvailable(getContext())) {
            transaction.show(conversationFragment);
            EventBus.getDefault().post(new ConversationEvent());
        } else {
            transaction.hide(conversationFragment);
            EventBus.getDefault().post(new ConversationEvent("0"));
        }
        // `commitAllowingStateLoss` avoids the `IllegalStateException` a plain commit throws if an
        // event arrives after the state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onRequestError(int tag, NetworkException bean) {
    }

    @OnClick({R.id.tv_new_follow, R.id.tv_like, R.id.tv_commment, R.id.iv_chat})
    public void click(View v) {
        if (!PetUtils.isFastClick()) {
            int id = v.getId();
            if (id != R.id.iv_chat) {
                if (id != R.id.tv_commment) {
                    if (id != R.id.tv_like) {
                        if (id == R.id.tv_new_follow) {
                            if (AppState.currentUser.checkLogin()) {
                                AppRouter.openMsgFollow();
                            }
                        }
                    } else {
                        if (AppState.currentUser.checkLogin()) {
                            AppRouter.openMsgLike();
                        }
                    }
                } else {
                    if (AppState.currentUser.checkLogin()) {
                        AppRouter.openMsgComment();
                    }
                }
            } else {
                if (AppState.currentUser.checkLogin()) {
                    AppRouter.openMsgContacts();
                }
            }
        }
    }
}
