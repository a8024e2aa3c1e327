/*
 * Generated ButterKnife binder that assigns the list, no-data text and progress bar of
 * EnterpriseSelfInspectionFragment in bind and clears them in unbind.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

/**
 * Each field is required, so a layout without one of these ids stops binding with the quoted field
 * name.
 */
public class EnterpriseSelfInspectionFragment$$ViewBinder<T extends EnterpriseSelfInspectionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.alvData = finder.castView((View) finder.findRequiredView(source, R.id.alv_data, "field 'alvData'"), R.id.alv_data, "field 'alvData'");
        target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
        target.pbLoad = finder.castView((View) finder.findRequiredView(source, R.id.pb_load, "field 'pbLoad'"), R.id.pb_load, "field 'pbLoad'");
    }

    /**
     * Drops the view references after the fragment's view is gone.
     */
    @Override
    public void unbind(T target) {
        target.alvData = null;
        target.tvNoData = null;
        target.pbLoad = null;
    }
}
