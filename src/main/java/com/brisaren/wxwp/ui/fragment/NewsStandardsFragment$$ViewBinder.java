/*
 * Attaches the views of NewsStandardsFragment's layout when ButterKnife.bind runs. Each of the
 * four ids is looked up in the source, the lookup fails when the id is absent, and the view is
 * cast into the fragment field of the same role. The clear button is also routed to the fragment's
 * onClick. unbind nulls the same four fields so the fragment stops holding the views.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NewsStandardsFragment$$ViewBinder<T extends com.brisaren.wxwp.ui.fragment.NewsStandardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext_standards, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edittext_standards, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.list_news_notice_standards, "field 'newsData'");
    target.newsData = finder.castView(view, R.id.list_news_notice_standards, "field 'newsData'");
    view = finder.findRequiredView(source, R.id.NewsStandardBlog_search_delete, "field 'NewsStandardBlog_search_delete' and method 'onClick'");
    target.NewsStandardBlog_search_delete = finder.castView(view, R.id.NewsStandardBlog_search_delete, "field 'NewsStandardBlog_search_delete'");
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.standards_nodatahint, "field 'hint'");
    target.hint = finder.castView(view, R.id.standards_nodatahint, "field 'hint'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled in.
    target.searchText = null;
    target.newsData = null;
    target.NewsStandardBlog_search_delete = null;
    target.hint = null;
  }
}
