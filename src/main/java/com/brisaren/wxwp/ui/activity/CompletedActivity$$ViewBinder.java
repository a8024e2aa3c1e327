/*
 * Finds each view of a CompletedActivity by resource id, stores it in the activity field of the
 * same role, and sends clicks on the back button and on the four attachment thumbnails to the
 * activity's single OnClick method. Every lookup is required, so bind only works once the
 * activity's layout is in place. unbind clears the same fields that bind filled.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter lets the same binder serve CompletedActivity or a subclass, since it only
 * touches fields and the OnClick method declared there.
 */
public class CompletedActivity$$ViewBinder<T extends CompletedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target is the object whose fields are filled. The
   * quoted description strings are used only in the error raised when a lookup or cast fails, so
   * they name the field at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair throws if the id is absent from source or the view is not of the
    // field's declared type. A layout change that drops or retypes one of these views therefore
    // fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The local view is reused for every lookup, so the listener below is attached to the back
    // button just found. That must happen before view is reassigned.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a fast double tap on back calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.plan_checkedTaskTitle, "field 'plan_checkedTaskTitle'");
    target.plan_checkedTaskTitle = finder.castView(view, R.id.plan_checkedTaskTitle, "field 'plan_checkedTaskTitle'");
    view = finder.findRequiredView(source, R.id.plan_checked_comName, "field 'plan_checked_comName'");
    target.plan_checked_comName = finder.castView(view, R.id.plan_checked_comName, "field 'plan_checked_comName'");
    view = finder.findRequiredView(source, R.id.plan_checked_deptName, "field 'plan_checked_deptName'");
    target.plan_checked_deptName = finder.castView(view, R.id.plan_checked_deptName, "field 'plan_checked_deptName'");
    view = finder.findRequiredView(source, R.id.plan_checked_fullName, "field 'plan_checked_fullName'");
    target.plan_checked_fullName = finder.castView(view, R.id.plan_checked_fullName, "field 'plan_checked_fullName'");
    view = finder.findRequiredView(source, R.id.checked_list, "field 'dataList'");
    target.dataList = finder.castView(view, R.id.checked_list, "field 'dataList'");
    view = finder.findRequiredView(source, R.id.checked_sv_view, "field 'checked_sv_view'");
    target.checked_sv_view = finder.castView(view, R.id.checked_sv_view, "field 'checked_sv_view'");
    view = finder.findRequiredView(source, R.id.plan_checked_startTime, "field 'plan_checked_startTime'");
    target.plan_checked_startTime = finder.castView(view, R.id.plan_checked_startTime, "field 'plan_checked_startTime'");
    view = finder.findRequiredView(source, R.id.plan_checked_endTime, "field 'plan_checked_endTime'");
    target.plan_checked_endTime = finder.castView(view, R.id.plan_checked_endTime, "field 'plan_checked_endTime'");
    view = finder.findRequiredView(source, R.id.plan_checked_inspectionPerson, "field 'tv_inspectionPerson'");
    target.tv_inspectionPerson = finder.castView(view, R.id.plan_checked_inspectionPerson, "field 'tv_inspectionPerson'");
    view = finder.findRequiredView(source, R.id.checked_result, "field 'tv_checkedresult'");
    target.tv_checkedresult = finder.castView(view, R.id.checked_result, "field 'tv_checkedresult'");
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
    target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
    view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
    target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
    view = finder.findRequiredView(source, R.id.rl_pic1, "field 'rl_pic1'");
    target.rl_pic1 = finder.castView(view, R.id.rl_pic1, "field 'rl_pic1'");
    view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rl_pic2'");
    target.rl_pic2 = finder.castView(view, R.id.rl_pic2, "field 'rl_pic2'");
    view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rl_pic3'");
    target.rl_pic3 = finder.castView(view, R.id.rl_pic3, "field 'rl_pic3'");
    view = finder.findRequiredView(source, R.id.rl_pic4, "field 'rl_pic4'");
    target.rl_pic4 = finder.castView(view, R.id.rl_pic4, "field 'rl_pic4'");
    // The four thumbnails share one OnClick entry point. The activity tells them apart by view id
    // and maps thumbnail n to the full-size bitmap at index n - 1.
    view = finder.findRequiredView(source, R.id.fujian_Pic1, "field 'iv_pic1' and method 'OnClick'");
    target.iv_pic1 = finder.castView(view, R.id.fujian_Pic1, "field 'iv_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic2, "field 'iv_pic2' and method 'OnClick'");
    target.iv_pic2 = finder.castView(view, R.id.fujian_Pic2, "field 'iv_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic3, "field 'iv_pic3' and method 'OnClick'");
    target.iv_pic3 = finder.castView(view, R.id.fujian_Pic3, "field 'iv_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic4, "field 'iv_pic4' and method 'OnClick'");
    target.iv_pic4 = finder.castView(view, R.id.fujian_Pic4, "field 'iv_pic4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_fujian is bound last and has no listener; the activity only toggles its visibility around
    // the thumbnail row.
    view = finder.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
    target.ll_fujian = finder.castView(view, R.id.ll_fujian, "field 'll_fujian'");
  }

  /**
   * Nulls exactly the fields that bind assigned, leaving the view tree itself and its click
   * listeners untouched.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.plan_checkedTaskTitle = null;
    target.plan_checked_comName = null;
    target.plan_checked_deptName = null;
    target.plan_checked_fullName = null;
    target.dataList = null;
    target.checked_sv_view = null;
    target.plan_checked_startTime = null;
    target.plan_checked_endTime = null;
    target.tv_inspectionPerson = null;
    target.tv_checkedresult = null;
    target.tv_files = null;
    target.ll_files = null;
    target.rl_pic1 = null;
    target.rl_pic2 = null;
    target.rl_pic3 = null;
    target.rl_pic4 = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.ll_fujian = null;
  }
}
