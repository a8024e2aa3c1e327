/*
 * Base class for fragments: subclasses supply a layout id and an initView hook. onCreateView
 * inflates that layout, binds ButterKnife fields to it, then calls initView, and onDestroy
 * releases the bindings.
 */
package com.brisaren.wxwp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class AbsCompatFragment extends Fragment {
    private static String TAG = "_yzs";
    protected Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached once here, so subclasses can use mActivity from onCreateView onward without
        // calling getActivity() again.
        mActivity = getActivity();
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        // Binding comes before initView so that injected view fields are already set when the
        // subclass sets them up.
        ButterKnife.bind(this, view);

        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
