/*
 * Wires SearchResultActivity's annotated view fields to views in the inflated layout, and clears
 * them again. bind finds each required view by id, casts it to the field's type and assigns it.
 * The back button also gets a debouncing click listener that forwards to the activity's OnClick.
 * unbind sets the same seven fields to null so the activity stops holding the views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SearchResultActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found in source, so
    // every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_searchresult, "field 'resultList'");
    target.resultList = finder.castView(view, R.id.lv_searchresult, "field 'resultList'");
    view = finder.findRequiredView(source, R.id.search_dataCount, "field 'search_dataCount'");
    target.search_dataCount = finder.castView(view, R.id.search_dataCount, "field 'search_dataCount'");
    view = finder.findRequiredView(source, R.id.searchresult_nodataHint, "field 'searchresult_nodataHint'");
    target.searchresult_nodataHint = finder.castView(view, R.id.searchresult_nodataHint, "field 'searchresult_nodataHint'");
    view = finder.findRequiredView(source, R.id.searchresult_tip, "field 'searchresult_tip'");
    target.searchresult_tip = finder.castView(view, R.id.searchresult_tip, "field 'searchresult_tip'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the back view.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.resultList = null;
    target.search_dataCount = null;
    target.searchresult_nodataHint = null;
    target.searchresult_tip = null;
  }
}
