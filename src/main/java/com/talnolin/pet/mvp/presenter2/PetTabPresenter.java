/*
 * Implements PetContract.PetView as a pass-through to a UserPresenter model: each callback
 * forwards its arguments, in order and unchanged, to one load method on the model and returns
 * nothing itself. The model is created in a field initializer with this presenter, so it exists
 * before the constructor stores the listener and hands both to the base attach. No state is kept
 * beyond the two references and no checks are made, so null or out-of-range arguments reach the
 * model as given.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class PetTabPresenter extends BasePresenter<BaseBean, NetworkException> implements PetContract.PetView {

    private PetContract.PetPresenter model = new com.talnolin.pet.mvp.presenter.UserPresenter(this);
    private PetContract.PetListener view;


    public PetTabPresenter(PetContract.PetListener view) {
        this.view = view;
        super.attach(model, this.view);
    }

    @Override
    public void showPage(int position) {
        model.loadUser(position);
    }

    @Override
    public void setPageInfo(int first, int second, String oldContent) {
        model.loadUserPets(first, second, oldContent);
    }

    @Override
    public void setTitle(int position, String oldContent) {
        model.loadUserFeed(position, oldContent);
    }

    @Override
    public void setSubtitle(int position, String oldContent) {
        model.loadUserFollowers(position, oldContent);
    }

    @Override
    public void setHint(int position, String oldContent) {
        model.loadUserFollowing(position, oldContent);
    }

    /**
     * Only a String reaches the model here, with no position; setError, showToast and showDialog
     * work the same way.
     */
    @Override
    public void setMessage(String oldContent) {
        model.loadUserByEmail(oldContent);
    }

    @Override
    public void setError(String oldContent) {
        model.loadUserByToken(oldContent);
    }

    @Override
    public void setVisibility(int currentPage) {
        model.loadUserPetList(currentPage);
    }

    @Override
    public void setColor(int position) {
        model.loadUserPetDetail(position);
    }

    @Override
    public void setImage(int first, String second) {
        model.loadUserAlbum(first, second);
    }

    @Override
    public void setLabel(int first, String second) {
        model.loadUserCollection(first, second);
    }

    @Override
    public void setTag(int position, String oldContent) {
        model.loadUserActivity(position, oldContent);
    }

    @Override
    public void loadSysMsg() {
        model.loadCurrentUser();
    }

    @Override
    public void showToast(String oldContent) {
        model.loadUserByName(oldContent);
    }

    @Override
    public void showDialog(String oldContent) {
        model.loadUserByPhone(oldContent);
    }


}
