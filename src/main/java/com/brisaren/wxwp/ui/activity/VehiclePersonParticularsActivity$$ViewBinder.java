/*
 * Connects the activity's views to its fields. bind looks up each view by resource id in the
 * source through the Finder, casts it to the field's declared type and stores it on the target. It
 * also attaches a click listener to the back button that forwards to onViewClicked. unbind sets
 * the same 23 fields back to null, so the activity holds no view references afterwards. bind has
 * to run on a source whose layout already contains every id, because each lookup is a required
 * one.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter T lets one binder serve VehiclePersonParticularsActivity and any subclass of
 * it. Fields are written directly, so they must not be private in the activity.
 */
public class VehiclePersonParticularsActivity$$ViewBinder<T extends VehiclePersonParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is consumed by castView, or by the listener
    // setup, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The listener call below must stay right after this lookup. If any other lookup came between
    // them, `view` would point at that view and the click would be attached to the wrong widget.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a burst of taps
    // cannot call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view itself, because onViewClicked switches on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_area_name, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tv_area_name, "field 'tvAreaName'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'tvSiteName'");
    target.tvSiteName = finder.castView(view, R.id.tv_site_name, "field 'tvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tvPostcode'");
    target.tvPostcode = finder.castView(view, R.id.tv_postcode, "field 'tvPostcode'");
    view = finder.findRequiredView(source, R.id.tv_postcode_name, "field 'tvPostcodeName'");
    target.tvPostcodeName = finder.castView(view, R.id.tv_postcode_name, "field 'tvPostcodeName'");
    view = finder.findRequiredView(source, R.id.tv_longitude, "field 'tvLongitude'");
    target.tvLongitude = finder.castView(view, R.id.tv_longitude, "field 'tvLongitude'");
    view = finder.findRequiredView(source, R.id.tv_longitude_name, "field 'tvLongitudeName'");
    target.tvLongitudeName = finder.castView(view, R.id.tv_longitude_name, "field 'tvLongitudeName'");
    // castView takes its target type from the field, e.g. LinearLayout for ll_particulars. A
    // layout whose view under this id has a different type fails here rather than later in the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_particulars, "field 'll_particulars'");
    target.ll_particulars = finder.castView(view, R.id.ll_particulars, "field 'll_particulars'");
    view = finder.findRequiredView(source, R.id.ll_load_message, "field 'll_load_message'");
    target.ll_load_message = finder.castView(view, R.id.ll_load_message, "field 'll_load_message'");
    view = finder.findRequiredView(source, R.id.tv_car_permission, "field 'tv_car_permission'");
    target.tv_car_permission = finder.castView(view, R.id.tv_car_permission, "field 'tv_car_permission'");
    view = finder.findRequiredView(source, R.id.tv_car_weight, "field 'tv_car_weight'");
    target.tv_car_weight = finder.castView(view, R.id.tv_car_weight, "field 'tv_car_weight'");
    view = finder.findRequiredView(source, R.id.tv_car_division, "field 'tv_car_division'");
    target.tv_car_division = finder.castView(view, R.id.tv_car_division, "field 'tv_car_division'");
    view = finder.findRequiredView(source, R.id.tv_car_scope, "field 'tv_car_scope'");
    target.tv_car_scope = finder.castView(view, R.id.tv_car_scope, "field 'tv_car_scope'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tv_car_number'");
    target.tv_car_number = finder.castView(view, R.id.tv_car_number, "field 'tv_car_number'");
    view = finder.findRequiredView(source, R.id.tv_car_height, "field 'tv_car_height'");
    target.tv_car_height = finder.castView(view, R.id.tv_car_height, "field 'tv_car_height'");
    view = finder.findRequiredView(source, R.id.tv_car_audit, "field 'tv_car_audit'");
    target.tv_car_audit = finder.castView(view, R.id.tv_car_audit, "field 'tv_car_audit'");
    view = finder.findRequiredView(source, R.id.ll_person_list, "field 'll_person_list'");
    target.ll_person_list = finder.castView(view, R.id.ll_person_list, "field 'll_person_list'");
    // lv_person_list is cast to ListView; the activity later sets its adapter and resizes it.
    view = finder.findRequiredView(source, R.id.lv_person_list, "field 'lv_person_list'");
    target.lv_person_list = finder.castView(view, R.id.lv_person_list, "field 'lv_person_list'");
    view = finder.findRequiredView(source, R.id.checked_item_iv, "field 'checked_item_iv'");
    target.checked_item_iv = finder.castView(view, R.id.checked_item_iv, "field 'checked_item_iv'");
  }

  /**
   * Reverses bind field by field. It touches only the fields; the click listener set on the back
   * button is left in place.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvAreaName = null;
    target.tvSite = null;
    target.tvSiteName = null;
    target.tvPostcode = null;
    target.tvPostcodeName = null;
    target.tvLongitude = null;
    target.tvLongitudeName = null;
    target.ll_particulars = null;
    target.ll_load_message = null;
    target.tv_car_permission = null;
    target.tv_car_weight = null;
    target.tv_car_division = null;
    target.tv_car_scope = null;
    target.tv_car_number = null;
    target.tv_car_height = null;
    target.tv_car_audit = null;
    target.ll_person_list = null;
    target.lv_person_list = null;
    target.checked_item_iv = null;
  }
}
