/*
 * Wires EnterWarehouseActivity's title text, list and empty-hint views from the layout into its
 * fields through ButterKnife, and routes back-button clicks to its onClick. bind has to run before
 * the activity touches those fields, and unbind clears them afterwards.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class EnterWarehouseActivity$$ViewBinder<T extends EnterWarehouseActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, quoting the given description, when the id is missing from the
        // layout, and castView fails when the view is not the field's type.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");

        target.alv_datalist = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.enter_warehouse_alv_datalist, "field 'alv_datalist'"), R.id.enter_warehouse_alv_datalist, "field 'alv_datalist'");
        target.tv_noDataHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.enter_warehouse_noDataHint, "field 'tv_noDataHint'"), R.id.enter_warehouse_noDataHint, "field 'tv_noDataHint'");
        View view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the back view.
        target.tv_title = null;
        target.alv_datalist = null;
        target.tv_noDataHint = null;
    }
}
