/*
 * Binds the playback screen's views into the matching fields of a BackPlayAct2 instance and routes
 * clicks to its onClick method. bind looks up each id in the given source, casts it to the field's
 * type and stores it; four views get click listeners, two of them without a field. unbind clears
 * the fields again, so it should run only after bind.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BackPlayAct2$$ViewBinder<T extends BackPlayAct2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails here instead of leaving a null
   * field; the quoted description names the field or method in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_task_titlebar, "field 'layout_task_titlebar'");
    target.layout_task_titlebar = finder.castView(view, R.id.layout_task_titlebar, "field 'layout_task_titlebar'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_taskName, "field 'tv_taskName'");
    target.tv_taskName = finder.castView(view, R.id.tv_taskName, "field 'tv_taskName'");
    view = finder.findRequiredView(source, R.id.surface_view, "field 'surface_view'");
    target.surface_view = finder.castView(view, R.id.surface_view, "field 'surface_view'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl' and method 'onClick'");
    target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    // The debouncing listener collapses rapid repeated taps before they reach target.onClick,
    // which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_probar, "field 'pb_probar'");
    target.pb_probar = finder.castView(view, R.id.pb_probar, "field 'pb_probar'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime'");
    target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_play_pause, "field 'tv_play_pause' and method 'onClick'");
    target.tv_play_pause = finder.castView(view, R.id.tv_play_pause, "field 'tv_play_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the snapshot button only need a listener, so no field is assigned and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_catch_screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eleven bound fields are nulled; click listeners already set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.layout_task_titlebar = null;
    target.title_layout = null;
    target.tv_title = null;
    target.tv_taskName = null;
    target.surface_view = null;
    target.mProgressBar = null;
    target.iv_pl = null;
    target.pb_probar = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_play_pause = null;
  }
}
