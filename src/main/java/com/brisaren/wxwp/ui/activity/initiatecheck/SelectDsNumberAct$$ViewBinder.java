/*
 * Connects SelectDsNumberAct to its inflated layout. bind looks up each view by resource id
 * through the finder, casts it to the type of the matching activity field and stores it there. For
 * ten ids it also installs a click listener that forwards to the activity's single onClick(View).
 * unbind later sets the 24 stored fields back to null. The description strings passed with every
 * id only word the error raised when a view is missing or has the wrong type.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The bound T extends SelectDsNumberAct lets one binder serve subclasses as well. It writes the
 * activity's package-private fields directly, which works because both classes share the package.
 */
public class SelectDsNumberAct$$ViewBinder<T extends SelectDsNumberAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to come right
    // after the find for its own id. Moving it later would attach the listener to whichever view
    // was looked up last.
    View view;
    // findRequiredView throws when the id is absent from source, so every view listed here must
    // exist in the layout or bind fails at the first missing one.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView converts the found View to the field's declared type; a view of another class makes
    // it throw with the same description text.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'onClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // ButterKnife's DebouncingOnClickListener drops any click that arrives before its posted
    // re-enable has run, across all such listeners. It then hands the view to onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_step_layout, "field 'fl_step_layout'");
    target.fl_step_layout = finder.castView(view, R.id.fl_step_layout, "field 'fl_step_layout'");
    view = finder.findRequiredView(source, R.id.tv_ds_enter_total, "field 'tv_ds_enter_total'");
    target.tv_ds_enter_total = finder.castView(view, R.id.tv_ds_enter_total, "field 'tv_ds_enter_total'");
    // Both the row and the TextView inside it are bound, but only the row gets a listener, and
    // onClick opens the range popup for it.
    view = finder.findRequiredView(source, R.id.ll_ds_select_enter_range, "field 'll_ds_select_enter_range' and method 'onClick'");
    target.ll_ds_select_enter_range = finder.castView(view, R.id.ll_ds_select_enter_range, "field 'll_ds_select_enter_range'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_select_enter_range, "field 'tv_ds_select_enter_range'");
    target.tv_ds_select_enter_range = finder.castView(view, R.id.tv_ds_select_enter_range, "field 'tv_ds_select_enter_range'");
    view = finder.findRequiredView(source, R.id.tfl_tag_enter_range, "field 'tfl_tag_enter_range'");
    target.tfl_tag_enter_range = finder.castView(view, R.id.tfl_tag_enter_range, "field 'tfl_tag_enter_range'");
    // tv_ds_rule_number and tv_ds_rule_persent form a pair of choices; onClick sets companyParam
    // to 1 or 2 depending on which one was tapped.
    view = finder.findRequiredView(source, R.id.tv_ds_rule_number, "field 'tv_ds_rule_number' and method 'onClick'");
    target.tv_ds_rule_number = finder.castView(view, R.id.tv_ds_rule_number, "field 'tv_ds_rule_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_rule_persent, "field 'tv_ds_rule_persent' and method 'onClick'");
    target.tv_ds_rule_persent = finder.castView(view, R.id.tv_ds_rule_persent, "field 'tv_ds_rule_persent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ds_enter_number, "field 'et_ds_enter_number'");
    target.et_ds_enter_number = finder.castView(view, R.id.et_ds_enter_number, "field 'et_ds_enter_number'");
    view = finder.findRequiredView(source, R.id.et_ds_person_number, "field 'et_ds_person_number'");
    target.et_ds_person_number = finder.castView(view, R.id.et_ds_person_number, "field 'et_ds_person_number'");
    view = finder.findRequiredView(source, R.id.tv_rule_expert_true, "field 'tv_rule_expert_true' and method 'onClick'");
    target.tv_rule_expert_true = finder.castView(view, R.id.tv_rule_expert_true, "field 'tv_rule_expert_true'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_expert_false, "field 'tv_rule_expert_false' and method 'onClick'");
    target.tv_rule_expert_false = finder.castView(view, R.id.tv_rule_expert_false, "field 'tv_rule_expert_false'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_expert_layout, "field 'll_expert_layout'");
    target.ll_expert_layout = finder.castView(view, R.id.ll_expert_layout, "field 'll_expert_layout'");
    view = finder.findRequiredView(source, R.id.et_expert_number, "field 'et_expert_number'");
    target.et_expert_number = finder.castView(view, R.id.et_expert_number, "field 'et_expert_number'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tv_symbol'");
    target.tv_symbol = finder.castView(view, R.id.tv_symbol, "field 'tv_symbol'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = finder.castView(view, R.id.tv_next_step, "field 'tv_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_organization_true, "field 'tv_rule_organization_true' and method 'onClick'");
    target.tv_rule_organization_true = finder.castView(view, R.id.tv_rule_organization_true, "field 'tv_rule_organization_true'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_organization_false, "field 'tv_rule_organization_false' and method 'onClick'");
    target.tv_rule_organization_false = finder.castView(view, R.id.tv_rule_organization_false, "field 'tv_rule_organization_false'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_organization_number, "field 'et_organization_number'");
    target.et_organization_number = finder.castView(view, R.id.et_organization_number, "field 'et_organization_number'");
    view = finder.findRequiredView(source, R.id.ll_organization_layout, "field 'll_organization_layout'");
    target.ll_organization_layout = finder.castView(view, R.id.ll_organization_layout, "field 'll_organization_layout'");
    view = finder.findRequiredView(source, R.id.ll_item_organization, "field 'll_item_organization'");
    target.ll_item_organization = finder.castView(view, R.id.ll_item_organization, "field 'll_item_organization'");
    // Lookup goes by id, not by field name, so the camel-case field layoutEnterRange still
    // receives R.id.layout_enter_range.
    view = finder.findRequiredView(source, R.id.layout_enter_range, "field 'layoutEnterRange'");
    target.layoutEnterRange = finder.castView(view, R.id.layout_enter_range, "field 'layoutEnterRange'");
    view = finder.findRequiredView(source, R.id.tv_title_check_num, "field 'tvTitleCheckNum'");
    target.tvTitleCheckNum = finder.castView(view, R.id.tv_title_check_num, "field 'tvTitleCheckNum'");
    // title_back gets a listener but no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so the activity no longer holds those views;
   * the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_sponsor_examine = null;
    target.fl_step_layout = null;
    target.tv_ds_enter_total = null;
    target.ll_ds_select_enter_range = null;
    target.tv_ds_select_enter_range = null;
    target.tfl_tag_enter_range = null;
    target.tv_ds_rule_number = null;
    target.tv_ds_rule_persent = null;
    target.et_ds_enter_number = null;
    target.et_ds_person_number = null;
    target.tv_rule_expert_true = null;
    target.tv_rule_expert_false = null;
    target.ll_expert_layout = null;
    target.et_expert_number = null;
    target.tv_symbol = null;
    target.tv_next_step = null;
    target.tv_rule_organization_true = null;
    target.tv_rule_organization_false = null;
    target.et_organization_number = null;
    target.ll_organization_layout = null;
    target.ll_item_organization = null;
    target.layoutEnterRange = null;
    target.tvTitleCheckNum = null;
  }
}
