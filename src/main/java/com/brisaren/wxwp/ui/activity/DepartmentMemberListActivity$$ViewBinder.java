/*
 * Binds DepartmentMemberListActivity's view fields to the views in its layout and routes three of
 * those views' clicks to the activity's onClick, then clears the fields again. bind looks up each
 * id in source through the Finder, casts it to the field's type and stores it on target. The back,
 * search and delete views also get a debouncing click listener that forwards to target.onClick.
 * unbind nulls each field that bind set, so it is only meaningful after bind.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

/**
 * The type bound lets this binder fill the same fields on DepartmentMemberListActivity or any
 * subclass of it.
 */
public class DepartmentMemberListActivity$$ViewBinder<T extends DepartmentMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the quoted field when the id is absent from
    // source, instead of returning null. castView fails the same way when the view's class does
    // not match the field's type.
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    // This local is reused for each view that also takes a click listener, so one lookup serves
    // both the field cast and setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap on back runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners forward to the same target.onClick, which tells the views apart by
        // id.
        target.onClick(clickedView);
      }
    });
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'search' and method 'onClick'");
    target.search = (ImageView) finder.castView(view, R.id.iv_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.contacts_departmentmember_alv_datalist = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.contacts_departmentmember_alv_datalist, "field 'contacts_departmentmember_alv_datalist'"), R.id.contacts_departmentmember_alv_datalist, "field 'contacts_departmentmember_alv_datalist'");
    target.contacts_departmentmember_Tip = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.contacts_departmentmember_Tip, "field 'contacts_departmentmember_Tip'"), R.id.contacts_departmentmember_Tip, "field 'contacts_departmentmember_Tip'");
    target.contacts_departmentmember_noDataHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contacts_departmentmember_noDataHint, "field 'contacts_departmentmember_noDataHint'"), R.id.contacts_departmentmember_noDataHint, "field 'contacts_departmentmember_noDataHint'");
    target.departmember_searchLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.departmember_searchLayout, "field 'departmember_searchLayout'"), R.id.departmember_searchLayout, "field 'departmember_searchLayout'");
    target.departmember_et_searchforMember = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.departmember_et_searchforMember, "field 'departmember_et_searchforMember'"), R.id.departmember_et_searchforMember, "field 'departmember_et_searchforMember'");
    view = (View) finder.findRequiredView(source, R.id.contacts_ib_delete, "field 'contacts_ib_delete' and method 'onClick'");
    target.contacts_ib_delete = (ImageButton) finder.castView(view, R.id.contacts_ib_delete, "field 'contacts_ib_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The activity requests focus on this view right after binding.
    target.onFcous = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.onfcous, "field 'onFcous'"), R.id.onfcous, "field 'onFcous'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to their views.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.contacts_departmentmember_alv_datalist = null;
    target.contacts_departmentmember_Tip = null;
    target.contacts_departmentmember_noDataHint = null;
    target.departmember_searchLayout = null;
    target.departmember_et_searchforMember = null;
    target.contacts_ib_delete = null;
    target.onFcous = null;
  }
}
