/*
 * Listener receiving one selected SubjectBean.DataBean together with its int position.
 */
package com.talnolin.pet.callback;

import com.talnolin.pet.mvp.bean.subject.SubjectBean;

public interface SubjectSelectCallback {
    void onSubjectSelected(SubjectBean.DataBean dataBeans, int position);
}
