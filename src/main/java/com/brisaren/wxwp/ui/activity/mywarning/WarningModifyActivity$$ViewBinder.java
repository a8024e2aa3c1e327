/*
 * Generated binding for the warning-modify screen: bind looks up each annotated view in the
 * source, casts it to the target field's type and assigns it, then attaches click listeners that
 * forward to the target's single onClick handler. unbind clears only the view fields and must
 * follow bind on the same target; the click listeners stay attached to the views.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Parameterised on T so the same binder also serves subclasses of the activity.
 */
public class WarningModifyActivity$$ViewBinder<T extends WarningModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ll_view_date = finder.castView((View) finder.findRequiredView(source, R.id.ll_view_date, "field 'll_view_date'"), R.id.ll_view_date, "field 'll_view_date'");
    target.ll_view_reason = finder.castView((View) finder.findRequiredView(source, R.id.ll_view_reason, "field 'll_view_reason'"), R.id.ll_view_reason, "field 'll_view_reason'");
    target.tv_start_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'"), R.id.tv_start_date, "field 'tv_start_date'");
    target.tv_end_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'"), R.id.tv_end_date, "field 'tv_end_date'");
    target.et_close_reason = finder.castView((View) finder.findRequiredView(source, R.id.et_close_reason, "field 'et_close_reason'"), R.id.et_close_reason, "field 'et_close_reason'");
    // The back button, both date rows and the next-step button share one handler that switches on
    // the view id; the debouncing listener drops repeated clicks that arrive before the previous
    // one is handled.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_start_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_end_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.ll_view_date = null;
    target.ll_view_reason = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.et_close_reason = null;
  }
}
