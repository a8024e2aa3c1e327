/*
 * Connects the fragment's layout to its fields. bind looks up each required view by id, casts it
 * into the matching field, and routes taps on the search and area views to the fragment's onClick.
 * unbind sets the same five fields back to null, and the fragment's handler checks for that before
 * touching views.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class DistrictProjectFragment$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.todaybursting.DistrictProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.lrv_datalist, "field 'lrv_datalist'");
    target.lrv_datalist = finder.castView(view, R.id.lrv_datalist, "field 'lrv_datalist'");
    view = finder.findRequiredView(source, R.id.et_search_text, "field 'et_search_text'");
    target.et_search_text = finder.castView(view, R.id.et_search_text, "field 'et_search_text'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not queue two delayed
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_nodata = null;
    target.lrv_datalist = null;
    target.et_search_text = null;
    target.tv_search = null;
    target.tvArea = null;
  }
}
