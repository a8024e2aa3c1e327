/*
 * Binds the fragment's list, empty-data hint and progress bar from the view tree by id, and clears
 * them on unbind. findRequiredView throws if an id is absent, putting the quoted field name in its
 * message.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class SupervisionDepartmentFragment$$ViewBinder<T extends com.brisaren.wxwp.ui.fragment.SupervisionDepartmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alv_data, "field 'alv_Data'");
    target.alv_Data = finder.castView(view, R.id.alv_data, "field 'alv_Data'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.pb_load, "field 'pbLoad'");
    target.pbLoad = finder.castView(view, R.id.pb_load, "field 'pbLoad'");
  }

  /**
   * Nulls all three fields so the fragment holds no references to the released views.
   */
  @Override
  public void unbind(T target) {
    target.alv_Data = null;
    target.tvNoData = null;
    target.pbLoad = null;
  }
}
