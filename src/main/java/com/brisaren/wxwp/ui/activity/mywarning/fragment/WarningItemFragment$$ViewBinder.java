/*
 * Binds the warning-detail fragment's view fields to views found in a layout, and clears them
 * again. bind looks up each id in the source view through the finder, casts the result to the
 * field's declared type, and assigns it to the target. unbind nulls the same fields so the target
 * stops holding views from that layout. ButterKnife.bind(this, view) in
 * WarningItemFragment.initView is what reaches this binder.
 */
package com.brisaren.wxwp.ui.activity.mywarning.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

/**
 * T is bounded by WarningItemFragment so the binder can write that class's package-private view
 * fields directly.
 */
public class WarningItemFragment$$ViewBinder<T extends WarningItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any of the 30 ids is missing from the source view,
   * the finder throws and names the field from the description string. Binding therefore needs all
   * five type panels to be present in the layout, even though initView later shows only one of
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // castView reuses the same id and description, so a view that exists but has an incompatible
    // class also fails with a message that names this field.
    target.tv_warn_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warn_name, "field 'tv_warn_name'"), R.id.tv_warn_name, "field 'tv_warn_name'");
    target.tv_warn_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warn_status, "field 'tv_warn_status'"), R.id.tv_warn_status, "field 'tv_warn_status'");
    // The panel containers are cast to LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass of it.
    target.ll_typeB1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_typeB1, "field 'll_typeB1'"), R.id.ll_typeB1, "field 'll_typeB1'");
    target.tv_B1_enterName_key = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B1_enterName_key, "field 'tv_B1_enterName_key'"), R.id.tv_B1_enterName_key, "field 'tv_B1_enterName_key'");
    target.tv_B1_enterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B1_enterName, "field 'tv_B1_enterName'"), R.id.tv_B1_enterName, "field 'tv_B1_enterName'");
    target.tv_B1_warnContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B1_warnContent, "field 'tv_B1_warnContent'"), R.id.tv_B1_warnContent, "field 'tv_B1_warnContent'");
    target.tv_B1_warnTimeLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B1_warnTimeLimit, "field 'tv_B1_warnTimeLimit'"), R.id.tv_B1_warnTimeLimit, "field 'tv_B1_warnTimeLimit'");
    target.ll_typeB2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_typeB2, "field 'll_typeB2'"), R.id.ll_typeB2, "field 'll_typeB2'");
    target.tv_B2_enterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_enterName, "field 'tv_B2_enterName'"), R.id.tv_B2_enterName, "field 'tv_B2_enterName'");
    target.tv_B2_licenseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_licenseName, "field 'tv_B2_licenseName'"), R.id.tv_B2_licenseName, "field 'tv_B2_licenseName'");
    target.tv_B2_licenseCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_licenseCode, "field 'tv_B2_licenseCode'"), R.id.tv_B2_licenseCode, "field 'tv_B2_licenseCode'");
    target.tv_B2_licenseOffice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_licenseOffice, "field 'tv_B2_licenseOffice'"), R.id.tv_B2_licenseOffice, "field 'tv_B2_licenseOffice'");
    target.tv_B2_startDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_startDate, "field 'tv_B2_startDate'"), R.id.tv_B2_startDate, "field 'tv_B2_startDate'");
    target.tv_B2_endDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B2_endDate, "field 'tv_B2_endDate'"), R.id.tv_B2_endDate, "field 'tv_B2_endDate'");
    target.ll_typeB3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_typeB3, "field 'll_typeB3'"), R.id.ll_typeB3, "field 'll_typeB3'");
    target.tv_B3_enterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_enterName, "field 'tv_B3_enterName'"), R.id.tv_B3_enterName, "field 'tv_B3_enterName'");
    target.tv_B3_licenseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_licenseName, "field 'tv_B3_licenseName'"), R.id.tv_B3_licenseName, "field 'tv_B3_licenseName'");
    target.tv_B3_licenseCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_licenseCode, "field 'tv_B3_licenseCode'"), R.id.tv_B3_licenseCode, "field 'tv_B3_licenseCode'");
    target.tv_B3_licenseOffice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_licenseOffice, "field 'tv_B3_licenseOffice'"), R.id.tv_B3_licenseOffice, "field 'tv_B3_licenseOffice'");
    target.tv_B3_startDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_startDate, "field 'tv_B3_startDate'"), R.id.tv_B3_startDate, "field 'tv_B3_startDate'");
    target.tv_B3_endDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B3_endDate, "field 'tv_B3_endDate'"), R.id.tv_B3_endDate, "field 'tv_B3_endDate'");
    target.ll_typeB4 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_typeB4, "field 'll_typeB4'"), R.id.ll_typeB4, "field 'll_typeB4'");
    // Together with the next four lookups, this fills the B4 panel, which initView uses only for
    // warnMode 4.
    target.tv_B4_warehouseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B4_warehouseName, "field 'tv_B4_warehouseName'"), R.id.tv_B4_warehouseName, "field 'tv_B4_warehouseName'");
    target.tv_B4_itemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B4_itemName, "field 'tv_B4_itemName'"), R.id.tv_B4_itemName, "field 'tv_B4_itemName'");
    target.tv_B4_systemNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B4_systemNum, "field 'tv_B4_systemNum'"), R.id.tv_B4_systemNum, "field 'tv_B4_systemNum'");
    target.tv_B4_infactNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B4_infactNum, "field 'tv_B4_infactNum'"), R.id.tv_B4_infactNum, "field 'tv_B4_infactNum'");
    target.tv_B4_createDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B4_createDate, "field 'tv_B4_createDate'"), R.id.tv_B4_createDate, "field 'tv_B4_createDate'");
    target.ll_typeB5 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_typeB5, "field 'll_typeB5'"), R.id.ll_typeB5, "field 'll_typeB5'");
    // This lookup and the one after it fill the B5 panel, which initView uses only for warnMode 5.
    target.tv_B5_siteName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B5_siteName, "field 'tv_B5_siteName'"), R.id.tv_B5_siteName, "field 'tv_B5_siteName'");
    target.tv_B5_describe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_B5_describe, "field 'tv_B5_describe'"), R.id.tv_B5_describe, "field 'tv_B5_describe'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so views from the old
   * layout are no longer reachable through the fragment. Any use of these fields after this call
   * sees null.
   */
  @Override public void unbind(T target) {
    target.tv_warn_name = null;
    target.tv_warn_status = null;
    target.ll_typeB1 = null;
    target.tv_B1_enterName_key = null;
    target.tv_B1_enterName = null;
    target.tv_B1_warnContent = null;
    target.tv_B1_warnTimeLimit = null;
    target.ll_typeB2 = null;
    target.tv_B2_enterName = null;
    target.tv_B2_licenseName = null;
    target.tv_B2_licenseCode = null;
    target.tv_B2_licenseOffice = null;
    target.tv_B2_startDate = null;
    target.tv_B2_endDate = null;
    target.ll_typeB3 = null;
    target.tv_B3_enterName = null;
    target.tv_B3_licenseName = null;
    target.tv_B3_licenseCode = null;
    target.tv_B3_licenseOffice = null;
    target.tv_B3_startDate = null;
    target.tv_B3_endDate = null;
    target.ll_typeB4 = null;
    target.tv_B4_warehouseName = null;
    target.tv_B4_itemName = null;
    target.tv_B4_systemNum = null;
    target.tv_B4_infactNum = null;
    target.tv_B4_createDate = null;
    target.ll_typeB5 = null;
    target.tv_B5_siteName = null;
    target.tv_B5_describe = null;
  }
}
