/*
 * Wires LandscapeActivity's views once its layout is set. Each required view is looked up by id in
 * source, cast and stored in the matching field of target, and clicks on tv_sponsor_examine and
 * title_back are sent to target.OnClick. bind must run before any of these fields is read, and
 * unbind clears the six fields afterwards.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class LandscapeActivity$$ViewBinder<T extends LandscapeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error quoting this description when the id is absent,
    // so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'OnClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // The debouncing listener collapses clicks that arrive in quick succession, so a fast double
    // tap on 完成 reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sponsor_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_sponsor_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.save1, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.save1, "field 'mSave'");
    view = finder.findRequiredView(source, R.id.view, "field 'pathView'");
    target.pathView = finder.castView(view, R.id.view, "field 'pathView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_sponsor_examine = null;
    target.tv_clear = null;
    target.mCancel = null;
    target.mSave = null;
    target.pathView = null;
  }
}
