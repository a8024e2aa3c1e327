/*
 * Connects the waybill detail screen's views to its fields. bind looks up the title text, the back
 * arrow and the table by id, casts each to its field type and sends back-arrow clicks to the
 * screen's onClick. unbind clears the same three fields.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bin.david.form.core.SmartTable;
import com.brisaren.wxwp.R;

public class ElectronicWayDetailsAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.electronicwaybill.ElectronicWayDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the quoted description when the layout
    // lacks this id, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener lets repeated taps in quick succession reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table, "field 'table'");
    target.table = (SmartTable) finder.castView(view, R.id.table, "field 'table'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from holding views after unbind.
    target.tvTitle = null;
    target.titleBack = null;
    target.table = null;
  }
}
