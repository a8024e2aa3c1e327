/*
 * Attaches the views of NewsWorkFragment's layout when ButterKnife.bind runs. The search box and
 * the list go into the fragment's fields, and each lookup fails if its id is absent. The clear
 * button is not stored; it is only wired to the fragment's onClick through a debouncing listener.
 * unbind clears the two stored fields.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NewsWorkFragment$$ViewBinder<T extends com.brisaren.wxwp.ui.fragment.NewsWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext_work, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edittext_work, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.list_news_notice_work, "field 'newsData'");
    target.newsData = finder.castView(view, R.id.list_news_notice_work, "field 'newsData'");
    view = finder.findRequiredView(source, R.id.NewsEvents_search_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchText = null;
    target.newsData = null;
  }
}
