/*
 * Binds the views of the waybill inspection step-two screen onto the activity's fields and routes
 * clicks on three views to the activity's single onClick handler. bind looks up each required view
 * by resource id, casts it into the matching field, and attaches a debouncing listener where a
 * click is wanted. unbind clears those same fields so the activity no longer holds its views.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class WaybillStepTwoAct$$ViewBinder<T extends WaybillStepTwoAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent from the
     * layout, so every id listed here must exist in the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.frame_layouts, "field 'frameLayouts'");
        target.frameLayouts = finder.castView(view, R.id.frame_layouts, "field 'frameLayouts'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.check_name, "field 'checkName'");
        target.checkName = finder.castView(view, R.id.check_name, "field 'checkName'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
        target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
        // btn_start is both stored in a field and wired to onClick, which is why its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
        target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
        // DebouncingOnClickListener swallows rapid repeat taps, so a double tap on start cannot
        // submit twice through this path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
        target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'btn_layout'");
        target.btn_layout = finder.castView(view, R.id.btn_layout, "field 'btn_layout'");
        view = finder.findRequiredView(source, R.id.layout_people, "field 'layout_people' and method 'onClick'");
        target.layout_people = finder.castView(view, R.id.layout_people, "field 'layout_people'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_back has no field; only its click is bound, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls only the eleven bound fields; the listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.frameLayouts = null;
        target.tvNumber = null;
        target.checkName = null;
        target.tv_4 = null;
        target.btn_start = null;
        target.tvPeople = null;
        target.recyclerView = null;
        target.tvRemark = null;
        target.btn_layout = null;
        target.layout_people = null;
    }
}
