/*
 * Looks up each view the activity needs in the inflated layout by id, casts it to the field's
 * declared type and stores it on the target activity. It also puts click listeners on the back
 * button and the danger-type selector, and both of them forward to the activity's single
 * onViewClicked handler. unbind clears the same fields again, so bind must run before any of those
 * fields is read.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Generic over the activity type, so the same binder also serves subclasses of the activity;
 * ButterKnife locates it by the $$ViewBinder suffix on the class name.
 */
public class NearbyEnterprisesMapActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.NearbyEnterprisesMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is absent from the layout; the quoted text
    // only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bmap_View, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmap_View, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_current_position, "field 'tv_current_position'");
    target.tv_current_position = finder.castView(view, R.id.tv_current_position, "field 'tv_current_position'");
    view = finder.findRequiredView(source, R.id.rg_place_select_menu, "field 'rg_place_select_menu'");
    target.rg_place_select_menu = finder.castView(view, R.id.rg_place_select_menu, "field 'rg_place_select_menu'");
    view = finder.findRequiredView(source, R.id.rb_selectmenu_all, "field 'rb_select_all'");
    target.rb_select_all = finder.castView(view, R.id.rb_selectmenu_all, "field 'rb_select_all'");
    view = finder.findRequiredView(source, R.id.rb_selectmenu_enter, "field 'rb_selectmenu_enter'");
    target.rb_selectmenu_enter = finder.castView(view, R.id.rb_selectmenu_enter, "field 'rb_selectmenu_enter'");
    view = finder.findRequiredView(source, R.id.rb_selectmenu_warehouse, "field 'rb_selectmenu_warehouse'");
    target.rb_selectmenu_warehouse = finder.castView(view, R.id.rb_selectmenu_warehouse, "field 'rb_selectmenu_warehouse'");
    view = finder.findRequiredView(source, R.id.rb_selectmenu_site, "field 'rb_selectmenu_site'");
    target.rb_selectmenu_site = finder.castView(view, R.id.rb_selectmenu_site, "field 'rb_selectmenu_site'");
    view = finder.findRequiredView(source, R.id.tv_selector_menu_dangertype, "field 'tv_selector_menu_dangertype' and method 'onViewClicked'");
    target.tv_selector_menu_dangertype = finder.castView(view, R.id.tv_selector_menu_dangertype, "field 'tv_selector_menu_dangertype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_dirvder, "field 'item_dirvder'");
    // The divider is kept as a plain View, so it needs no cast; the activity uses it as the anchor
    // that the danger-type popup drops down from.
    target.item_dirvder = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.tvTitle = null;
    target.titleBack = null;
    target.mapView = null;
    target.tv_current_position = null;
    target.rg_place_select_menu = null;
    target.rb_select_all = null;
    target.rb_selectmenu_enter = null;
    target.rb_selectmenu_warehouse = null;
    target.rb_selectmenu_site = null;
    target.tv_selector_menu_dangertype = null;
    target.item_dirvder = null;
  }
}
