/*
 * Binds the views of a WaybillSearchAct layout to its fields and sends clicks on eight of those
 * views to the one onViewClicked handler, which tells them apart by view id. bind looks up each
 * view through ButterKnife's Finder, casts and stores the ones that back a field, and attaches a
 * debouncing click listener to the clickable ones. unbind clears the field references only.
 * Because findRequiredView throws when a view is missing, the layout must contain every id used
 * here.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class WaybillSearchAct$$ViewBinder<T extends WaybillSearchAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup's description string names the field or method involved, so a failed lookup
    // reports which binding needed the missing view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_car_id, "field 'etCarId'");
    target.etCarId = finder.castView(view, R.id.et_car_id, "field 'etCarId'");
    // et_car_color is both a stored field and a click target, so one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.et_car_color, "field 'etCarColor' and method 'onViewClicked'");
    target.etCarColor = finder.castView(view, R.id.et_car_color, "field 'etCarColor'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open a
    // dialog or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_waybill_status, "field 'etWaybillStatus' and method 'onViewClicked'");
    target.etWaybillStatus = finder.castView(view, R.id.et_waybill_status, "field 'etWaybillStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waybill_start_date, "field 'tvWaybillStartDate' and method 'onViewClicked'");
    target.tvWaybillStartDate = finder.castView(view, R.id.tv_waybill_start_date, "field 'tvWaybillStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waybill_end_date, "field 'tvWaybillEndDate' and method 'onViewClicked'");
    target.tvWaybillEndDate = finder.castView(view, R.id.tv_waybill_end_date, "field 'tvWaybillEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_waybill_id, "field 'etWaybillId'");
    target.etWaybillId = finder.castView(view, R.id.et_waybill_id, "field 'etWaybillId'");
    // title_back, tv_search, tv_scan and tv_reset only need a click listener, so they are looked
    // up but never stored on the target.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven stored fields are cleared; listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etCarId = null;
    target.etCarColor = null;
    target.etWaybillStatus = null;
    target.tvWaybillStartDate = null;
    target.tvWaybillEndDate = null;
    target.etWaybillId = null;
  }
}
