/*
 * Connects the views of the random-result screen to DsResultAct's fields and click handler through
 * ButterKnife's Finder. bind looks up each required view by id in source, casts it into the
 * matching field of target, and hooks three of the views to target.onClick. unbind later clears
 * the same fields, so the target no longer holds the views.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class DsResultAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.initiatecheck.DsResultAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is absent from source, so every listed id must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The id tv_sponsor_examine fills the field tv_ds_again, so onClick has to tell this view
    // apart by that id and not by the field name.
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_ds_again' and method 'onClick'");
    target.tv_ds_again = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_ds_again'");
    // The debouncing listener suppresses repeated taps in quick succession and forwards only the
    // first view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_enter, "field 'tv_ds_enter'");
    target.tv_ds_enter = finder.castView(view, R.id.tv_ds_enter, "field 'tv_ds_enter'");
    view = finder.findRequiredView(source, R.id.rlv_ds_enter, "field 'rlv_ds_enter'");
    target.rlv_ds_enter = finder.castView(view, R.id.rlv_ds_enter, "field 'rlv_ds_enter'");
    view = finder.findRequiredView(source, R.id.tv_ds_person, "field 'tv_ds_person'");
    target.tv_ds_person = finder.castView(view, R.id.tv_ds_person, "field 'tv_ds_person'");
    view = finder.findRequiredView(source, R.id.rlv_ds_person, "field 'rlv_ds_person'");
    target.rlv_ds_person = finder.castView(view, R.id.rlv_ds_person, "field 'rlv_ds_person'");
    view = finder.findRequiredView(source, R.id.rlv_ds_expert, "field 'rlv_ds_expert'");
    target.rlv_ds_expert = finder.castView(view, R.id.rlv_ds_expert, "field 'rlv_ds_expert'");
    view = finder.findRequiredView(source, R.id.tv_have_expert, "field 'tv_have_expert'");
    target.tv_have_expert = finder.castView(view, R.id.tv_have_expert, "field 'tv_have_expert'");
    view = finder.findRequiredView(source, R.id.rlv_ds_organization, "field 'rlv_ds_organization'");
    target.rlv_ds_organization = finder.castView(view, R.id.rlv_ds_organization, "field 'rlv_ds_organization'");
    view = finder.findRequiredView(source, R.id.tv_have_organization, "field 'tv_have_organization'");
    target.tv_have_organization = finder.castView(view, R.id.tv_have_organization, "field 'tv_have_organization'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = finder.castView(view, R.id.tv_next_step, "field 'tv_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back only gets a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the eleven fields that bind assigned, so the target drops its view
   * references. Listeners already set on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_ds_again = null;
    target.tv_ds_enter = null;
    target.rlv_ds_enter = null;
    target.tv_ds_person = null;
    target.rlv_ds_person = null;
    target.rlv_ds_expert = null;
    target.tv_have_expert = null;
    target.rlv_ds_organization = null;
    target.tv_have_organization = null;
    target.tv_next_step = null;
  }
}
