/*
 * Binds the task-process detail layout: the title text and the RecyclerView go into the activity's
 * fields, and title_back gets a debounced click listener that calls onViewClicked. unbind nulls
 * both fields so the views can be released.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class TaskProcessSuccessDetailAct$$ViewBinder<T extends com.brisaren.wxwp.mbzs.activity.TaskProcessSuccessDetailAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_datalist, "field 'rvDatalist'");
    target.rvDatalist = finder.castView(view, R.id.rv_datalist, "field 'rvDatalist'");
    // title_back is looked up only to attach the click handler; no field stores it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rvDatalist = null;
  }
}
