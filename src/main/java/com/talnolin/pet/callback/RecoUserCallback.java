/*
 * Listener handed a BaseQuickAdapter, a view, a list of RecoUser items and an int subject type.
 */
package com.talnolin.pet.callback;

import android.view.View;

import com.talnolin.pet.mvp.bean.subject.RecoUser;

import java.util.List;

public interface RecoUserCallback {
    void onRecoUsersBound(com.chad.library.adapter.base.BaseQuickAdapter helper, View view, List<RecoUser> recoUser, int subjectType);
}
