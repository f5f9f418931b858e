/*
 * Keeps a user id and a Context. Drawing reads a fixed colour from the Context's resources, and a
 * tap passes the id to AppRouter.
 */
package com.talnolin.pet.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talnolin.pet.R;

/**
 * 评论中可点击的用户昵称, 点击打开该用户主页
 */
public class UserNameClickSpan extends ClickableSpan {
    private final int userId;
    private final Context context;

    public UserNameClickSpan(int userId, Context context) {
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base span sets its link style first. The code then turns off the underline and
        // replaces the colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(R.color._2C2954));
    }

    @Override
    public void onClick(View widget) {
        AppRouter.openUserDetails(userId);
    }
}
