/*
 * Binds NewsNotificationFragment's search box and news list to their fields and sends clicks on
 * newsNotification_search_delete to the fragment's onClick. All three ids are required, so a
 * layout that lacks any of them fails the bind.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NewsNotificationFragment$$ViewBinder<T extends NewsNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edittext, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.list_news_notice, "field 'newsData'");
    target.newsData = finder.castView(view, R.id.list_news_notice, "field 'newsData'");
    view = finder.findRequiredView(source, R.id.newsNotification_search_delete, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the delete view.
   */
  @Override public void unbind(T target) {
    target.searchText = null;
    target.newsData = null;
  }
}
