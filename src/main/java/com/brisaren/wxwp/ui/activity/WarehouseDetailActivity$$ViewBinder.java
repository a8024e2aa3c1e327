/*
 * Connects the warehouse detail screen's annotated fields and click handler to the views of a
 * layout source. bind looks up each view by resource id through the Finder, casts it into the
 * matching field of the target, and routes taps on the navigation icon and the back control to the
 * target's OnClick. unbind clears the same fields afterwards. bind has to run before the target
 * reads any of these fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class WarehouseDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.WarehouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view, so a missing id raises an error instead of leaving a
   * null field. The third argument is only the description used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = finder.castView(view, R.id.ll_hint, "field 'll_hint'");
    // The layout id is ll_progress but the target field is named progress, so the id and the field
    // name do not have to match.
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.ll_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.bi_warehouseName, "field 'warehouseName'");
    target.warehouseName = finder.castView(view, R.id.bi_warehouseName, "field 'warehouseName'");
    view = finder.findRequiredView(source, R.id.bi_area, "field 'area'");
    target.area = finder.castView(view, R.id.bi_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.bi_enterpriseId, "field 'enterpriseId'");
    target.enterpriseId = finder.castView(view, R.id.bi_enterpriseId, "field 'enterpriseId'");
    view = finder.findRequiredView(source, R.id.bi_warehouseAddress, "field 'warehouseAddress'");
    target.warehouseAddress = finder.castView(view, R.id.bi_warehouseAddress, "field 'warehouseAddress'");
    view = finder.findRequiredView(source, R.id.explosive_warehouseTotal, "field 'explosive_warehouseTotal'");
    target.explosive_warehouseTotal = finder.castView(view, R.id.explosive_warehouseTotal, "field 'explosive_warehouseTotal'");
    view = finder.findRequiredView(source, R.id.detonator_warehouseTotal, "field 'detonator_warehouseTotal'");
    target.detonator_warehouseTotal = finder.castView(view, R.id.detonator_warehouseTotal, "field 'detonator_warehouseTotal'");
    view = finder.findRequiredView(source, R.id.blackPowder_warehouseTotal, "field 'blackPowder_warehouseTotal'");
    target.blackPowder_warehouseTotal = finder.castView(view, R.id.blackPowder_warehouseTotal, "field 'blackPowder_warehouseTotal'");
    view = finder.findRequiredView(source, R.id.explosive_storeTotal, "field 'explosive_storeTotal'");
    target.explosive_storeTotal = finder.castView(view, R.id.explosive_storeTotal, "field 'explosive_storeTotal'");
    view = finder.findRequiredView(source, R.id.detonator_storeTotal, "field 'detonator_storeTotal'");
    target.detonator_storeTotal = finder.castView(view, R.id.detonator_storeTotal, "field 'detonator_storeTotal'");
    view = finder.findRequiredView(source, R.id.cordage_storeTotal, "field 'cordage_storeTotal'");
    target.cordage_storeTotal = finder.castView(view, R.id.cordage_storeTotal, "field 'cordage_storeTotal'");
    view = finder.findRequiredView(source, R.id.blackPowder_storeTotal, "field 'blackPowder_storeTotal'");
    target.blackPowder_storeTotal = finder.castView(view, R.id.blackPowder_storeTotal, "field 'blackPowder_storeTotal'");
    view = finder.findRequiredView(source, R.id.alv_warehouse_info, "field 'alv_warehouse_info'");
    target.alv_warehouse_info = finder.castView(view, R.id.alv_warehouse_info, "field 'alv_warehouse_info'");
    // iv_navi is both a field and a click target, so one lookup serves both the cast below and the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_navi, "field 'iv_navi' and method 'OnClick'");
    target.iv_navi = finder.castView(view, R.id.iv_navi, "field 'iv_navi'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap does not
    // run OnClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // title_back is bound only for its click and has no field, which is why unbind has no entry
    // for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind so the target stops holding references to views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ll_hint = null;
    target.progress = null;
    target.warehouseName = null;
    target.area = null;
    target.enterpriseId = null;
    target.warehouseAddress = null;
    target.explosive_warehouseTotal = null;
    target.detonator_warehouseTotal = null;
    target.blackPowder_warehouseTotal = null;
    target.explosive_storeTotal = null;
    target.detonator_storeTotal = null;
    target.cordage_storeTotal = null;
    target.blackPowder_storeTotal = null;
    target.alv_warehouse_info = null;
    target.iv_navi = null;
  }
}
