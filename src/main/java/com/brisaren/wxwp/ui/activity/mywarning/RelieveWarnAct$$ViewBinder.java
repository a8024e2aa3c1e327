/*
 * Connects RelieveWarnAct to its inflated layout. bind looks up each view by id from the source,
 * casts it to the field's type and stores it on the target. It also wires three views to the
 * target's onClick through debouncing listeners. unbind clears only the six view fields, so the
 * click listeners stay attached to their views.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class RelieveWarnAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.mywarning.RelieveWarnAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method the view serves, and it appears in the error
    // raised when the layout lacks the required id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_search_bar, "field 'rl_searchBar'");
    target.rl_searchBar = (RelativeLayout) finder.castView(view, R.id.rl_search_bar, "field 'rl_searchBar'");
    view = finder.findRequiredView(source, R.id.et_warn_Search, "field 'et_warn_Search'");
    target.et_warn_Search = (EditText) finder.castView(view, R.id.et_warn_Search, "field 'et_warn_Search'");
    // This view feeds both a field and the click handler, so it is cast, stored and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.ib_warn_editDel, "field 'ib_warn_editDel' and method 'onClick'");
    target.ib_warn_editDel = (ImageButton) finder.castView(view, R.id.ib_warn_editDel, "field 'ib_warn_editDel'");
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lrv_datalist, "field 'lrv_datalist'");
    target.lrv_datalist = (LRecyclerView) finder.castView(view, R.id.lrv_datalist, "field 'lrv_datalist'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    // The back and search views have no field, so they are only looked up and given a listener.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rl_searchBar = null;
    target.et_warn_Search = null;
    target.ib_warn_editDel = null;
    target.lrv_datalist = null;
    target.tv_nodata = null;
  }
}
