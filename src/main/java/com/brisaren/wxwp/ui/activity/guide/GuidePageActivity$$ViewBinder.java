/*
 * Binds the guide layout's start container to the activity's rl_start field, and clears that field
 * again on unbind.
 */
package com.brisaren.wxwp.ui.activity.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class GuidePageActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.guide.GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field name, if the layout has no guide_rl_start, so
    // after bind the field is set.
    view = finder.findRequiredView(source, R.id.guide_rl_start, "field 'rl_start'");
    target.rl_start = finder.castView(view, R.id.guide_rl_start, "field 'rl_start'");
  }

  @Override
  public void unbind(T target) {
    target.rl_start = null;
  }
}
