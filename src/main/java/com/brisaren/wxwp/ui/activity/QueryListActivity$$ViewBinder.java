/*
 * Wires the query-list screen's views into the activity by resource id and gives the back view its
 * click handling. bind fills seven fields from the layout and sets one debouncing listener that
 * calls onViewClicked; unbind nulls the same seven fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class QueryListActivity$$ViewBinder<T extends QueryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that error, so a layout without one of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The back view's lookup result is reused here: the DebouncingOnClickListener drops repeated
    // taps that come in quick succession and forwards an accepted tap to onViewClicked with the
    // clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_query_result, "field 'tvQueryResult'");
    target.tvQueryResult = finder.castView(view, R.id.tv_query_result, "field 'tvQueryResult'");
    view = finder.findRequiredView(source, R.id.tv_query_quantity, "field 'tv_query_quantity'");
    target.tv_query_quantity = finder.castView(view, R.id.tv_query_quantity, "field 'tv_query_quantity'");
    view = finder.findRequiredView(source, R.id.alv_data, "field 'atQueryList'");
    target.atQueryList = finder.castView(view, R.id.alv_data, "field 'atQueryList'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_no_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.pb_load, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pb_load, "field 'pbLoad'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity stops referring to views from its old
    // layout.
    target.tvTitle = null;
    target.titleBack = null;
    target.tvQueryResult = null;
    target.tv_query_quantity = null;
    target.atQueryList = null;
    target.tvData = null;
    target.pbLoad = null;
  }
}
