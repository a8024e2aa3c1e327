/*
 * Binds the activity's views and click handling. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. It then gives five clickable
 * views debounced listeners that all forward to the target's single onViewClicked. unbind clears
 * only the stored field references, so it should run once the views are no longer used; the click
 * listeners stay attached to their views.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.CursorGridView;

/**
 * T is bounded by the activity class, so a subclass of that activity can reuse this binder for the
 * same fields and method.
 */
public class EnterCarDetailsAct$$ViewBinder<T extends EnterCarDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch for every lookup, since each view is stored on the target or
    // given a listener straight after it is found.
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from the layout. Every binding here is required, so a layout missing any of these ids
    // fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found View to the field's declared type, and a mismatched widget in
    // the layout raises an error naming the field.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.car_detail_number, "field 'carDetailNumber'");
    target.carDetailNumber = finder.castView(view, R.id.car_detail_number, "field 'carDetailNumber'");
    view = finder.findRequiredView(source, R.id.car_detail_name, "field 'carDetailName'");
    target.carDetailName = finder.castView(view, R.id.car_detail_name, "field 'carDetailName'");
    view = finder.findRequiredView(source, R.id.car_detail_company1, "field 'carDetailCompany1'");
    target.carDetailCompany1 = finder.castView(view, R.id.car_detail_company1, "field 'carDetailCompany1'");
    view = finder.findRequiredView(source, R.id.car_detail_ent, "field 'carDetailEnt'");
    target.carDetailEnt = finder.castView(view, R.id.car_detail_ent, "field 'carDetailEnt'");
    view = finder.findRequiredView(source, R.id.car_info_vin, "field 'carInfoVin'");
    target.carInfoVin = finder.castView(view, R.id.car_info_vin, "field 'carInfoVin'");
    view = finder.findRequiredView(source, R.id.car_info_firm, "field 'carInfoFirm'");
    target.carInfoFirm = finder.castView(view, R.id.car_info_firm, "field 'carInfoFirm'");
    view = finder.findRequiredView(source, R.id.car_info_payload, "field 'carInfoPayload'");
    target.carInfoPayload = finder.castView(view, R.id.car_info_payload, "field 'carInfoPayload'");
    view = finder.findRequiredView(source, R.id.car_info_palyloadAllow, "field 'carInfoPalyloadAllow'");
    target.carInfoPalyloadAllow = finder.castView(view, R.id.car_info_palyloadAllow, "field 'carInfoPalyloadAllow'");
    view = finder.findRequiredView(source, R.id.car_info_size, "field 'carInfoSize'");
    target.carInfoSize = finder.castView(view, R.id.car_info_size, "field 'carInfoSize'");
    view = finder.findRequiredView(source, R.id.car_info_level, "field 'carInfoLevel'");
    target.carInfoLevel = finder.castView(view, R.id.car_info_level, "field 'carInfoLevel'");
    view = finder.findRequiredView(source, R.id.car_trans_number, "field 'carTransNumber'");
    target.carTransNumber = finder.castView(view, R.id.car_trans_number, "field 'carTransNumber'");
    view = finder.findRequiredView(source, R.id.car_trans_issueunit, "field 'carTransIssueunit'");
    target.carTransIssueunit = finder.castView(view, R.id.car_trans_issueunit, "field 'carTransIssueunit'");
    view = finder.findRequiredView(source, R.id.car_trans_issuedate, "field 'carTransIssuedate'");
    target.carTransIssuedate = finder.castView(view, R.id.car_trans_issuedate, "field 'carTransIssuedate'");
    view = finder.findRequiredView(source, R.id.car_trans_nextdate, "field 'carTransNextdate'");
    target.carTransNextdate = finder.castView(view, R.id.car_trans_nextdate, "field 'carTransNextdate'");
    view = finder.findRequiredView(source, R.id.car_trans_range, "field 'carTransRange'");
    target.carTransRange = finder.castView(view, R.id.car_trans_range, "field 'carTransRange'");
    view = finder.findRequiredView(source, R.id.car_gps_imsi, "field 'carGpsImsi'");
    target.carGpsImsi = finder.castView(view, R.id.car_gps_imsi, "field 'carGpsImsi'");
    view = finder.findRequiredView(source, R.id.car_gps_sim, "field 'carGpsSim'");
    target.carGpsSim = finder.castView(view, R.id.car_gps_sim, "field 'carGpsSim'");
    // The one field that is not a TextView: the id must resolve to a CursorGridView or the cast
    // step fails.
    view = finder.findRequiredView(source, R.id.car_gridview_img, "field 'imageGridView'");
    target.imageGridView = finder.castView(view, R.id.car_gridview_img, "field 'imageGridView'");
    // This lookup serves a method binding, not a field, so the view is only a click source and
    // nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. The guard is shared by all such listeners, so taps on two of
    // these buttons in quick succession yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, which lets the one target method tell the
        // five sources apart by getId().
        target.onViewClicked(p0);
      }
    });
    // Same handler as the back button. Each of the five ids gets its own listener instance, but
    // all route to one method.
    view = finder.findRequiredView(source, R.id.car_info_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_trans_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_icon_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_gps_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the 19 fields set in bind, in the same order, so the target no longer holds the views
   * after teardown.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.carDetailNumber = null;
    target.carDetailName = null;
    target.carDetailCompany1 = null;
    target.carDetailEnt = null;
    target.carInfoVin = null;
    target.carInfoFirm = null;
    target.carInfoPayload = null;
    target.carInfoPalyloadAllow = null;
    target.carInfoSize = null;
    target.carInfoLevel = null;
    target.carTransNumber = null;
    target.carTransIssueunit = null;
    target.carTransIssuedate = null;
    target.carTransNextdate = null;
    target.carTransRange = null;
    target.carGpsImsi = null;
    target.carGpsSim = null;
    target.imageGridView = null;
  }
}
