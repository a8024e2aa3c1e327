/*
 * Connects InspectionNumberSearchActivity to its layout. bind looks up the search field, result
 * list and empty-data hint as required views, stores them in the activity's fields, and routes
 * back-button clicks to the activity's onClick. unbind clears the stored view references.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class InspectionNumberSearchActivity$$ViewBinder<T extends InspectionNumberSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_searchText, "field 'et_searchText'");
    target.et_searchText = finder.castView(view, R.id.et_searchText, "field 'et_searchText'");
    view = finder.findRequiredView(source, R.id.lv_searchData, "field 'lv_searchData'");
    target.lv_searchData = finder.castView(view, R.id.lv_searchData, "field 'lv_searchData'");
    view = finder.findRequiredView(source, R.id.tv_noDataHint, "field 'tv_noDataHint'");
    target.tv_noDataHint = finder.castView(view, R.id.tv_noDataHint, "field 'tv_noDataHint'");
    // The back button is looked up only to attach a listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_searchText = null;
    target.lv_searchData = null;
    target.tv_noDataHint = null;
  }
}
