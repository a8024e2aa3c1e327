/*
 * Connects EnterLicenseActivity's annotated fields to the views of its layout. bind looks up each
 * id in the source, casts the view to the field's type and stores it on the target, then sends
 * back-button taps to the target's onClick. unbind clears the same four fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class EnterLicenseActivity$$ViewBinder<T extends EnterLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing, and the quoted field name appears in the message,
    // so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.enter_license_dataList, "field 'alv_enterLicense'");
    target.alv_enterLicense = (LRecyclerView) finder.castView(view, R.id.enter_license_dataList, "field 'alv_enterLicense'");
    view = finder.findRequiredView(source, R.id.enter_license_Tip, "field 'pb_tip'");
    target.pb_tip = (ProgressBar) finder.castView(view, R.id.enter_license_Tip, "field 'pb_tip'");
    view = finder.findRequiredView(source, R.id.enter_license_noDataHint, "field 'tv_noDataHint'");
    target.tv_noDataHint = (TextView) finder.castView(view, R.id.enter_license_noDataHint, "field 'tv_noDataHint'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener ignores a tap that follows another too closely, so one press cannot
    // run onClick twice.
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
    target.title = null;
    target.alv_enterLicense = null;
    target.pb_tip = null;
    target.tv_noDataHint = null;
  }
}
