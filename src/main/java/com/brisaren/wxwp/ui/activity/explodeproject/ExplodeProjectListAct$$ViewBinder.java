/*
 * Binds the activity's views by looking up each required view in the source and casting it into
 * the matching field of the target. It also attaches a debounced click listener to the back button
 * that forwards the clicked view to onViewClicked. unbind clears the three view fields but leaves
 * that listener attached.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class ExplodeProjectListAct$$ViewBinder<T extends ExplodeProjectListAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails right away when the id is missing from the layout, and the quoted
        // field name is used in that error message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rlv_project_list, "field 'rlvProjectList'");
        target.rlvProjectList = finder.castView(view, R.id.rlv_project_list, "field 'rlvProjectList'");
        view = finder.findRequiredView(source, R.id.tv_nodata_hint, "field 'tvNodataHint'");
        target.tvNodataHint = finder.castView(view, R.id.tv_nodata_hint, "field 'tvNodataHint'");
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing base class drops clicks that arrive in quick succession, so only one
            // back click reaches the target.
            @Override public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.rlvProjectList = null;
        target.tvNodataHint = null;
    }
}
