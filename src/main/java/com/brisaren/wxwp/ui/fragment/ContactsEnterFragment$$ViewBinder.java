/*
 * Connects ContactsEnterFragment's @Bind fields and @OnClick method to its layout for ButterKnife:
 * bind looks up the five views by id in source, casts each into its target field and routes clicks
 * on the clear button to target.onClick(view); unbind nulls the same fields. A missing or wrongly
 * typed view fails with the quoted description naming the field.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class ContactsEnterFragment$$ViewBinder<T extends ContactsEnterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_enter_Tip, "field 'contacts_enter_Tip'");
    target.contacts_enter_Tip = finder.castView(view, R.id.contacts_enter_Tip, "field 'contacts_enter_Tip'");
    view = finder.findRequiredView(source, R.id.contacts_enter_noDataHint, "field 'contacts_enter_noDataHint'");
    target.contacts_enter_noDataHint = finder.castView(view, R.id.contacts_enter_noDataHint, "field 'contacts_enter_noDataHint'");
    view = finder.findRequiredView(source, R.id.contacts_et_searchforEnter, "field 'contacts_et_searchforEnter'");
    target.contacts_et_searchforEnter = finder.castView(view, R.id.contacts_et_searchforEnter, "field 'contacts_et_searchforEnter'");
    view = finder.findRequiredView(source, R.id.contacts_ib_delete, "field 'contacts_ib_delete' and method 'onClick'");
    target.contacts_ib_delete = finder.castView(view, R.id.contacts_ib_delete, "field 'contacts_ib_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because the fragment's onClick switches on the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_datakist, "field 'rlv_datakist'");
    target.rlv_datakist = finder.castView(view, R.id.rlv_datakist, "field 'rlv_datakist'");
  }

  /**
   * Only the references are dropped; the click listener is left on the view.
   */
  @Override public void unbind(T target) {
    target.contacts_enter_Tip = null;
    target.contacts_enter_noDataHint = null;
    target.contacts_et_searchforEnter = null;
    target.contacts_ib_delete = null;
    target.rlv_datakist = null;
  }
}
