/*
 * Serves a list of SubjectCommonFragment pages to a ViewPager through FragmentPagerAdapter, and
 * reports zero pages when the list is null.
 */
package com.talnolin.pet.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnolin.pet.ui.fragment.home.SubjectCommonFragment;

import java.util.List;

public class FoundPagerAdapter extends FragmentPagerAdapter {


    /**
     * Held as passed in; entries must stay in page order.
     */
    private List<SubjectCommonFragment> fragments;

    public FoundPagerAdapter(FragmentManager fm, List<SubjectCommonFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount(), so a null list, which counts as 0,
        // is never indexed here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        } else {
            return fragments.size();
        }
    }
}
