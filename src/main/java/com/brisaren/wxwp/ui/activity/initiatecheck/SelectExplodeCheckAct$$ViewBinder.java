/*
 * Connects SelectExplodeCheckAct's view fields to the inflated layout and sends clicks to its one
 * onClick method. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. Five views (title_back, tv_sort_area, tv_sort_other,
 * iv_enter_search, tv_next_step) also get a click listener that forwards the clicked view to
 * target.onClick. unbind clears the ten view fields and does not touch the listeners.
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
 * T is bounded to SelectExplodeCheckAct so that bind can write its package-private fields, since
 * the binder lives in the same package.
 */
public class SelectExplodeCheckAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.initiatecheck.SelectExplodeCheckAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      // findRequiredView fails, using the description string in its error, when the id is missing
      // from source; castView does the same when the view is not of the expected type.
      target.tv_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
      target.fl_step_layout = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_step_layout, "field 'fl_step_layout'"), R.id.fl_step_layout, "field 'fl_step_layout'");
      // One local is reused for every view that needs both a field and a listener, so the listener
      // goes on the same instance that was stored in the field.
      View view;
      view = finder.findRequiredView(source, R.id.tv_sort_area, "field 'tv_sort_area' and method 'onClick'");
      target.tv_sort_area = (TextView) finder.castView(view, R.id.tv_sort_area, "field 'tv_sort_area'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_sort_other, "field 'tv_sort_other' and method 'onClick'");
      target.tv_sort_other = (TextView) finder.castView(view, R.id.tv_sort_other, "field 'tv_sort_other'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.tv_enter_info = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_enter_info, "field 'tv_enter_info'"), R.id.tv_enter_info, "field 'tv_enter_info'");
      view = finder.findRequiredView(source, R.id.iv_enter_search, "field 'iv_enter_search' and method 'onClick'");
      target.iv_enter_search = (ImageView) finder.castView(view, R.id.iv_enter_search, "field 'iv_enter_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.rlv_list_enter = (LRecyclerView) finder.castView(finder.findRequiredView(source, R.id.rlv_list_enter, "field 'rlv_list_enter'"), R.id.rlv_list_enter, "field 'rlv_list_enter'");
      view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
      target.tv_next_step = (TextView) finder.castView(view, R.id.tv_next_step, "field 'tv_next_step'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      target.et_enter_search = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_enter_search, "field 'et_enter_search'"), R.id.et_enter_search, "field 'et_enter_search'");
      target.tv_nodatahint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_nodatahint, "field 'tv_nodatahint'"), R.id.tv_nodatahint, "field 'tv_nodatahint'");
        // title_back has only a click binding and no field, so it is looked up but not stored, and
        // unbind has nothing to clear for it.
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
      // Nulling the fields drops the target's references to the views; a later bind fills them
      // again.
      target.tv_title = null;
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
