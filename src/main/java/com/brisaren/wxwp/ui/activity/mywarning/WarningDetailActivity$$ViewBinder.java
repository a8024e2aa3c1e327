/*
 * Wires WarningDetailActivity's view fields and click handling to its inflated layout. bind looks
 * up each required id in source, casts the view to the field's type and stores it on target.
 * Clicks on tv_next_step and title_back both go to target.onClick, which tells them apart by view
 * id. unbind clears the same five fields so the activity no longer holds those views.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class WarningDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.mywarning.WarningDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_warn_detail_info, "field 'fl_warn_detail_info'");
    target.fl_warn_detail_info = (FrameLayout) finder.castView(view, R.id.fl_warn_detail_info, "field 'fl_warn_detail_info'");
    view = finder.findRequiredView(source, R.id.lrv_log_list, "field 'lrv_log_list'");
    target.lrv_log_list = (LRecyclerView) finder.castView(view, R.id.lrv_log_list, "field 'lrv_log_list'");
    view = finder.findRequiredView(source, R.id.tv_warninfo_title, "field 'tv_warninfo_title'");
    target.tv_warninfo_title = (TextView) finder.castView(view, R.id.tv_warninfo_title, "field 'tv_warninfo_title'");
    // The lookup message names both the field and onClick, because this one view feeds a field and
    // a click listener.
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = (TextView) finder.castView(view, R.id.tv_next_step, "field 'tv_next_step'");
    // DebouncingOnClickListener filters repeated taps before they reach target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // title_back is looked up only for its click listener; no field on target keeps it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.fl_warn_detail_info = null;
    target.lrv_log_list = null;
    target.tv_warninfo_title = null;
    target.tv_next_step = null;
  }
}
