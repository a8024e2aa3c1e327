/*
 * Connects CheckPrinterAct's annotated fields to the views of its layout and wires two click
 * handlers. bind looks up each view by id as a required view, casts it into the matching target
 * field, and gives the back button and the print text a debouncing listener that forwards to
 * target.OnClick. unbind clears the same ten fields, so the activity no longer holds its views.
 */
package com.brisaren.wxwp.ui.activity.mycheck.printer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class CheckPrinterAct$$ViewBinder<T extends CheckPrinterAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before the next
    // findRequiredView call overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses of it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'OnClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_title, "field 'tvCheckTitle'");
    target.tvCheckTitle = finder.castView(view, R.id.tv_check_title, "field 'tvCheckTitle'");
    view = finder.findRequiredView(source, R.id.tv_check_obj, "field 'tvCheckObj'");
    target.tvCheckObj = finder.castView(view, R.id.tv_check_obj, "field 'tvCheckObj'");
    view = finder.findRequiredView(source, R.id.check_department, "field 'checkDepartment'");
    target.checkDepartment = finder.castView(view, R.id.check_department, "field 'checkDepartment'");
    view = finder.findRequiredView(source, R.id.check_time, "field 'checkTime'");
    target.checkTime = finder.castView(view, R.id.check_time, "field 'checkTime'");
    view = finder.findRequiredView(source, R.id.tv_DateText, "field 'tvDateText'");
    target.tvDateText = finder.castView(view, R.id.tv_DateText, "field 'tvDateText'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.title_tv_puunderregister, "field 'titleTvPuunderregister' and method 'OnClick'");
    target.titleTvPuunderregister = finder.castView(view, R.id.title_tv_puunderregister, "field 'titleTvPuunderregister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay set on the views themselves.
    target.tvTitle = null;
    target.titleBack = null;
    target.tvCheckTitle = null;
    target.tvCheckObj = null;
    target.checkDepartment = null;
    target.checkTime = null;
    target.tvDateText = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.titleTvPuunderregister = null;
  }
}
