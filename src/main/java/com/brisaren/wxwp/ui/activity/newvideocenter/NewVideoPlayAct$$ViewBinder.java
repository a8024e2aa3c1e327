/*
 * Connects the views of the playback screen's layout to the activity's fields and click handling.
 * bind looks up each view by resource id in the source, casts it to the field's type and stores it
 * on the target. For six ids it also attaches a debounced click listener that forwards to
 * target.onClick, where the view id decides the action. unbind later clears the same sixteen
 * fields so the activity no longer holds the views.
 */
package com.brisaren.wxwp.ui.activity.newvideocenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.timeshaftbar.TimerShaftBar;
import com.mm.uc.PlayWindow;

public class NewVideoPlayAct$$ViewBinder<T extends NewVideoPlayAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the layout must
   * contain every id listed here. A single reused local holds each looked-up view in turn before
   * it is cast and stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_taskName, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_taskName, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.play_window, "field 'play_window'");
    target.play_window = finder.castView(view, R.id.play_window, "field 'play_window'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mPlaySeekBar'");
    target.mPlaySeekBar = finder.castView(view, R.id.progress_bar, "field 'mPlaySeekBar'");
    // iv_pl both fills a field and receives clicks, so the listener goes on the same view that was
    // just stored.
    view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl' and method 'onClick'");
    target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs after the
    // current one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.layout_menubar, "field 'layout_menubar'");
    target.layout_menubar = finder.castView(view, R.id.layout_menubar, "field 'layout_menubar'");
    view = finder.findRequiredView(source, R.id.title_layout1, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout1, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_play_pause, "field 'tv_play_pause' and method 'onClick'");
    target.tv_play_pause = finder.castView(view, R.id.tv_play_pause, "field 'tv_play_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_link, "field 'layout_link' and method 'onClick'");
    target.layout_link = finder.castView(view, R.id.layout_link, "field 'layout_link'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_temp, "field 'view_temp'");
    // view_temp is declared as a plain View, so it is stored without a cast; the activity uses it
    // only as the anchor below which the link popup drops down.
    target.view_temp = view;
    view = finder.findRequiredView(source, R.id.tv_link_name, "field 'tv_link_name'");
    target.tv_link_name = finder.castView(view, R.id.tv_link_name, "field 'tv_link_name'");
    view = finder.findRequiredView(source, R.id.tv_link_time, "field 'tv_link_time'");
    target.tv_link_time = finder.castView(view, R.id.tv_link_time, "field 'tv_link_time'");
    view = finder.findRequiredView(source, R.id.tsb_timeControlBar, "field 'timerShaftBar'");
    target.timerShaftBar = finder.castView(view, R.id.tsb_timeControlBar, "field 'timerShaftBar'");
    // The two back ids and the capture id have no matching field, so only a click listener is set
    // on them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_catch_screen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_backs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTaskName = null;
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
    target.timerShaftBar = null;
  }
}
