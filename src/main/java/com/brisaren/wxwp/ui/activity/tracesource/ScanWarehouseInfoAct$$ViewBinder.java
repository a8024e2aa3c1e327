/*
 * Looks up the views of a ScanWarehouseInfoAct layout by resource id, casts them into the
 * activity's seven view fields, and wires the back button to onViewClicked. bind must run before
 * the activity touches any of these fields. unbind sets the same seven fields back to null.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;

public class ScanWarehouseInfoAct$$ViewBinder<T extends ScanWarehouseInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. findRequiredView fails with the quoted field
    // description when source lacks the id, so a layout missing any of these ids stops binding at
    // that id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'");
    target.tvWarehouseName = finder.castView(view, R.id.tv_warehouse_name, "field 'tvWarehouseName'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_address, "field 'tvWarehouseAddress'");
    target.tvWarehouseAddress = finder.castView(view, R.id.tv_warehouse_address, "field 'tvWarehouseAddress'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_area, "field 'tvWarehouseArea'");
    target.tvWarehouseArea = finder.castView(view, R.id.tv_warehouse_area, "field 'tvWarehouseArea'");
    view = finder.findRequiredView(source, R.id.tv_warehouse_ent_name, "field 'tvWarehouseEntName'");
    target.tvWarehouseEntName = finder.castView(view, R.id.tv_warehouse_ent_name, "field 'tvWarehouseEntName'");
    view = finder.findRequiredView(source, R.id.rv_warehouse_goods_list, "field 'rvWarehouseGoodsList'");
    target.rvWarehouseGoodsList = finder.castView(view, R.id.rv_warehouse_goods_list, "field 'rvWarehouseGoodsList'");
    view = finder.findRequiredView(source, R.id.rv_warehouse_keeper_list, "field 'rvWarehouseKeeperList'");
    target.rvWarehouseKeeperList = finder.castView(view, R.id.rv_warehouse_keeper_list, "field 'rvWarehouseKeeperList'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap on the back button reaches onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven view fields are cleared here; the click listener set on title_back in bind
    // stays attached to that view.
    target.tvTitle = null;
    target.tvWarehouseName = null;
    target.tvWarehouseAddress = null;
    target.tvWarehouseArea = null;
    target.tvWarehouseEntName = null;
    target.rvWarehouseGoodsList = null;
    target.rvWarehouseKeeperList = null;
  }
}
