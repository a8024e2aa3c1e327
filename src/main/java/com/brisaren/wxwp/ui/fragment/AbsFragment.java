/*
 * Base for fragments: onCreateView inflates the layout id the subclass returns from getLayoutId
 * and hands the root view to the subclass's initView before returning it, and onCreate keeps the
 * host activity in mActivity.
 */
package com.brisaren.wxwp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsFragment extends Fragment {
    private static String TAG = "_yzs";
    private View mView;
    protected Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), null);
        // initView runs on every view creation, so subclasses bind their views again each time the
        // view is rebuilt.
        initView(mView);
        return mView;
    }

    public abstract void initView(View mView);

    public abstract int getLayoutId();
}
