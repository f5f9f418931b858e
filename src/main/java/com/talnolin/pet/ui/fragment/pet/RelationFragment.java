/*
 * Lists a set of relationship entries in a vertical recycler view. It takes the list and a display
 * flag from the arguments written by newInstance and hands both straight to the adapter.
 */
package com.talnolin.pet.ui.fragment.pet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talnolin.pet.R;
import com.talnolin.pet.base.BaseFragment;
import com.talnolin.pet.mvp.bean.pet.PetRelationshipBean;
import com.talnolin.pet.ui.adapter.PetRelationshipAdapter;
import com.talnolin.pet.view.emptyview.EmptyRecyclerView;

import java.util.ArrayList;

public class RelationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    private PetRelationshipAdapter adapter;
    private ArrayList<PetRelationshipBean> relations;
    private boolean isShow;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Must come before adapter creation, because the adapter is built from relations and
        // isShow as they stand after reading.
        readArguments();
        adapter = new PetRelationshipAdapter(relations, isShow);
        // A LinearLayoutManager given only a context lays items out vertically, one entry per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            relations = args.getParcelableArrayList("relation_item");
            isShow = args.getBoolean("is_show");
        }
    }

    public static RelationFragment newInstance(ArrayList<PetRelationshipBean> item, boolean isShow) {
        Bundle args = new Bundle();
        // The list is stored under the key that FirstRelationFragment uses for a single entry, so
        // the reading side must use the list getter.
        args.putParcelableArrayList("relation_item", item);
        args.putBoolean("is_show", isShow);
        RelationFragment fragment = new RelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generation;
    }


}
