/*
 * Forwards MyContract.MyView calls to an OrderPresenter, with the MyListener receiving results and
 * errors through BasePresenter. saveMyInfo alone does local work instead: it writes the poster
 * flag to preferences and builds a LoginUserInfo from the tab bean's profile fields.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.App;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.my.MyTabBean;
import com.talnolin.pet.mvp.contract.MyContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.OrderPresenter;
import com.talnolin.pet.user.base.LoginUserInfo;
import com.vondear.rxtool.RxSPTool;

public class MyInfoPresenter extends BasePresenter<BaseBean, NetworkException> implements MyContract.MyView {

    private MyContract.MyPresenter model = new OrderPresenter(this);
    private MyContract.MyListener view;

    public MyInfoPresenter(MyContract.MyListener view) {
        this.view = view;
        // model exists from its field initializer, and detach disposes it.
        super.attach(model, this.view);
    }

    @Override
    public void load() {
        model.requestMyTab();
    }

    @Override
    @Deprecated
    public void saveMyInfo(MyTabBean myTabBean, boolean hasPet) {
        // A null bean is skipped, leaving the stored flag and the user info unchanged.
        if (myTabBean != null) {
            // Written under the key isPoster through RxSPTool with the application context, not an
            // activity context.
            RxSPTool.putInt(App.getContext(), "isPoster", myTabBean.getIsPoster());
            // The built LoginUserInfo is not kept in a variable here; any effect comes from the
            // builder or the build call itself.
            new LoginUserInfo.Builder().userId(myTabBean.getUserId()).nickname(myTabBean.getNickname()).avatar(myTabBean.getAvatar())
                    .slogan(myTabBean.getSlogan()).sex(myTabBean.getSex()).birthday(myTabBean.getBirthday())
                    .location(myTabBean.getLocation()).isKennel(myTabBean.getIsKennel()).build();
        }
    }

    @Override
    public void refresh() {
        model.requestOrderCount();
    }

    @Override
    public void updateInfo(String gender, String intro, String nickname, String avatar, String birthday, String userId) {
        model.requestUpdateFullProfile(gender, intro, nickname, avatar, birthday, userId);
    }

    @Override
    public void updateAvatar(String userId, String nickname, String avatar) {
        model.requestUpdateProfile(userId, nickname, avatar);
    }

    @Override
    public void updateNickname(String nickname) {
        // The nickname is the only argument and goes to requestUpdateBackground.
        model.requestUpdateBackground(nickname);
    }

}
