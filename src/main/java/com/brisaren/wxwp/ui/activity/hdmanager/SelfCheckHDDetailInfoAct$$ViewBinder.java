/*
 * Connects SelfCheckHDDetailInfoAct's six text fields to their views in the detail layout, and
 * routes the title back button's clicks to onViewClicked. Each lookup is required, so a layout
 * missing any of these ids throws at bind time, quoting the field or method name.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SelfCheckHDDetailInfoAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvTitle'
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvProblem'
    view = finder.findRequiredView(source, R.id.hidden_danger_info_problem, "field 'tvProblem'");
    target.tvProblem = finder.castView(view, R.id.hidden_danger_info_problem, "field 'tvProblem'");
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvTime'
    view = finder.findRequiredView(source, R.id.hidden_danger_info_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.hidden_danger_info_time, "field 'tvTime'");
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvRequire'
    view = finder.findRequiredView(source, R.id.hidden_danger_info_require, "field 'tvRequire'");
    target.tvRequire = finder.castView(view, R.id.hidden_danger_info_require, "field 'tvRequire'");
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvContent'
    view = finder.findRequiredView(source, R.id.hidden_danger_info_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.hidden_danger_info_content, "field 'tvContent'");
    // 从 class com.brisaren.wxwp.ui.activity.hdmanager.SelfCheckHDDetailInfoAct 绑定控件 'tvAddr'
    view = finder.findRequiredView(source, R.id.hidden_danger_info_department, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.hidden_danger_info_department, "field 'tvAddr'");
    // 绑定事件
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // The debouncing listener ignores taps that follow within the same main-loop pass, so a quick
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back button keeps its listener, which still refers to the
    // target.
    target.tvTitle = null;
    target.tvProblem = null;
    target.tvTime = null;
    target.tvRequire = null;
    target.tvContent = null;
    target.tvAddr = null;
  }
}
