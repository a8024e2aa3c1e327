/*
 * Sets the fragment's recyclerView field to the view with id recycler_view on bind and clears it
 * on unbind. ButterKnife.bind in initView and ButterKnife.unbind in onDestroyView drive these two
 * methods.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class CheckWaybillFrag$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.electronicwaybill.CheckWaybillFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
