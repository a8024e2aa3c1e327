/*
 * Binds the title, back button, law text and penalty text views of `CheckLawAct` to its fields by
 * resource id, and nulls them again on unbind.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class CheckLawAct$$ViewBinder<T extends CheckLawAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's `findRequiredView` throws if the id is missing from the layout, so every one
    // of these four ids must exist in `check_law_act`.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.tv_law, "field 'tvLaw'");
    target.tvLaw = finder.castView(view, R.id.tv_law, "field 'tvLaw'");
    view = finder.findRequiredView(source, R.id.tv_punish, "field 'tvPunish'");
    target.tvPunish = finder.castView(view, R.id.tv_punish, "field 'tvPunish'");
  }

  /**
   * Nulling the fields after the activity is gone keeps it from holding onto its views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.tvLaw = null;
    target.tvPunish = null;
  }
}
