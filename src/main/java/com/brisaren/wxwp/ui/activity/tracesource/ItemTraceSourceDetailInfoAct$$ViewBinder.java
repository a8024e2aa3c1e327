/*
 * Wires the activity's views to its fields. bind finds each required view by id in source, casts
 * it to the field's type and stores it on target, then puts a click listener on the back button
 * that forwards to target.onViewClicked. Each lookup passes a string naming the field or method,
 * which is used in the error message if that view is missing. unbind nulls the six view fields
 * that bind set.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.MaxHeightRecyclerView;

public class ItemTraceSourceDetailInfoAct$$ViewBinder<T extends ItemTraceSourceDetailInfoAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tvItemType'");
        target.tvItemType = finder.castView(view, R.id.tv_item_type, "field 'tvItemType'");
        view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tv_item_num, "field 'tvItemNum'");
        target.tvItemNum = finder.castView(view, R.id.tv_item_num, "field 'tvItemNum'");
        view = finder.findRequiredView(source, R.id.tv_item_unit, "field 'tvItemUnit'");
        target.tvItemUnit = finder.castView(view, R.id.tv_item_unit, "field 'tvItemUnit'");
        view = finder.findRequiredView(source, R.id.rv_trace_source, "field 'rvTraceSource'");
        target.rvTraceSource = finder.castView(view, R.id.rv_trace_source, "field 'rvTraceSource'");
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        // The click reaches doClick with the tapped view, so onViewClicked gets that view and can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the click listener set in bind stays on the
        // view.
        target.tvTitle = null;
        target.tvItemType = null;
        target.tvItemName = null;
        target.tvItemNum = null;
        target.tvItemUnit = null;
        target.rvTraceSource = null;
    }
}
