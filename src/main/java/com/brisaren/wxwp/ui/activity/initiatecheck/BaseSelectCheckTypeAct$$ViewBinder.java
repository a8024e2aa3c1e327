/*
 * Butter Knife view binder for the check-type activity. bind() looks up each of the five layout
 * views by id and casts it to the type of the matching field on the activity. unbind() clears the
 * same fields. The field names and ids here must stay in step with the @Bind annotations on the
 * activity.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.MaxRecyclerView;

public class BaseSelectCheckTypeAct$$ViewBinder<T extends BaseSelectCheckTypeAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a missing id in the inflated layout stops binding
   * with an error instead of leaving a null field. castView then converts the view to the field's
   * declared type, such as TextView or MaxRecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.ll_initiate_type_union, "field 'll_initiate_type_union'");
    target.ll_initiate_type_union = finder.castView(view, R.id.ll_initiate_type_union, "field 'll_initiate_type_union'");
    view = finder.findRequiredView(source, R.id.rlv_initiatetype_union, "field 'rlv_initiatetype_union'");
    target.rlv_initiatetype_union = finder.castView(view, R.id.rlv_initiatetype_union, "field 'rlv_initiatetype_union'");
    view = finder.findRequiredView(source, R.id.rlv_initiatetype_depend, "field 'rlv_initiatetype_depend'");
    target.rlv_initiatetype_depend = finder.castView(view, R.id.rlv_initiatetype_depend, "field 'rlv_initiatetype_depend'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.title_back = null;
    target.ll_initiate_type_union = null;
    target.rlv_initiatetype_union = null;
    target.rlv_initiatetype_depend = null;
  }
}
