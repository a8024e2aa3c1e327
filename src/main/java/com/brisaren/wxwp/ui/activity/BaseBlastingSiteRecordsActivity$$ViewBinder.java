/*
 * Binds the four views that BaseBlastingSiteRecordsActivity uses into its fields and sends
 * back-button clicks to its OnClick method. bind must run before the activity touches any of these
 * fields. unbind clears them again. Each lookup passes a description naming the field or method,
 * which ButterKnife uses in its message when a required view is absent from the layout.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class BaseBlastingSiteRecordsActivity$$ViewBinder<T extends BaseBlastingSiteRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_listview_records, "field 'alv_records'");
    target.alv_records = finder.castView(view, R.id.id_listview_records, "field 'alv_records'");
    view = finder.findRequiredView(source, R.id.id_nodatahint, "field 'hint'");
    target.hint = finder.castView(view, R.id.id_nodatahint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.id_progressbar_listview, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.id_progressbar_listview, "field 'progressBar'");
    // title_back gets no field. It is looked up only to attach the listener, which passes the
    // clicked view on so OnClick can switch on its id.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared. The listener set on title_back stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.alv_records = null;
    target.hint = null;
    target.progressBar = null;
  }
}
