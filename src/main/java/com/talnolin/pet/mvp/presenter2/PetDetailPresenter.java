package com.talnolin.pet.mvp.presenter2;

import android.view.View;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

/**
 * Every method here hands its arguments to model unchanged; nothing is checked or kept in this
 * class.
 */
public class PetDetailPresenter extends BasePresenter<BaseBean, NetworkException> implements ImageContract.ImageView2 {

    /**
     * Built during field initialization, before the constructor assigns view.
     */
    private ImageContract.ImagePresenter model = new com.talnolin.pet.mvp.presenter.SubjectPresenter2(this);
    private ImageContract.ImageListener view;


    public PetDetailPresenter(ImageContract.ImageListener listener) {
        view = listener;
        // Order matters: view is set above so attach is given the listener, not null.
        super.attach(model, view);
    }

    @Override
    public void onLongClick(View target) {
        model.onViewClick(target);
    }

    @Override
    public void onViewClick(View target) {
        model.onViewClick(target);
    }

    @Override
    public void onFocusChange(View target) {
        model.onFocusChange(target);
    }

    @Override
    public void onTouch(View target) {
        model.onTouch(target);
    }

    @Override
    public void onDragStart(View target) {
        model.onDragStart(target);
    }

    @Override
    public void onDragEnd(View target) {
        model.onDragEnd(target);
    }

    /**
     * min and max pass through as given; there is no check that min is below max.
     */
    @Override
    public void setRange(int min, int max) {
        model.setRange(min, max);
    }

    @Override
    public void setNamedValue(String name, int value) {
        model.setNamedValue(name, value);
    }

    @Override
    public void resetRange(int min, int max) {
        model.resetRange(min, max);
    }

    @Override
    public void resetNamedValue(String name, int value) {
        model.resetNamedValue(name, value);
    }

    @Override
    public void setTriple(int first, int second, int third) {
        model.setTriple(first, second, third);
    }

    @Override
    public void resetTriple(int first, int second, int third) {
        model.resetTriple(first, second, third);
    }

    @Override
    public void clearRange(int min, int max) {
        model.clearRange(min, max);
    }

    @Override
    public void setSelection(int position) {
        model.setSelection(position);
    }


}
