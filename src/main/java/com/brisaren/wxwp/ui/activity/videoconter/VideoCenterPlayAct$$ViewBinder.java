/*
 * Wires the views of the video play screen into VideoCenterPlayAct through ButterKnife's
 * ViewBinder contract. bind looks up each view in source by resource ID, casts it to the type of
 * the matching field and assigns it. For the seventeen clickable views it installs a debouncing
 * listener that forwards to the target's single onClick method, which tells the views apart by
 * their IDs. unbind later clears the twenty-one field references, and the click listeners stay
 * attached to their views.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

/**
 * T is bounded by VideoCenterPlayAct so that the binder can assign the activity's package-private
 * fields directly, which works because both classes are in the same package.
 */
public class VideoCenterPlayAct$$ViewBinder<T extends VideoCenterPlayAct>
        implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups go through finder against source. findRequiredView throws when an ID is missing
   * from the inflated layout and puts the quoted description in the message, so every ID used here
   * must exist in the layout or binding fails as the screen starts.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the declared type of the field and fails with the
    // same description on a mismatch, so changing a field's type means the layout element must
    // change to match.
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // view is reused for each element that also gets a click listener, so the listener is attached
    // to the same instance that was just stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.sv_player, "field 'svPlayer' and method 'onClick'");
    target.svPlayer = finder.castView(view, R.id.sv_player, "field 'svPlayer'");
    // DebouncingOnClickListener drops a repeat click that arrives within the same short window, so
    // a quick double tap on the player toggles the title bar once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        // Every listener in bind forwards to this one onClick, and the activity switches on
        // view.getId(), so a new clickable view also needs a case there.
        target.onClick(v);
      }
    });
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = (View) finder.findRequiredView(source, R.id.tv_screen_shots, "field 'screen_shots' and method 'onClick'");
    target.screen_shots = finder.castView(view, R.id.tv_screen_shots, "field 'screen_shots'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // Containers such as this one are bound without a listener; the activity only changes their
    // visibility.
    target.layoutOrientationOn = finder.castView((View) finder.findRequiredView(source, R.id.layout_orientation_on, "field 'layoutOrientationOn'"), R.id.layout_orientation_on, "field 'layoutOrientationOn'");
    view = (View) finder.findRequiredView(source, R.id.tv_aperture, "field 'tvAperture' and method 'onClick'");
    target.tvAperture = finder.castView(view, R.id.tv_aperture, "field 'tvAperture'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // zoom_on is the single panel shared by the multiple, zoom and direction controls, and the
    // activity's turnPTZType records which of them owns it.
    target.zoom_on = finder.castView((View) finder.findRequiredView(source, R.id.zoom_on, "field 'zoom_on'"), R.id.zoom_on, "field 'zoom_on'");
    target.layout2 = finder.castView((View) finder.findRequiredView(source, R.id.layout2, "field 'layout2'"), R.id.layout2, "field 'layout2'");
    view = (View) finder.findRequiredView(source, R.id.tv_multiple, "field 'tv_multiple' and method 'onClick'");
    target.tv_multiple = finder.castView(view, R.id.tv_multiple, "field 'tv_multiple'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_zoom, "field 'tv_zoom' and method 'onClick'");
    target.tv_zoom = finder.castView(view, R.id.tv_zoom, "field 'tv_zoom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_direction, "field 'tv_direction' and method 'onClick'");
    target.tv_direction = finder.castView(view, R.id.tv_direction, "field 'tv_direction'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    target.tv_title_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'"), R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    // tv_pl is cast to ImageView, as its field declares; the activity swaps its image when the
    // orientation changes.
    view = (View) finder.findRequiredView(source, R.id.tv_pl, "field 'tv_pl' and method 'onClick'");
    target.tv_pl = finder.castView(view, R.id.tv_pl, "field 'tv_pl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // The four arrow buttons and the two zoom buttons below all reach onClick, which sends a
    // signed step together with the current turnPTZType to the presenter.
    view = (View) finder.findRequiredView(source, R.id.bt_top, "field 'btTop' and method 'onClick'");
    target.btTop = finder.castView(view, R.id.bt_top, "field 'btTop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_life, "field 'btLife' and method 'onClick'");
    target.btLife = finder.castView(view, R.id.bt_life, "field 'btLife'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onClick'");
    target.btRight = finder.castView(view, R.id.bt_right, "field 'btRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_bottom, "field 'btBottom' and method 'onClick'");
    target.btBottom = finder.castView(view, R.id.bt_bottom, "field 'btBottom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.reduce_zoom, "field 'reduceZoom' and method 'onClick'");
    target.reduceZoom = finder.castView(view, R.id.reduce_zoom, "field 'reduceZoom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_zoom, "field 'addZoom' and method 'onClick'");
    target.addZoom = finder.castView(view, R.id.add_zoom, "field 'addZoom'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    target.title_layout1 = finder.castView((View) finder.findRequiredView(source, R.id.title_layout1, "field 'title_layout1'"), R.id.title_layout1, "field 'title_layout1'");
    // From here on the IDs are needed only for clicks, so no field is assigned and unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // onClick has no case for tv_video or tv_talkback, so clicks on these two reach its default
    // branch and do nothing.
    view = (View) finder.findRequiredView(source, R.id.tv_video, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_talkback, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // title_backs shares the orientation toggle case with tv_pl in onClick.
    view = (View) finder.findRequiredView(source, R.id.title_backs, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each field that bind assigned so the activity stops holding view references; the click
   * listeners stay on the views and still capture target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.svPlayer = null;
    target.screen_shots = null;
    target.layoutOrientationOn = null;
    target.tvAperture = null;
    target.zoom_on = null;
    target.layout2 = null;
    target.tv_multiple = null;
    target.tv_zoom = null;
    target.tv_direction = null;
    target.tv_title_name = null;
    target.tv_name = null;
    target.progressBar = null;
    target.tv_pl = null;
    target.btTop = null;
    target.btLife = null;
    target.btRight = null;
    target.btBottom = null;
    target.reduceZoom = null;
    target.addZoom = null;
    target.title_layout1 = null;
  }
}
