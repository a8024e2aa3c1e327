/*
 * Wires BhBaseActivity's views for ButterKnife. bind looks up each required view in source, casts
 * it and stores it on the target, then attaches debounced click listeners that forward to
 * target.OnClick. unbind clears the stored fields again.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class BhBaseActivity$$ViewBinder<T extends BhBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    View view;
    // One lookup serves both the tv_new field and its click listener, so the description string
    // names both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_new' and method 'OnClick'");
    target.tv_new = (TextView) finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.alv_data = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.alv_data, "field 'alv_data'"), R.id.alv_data, "field 'alv_data'");
    target.hint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hint, "field 'hint'"), R.id.ll_hint, "field 'hint'");
    target.progress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_progress, "field 'progress'"), R.id.ll_progress, "field 'progress'");
    target.ll_data = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data, "field 'll_data'"), R.id.ll_data, "field 'll_data'");
    // title_back is looked up only to attach a click listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners set on the views are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_new = null;
    target.alv_data = null;
    target.hint = null;
    target.progress = null;
    target.ll_data = null;
  }
}
