/*
 * Looks up the activity's views in the bound layout by resource id and casts them into its four
 * view fields. It also routes clicks on the selector text and on the back button to the activity's
 * onClick through debouncing listeners. bind must run before those fields are read, and unbind
 * sets the four fields back to null.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class NearbyEnterpriseAct$$ViewBinder<T extends NearbyEnterpriseAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    // The selector view is both stored in a field and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_selector, "field 'tvSelector' and method 'onClick'");
    target.tvSelector = finder.castView(view, R.id.tv_selector, "field 'tvSelector'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_place_select_menu, "field 'rg_place_select_menu'");
    target.rg_place_select_menu = finder.castView(view, R.id.rg_place_select_menu, "field 'rg_place_select_menu'");
    // The back button is only wired for clicks and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCurrent = null;
    target.tvSelector = null;
    target.rg_place_select_menu = null;
  }
}
