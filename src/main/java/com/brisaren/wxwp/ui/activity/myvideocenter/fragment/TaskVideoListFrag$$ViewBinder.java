/*
 * Attaches TaskVideoListFrag's view fields to views looked up by id in the source, and sends
 * clicks on four views to the fragment's single onClick method. Call bind once the layout exists.
 * unbind sets the ten fields back to null so the fragment no longer holds on to those views.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class TaskVideoListFrag$$ViewBinder<T extends TaskVideoListFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not in the layout, so
        // every view bound here must exist in it.
        view = finder.findRequiredView(source, R.id.lrv_task_list, "field 'lrv_video'");
        target.lrv_video = finder.castView(view, R.id.lrv_task_list, "field 'lrv_video'");
        view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_noData, "field 'tv_nodata'");
        view = finder.findRequiredView(source, R.id.et_search_text, "field 'et_search_text'");
        target.et_search_text = finder.castView(view, R.id.et_search_text, "field 'et_search_text'");
        // The description names both the field and the method, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
        target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click has been handled, which stops a double tap from opening a picker or starting a
        // search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
        target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_totalnum, "field 'tvTaskTotalnum'");
        target.tvTaskTotalnum = finder.castView(view, R.id.tv_task_totalnum, "field 'tvTaskTotalnum'");
        view = finder.findRequiredView(source, R.id.ll_task_count, "field 'llTaskCount'");
        target.llTaskCount = finder.castView(view, R.id.ll_task_count, "field 'llTaskCount'");
        view = finder.findRequiredView(source, R.id.sp_task_status, "field 'spTaskStatus'");
        target.spTaskStatus = finder.castView(view, R.id.sp_task_status, "field 'spTaskStatus'");
        view = finder.findRequiredView(source, R.id.sp_task_video, "field 'spTaskVideo'");
        target.spTaskVideo = finder.castView(view, R.id.sp_task_video, "field 'spTaskVideo'");
        // The search view is looked up only to attach the click listener; the fragment keeps no
        // field for it.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views.
        target.lrv_video = null;
        target.tv_nodata = null;
        target.et_search_text = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_area = null;
        target.tvTaskTotalnum = null;
        target.llTaskCount = null;
        target.spTaskStatus = null;
        target.spTaskVideo = null;
    }
}
