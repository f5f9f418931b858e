/*
 * Shows two relationship entries side by side, each as a father row and a mother row. Both come
 * from a list and a display flag that newInstance stores in the arguments. readArguments picks the
 * first two entries of the list, and initViews hands each parent of each entry to the row helper.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.util.RelationViewHelper;

import java.util.ArrayList;

public class SecondRelationFragment extends BaseFragment {
    @BindView(R.id.item_father1)
    RelativeLayout itemFather1;
    @BindView(R.id.item_mother1)
    RelativeLayout itemMother1;
    @BindView(R.id.item_father2)
    RelativeLayout itemFather2;
    @BindView(R.id.item_mother2)
    RelativeLayout itemMother2;
    private ArrayList<PetRelationshipBean> relations;
    private boolean isShow;
    /**
     * Entry at index 0; its parents fill item_father1 and item_mother1.
     */
    private PetRelationshipBean firstRelation;
    /**
     * Entry at index 1; its parents fill item_father2 and item_mother2. For a list [A, B, C], C is
     * never shown.
     */
    private PetRelationshipBean secondRelation;


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        readArguments();
        RelationViewHelper.bindRelationItem(itemFather1, firstRelation.getFather(), attachedActivity, isShow);
        RelationViewHelper.bindRelationItem(itemMother1, firstRelation.getMother(), attachedActivity, isShow);
        RelationViewHelper.bindRelationItem(itemFather2, secondRelation.getFather(), attachedActivity, isShow);
        RelationViewHelper.bindRelationItem(itemMother2, secondRelation.getMother(), attachedActivity, isShow);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            relations = args.getParcelableArrayList("relation_item");
            isShow = args.getBoolean("is_show");
            // The list needs at least two entries; with only one, get(1) throws
            // IndexOutOfBoundsException.
            firstRelation = relations.get(0);
            secondRelation = relations.get(1);
        }
    }

    public static SecondRelationFragment newInstance(ArrayList<PetRelationshipBean> item, boolean isShow) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("relation_item", item);
        args.putBoolean("is_show", isShow);
        SecondRelationFragment fragment = new SecondRelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_generation;
    }


}
