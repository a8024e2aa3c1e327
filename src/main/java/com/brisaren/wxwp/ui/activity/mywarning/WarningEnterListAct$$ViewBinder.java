/*
 * Binds the activity's layout views to its fields and sends their clicks to its one onClick
 * handler. bind looks up each view by resource id through the finder and casts it into the
 * matching target field. For the clickable views it also attaches a listener that forwards the
 * clicked view to target.onClick, which branches on the view id. unbind later nulls the same eight
 * fields.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class WarningEnterListAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.mywarning.WarningEnterListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view listed here must exist in the layout passed to bind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'onClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // The debouncing listener filters rapid repeat taps before calling doClick, so a quick double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_area, "field 'tv_select_area' and method 'onClick'");
    target.tv_select_area = finder.castView(view, R.id.tv_select_area, "field 'tv_select_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onClick'");
    target.tv_select_type = finder.castView(view, R.id.tv_select_type, "field 'tv_select_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_entertype, "field 'tv_select_entertype' and method 'onClick'");
    target.tv_select_entertype = finder.castView(view, R.id.tv_select_entertype, "field 'tv_select_entertype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_warning_total, "field 'tv_warning_total'");
    target.tv_warning_total = finder.castView(view, R.id.tv_warning_total, "field 'tv_warning_total'");
    view = finder.findRequiredView(source, R.id.lrv_warning_enter_list, "field 'lrv_warning_enter_list'");
    target.lrv_warning_enter_list = finder.castView(view, R.id.lrv_warning_enter_list, "field 'lrv_warning_enter_list'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    // title_back is bound only for its click; the activity has no field for it, so unbind has
    // nothing to clear for it.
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
    // Only the field references are dropped here; the click listeners attached in bind stay on the
    // views.
    target.tv_title = null;
    target.tv_sponsor_examine = null;
    target.tv_select_area = null;
    target.tv_select_type = null;
    target.tv_select_entertype = null;
    target.tv_warning_total = null;
    target.lrv_warning_enter_list = null;
    target.tv_nodata = null;
  }
}
