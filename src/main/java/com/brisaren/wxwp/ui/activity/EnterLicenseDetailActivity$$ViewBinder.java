/*
 * Connects EnterLicenseDetailActivity's annotated fields to the detail layout. bind finds each id
 * in the source, casts the view to the field's type and stores it on the target, then routes
 * back-button taps to the target's onClick. The fields cover the licence card views, the picture
 * area and the six annual-inspection texts with their container. unbind sets the same sixteen
 * fields back to null.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.ExpandListView;

public class EnterLicenseDetailActivity$$ViewBinder<T extends EnterLicenseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is absent, naming the quoted field in its message.
    // The layout must therefore hold every one of these ids, even those the activity later hides.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.license_detail_licensebg, "field 'll_licensebg'");
    target.ll_licensebg = (LinearLayout) finder.castView(view, R.id.license_detail_licensebg, "field 'll_licensebg'");
    view = finder.findRequiredView(source, R.id.license_detail_Name, "field 'tv_licenseName'");
    target.tv_licenseName = (TextView) finder.castView(view, R.id.license_detail_Name, "field 'tv_licenseName'");
    // Two ids feed the office row: license_detail_licenseOffice holds the value, and
    // license_tv_detail_licenseOffice holds the label that the activity switches between issuing
    // office and register centre.
    view = finder.findRequiredView(source, R.id.license_detail_licenseOffice, "field 'tv_licenseOffice'");
    target.tv_licenseOffice = (TextView) finder.castView(view, R.id.license_detail_licenseOffice, "field 'tv_licenseOffice'");
    view = finder.findRequiredView(source, R.id.license_tv_detail_licenseOffice, "field 'licenseOffice'");
    target.licenseOffice = (TextView) finder.castView(view, R.id.license_tv_detail_licenseOffice, "field 'licenseOffice'");
    view = finder.findRequiredView(source, R.id.license_detail_TimeRange, "field 'tv_timeRange'");
    target.tv_timeRange = (TextView) finder.castView(view, R.id.license_detail_TimeRange, "field 'tv_timeRange'");
    view = finder.findRequiredView(source, R.id.license_detail_itemList, "field 'lv_itemList'");
    target.lv_itemList = (ExpandListView) finder.castView(view, R.id.license_detail_itemList, "field 'lv_itemList'");
    view = finder.findRequiredView(source, R.id.license_detail_pictureLayout, "field 'll_picLayout'");
    target.ll_picLayout = (LinearLayout) finder.castView(view, R.id.license_detail_pictureLayout, "field 'll_picLayout'");
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tv_picture'");
    target.tv_picture = (TextView) finder.castView(view, R.id.tv_picture, "field 'tv_picture'");
    // The annual views are looked up unconditionally, so they must exist even for licences that
    // never show them.
    view = finder.findRequiredView(source, R.id.annual_layout, "field 'annuall_layout'");
    target.annuall_layout = (LinearLayout) finder.castView(view, R.id.annual_layout, "field 'annuall_layout'");
    view = finder.findRequiredView(source, R.id.annual_firstDate, "field 'annual_firstDate'");
    target.annual_firstDate = (TextView) finder.castView(view, R.id.annual_firstDate, "field 'annual_firstDate'");
    view = finder.findRequiredView(source, R.id.annual_firstDepartment, "field 'annual_firstDepartment'");
    target.annual_firstDepartment = (TextView) finder.castView(view, R.id.annual_firstDepartment, "field 'annual_firstDepartment'");
    view = finder.findRequiredView(source, R.id.annual_firstResult, "field 'annual_firstResult'");
    target.annual_firstResult = (TextView) finder.castView(view, R.id.annual_firstResult, "field 'annual_firstResult'");
    view = finder.findRequiredView(source, R.id.annual_SecendDate, "field 'annual_SecendDate'");
    target.annual_SecendDate = (TextView) finder.castView(view, R.id.annual_SecendDate, "field 'annual_SecendDate'");
    view = finder.findRequiredView(source, R.id.annual_SecendDepartment, "field 'annual_SecendDepartment'");
    target.annual_SecendDepartment = (TextView) finder.castView(view, R.id.annual_SecendDepartment, "field 'annual_SecendDepartment'");
    view = finder.findRequiredView(source, R.id.annual_SecendResult, "field 'annual_SecendResult'");
    target.annual_SecendResult = (TextView) finder.castView(view, R.id.annual_SecendResult, "field 'annual_SecendResult'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Debouncing ignores a tap that arrives right after another, so one back press cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the back view.
    target.tv_title = null;
    target.ll_licensebg = null;
    target.tv_licenseName = null;
    target.tv_licenseOffice = null;
    target.licenseOffice = null;
    target.tv_timeRange = null;
    target.lv_itemList = null;
    target.ll_picLayout = null;
    target.tv_picture = null;

    target.annuall_layout = null;
    target.annual_firstDate = null;
    target.annual_firstDepartment = null;
    target.annual_firstResult = null;
    target.annual_SecendDate = null;
    target.annual_SecendDepartment = null;
    target.annual_SecendResult = null;

  }
}
