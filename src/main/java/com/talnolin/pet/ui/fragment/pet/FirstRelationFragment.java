/*
 * Shows the father and mother of one relationship entry in two fixed rows, reading the entry and a
 * display flag from the arguments that newInstance stores.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.util.RelationViewHelper;

public class FirstRelationFragment extends BaseFragment {
    @BindView(R.id.item_father)
    RelativeLayout itemFather;
    @BindView(R.id.item_mother)
    RelativeLayout itemMother;
    private PetRelationshipBean relation;
    private boolean isShow;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Arguments must be read first, because relation and isShow are set only there. The
        // fragment has to be created through newInstance; with no arguments, relation stays null.
        readArguments();
        RelationViewHelper.bindRelationItem(itemFather, relation.getFather(), attachedActivity, isShow);
        RelationViewHelper.bindRelationItem(itemMother, relation.getMother(), attachedActivity, isShow);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // These keys must match the ones written in newInstance. Here the key holds a single
            // entry, but in the other relation fragments it holds a list.
            relation = args.getParcelable("relation_item");
            isShow = args.getBoolean("is_show");
        }
    }

    /**
     * isShow is passed unchanged to the row helper for both parents.
     */
    public static FirstRelationFragment newInstance(PetRelationshipBean item, boolean isShow) {
        Bundle args = new Bundle();
        args.putParcelable("relation_item", item);
        args.putBoolean("is_show", isShow);
        FirstRelationFragment fragment = new FirstRelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first_generation;
    }


}
