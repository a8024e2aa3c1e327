/*
 * Attaches the views of a HiddenDangerActivity to its fields and its click handler. bind looks up
 * each required view by resource id in the given source and casts it into the matching field. On
 * the register entry, the three selectors and the back button, it installs a listener that
 * forwards to target.OnClick. unbind sets the same fields back to null.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class HiddenDangerActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.HiddenDangerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing from source, using the quoted text to name
     * the field or handler in the message. Every view listed here must therefore exist in the
     * layout being bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_tv_hiddenRiskregister, "field 'title_tv_hiddenRiskregister' and method 'OnClick'");
        target.title_tv_hiddenRiskregister = finder.castView(view, R.id.title_tv_hiddenRiskregister, "field 'title_tv_hiddenRiskregister'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a fast double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.srl_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.srl_layout, "field 'swipeRefreshLayout'");
        // Each selector follows the same pattern: it is stored in its field and also gets a
        // listener, so the shared OnClick switch must handle its id.
        view = finder.findRequiredView(source, R.id.hidden_danger_selector_type, "field 'hidden_danger_selector_type' and method 'OnClick'");
        target.hidden_danger_selector_type = finder.castView(view, R.id.hidden_danger_selector_type, "field 'hidden_danger_selector_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hidden_danger_selector_dept, "field 'hidden_danger_selector_dept' and method 'OnClick'");
        target.hidden_danger_selector_dept = finder.castView(view, R.id.hidden_danger_selector_dept, "field 'hidden_danger_selector_dept'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hidden_danger_selector_area, "field 'hidden_danger_selector_area' and method 'OnClick'");
        target.hidden_danger_selector_area = finder.castView(view, R.id.hidden_danger_selector_area, "field 'hidden_danger_selector_area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hidden_danger_tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.hidden_danger_tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.rv_datalist, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_datalist, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_noDataHint, "field 'tv_noDataHint'");
        target.tv_noDataHint = finder.castView(view, R.id.tv_noDataHint, "field 'tv_noDataHint'");
        // The back button is looked up only to attach the click handler. It has no field on the
        // target, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.title_tv_hiddenRiskregister = null;
        target.swipeRefreshLayout = null;
        target.hidden_danger_selector_type = null;
        target.hidden_danger_selector_dept = null;
        target.hidden_danger_selector_area = null;
        target.tv_count = null;
        target.recyclerView = null;
        target.tv_noDataHint = null;
    }
}
