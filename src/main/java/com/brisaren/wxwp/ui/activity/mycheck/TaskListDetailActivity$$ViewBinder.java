/*
 * Connects TaskListDetailActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each id in source, casts the view to the field's type and stores it
 * on the target. It then attaches debounced click listeners to the print-preview and back views,
 * and both forward to target.onClick. unbind later clears the stored fields, and bind must run
 * before the activity touches any of them.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class TaskListDetailActivity$$ViewBinder<T extends TaskListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted description when the id is
    // absent, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.task_list, "field 'task_list'");
    target.task_list = finder.castView(view, R.id.task_list, "field 'task_list'");
    view = finder.findRequiredView(source, R.id.taskCount, "field 'taskCount'");
    target.taskCount = finder.castView(view, R.id.taskCount, "field 'taskCount'");
    view = finder.findRequiredView(source, R.id.ll_icon_desc, "field 'll_icon_desc'");
    target.ll_icon_desc = finder.castView(view, R.id.ll_icon_desc, "field 'll_icon_desc'");
    view = finder.findRequiredView(source, R.id.tv_icon_satisfied, "field 'icon_satisfied'");
    target.icon_satisfied = finder.castView(view, R.id.tv_icon_satisfied, "field 'icon_satisfied'");
    view = finder.findRequiredView(source, R.id.tv_icon_notsatisfied, "field 'icon_notsatisfied'");
    target.icon_notsatisfied = finder.castView(view, R.id.tv_icon_notsatisfied, "field 'icon_notsatisfied'");
    view = finder.findRequiredView(source, R.id.tv_icon_noinvolving, "field 'icon_noinvolving'");
    target.icon_noinvolving = finder.castView(view, R.id.tv_icon_noinvolving, "field 'icon_noinvolving'");
    view = finder.findRequiredView(source, R.id.title_tv_puunderregister, "field 'titleTvPuunderregister' and method 'onClick'");
    target.titleTvPuunderregister = finder.castView(view, R.id.title_tv_puunderregister, "field 'titleTvPuunderregister'");
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
    // handled, so a quick double tap forwards a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.task_list = null;
    target.taskCount = null;
    target.ll_icon_desc = null;
    target.icon_satisfied = null;
    target.icon_notsatisfied = null;
    target.icon_noinvolving = null;
    target.titleTvPuunderregister = null;
  }
}
