/*
 * Connects NewsEventActivity's view fields to the inflated layout. bind looks up each id in source
 * and casts the view into the target field. Both the back button and the search clear button get
 * debouncing listeners that forward to target.onClick, which tells them apart by view id. unbind
 * clears the same seven fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class NewsEventActivity$$ViewBinder<T extends NewsEventActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup, and each castView reads it right after its
        // findRequiredView.
        View view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.title_back, "field 'back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.search_edittext_work, "field 'searchText'");
        target.searchText = finder.castView(view, R.id.search_edittext_work, "field 'searchText'");
        view = finder.findRequiredView(source, R.id.list_news_notice_work, "field 'newsData'");
        target.newsData = finder.castView(view, R.id.list_news_notice_work, "field 'newsData'");
        view = finder.findRequiredView(source, R.id.NewsEvents_search_delete, "field 'NewsEvents_search_delete' and method 'onClick'");
        target.NewsEvents_search_delete = finder.castView(view, R.id.NewsEvents_search_delete, "field 'NewsEvents_search_delete'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.news_notice_progressTip, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.news_notice_progressTip, "field 'progressBar'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding the views; bind must run
     * again before any of them is used.
     */
    @Override public void unbind(T target) {
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.searchText = null;
        target.newsData = null;
        target.NewsEvents_search_delete = null;
        target.progressBar = null;
    }
}
