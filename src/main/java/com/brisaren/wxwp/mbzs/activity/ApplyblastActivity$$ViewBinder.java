/*
 * Looks up each of the fourteen views that ApplyblastActivity's fields need in the given source by
 * resource ID, casts each to its field's type and assigns it, then clears the same fourteen fields
 * on unbind. bind must run before the activity touches any of these fields, and after unbind they
 * are null again. The quoted field text is used only to describe the field if a lookup or cast
 * fails.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorListView;

public class ApplyblastActivity$$ViewBinder<T extends ApplyblastActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view and then casts it; findRequiredView throws when the ID is
   * absent from source, so a layout missing any of these IDs fails here instead of leaving a null
   * field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'layoutTitleBack'");
    target.layoutTitleBack = finder.castView(view, R.id.layout_title_back, "field 'layoutTitleBack'");
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'layoutTitleText'");
    target.layoutTitleText = finder.castView(view, R.id.layout_title_text, "field 'layoutTitleText'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_bkq, "field 'tvBkq'");
    target.tvBkq = finder.castView(view, R.id.tv_bkq, "field 'tvBkq'");
    view = finder.findRequiredView(source, R.id.good_table_tip, "field 'good_table_tip'");
    target.good_table_tip = finder.castView(view, R.id.good_table_tip, "field 'good_table_tip'");
    view = finder.findRequiredView(source, R.id.good_explain_title1, "field 'good_explain_title1'");
    target.good_explain_title1 = finder.castView(view, R.id.good_explain_title1, "field 'good_explain_title1'");
    view = finder.findRequiredView(source, R.id.good_explain_title2, "field 'good_explain_title2'");
    target.good_explain_title2 = finder.castView(view, R.id.good_explain_title2, "field 'good_explain_title2'");
    view = finder.findRequiredView(source, R.id.good_explain_title3, "field 'good_explain_title3'");
    target.good_explain_title3 = finder.castView(view, R.id.good_explain_title3, "field 'good_explain_title3'");
    // The three CursorListView fields are the columns of the item table; the activity's initView
    // sets their adapters, not this binder.
    view = finder.findRequiredView(source, R.id.good_data1_list, "field 'gooddataListView1'");
    target.gooddataListView1 = finder.castView(view, R.id.good_data1_list, "field 'gooddataListView1'");
    view = finder.findRequiredView(source, R.id.good_data2_list, "field 'gooddataListView2'");
    target.gooddataListView2 = finder.castView(view, R.id.good_data2_list, "field 'gooddataListView2'");
    view = finder.findRequiredView(source, R.id.good_data3_list, "field 'gooddataListView3'");
    target.gooddataListView3 = finder.castView(view, R.id.good_data3_list, "field 'gooddataListView3'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity holds no references to its
   * views after unbinding; bind must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.layoutTitleBack = null;
    target.layoutTitleText = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvBkq = null;
    target.good_table_tip = null;
    target.good_explain_title1 = null;
    target.good_explain_title2 = null;
    target.good_explain_title3 = null;
    target.gooddataListView1 = null;
    target.gooddataListView2 = null;
    target.gooddataListView3 = null;
  }
}
