/*
 * Binds HDManagerAct's title text view and sends clicks from the back button and both module
 * entries to one onViewClicked method, which tells them apart by view id. Each lookup is required,
 * so a missing id fails at bind time.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class HDManagerAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.hdmanager.HDManagerAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.HDManagerAct 绑定控件 'tvTitle'
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // 绑定事件
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // The debouncing listener ignores taps that follow within the same main-loop pass, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_module_enter_hd_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_module_dept_hd_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only tvTitle is cleared; the three click listeners stay attached to their views.
    target.tvTitle = null;
  }
}
