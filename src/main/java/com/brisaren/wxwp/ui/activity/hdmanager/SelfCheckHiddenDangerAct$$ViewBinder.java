/*
 * Connects the activity's views to its fields by resource id. It also routes clicks on four views,
 * including the back button, to the activity's single OnClick(View) handler. bind must run before
 * any of those fields is used, and unbind clears them again.
 */
package com.brisaren.wxwp.ui.activity.hdmanager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class SelfCheckHiddenDangerAct$$ViewBinder<T extends SelfCheckHiddenDangerAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source layout; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.srl_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.srl_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.hidden_danger_selector_type, "field 'hidden_danger_selector_type' and method 'OnClick'");
    target.hidden_danger_selector_type = finder.castView(view, R.id.hidden_danger_selector_type, "field 'hidden_danger_selector_type'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on a
    // selector opens its picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hidden_danger_selector_dept, "field 'hidden_danger_selector_dept' and method 'OnClick'");
    target.hidden_danger_selector_dept = finder.castView(view, R.id.hidden_danger_selector_dept, "field 'hidden_danger_selector_dept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hidden_danger_selector_area, "field 'hidden_danger_selector_area' and method 'OnClick'");
    target.hidden_danger_selector_area = finder.castView(view, R.id.hidden_danger_selector_area, "field 'hidden_danger_selector_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hidden_danger_tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.hidden_danger_tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.rv_datalist, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_datalist, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_noDataHint, "field 'tv_noDataHint'");
    target.tv_noDataHint = finder.castView(view, R.id.tv_noDataHint, "field 'tv_noDataHint'");
    // The back button gets only a click listener and no field, which is why unbind has no line for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each view field bound above is nulled here; the delayed refresh and load-more tasks in the
    // activity rely on recyclerView becoming null.
    target.title = null;
    target.swipeRefreshLayout = null;
    target.hidden_danger_selector_type = null;
    target.hidden_danger_selector_dept = null;
    target.hidden_danger_selector_area = null;
    target.tv_count = null;
    target.recyclerView = null;
    target.tv_noDataHint = null;
  }
}
