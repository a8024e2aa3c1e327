/*
 * Wires a BoarHuntingCardActivity's views to its fields and click handler. bind looks up each
 * required view by id in the source, casts it into the matching field, and attaches a debouncing
 * listener that forwards clicks to target.onClick. unbind clears the same four fields. bind must
 * run before the fields are used, and unbind releases them afterwards.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BoarHuntingCardActivity$$ViewBinder<T extends BoarHuntingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The registration action view is both a field and a click source, so its listener is attached
    // right after the cast.
    view = finder.findRequiredView(source, R.id.title_tv_tonext, "field 'title_tv_tonext' and method 'onClick'");
    target.title_tv_tonext = finder.castView(view, R.id.title_tv_tonext, "field 'title_tv_tonext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alv_boar_hunting_list, "field 'alv_boar_hunting_list'");
    target.alv_boar_hunting_list = finder.castView(view, R.id.alv_boar_hunting_list, "field 'alv_boar_hunting_list'");
    view = finder.findRequiredView(source, R.id.tv_boar_hunting_noDataHint, "field 'tv_boar_hunting_noDataHint'");
    target.tv_boar_hunting_noDataHint = finder.castView(view, R.id.tv_boar_hunting_noDataHint, "field 'tv_boar_hunting_noDataHint'");
    // The back button has no field; it is looked up only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.title_back_son, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.title_tv_tonext = null;
    target.alv_boar_hunting_list = null;
    target.tv_boar_hunting_noDataHint = null;
  }
}
