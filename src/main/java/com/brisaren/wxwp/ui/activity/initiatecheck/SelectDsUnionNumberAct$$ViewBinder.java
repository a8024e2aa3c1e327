/*
 * Connects the activity's layout views to its fields and sends taps on thirteen views to the
 * activity's single onClick handler. bind looks up each view by resource id through the finder,
 * casts it to the field's declared type and stores it on the target. Where the view also has a
 * click, a listener is attached that forwards the view. unbind sets the same twenty-six fields
 * back to null. bind must therefore run before the activity reads any of these fields.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * T is bounded to the activity so its package-private view fields and onClick can be reached
 * directly from this class in the same package.
 */
public class SelectDsUnionNumberAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.initiatecheck.SelectDsUnionNumberAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if the id is missing from the inflated
   * layout, so a renamed or removed view fails here at bind time rather than later as a null
   * field. castView throws with the same kind of message if the found view is not of the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures the target, not this
    // variable, so reassigning it does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'onClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has handled the first. This keeps a fast double tap from running onClick twice, for example
    // starting two count requests from the next step button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on so that onClick can branch on its id. This is why one
        // method serves every clickable view in this class.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_step_layout, "field 'fl_step_layout'");
    target.fl_step_layout = finder.castView(view, R.id.fl_step_layout, "field 'fl_step_layout'");
    view = finder.findRequiredView(source, R.id.tv_ds_enter_total, "field 'tv_ds_enter_total'");
    target.tv_ds_enter_total = finder.castView(view, R.id.tv_ds_enter_total, "field 'tv_ds_enter_total'");
    view = finder.findRequiredView(source, R.id.tv_ds_select_enter_tache, "field 'tv_ds_select_enter_tache' and method 'onClick'");
    target.tv_ds_select_enter_tache = finder.castView(view, R.id.tv_ds_select_enter_tache, "field 'tv_ds_select_enter_tache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_rule_number, "field 'tv_ds_rule_number' and method 'onClick'");
    target.tv_ds_rule_number = finder.castView(view, R.id.tv_ds_rule_number, "field 'tv_ds_rule_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_rule_persent, "field 'tv_ds_rule_persent' and method 'onClick'");
    target.tv_ds_rule_persent = finder.castView(view, R.id.tv_ds_rule_persent, "field 'tv_ds_rule_persent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ds_enter_number, "field 'et_ds_enter_number'");
    target.et_ds_enter_number = finder.castView(view, R.id.et_ds_enter_number, "field 'et_ds_enter_number'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tv_symbol'");
    target.tv_symbol = finder.castView(view, R.id.tv_symbol, "field 'tv_symbol'");
    view = finder.findRequiredView(source, R.id.tv_select_rule_nolimit, "field 'tv_select_rule_nolimit' and method 'onClick'");
    target.tv_select_rule_nolimit = finder.castView(view, R.id.tv_select_rule_nolimit, "field 'tv_select_rule_nolimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_rule_limit, "field 'tv_select_rule_limit' and method 'onClick'");
    target.tv_select_rule_limit = finder.castView(view, R.id.tv_select_rule_limit, "field 'tv_select_rule_limit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rule_nolimit, "field 'll_rule_nolimit'");
    target.ll_rule_nolimit = finder.castView(view, R.id.ll_rule_nolimit, "field 'll_rule_nolimit'");
    view = finder.findRequiredView(source, R.id.ll_rule_limit, "field 'll_rule_limit'");
    target.ll_rule_limit = finder.castView(view, R.id.ll_rule_limit, "field 'll_rule_limit'");
    view = finder.findRequiredView(source, R.id.et_ds_person_number, "field 'et_ds_person_number'");
    target.et_ds_person_number = finder.castView(view, R.id.et_ds_person_number, "field 'et_ds_person_number'");
    view = finder.findRequiredView(source, R.id.tv_ds_deptnumber, "field 'tv_ds_deptnumber'");
    target.tv_ds_deptnumber = finder.castView(view, R.id.tv_ds_deptnumber, "field 'tv_ds_deptnumber'");
    view = finder.findRequiredView(source, R.id.tv_rule_expert_true, "field 'tv_rule_expert_true' and method 'onClick'");
    target.tv_rule_expert_true = finder.castView(view, R.id.tv_rule_expert_true, "field 'tv_rule_expert_true'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_expert_false, "field 'tv_rule_expert_false' and method 'onClick'");
    target.tv_rule_expert_false = finder.castView(view, R.id.tv_rule_expert_false, "field 'tv_rule_expert_false'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_expert_layout, "field 'll_expert_layout'");
    target.ll_expert_layout = finder.castView(view, R.id.ll_expert_layout, "field 'll_expert_layout'");
    view = finder.findRequiredView(source, R.id.et_expert_number, "field 'et_expert_number'");
    target.et_expert_number = finder.castView(view, R.id.et_expert_number, "field 'et_expert_number'");
    view = finder.findRequiredView(source, R.id.tv_rule_organization_true, "field 'tv_rule_organization_true' and method 'onClick'");
    target.tv_rule_organization_true = finder.castView(view, R.id.tv_rule_organization_true, "field 'tv_rule_organization_true'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule_organization_false, "field 'tv_rule_organization_false' and method 'onClick'");
    target.tv_rule_organization_false = finder.castView(view, R.id.tv_rule_organization_false, "field 'tv_rule_organization_false'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_organization_number, "field 'et_organization_number'");
    target.et_organization_number = finder.castView(view, R.id.et_organization_number, "field 'et_organization_number'");
    view = finder.findRequiredView(source, R.id.ll_organization_layout, "field 'll_organization_layout'");
    target.ll_organization_layout = finder.castView(view, R.id.ll_organization_layout, "field 'll_organization_layout'");
    view = finder.findRequiredView(source, R.id.ll_item_organization, "field 'll_item_organization'");
    target.ll_item_organization = finder.castView(view, R.id.ll_item_organization, "field 'll_item_organization'");
    // The error text names the field as it is declared, in camel case, and not by its layout id.
    view = finder.findRequiredView(source, R.id.layout_ent_range, "field 'layoutEntRange'");
    target.layoutEntRange = finder.castView(view, R.id.layout_ent_range, "field 'layoutEntRange'");
    view = finder.findRequiredView(source, R.id.tv_title_check_num, "field 'tvTitleCheckNum'");
    target.tvTitleCheckNum = finder.castView(view, R.id.tv_title_check_num, "field 'tvTitleCheckNum'");
    // This view and the next two are looked up only to attach a click listener. No field is
    // assigned for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds_select_deptnumber, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners stay on the views, which still capture
   * the target and go away together with the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_sponsor_examine = null;
    target.fl_step_layout = null;
    target.tv_ds_enter_total = null;
    target.tv_ds_select_enter_tache = null;
    target.tv_ds_rule_number = null;
    target.tv_ds_rule_persent = null;
    target.et_ds_enter_number = null;
    target.tv_symbol = null;
    target.tv_select_rule_nolimit = null;
    target.tv_select_rule_limit = null;
    target.ll_rule_nolimit = null;
    target.ll_rule_limit = null;
    target.et_ds_person_number = null;
    target.tv_ds_deptnumber = null;
    target.tv_rule_expert_true = null;
    target.tv_rule_expert_false = null;
    target.ll_expert_layout = null;
    target.et_expert_number = null;
    target.tv_rule_organization_true = null;
    target.tv_rule_organization_false = null;
    target.et_organization_number = null;
    target.ll_organization_layout = null;
    target.ll_item_organization = null;
    target.layoutEntRange = null;
    target.tvTitleCheckNum = null;
  }
}
