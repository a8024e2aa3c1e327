/*
 * Wires StayInspectionActivity's layout into its view fields and click handling for ButterKnife.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target activity. It also attaches click listeners that all forward to the
 * activity's single onClick. unbind undoes only the field side, clearing every reference that bind
 * set. Every lookup is required, so bind must run after the activity's layout is in place;
 * ButterKnife.bind(this) in the activity's initView is what reaches it.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.ListViewForScrollView;

/**
 * The type parameter lets this binder fill the fields of the activity or any subclass of it, since
 * it writes them through T.
 */
public class StayInspectionActivity$$ViewBinder<T extends StayInspectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view variable. The description string passed with each id is
   * only the text of the error ButterKnife raises when that id is missing from source, so a layout
   * lacking any of these ids makes bind fail rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener keeps one enable flag shared by all its instances and ignores
    // clicks until it re-enables after the previous one, so a fast double tap on back or any other
    // bound view runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The start button goes through the same debounced path, which keeps a double tap from opening
    // the check screen twice before finish takes effect.
    view = finder.findRequiredView(source, R.id.btn_startcheck, "field 'startCheck' and method 'onClick'");
    target.startCheck = finder.castView(view, R.id.btn_startcheck, "field 'startCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.plan_check_date, "field 'planCheckDate'");
    target.planCheckDate = finder.castView(view, R.id.plan_check_date, "field 'planCheckDate'");
    view = finder.findRequiredView(source, R.id.plan_check_person, "field 'planCheckPerson'");
    target.planCheckPerson = finder.castView(view, R.id.plan_check_person, "field 'planCheckPerson'");
    view = finder.findRequiredView(source, R.id.plan_check_describ, "field 'planCheckDescrib'");
    target.planCheckDescrib = finder.castView(view, R.id.plan_check_describ, "field 'planCheckDescrib'");
    view = finder.findRequiredView(source, R.id.plan_check_union_fullName, "field 'plan_check_union_fullName'");
    target.plan_check_union_fullName = finder.castView(view, R.id.plan_check_union_fullName, "field 'plan_check_union_fullName'");
    view = finder.findRequiredView(source, R.id.plan_check_union_deptName, "field 'plan_check_union_deptName'");
    target.plan_check_union_deptName = finder.castView(view, R.id.plan_check_union_deptName, "field 'plan_check_union_deptName'");
    view = finder.findRequiredView(source, R.id.plan_check_startTime, "field 'plan_check_startTime'");
    target.plan_check_startTime = finder.castView(view, R.id.plan_check_startTime, "field 'plan_check_startTime'");
    view = finder.findRequiredView(source, R.id.plan_check_endTime, "field 'plan_check_endTime'");
    target.plan_check_endTime = finder.castView(view, R.id.plan_check_endTime, "field 'plan_check_endTime'");
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
    target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
    view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
    target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
    view = finder.findRequiredView(source, R.id.plan_check_union_inspectionPerson, "field 'tv_inspectionPerson'");
    target.tv_inspectionPerson = finder.castView(view, R.id.plan_check_union_inspectionPerson, "field 'tv_inspectionPerson'");
    // The check_list view is cast to the app's ListViewForScrollView, so the layout must declare
    // that class there or binding fails.
    view = finder.findRequiredView(source, R.id.check_list, "field 'dataList'");
    target.dataList = finder.castView(view, R.id.check_list, "field 'dataList'");
    view = finder.findRequiredView(source, R.id.rl_pic1, "field 'rl_pic1'");
    target.rl_pic1 = finder.castView(view, R.id.rl_pic1, "field 'rl_pic1'");
    view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rl_pic2'");
    target.rl_pic2 = finder.castView(view, R.id.rl_pic2, "field 'rl_pic2'");
    view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rl_pic3'");
    target.rl_pic3 = finder.castView(view, R.id.rl_pic3, "field 'rl_pic3'");
    view = finder.findRequiredView(source, R.id.rl_pic4, "field 'rl_pic4'");
    target.rl_pic4 = finder.castView(view, R.id.rl_pic4, "field 'rl_pic4'");
    // The four attachment thumbnails are clickable, while their rl_pic containers bound just above
    // are only stored. The activity tells the thumbnails apart by view id.
    view = finder.findRequiredView(source, R.id.fujian_Pic1, "field 'iv_pic1' and method 'onClick'");
    target.iv_pic1 = finder.castView(view, R.id.fujian_Pic1, "field 'iv_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic2, "field 'iv_pic2' and method 'onClick'");
    target.iv_pic2 = finder.castView(view, R.id.fujian_Pic2, "field 'iv_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic3, "field 'iv_pic3' and method 'onClick'");
    target.iv_pic3 = finder.castView(view, R.id.fujian_Pic3, "field 'iv_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic4, "field 'iv_pic4' and method 'onClick'");
    target.iv_pic4 = finder.castView(view, R.id.fujian_Pic4, "field 'iv_pic4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
    target.ll_fujian = finder.castView(view, R.id.ll_fujian, "field 'll_fujian'");
    view = finder.findRequiredView(source, R.id.sv_check, "field 'sv_check'");
    target.sv_check = finder.castView(view, R.id.sv_check, "field 'sv_check'");
    view = finder.findRequiredView(source, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    target.layout_ds_expert = finder.castView(view, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    view = finder.findRequiredView(source, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    target.layout_ds_organizition = finder.castView(view, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    view = finder.findRequiredView(source, R.id.tv_expert, "field 'tv_expert'");
    target.tv_expert = finder.castView(view, R.id.tv_expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.tv_organizition, "field 'tv_organizition'");
    target.tv_organizition = finder.castView(view, R.id.tv_organizition, "field 'tv_organizition'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; the click listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.startCheck = null;
    target.planCheckDate = null;
    target.planCheckPerson = null;
    target.planCheckDescrib = null;
    target.plan_check_union_fullName = null;
    target.plan_check_union_deptName = null;
    target.plan_check_startTime = null;
    target.plan_check_endTime = null;
    target.tv_files = null;
    target.ll_files = null;
    target.tv_inspectionPerson = null;
    target.dataList = null;
    target.rl_pic1 = null;
    target.rl_pic2 = null;
    target.rl_pic3 = null;
    target.rl_pic4 = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.ll_fujian = null;
    target.sv_check = null;
    target.layout_ds_expert = null;
    target.layout_ds_organizition = null;
    target.tv_expert = null;
    target.tv_organizition = null;
  }
}
