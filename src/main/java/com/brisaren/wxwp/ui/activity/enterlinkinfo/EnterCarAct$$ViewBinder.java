/*
 * Wires EnterCarAct's views by resource id. bind finds the title, list and no-data hint, casts
 * them and stores them in the activity's fields, and routes back-button clicks to onViewClicked.
 * unbind clears those fields.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class EnterCarAct$$ViewBinder<T extends EnterCarAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so every id here must exist in
    // activity_enter_car.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lrv_datalist, "field 'dataListView'");
    target.dataListView = finder.castView(view, R.id.lrv_datalist, "field 'dataListView'");
    view = finder.findRequiredView(source, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    target.tvNodataHint = finder.castView(view, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    // The back button is looked up only to attach the listener and is never stored.
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first
    // one.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the three fields are reset; the listener stays on the back button view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.dataListView = null;
    target.tvNodataHint = null;
  }
}
