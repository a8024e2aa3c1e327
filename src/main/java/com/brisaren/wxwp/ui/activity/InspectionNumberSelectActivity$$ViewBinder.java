/*
 * Connects InspectionNumberSelectActivity to its layout. bind stores the title, back button and
 * expandable list as required views in the activity's fields. It sends clicks on the back button,
 * confirm button and search bar to the activity's single onClick, which tells them apart by view
 * id. unbind clears the three stored references.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class InspectionNumberSelectActivity$$ViewBinder<T extends InspectionNumberSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // One lookup of the back button serves both the stored field and the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.elv_data, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.elv_data, "field 'expandableListView'");
    // The confirm button and the search bar get listeners only; no fields keep them, so unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_searchBar, "method 'onClick'");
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
    target.iv_back = null;
    target.expandableListView = null;
  }
}
