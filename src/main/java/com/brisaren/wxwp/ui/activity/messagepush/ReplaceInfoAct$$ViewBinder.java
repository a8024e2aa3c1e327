/*
 * Connects ReplaceInfoAct's annotated fields and back-button handler to views found in the given
 * source. bind must run before the activity touches those fields, and unbind clears them again.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;

public class ReplaceInfoAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.messagepush.ReplaceInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing from the layout.
   * The target's fields are assigned directly, so they must not be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.rv_list_one, "field 'rvListOne'");
    target.rvListOne = finder.castView(view, R.id.rv_list_one, "field 'rvListOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
    view = finder.findRequiredView(source, R.id.rv_list_two, "field 'rvListTwo'");
    target.rvListTwo = finder.castView(view, R.id.rv_list_two, "field 'rvListTwo'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled,
    // so a fast double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTitleOne = null;
    target.rvListOne = null;
    target.tvTitleTwo = null;
    target.rvListTwo = null;
  }
}
