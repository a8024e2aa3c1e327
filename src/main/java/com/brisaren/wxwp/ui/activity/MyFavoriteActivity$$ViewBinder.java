/*
 * Binds MyFavoriteActivity's five views from the source by resource id and casts each one to its
 * field type. The back button also gets a debounced click listener that forwards to onViewClicked.
 * unbind nulls all five fields again.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {

    public MyFavoriteActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        // One lookup of the back button serves both the titleBack field and the click listener.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field \'titleBack\' and method \'onViewClicked\'");
        target.titleBack = (ImageView)finder.castView(view, R.id.title_back, "field \'titleBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lv_favorite is cast to the app's AutoListView, so the layout must hold that view type
        // under this id.
        target.lv_favorite = (AutoListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_favorite, "field \'lv_favorite\'"), R.id.lv_favorite, "field \'lv_favorite\'");
        target.tv_no_data = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_no_data, "field \'tv_no_data\'"), R.id.tv_no_data, "field \'tv_no_data\'");
        target.pb_load = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.pb_load, "field \'pb_load\'"), R.id.pb_load, "field \'pb_load\'");
    }

    @Override
    public void unbind(T target) {
        // The back button's listener stays attached; only the field references are cleared.
        target.tvTitle = null;
        target.titleBack = null;
        target.lv_favorite = null;
        target.tv_no_data = null;
        target.pb_load = null;
    }
}
