/*
 * Connects PoliceListAct to its layout. bind looks up five required views by id and stores them,
 * cast, into the activity's fields, then hooks the back and configure buttons to onViewClicked.
 * unbind clears those fields. findRequiredView fails with the given description text when an id is
 * absent from the source view tree, so the layout must contain every listed id.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class PoliceListAct$$ViewBinder<T extends PoliceListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    target.tvNodataHint = finder.castView(view, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view = finder.findRequiredView(source, R.id.rlv_dataList, "field 'rlvDataList'");
    target.rlvDataList = finder.castView(view, R.id.rlv_dataList, "field 'rlvDataList'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs onViewClicked once. The view passed on carries the id that tells the activity which
    // button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_police_set, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared here; the click listeners stay attached to their
    // views.
    target.tvTitle = null;
    target.etSearch = null;
    target.tvNodataHint = null;
    target.ibDelete = null;
    target.rlvDataList = null;
  }
}
