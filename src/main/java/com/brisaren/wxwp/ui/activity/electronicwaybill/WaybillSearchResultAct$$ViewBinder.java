/*
 * Binds the result screen's title text, paged list and empty-state text to the activity's fields
 * by resource id. It also routes debounced clicks on the back control to onViewClicked. bind must
 * run before the activity reads those fields, and unbind clears the three field references.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class WaybillSearchResultAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillSearchResultAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlv_datakist, "field 'rlvDatakist'");
    target.rlvDatakist = finder.<LRecyclerView>castView(view, R.id.rlv_datakist, "field 'rlvDatakist'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.<TextView>castView(view, R.id.tv_nodata, "field 'tvNodata'");
    // The back control gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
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
    target.rlvDatakist = null;
    target.tvNodata = null;
  }
}
