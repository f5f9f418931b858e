/*
 * Forwards every ImageContract.ImageView2 callback to one call on a SubjectPresenter2 model,
 * adding no logic of its own. The model is created in a field initializer with this presenter as
 * its argument, so it exists before the constructor body stores the listener and passes both to
 * the base attach. Callbacks that take a View pass it straight through, and the int and String
 * callbacks hand their arguments on in the same order.
 */
package com.talnolin.pet.mvp.presenter2;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class PetDetailPresenter extends BasePresenter<BaseBean, NetworkException> implements ImageContract.ImageView2 {

    private ImageContract.ImagePresenter model = new com.talnolin.pet.mvp.presenter.SubjectPresenter2(this);
    private ImageContract.ImageListener view;


    /**
     * Field initializers run before this body, so model is already non-null when attach receives
     * it, and the listener field is set first for the same call.
     */
    public PetDetailPresenter(ImageContract.ImageListener listener) {
        view = listener;
        super.attach(model, view);
    }

    @Override
    public void onLongClick(View target) {
        model.likeSubject(target);
    }

    @Override
    public void onViewClick(View target) {
        model.unlikeSubject(target);
    }

    @Override
    public void onFocusChange(View target) {
        model.share(target);
    }

    @Override
    public void onTouch(View target) {
        model.toggleLike(target);
    }

    @Override
    public void onDragStart(View target) {
        model.toggleFollow(target);
    }

    @Override
    public void onDragEnd(View target) {
        model.toggleFollowCard(target);
    }

    @Override
    public void setRange(int min, int max) {
        model.loadTopics(min, max);
    }

    @Override
    public void setNamedValue(String name, int value) {
        model.loadSubjectsByTag(name, value);
    }

    @Override
    public void resetRange(int min, int max) {
        model.loadFollowers(min, max);
    }

    @Override
    public void resetNamedValue(String name, int value) {
        model.loadTopicsByTag(name, value);
    }

    @Override
    public void setTriple(int first, int second, int third) {
        model.loadKennelSubjects(first, second, third);
    }

    @Override
    public void resetTriple(int first, int second, int third) {
        model.loadSubjectsByRange(first, second, third);
    }

    @Override
    public void clearRange(int min, int max) {
        model.loadSubjectsByType(min, max);
    }

    @Override
    public void setSelection(int position) {
        model.loadSubjectDetail(position);
    }


}
