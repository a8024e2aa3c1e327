/*
 * Wires VideoCarLiveAct's view fields to its layout. bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target. It also attaches click
 * forwarding for four ids. unbind clears the same eleven fields so the activity drops its view
 * references; the click listeners set in bind stay on the views.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class VideoCarLiveAct$$ViewBinder<T extends VideoCarLiveAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.sv_player, "field 'svPlayer'");
    target.svPlayer = finder.castView(view, R.id.sv_player, "field 'svPlayer'");
    // tv_pl is both stored and clickable, so the description names both uses and a missing-view
    // error points at either one.
    view = finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
    target.tv_pl = finder.castView(view, R.id.tv_pl, "field 'tv_pl'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending.
    // It then passes the view to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pl2, "field 'tv_pl2'");
    target.tv_pl2 = finder.castView(view, R.id.tv_pl2, "field 'tv_pl2'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.title_layout1, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout1, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_Layout'");
    target.title_Layout = finder.castView(view, R.id.title_layout, "field 'title_Layout'");
    view = finder.findRequiredView(source, R.id.lrv_device_list, "field 'lrvDeviceList'");
    target.lrvDeviceList = finder.castView(view, R.id.lrv_device_list, "field 'lrvDeviceList'");
    view = finder.findRequiredView(source, R.id.tv_select_device, "field 'tvSelectDevice' and method 'onClick'");
    target.tvSelectDevice = finder.castView(view, R.id.tv_select_device, "field 'tvSelectDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_device_name, "field 'tvSelecytDeviceName'");
    target.tvSelecytDeviceName = finder.castView(view, R.id.tv_select_device_name, "field 'tvSelecytDeviceName'");
    // title_back and title_backs have no field; they are looked up only to attach the click
    // forwarding.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_backs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared, so after unbind the activity no longer refers to the views.
    target.tvTitle = null;
    target.tv_name = null;
    target.svPlayer = null;
    target.tv_pl = null;
    target.tv_pl2 = null;
    target.layout = null;
    target.titleLayout = null;
    target.title_Layout = null;
    target.lrvDeviceList = null;
    target.tvSelectDevice = null;
    target.tvSelecytDeviceName = null;
  }
}
