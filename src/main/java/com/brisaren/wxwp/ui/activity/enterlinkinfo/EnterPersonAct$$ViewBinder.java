/*
 * Looks up each view of the EnterPersonAct layout by id, casts it and stores it in the matching
 * activity field, and attaches click listeners that all forward to the activity's one
 * onViewClicked method. bind has to run before the activity reads any of those fields. unbind
 * later sets the nine view fields back to null.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class EnterPersonAct$$ViewBinder<T extends EnterPersonAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.person_type, "field 'personType' and method 'onViewClicked'");
    target.personType = finder.castView(view, R.id.person_type, "field 'personType'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_linear, "field 'personLinear' and method 'onViewClicked'");
    target.personLinear = finder.castView(view, R.id.person_linear, "field 'personLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lrv_datalist, "field 'dataListView'");
    target.dataListView = finder.castView(view, R.id.lrv_datalist, "field 'dataListView'");
    view = finder.findRequiredView(source, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    target.tvNodataHint = finder.castView(view, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    view = finder.findRequiredView(source, R.id.edt_person_name, "field 'edtPersonName'");
    target.edtPersonName = finder.castView(view, R.id.edt_person_name, "field 'edtPersonName'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // title_back and btn_next have no field in the activity; only their click listener is set.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivSearch = null;
    target.personType = null;
    target.personLinear = null;
    target.tvSearch = null;
    target.dataListView = null;
    target.tvNodataHint = null;
    target.edtPersonName = null;
    target.layoutSearch = null;
  }
}
