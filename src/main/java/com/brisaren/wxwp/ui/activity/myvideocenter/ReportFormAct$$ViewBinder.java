/*
 * Connects ReportFormAct's views to its fields and click handler. bind looks up each required view
 * in source, casts it to the field's type, stores it on target and, for clickable ids, attaches a
 * debouncing listener that forwards the click to onViewClicked. findRequiredView fails when an id
 * is missing from the layout, so the layout and this list must stay in step. unbind clears the
 * fields so the activity no longer references the views.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

//ReportFormAct的ButterKnife,通过它来初始化控件
public class ReportFormAct$$ViewBinder<T extends ReportFormAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, and each cast repeats the id and a description so a type
        // mismatch reports which field failed.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_reprot_form, "field 'rlReprotForm'");
        target.rlReprotForm = (RecyclerView) finder.castView(view, R.id.rl_reprot_form, "field 'rlReprotForm'");
        view = (View) finder.findRequiredView(source, R.id.tv_noData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tvNoData'");
        view = (View) finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = (TextView) finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the six fields are cleared; the click listeners set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rlReprotForm = null;
        target.tvNoData = null;
        target.tvReturn = null;
    }
}
