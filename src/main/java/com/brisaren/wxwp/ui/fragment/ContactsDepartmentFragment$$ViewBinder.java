/*
 * Connects ContactsDepartmentFragment's @Bind fields and its @OnClick method to the inflated
 * layout for ButterKnife. bind finds each of five views by id in source with findRequiredView,
 * casts it into the matching target field, and gives the clear button a listener that calls
 * target.onClick(); unbind sets the same five fields back to null. The quoted descriptions name
 * the field or method that a missing or wrongly typed view belongs to.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class ContactsDepartmentFragment$$ViewBinder<T extends ContactsDepartmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_department_alv_datalist, "field 'contacts_department_alv_datalist'");
    target.contacts_department_alv_datalist = finder.castView(view, R.id.contacts_department_alv_datalist, "field 'contacts_department_alv_datalist'");
    view = finder.findRequiredView(source, R.id.contacts_department_Tip, "field 'contacts_department_Tip'");
    target.contacts_department_Tip = finder.castView(view, R.id.contacts_department_Tip, "field 'contacts_department_Tip'");
    view = finder.findRequiredView(source, R.id.contacts_department_noDataHint, "field 'contacts_department_noDataHint'");
    target.contacts_department_noDataHint = finder.castView(view, R.id.contacts_department_noDataHint, "field 'contacts_department_noDataHint'");
    // This view both fills a field and receives the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.contacts_ib_delete, "field 'contacts_ib_delete' and method 'onClick'");
    target.contacts_ib_delete = finder.castView(view, R.id.contacts_ib_delete, "field 'contacts_ib_delete'");
    // DebouncingOnClickListener filters repeated clicks in quick succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contacts_et_searchforDepartment, "field 'contacts_et_searchforDepartment'");
    target.contacts_et_searchforDepartment = finder.castView(view, R.id.contacts_et_searchforDepartment, "field 'contacts_et_searchforDepartment'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.contacts_department_alv_datalist = null;
    target.contacts_department_Tip = null;
    target.contacts_department_noDataHint = null;
    target.contacts_ib_delete = null;
    target.contacts_et_searchforDepartment = null;
  }
}
