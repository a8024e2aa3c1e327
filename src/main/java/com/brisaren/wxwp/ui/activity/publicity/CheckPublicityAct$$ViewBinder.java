/*
 * Binds the check-publicity screen's views to the matching fields of the activity and routes five
 * views' clicks to its onClick. bind looks up each view by id in the source, casts it, and stores
 * it on the target. Four of the click routes also fill a field, and one is the back button, which
 * has only a listener. unbind clears the eleven view fields afterwards, and bind must run before
 * any code reads them.
 */
package com.brisaren.wxwp.ui.activity.publicity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class CheckPublicityAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.publicity.CheckPublicityAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_dataList, "field 'lv_dataList'");
    target.lv_dataList = finder.castView(view, R.id.lv_dataList, "field 'lv_dataList'");
    view = finder.findRequiredView(source, R.id.todayinspection_province, "field 'todayinspection_province'");
    target.todayinspection_province = finder.castView(view, R.id.todayinspection_province, "field 'todayinspection_province'");
    view = finder.findRequiredView(source, R.id.todayinspection_area, "field 'todayinspection_area'");
    target.todayinspection_area = finder.castView(view, R.id.todayinspection_area, "field 'todayinspection_area'");
    view = finder.findRequiredView(source, R.id.todayinspection_unit, "field 'todayinspection_unit'");
    target.todayinspection_unit = finder.castView(view, R.id.todayinspection_unit, "field 'todayinspection_unit'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.pb_loadbar, "field 'pb_loadbar'");
    target.pb_loadbar = finder.castView(view, R.id.pb_loadbar, "field 'pb_loadbar'");
    // The field is editSearch while the id is inspection_editSearch, so the description string
    // uses the field name for error messages.
    view = finder.findRequiredView(source, R.id.inspection_editSearch, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.inspection_editSearch, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.inspection_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = finder.castView(view, R.id.inspection_area, "field 'tv_area'");
    // DebouncingOnClickListener drops a rapid repeat click, so one tap reaches target.onClick
    // once; onClick then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inspection_startTime, "field 'tv_startTime' and method 'onClick'");
    target.tv_startTime = finder.castView(view, R.id.inspection_startTime, "field 'tv_startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inspection_endTime, "field 'tv_endTime' and method 'onClick'");
    target.tv_endTime = finder.castView(view, R.id.inspection_endTime, "field 'tv_endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inspection_editDel, "field 'iv_editDel' and method 'onClick'");
    target.iv_editDel = finder.castView(view, R.id.inspection_editDel, "field 'iv_editDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets only a click listener and no field, so nothing for it is cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.todayinspection_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_dataList = null;
    target.todayinspection_province = null;
    target.todayinspection_area = null;
    target.todayinspection_unit = null;
    target.tv_noData = null;
    target.pb_loadbar = null;
    target.editSearch = null;
    target.tv_area = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.iv_editDel = null;
  }
}
