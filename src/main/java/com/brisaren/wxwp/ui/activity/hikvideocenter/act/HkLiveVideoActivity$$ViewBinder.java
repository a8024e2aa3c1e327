/*
 * Binds the live-video activity's view fields from its inflated layout and sends all of its button
 * clicks to a single handler. bind looks up each id in declaration order, casts the view to the
 * field's type and stores it on the target. For every clickable id it attaches a separate
 * debouncing listener, and each listener calls target.onClick, which then dispatches on the view
 * id. unbind clears the 24 stored fields. The two back ids get listeners only, with no field.
 */
package com.brisaren.wxwp.ui.activity.hikvideocenter.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * T is bounded by the activity type, so the binder also works for subclasses that keep these
 * package-visible fields.
 */
public class HkLiveVideoActivity$$ViewBinder<T extends HkLiveVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was passed to ButterKnife.bind (here the activity itself). If a required id
   * is missing, findRequiredView throws, binding stops there and every later field stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.tv_aperture, "field 'tv_aperture' and method 'onClick'");
    target.tv_aperture = finder.castView(view, R.id.tv_aperture, "field 'tv_aperture'");
    // DebouncingOnClickListener drops repeated clicks that arrive before its reset runs on the
    // main thread. This keeps a double tap from sending the same camera command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_screen_shots, "field 'screen_shots' and method 'onClick'");
    target.screen_shots = finder.castView(view, R.id.tv_screen_shots, "field 'screen_shots'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tv_multiple' and method 'onClick'");
    target.tv_multiple = finder.castView(view, R.id.tv_multiple, "field 'tv_multiple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zoom, "field 'tv_zoom' and method 'onClick'");
    target.tv_zoom = finder.castView(view, R.id.tv_zoom, "field 'tv_zoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tv_direction' and method 'onClick'");
    target.tv_direction = finder.castView(view, R.id.tv_direction, "field 'tv_direction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.bt_top, "field 'bt_top' and method 'onClick'");
    target.bt_top = finder.castView(view, R.id.bt_top, "field 'bt_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_life, "field 'bt_life' and method 'onClick'");
    target.bt_life = finder.castView(view, R.id.bt_life, "field 'bt_life'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_right, "field 'bt_right' and method 'onClick'");
    target.bt_right = finder.castView(view, R.id.bt_right, "field 'bt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bottom, "field 'bt_bottom' and method 'onClick'");
    target.bt_bottom = finder.castView(view, R.id.bt_bottom, "field 'bt_bottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reduce_zoom, "field 'reduce_zoom' and method 'onClick'");
    target.reduce_zoom = finder.castView(view, R.id.reduce_zoom, "field 'reduce_zoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_zoom, "field 'add_zoom' and method 'onClick'");
    target.add_zoom = finder.castView(view, R.id.add_zoom, "field 'add_zoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_orientation_on, "field 'orientation_on'");
    target.orientation_on = finder.castView(view, R.id.layout_orientation_on, "field 'orientation_on'");
    view = finder.findRequiredView(source, R.id.zoom_on, "field 'zoom_on'");
    target.zoom_on = finder.castView(view, R.id.zoom_on, "field 'zoom_on'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    // The layout id real_view is stored in the field svPlayer. The activity later registers its
    // SurfaceHolder callback on this view.
    view = finder.findRequiredView(source, R.id.real_view, "field 'svPlayer'");
    target.svPlayer = finder.castView(view, R.id.real_view, "field 'svPlayer'");
    // tv_pl and tv_pl2 are both bound as clickable fields. Both forward to the same onClick as the
    // other buttons.
    view = finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
    target.tv_pl = finder.castView(view, R.id.tv_pl, "field 'tv_pl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pl2, "field 'tv_pl2' and method 'onClick'");
    target.tv_pl2 = finder.castView(view, R.id.tv_pl2, "field 'tv_pl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.title_layout1, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout1, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_Layout'");
    target.title_Layout = finder.castView(view, R.id.title_layout, "field 'title_Layout'");
    // title_back and title_backs get click listeners but no field, so unbind has nothing to clear
    // for them.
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

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tv_title_name = null;
    target.tv_aperture = null;
    target.screen_shots = null;
    target.tv_multiple = null;
    target.tv_zoom = null;
    target.tv_direction = null;
    target.tv_name = null;
    target.bt_top = null;
    target.bt_life = null;
    target.bt_right = null;
    target.bt_bottom = null;
    target.reduce_zoom = null;
    target.add_zoom = null;
    target.progressBar = null;
    target.orientation_on = null;
    target.zoom_on = null;
    target.layout2 = null;
    target.svPlayer = null;
    target.tv_pl = null;
    target.tv_pl2 = null;
    target.layout = null;
    target.titleLayout = null;
    target.title_Layout = null;
  }
}
