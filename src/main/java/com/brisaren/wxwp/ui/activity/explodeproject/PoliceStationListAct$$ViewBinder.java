/*
 * Connects PoliceStationListAct to its layout: bind looks up six views by id and stores them in
 * the activity's fields, then attaches click listeners to the back button and the next-step
 * button, and both forward to onViewClicked. unbind later clears the stored views, so bind has to
 * run before any code reads those fields.
 */
package com.brisaren.wxwp.ui.activity.explodeproject;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class PoliceStationListAct$$ViewBinder<T extends PoliceStationListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with the quoted description when the id is missing from
    // source, and castView converts the found view to the field's type.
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
    view = finder.findRequiredView(source, R.id.rl_searchBar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.rl_searchBar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the listeners set in bind stay attached to their
    // views.
    target.tvTitle = null;
    target.etSearch = null;
    target.tvNodataHint = null;
    target.ibDelete = null;
    target.rlvDataList = null;
    target.searchBar = null;
  }
}
