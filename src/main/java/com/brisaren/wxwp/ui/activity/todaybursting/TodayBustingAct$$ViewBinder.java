/*
 * Finds the activity's title, container and two tab views by id in the given source and stores
 * them in its fields. Clicks on both tabs and on the back view go to the activity's single
 * onClick. unbind clears the four stored fields.
 */
package com.brisaren.wxwp.ui.activity.todaybursting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class TodayBustingAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.todaybursting.TodayBustingAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.fl_layout = finder.castView(view, R.id.fl_layout, "field 'fl_layout'");
    // The tab views are both stored and given a click listener that calls onClick.
    view = finder.findRequiredView(source, R.id.tv_today_bursting, "field 'tv_today_bursting' and method 'onClick'");
    target.tv_today_bursting = finder.castView(view, R.id.tv_today_bursting, "field 'tv_today_bursting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district_project, "field 'tv_district_project' and method 'onClick'");
    target.tv_district_project = finder.castView(view, R.id.tv_district_project, "field 'tv_district_project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a click listener and is never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.fl_layout = null;
    target.tv_today_bursting = null;
    target.tv_district_project = null;
  }
}
