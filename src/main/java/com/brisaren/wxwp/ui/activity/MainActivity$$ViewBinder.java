/*
 * Fills the MainActivity target's tab layout and view pager from the source by resource id,
 * casting each to its declared type; unbind later nulls both so the target stops holding views.
 */
package com.brisaren.wxwp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.TabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (TabLayout) finder.castView(finder.<View>findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView(finder.<View>findRequiredView(source, R.id.main_vp, "field 'viewPager'"), R.id.main_vp, "field 'viewPager'");
  }

  /**
   * Clears only the references this binder set; the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
