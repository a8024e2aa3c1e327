/*
 * Connects SelectCheckEnterAct's layout to the activity. bind looks up each view by id and stores
 * it in one of the activity's eleven view fields. Six views, including the back button, get click
 * listeners that all call the activity's single onClick(View), which tells them apart by view id.
 * unbind sets those eleven fields back to null.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

/**
* Generated code from Butter Knife. Do not modify!
*/
public class SelectCheckEnterAct$$ViewBinder<T extends SelectCheckEnterAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the source, using the quoted description
    // in its error message, so a layout missing any of these ids fails at bind time rather than
    // later.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'onClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // finished, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_step_layout, "field 'fl_step_layout'");
    target.fl_step_layout = finder.castView(view, R.id.fl_step_layout, "field 'fl_step_layout'");
    view = finder.findRequiredView(source, R.id.tv_sort_area, "field 'tv_sort_area' and method 'onClick'");
    target.tv_sort_area = finder.castView(view, R.id.tv_sort_area, "field 'tv_sort_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_other, "field 'tv_sort_other' and method 'onClick'");
    target.tv_sort_other = finder.castView(view, R.id.tv_sort_other, "field 'tv_sort_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter_info, "field 'tv_enter_info'");
    target.tv_enter_info = finder.castView(view, R.id.tv_enter_info, "field 'tv_enter_info'");
    view = finder.findRequiredView(source, R.id.iv_enter_search, "field 'iv_enter_search' and method 'onClick'");
    target.iv_enter_search = finder.castView(view, R.id.iv_enter_search, "field 'iv_enter_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_list_enter, "field 'rlv_list_enter'");
    target.rlv_list_enter = finder.castView(view, R.id.rlv_list_enter, "field 'rlv_list_enter'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = finder.castView(view, R.id.tv_next_step, "field 'tv_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_enter_search, "field 'et_enter_search'");
    target.et_enter_search = finder.castView(view, R.id.et_enter_search, "field 'et_enter_search'");
    view = finder.findRequiredView(source, R.id.tv_nodatahint, "field 'tv_nodatahint'");
    target.tv_nodatahint = finder.castView(view, R.id.tv_nodatahint, "field 'tv_nodatahint'");
    // The back button is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_sponsor_examine = null;
    target.fl_step_layout = null;
    target.tv_sort_area = null;
    target.tv_sort_other = null;
    target.tv_enter_info = null;
    target.iv_enter_search = null;
    target.rlv_list_enter = null;
    target.tv_next_step = null;
    target.et_enter_search = null;
    target.tv_nodatahint = null;
  }
}
