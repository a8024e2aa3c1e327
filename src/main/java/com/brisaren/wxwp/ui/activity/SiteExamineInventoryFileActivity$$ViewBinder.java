/*
 * Binds the activity's views and click handling: each required view is looked up by resource id in
 * the source and stored in the matching field of the target. The next button and the back title
 * view both forward clicks to the target's OnClick through a debouncing listener. unbind clears
 * the stored fields, so the target must not use them after that call.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class SiteExamineInventoryFileActivity$$ViewBinder<T extends SiteExamineInventoryFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description string names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView converts the found view to the field's declared type, using the same id and field
    // name for its error message.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_details_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.id_details_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.id_details_label_tip, "field 'tv_label_tip'");
    target.tv_label_tip = finder.castView(view, R.id.id_details_label_tip, "field 'tv_label_tip'");
    view = finder.findRequiredView(source, R.id.seld_datalist, "field 'altv_dataList'");
    target.altv_dataList = finder.castView(view, R.id.seld_datalist, "field 'altv_dataList'");
    view = finder.findRequiredView(source, R.id.progressbar_seld_request_data, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar_seld_request_data, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ent_noDataHint, "field 'nodataHint'");
    target.nodataHint = finder.castView(view, R.id.ent_noDataHint, "field 'nodataHint'");
    view = finder.findRequiredView(source, R.id.id_textview_select_tip, "field 'tv_selectTip'");
    target.tv_selectTip = finder.castView(view, R.id.id_textview_select_tip, "field 'tv_selectTip'");
    view = finder.findRequiredView(source, R.id.id_btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = finder.castView(view, R.id.id_btn_next, "field 'btn_next'");
    // The debouncing listener suppresses rapid repeat clicks before passing the click to the
    // target's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The back view is looked up only to attach the listener and is stored in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay attached to the views.
    target.tv_title = null;
    target.tv_label = null;
    target.tv_label_tip = null;
    target.altv_dataList = null;
    target.progressBar = null;
    target.nodataHint = null;
    target.tv_selectTip = null;
    target.btn_next = null;
  }
}
