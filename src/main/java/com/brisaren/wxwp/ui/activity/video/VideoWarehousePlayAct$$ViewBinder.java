/*
 * Connects VideoWarehousePlayAct's views to its fields and click handlers through ButterKnife.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. Eight clickable ids get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind sets the same nineteen fields back to null, and the click listeners stay
 * attached to the views. bind has to run before the activity reads any of these fields.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.newvideocenter.BackPlaySeekBar;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftBar;
import com.mm.uc.PlayWindow;

/**
 * The type parameter accepts VideoWarehousePlayAct or any subclass of it. The activity's bound
 * fields have no access modifier, which is why this class in the same package can assign them
 * directly.
 */
public class VideoWarehousePlayAct$$ViewBinder<T extends VideoWarehousePlayAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when source has no view with this id, and castView fails when the
    // view is not a TextView. The quoted description names the field in the resulting error, so a
    // layout or type mismatch shows up at bind time rather than as a later null or cast error.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.play_window = (PlayWindow) finder.castView((View) finder.findRequiredView(source, R.id.play_window, "field 'play_window'"), R.id.play_window, "field 'play_window'");
    target.mPlaySeekBar = (BackPlaySeekBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mPlaySeekBar'"), R.id.progress_bar, "field 'mPlaySeekBar'");
    // This one local is reused for every view that needs both a field and a click listener, so a
    // single lookup serves both the cast and setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl' and method 'onClick'");
    target.iv_pl = (ImageView) finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches target.onClick once. onClick then tells the source views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'"), R.id.title_layout, "field 'title_layout'");
    target.layout_menubar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_menubar, "field 'layout_menubar'"), R.id.layout_menubar, "field 'layout_menubar'");
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout1, "field 'titleLayout'"), R.id.title_layout1, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_play_pause, "field 'tv_play_pause' and method 'onClick'");
    target.tv_play_pause = (TextView) finder.castView(view, R.id.tv_play_pause, "field 'tv_play_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_link, "field 'layout_link' and method 'onClick'");
    target.layout_link = (LinearLayout) finder.castView(view, R.id.layout_link, "field 'layout_link'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No cast is needed because the field is declared as a plain View; the lookup alone still
    // enforces that the id exists.
    target.view_temp = (View) finder.findRequiredView(source, R.id.view_temp, "field 'view_temp'");
    target.tv_link_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_link_name, "field 'tv_link_name'"), R.id.tv_link_name, "field 'tv_link_name'");
    target.tv_link_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_link_time, "field 'tv_link_time'"), R.id.tv_link_time, "field 'tv_link_time'");
    target.lrvDeviceList = (MaxRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lrv_device_list, "field 'lrvDeviceList'"), R.id.lrv_device_list, "field 'lrvDeviceList'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_device, "field 'tvSelectDevice' and method 'onClick'");
    target.tvSelectDevice = (TextView) finder.castView(view, R.id.tv_select_device, "field 'tvSelectDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSelecytDeviceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_device_name, "field 'tvSelecytDeviceName'"), R.id.tv_select_device_name, "field 'tvSelecytDeviceName'");
    target.tvSelectDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_dateStr, "field 'tvSelectDate'"), R.id.tv_select_dateStr, "field 'tvSelectDate'");
    target.timerShaftBar = (TimerShaftBar) finder.castView((View) finder.findRequiredView(source, R.id.tsb_timeControlBar, "field 'timerShaftBar'"), R.id.tsb_timeControlBar, "field 'timerShaftBar'");
    // title_back and the three ids after it have no field on the activity. They only get a
    // listener, and the lookup still fails if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_catch_screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_backs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_select_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls exactly the nineteen fields assigned in bind. Activity code that touches them after
   * unbind gets null, while click listeners set in bind can still call target.onClick.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tv_time = null;
    target.play_window = null;
    target.mPlaySeekBar = null;
    target.iv_pl = null;
    target.title_layout = null;
    target.layout_menubar = null;
    target.titleLayout = null;
    target.tv_play_pause = null;
    target.layout_link = null;
    target.view_temp = null;
    target.tv_link_name = null;
    target.tv_link_time = null;
    target.lrvDeviceList = null;
    target.tvSelectDevice = null;
    target.tvSelecytDeviceName = null;
    target.tvSelectDate = null;
    target.timerShaftBar = null;
  }
}
