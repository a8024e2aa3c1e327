/*
 * Binds HomeNewsFragment to its layout: four required views are found by resource id, cast to each
 * field's type and stored on the target, and unbind sets the same four fields back to null. The
 * description string passed with each id is what ButterKnife reports if that view is missing from
 * the layout.
 */
package com.brisaren.wxwp.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class HomeNewsFragment$$ViewBinder<T extends HomeNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rlv_dataList, "field 'rlvDataList'");
    target.rlvDataList = finder.castView(view, R.id.rlv_dataList, "field 'rlvDataList'");
    view = finder.findRequiredView(source, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    target.tvNodataHint = finder.castView(view, R.id.tv_nodata_hint, "field 'tvNodataHint'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. Nulling rlvDataList here is
   * what makes the fragment's handler drop responses that arrive after the view is gone.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rlvDataList = null;
    target.tvNodataHint = null;
    target.titleBack = null;
  }
}
