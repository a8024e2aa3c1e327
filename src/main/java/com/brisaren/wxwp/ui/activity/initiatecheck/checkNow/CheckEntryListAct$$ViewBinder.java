/*
 * Wires the entry-selection screen's views for ButterKnife. bind looks up four required views by
 * id and casts them into the activity's fields. Clicks on the confirm button and the back button
 * go through debounced listeners to the activity's single onClick, which tells them apart by view
 * id. unbind nulls the four fields again; the click listeners stay attached to their views.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class CheckEntryListAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.CheckEntryListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.recycler_check, "field 'recyclerCheck'");
    target.recyclerCheck = finder.castView(view, R.id.recycler_check, "field 'recyclerCheck'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only gets a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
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
    target.tvTitle = null;
    target.tv_number = null;
    target.recyclerCheck = null;
    target.btn_start = null;
  }
}
