/*
 * Connects the person query screen's views to the activity's fields and its single click handler.
 * bind looks up each view by id in the source and casts it into the matching field. Where a click
 * is wanted, it attaches a debouncing listener that forwards the clicked view to onViewClicked.
 * The activity's fields hold nothing until bind has run, and unbind sets the nine view fields back
 * to null.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Bound to PersonQueryActivity, so every field and the onViewClicked method it touches must stay
 * non-private in that class.
 */
public class PersonQueryActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.PersonQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onViewClicked'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not open two dialogs or start the query twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_query_tv_personName, "field 'tv_personName'");
    target.tv_personName = finder.castView(view, R.id.person_query_tv_personName, "field 'tv_personName'");
    view = finder.findRequiredView(source, R.id.tv_identity_card, "field 'tvIdentityCard' and method 'onViewClicked'");
    target.tvIdentityCard = finder.castView(view, R.id.tv_identity_card, "field 'tvIdentityCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_municipal_filter, "field 'tvMunicipalFilter' and method 'onViewClicked'");
    target.tvMunicipalFilter = finder.castView(view, R.id.tv_municipal_filter, "field 'tvMunicipalFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_district_filter, "field 'tvDistrictFilter' and method 'onViewClicked'");
    target.tvDistrictFilter = finder.castView(view, R.id.tv_district_filter, "field 'tvDistrictFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kind_scope, "field 'tvKindScope' and method 'onViewClicked'");
    target.tvKindScope = finder.castView(view, R.id.tv_kind_scope, "field 'tvKindScope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_category, "field 'tvPersonCategory' and method 'onViewClicked'");
    target.tvPersonCategory = finder.castView(view, R.id.tv_person_category, "field 'tvPersonCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onViewClicked'");
    target.bt_query = finder.castView(view, R.id.bt_query, "field 'bt_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has a listener but no field, so tapping anywhere on it opens the name dialog, not
    // only on its text view.
    view = finder.findRequiredView(source, R.id.person_query_ll_personName, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; listeners stay on the views, and the row bound without a field has
   * nothing to reset.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.title_back = null;
    target.tv_personName = null;
    target.tvIdentityCard = null;
    target.tvMunicipalFilter = null;
    target.tvDistrictFilter = null;
    target.tvKindScope = null;
    target.tvPersonCategory = null;
    target.bt_query = null;
  }
}
