/*
 * Styles the follow, like and collect buttons from their server state codes, and keeps a list's
 * collect flags in step with a batch lookup. bindLikeState sends one request for a freshly loaded
 * page of pets. When the presenter's reply arrives, mergeLikeState writes each returned flag onto
 * the matching tail of the same list.
 */
package com.talnolin.pet.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ruffian.library.widget.RTextView;
import com.talnolin.pet.R;
import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.user.UserLikeBean;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 / 点赞 / 收藏按钮的状态样式
 */
public class ButtonUtil {

    /**
     * 关注状态: 0 未关注, 1 已关注, 2 对方关注了我(未回关), 3 互相关注
     */
    public static void setFollowState(RTextView view, int follow) {
        Context context = view.getContext();
        // States 1 and 3 both count as followed; 0 and 2 fall back to the unfollowed look.
        boolean followed = follow == 1 || follow == 3;
        view.setText(followed ? R.string.followed_text : R.string.focus_text);
        int color = context.getResources().getColor(followed ? R.color.gray_b1b5c2 : R.color._0099FF);
        // A followed button is white with gray text and border; an unfollowed one is solid blue
        // with white text.
        view.getHelper().setTextColorNormal(followed ? color : Color.WHITE);
        view.getHelper().setBackgroundColorNormal(followed ? Color.WHITE : color);
        view.getHelper().setBorderColorNormal(color);
    }

    /**
     * 作者是自己时隐藏关注按钮
     */
    public static void setFollowState(RTextView view, int follow, int userId) {
        if (AppState.currentUser.isLoggedIn() && AppState.currentUser.getUserId() == userId) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        setFollowState(view, follow);
    }

    /**
     * 点赞状态: 1 已赞, 其他 未赞; 显示点赞数
     */
    public static void setLikeState(RTextView view, int like, int count) {
        Context context = view.getContext();
        // mutate() gives this view its own drawable state, so the gray filter below does not tint
        // the same icon shown elsewhere.
        Drawable icon = context.getResources().getDrawable(R.mipmap.icon_home_like_after).mutate();
        if (like != 1) {
            icon.setColorFilter(context.getResources().getColor(R.color.gray_b1b5c2), PorterDuff.Mode.SRC_IN);
        }
        view.getHelper().setIconNormal(icon);
        view.getHelper().setTextColorNormal(context.getResources().getColor(like == 1 ? R.color._FE5147 : R.color._802C2954));
        view.setText(PetUtils.formatCount(count));
    }

    /**
     * 收藏状态: 1 已收藏, 其他 未收藏; 显示收藏数
     */
    public static void setCollectState(RTextView view, int collect, int count) {
        Context context = view.getContext();
        view.getHelper().setIconNormal(context.getResources().getDrawable(
                collect == 1 ? R.mipmap.img_goods_collection : R.mipmap.img_goods_collection_un));
        view.getHelper().setTextColorNormal(context.getResources().getColor(collect == 1 ? R.color._FE5147 : R.color._802C2954));
        view.setText(PetUtils.formatCount(count));
    }

    /**
     * 查询刚加载的一页宠物的收藏状态, 结果(106004)由 mergeLikeState 合并
     */
    public static void bindLikeState(List<TaoPetBean> pets, PetDetailPresenter presenter) {
        if (PetUtils.isListEmpty(pets) || !AppState.currentUser.isLoggedIn()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (TaoPetBean pet : pets) {
            ids.add(String.valueOf(pet.getSubjectId()));
        }
        // Ids are joined in list order, e.g. "12,15,20", and the first pet's subject type is sent
        // for the whole page.
        presenter.setNamedValue(TextUtils.join(",", ids), pets.get(0).getSubjectType());
    }

    /**
     * likes 按顺序对应最后加载的一页, 即 pets 末尾的 likes.size() 项
     */
    public static void mergeLikeState(List<TaoPetBean> pets, List<UserLikeBean> likes) {
        // Example: 25 pets and 10 likes give an offset of 15, filling pets 15 to 24. With 10 pets
        // and 12 likes the offset is -2, so the loop starts at i = 2 and likes 2..11 fill pets
        // 0..9.
        int offset = pets.size() - likes.size();
        for (int i = Math.max(0, -offset); i < likes.size(); i++) {
            pets.get(offset + i).setCollect(likes.get(i).getLike());
        }
    }
}
