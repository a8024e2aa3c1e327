/*
 * ButterKnife binder for JobTypeAdapter.ViewHolder. bind finds jobtype_type, jobtype_number and
 * jobtype_tiem in the source view and casts them onto nameEdit, numberEdit and timeEdit.
 * findRequiredView fails when any of them is absent. unbind sets all three fields back to null so
 * the holder no longer refers to the views.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class JobTypeAdapter$ViewHolder$$ViewBinder<T extends JobTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jobtype_type, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.jobtype_type, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.jobtype_number, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.jobtype_number, "field 'numberEdit'");
    view = finder.findRequiredView(source, R.id.jobtype_tiem, "field 'timeEdit'");
    target.timeEdit = finder.castView(view, R.id.jobtype_tiem, "field 'timeEdit'");
  }

  @Override public void unbind(T target) {
    target.nameEdit = null;
    target.numberEdit = null;
    target.timeEdit = null;
  }
}
