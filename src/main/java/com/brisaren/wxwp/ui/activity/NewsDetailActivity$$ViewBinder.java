/*
 * Connects NewsDetailActivity's view fields to the inflated layout. bind looks up each id in
 * source, casts the view into the matching target field, and routes taps on the back button to
 * target.OnClick. unbind releases the same six fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup, and each castView reads it right after the
        // matching findRequiredView.
        View view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
        target.back = finder.castView(view, R.id.title_back, "field 'back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.blog_title, "field 'blogTitle'");
        target.blogTitle = finder.castView(view, R.id.blog_title, "field 'blogTitle'");
        view = finder.findRequiredView(source, R.id.blog_date, "field 'blogDate'");
        target.blogDate = finder.castView(view, R.id.blog_date, "field 'blogDate'");
        view = finder.findRequiredView(source, R.id.blog_contents, "field 'blogContents'");
        target.blogContents = finder.castView(view, R.id.blog_contents, "field 'blogContents'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds the views; bind must run
     * again before they are used.
     */
    @Override public void unbind(T target) {
        target.titleLayout = null;
        target.back = null;
        target.title = null;
        target.blogTitle = null;
        target.blogDate = null;
        target.blogContents = null;
    }
}
