/*
 * Binds the activity's view fields from its layout and connects two clickable views to its onClick
 * handler. bind looks up each required view by id, casts it to the field's type and assigns it.
 * The back button and the search-clear icon also get a debounced click listener that forwards to
 * target.onClick. unbind clears the same seven fields, so the target no longer holds any of these
 * views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NewsNotificationActivity$$ViewBinder<T extends NewsNotificationActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids makes bind fail, with the
     * quoted text naming the member in the error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");

        // This view is both stored in a field and given a listener, so it is kept in the local
        // variable instead of being looked up twice.
        view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.title_back, "field 'back'");

        // The debouncing listener drops a tap that comes right after one it has just passed on, so
        // a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");

        target.searchText = finder.castView(finder.findRequiredView(source, R.id.search_edittext, "field 'searchText'"), R.id.search_edittext, "field 'searchText'");

        target.newsData = finder.castView(finder.findRequiredView(source, R.id.list_news_notice, "field 'newsData'"), R.id.list_news_notice, "field 'newsData'");

        view = finder.findRequiredView(source, R.id.newsNotification_search_delete, "field 'newsNotification_search_delete' and method 'onClick'");
        target.newsNotification_search_delete = finder.castView(view, R.id.newsNotification_search_delete, "field 'newsNotification_search_delete'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.notification_progressTip, "field 'progressBar'"), R.id.notification_progressTip, "field 'progressBar'");

    }

    /**
     * The click listeners that bind set stay on the views; only the activity's references are
     * dropped.
     */
    @Override
    public void unbind(T target) {
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.searchText = null;
        target.newsData = null;
        target.newsNotification_search_delete = null;
        target.progressBar = null;

    }
}
