/*
 * Stand-in for PictureSelector's BaseFragment (the library is not served): inflates getLayoutId()
 * into mMainView and calls initView(); mActivity is the hosting activity.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mMainView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mMainView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
