/*
 * Binds NewsLawsFragment's search box (search_edittext_laws) and list (list_news_notice_laws) to
 * its searchText and newsData fields. The bind fails if either id is missing from the view, and
 * unbind sets both fields back to null.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class NewsLawsFragment$$ViewBinder<T extends NewsLawsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext_laws, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_edittext_laws, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.list_news_notice_laws, "field 'newsData'");
    target.newsData = finder.castView(view, R.id.list_news_notice_laws, "field 'newsData'");
  }

  @Override public void unbind(T target) {
    target.searchText = null;
    target.newsData = null;
  }
}
