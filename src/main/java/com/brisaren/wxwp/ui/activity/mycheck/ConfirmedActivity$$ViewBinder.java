/*
 * Wires the views of ConfirmedActivity's layout to the activity's fields and routes their clicks
 * back to the activity. bind resolves each view id against the supplied source through the
 * ButterKnife Finder, casts it to the type of the matching field and assigns it. Seven of those
 * views also get a DebouncingOnClickListener that forwards to the single target.onClick, so that
 * method must tell the buttons and images apart by the clicked view. unbind nulls every field that
 * bind set, so it should run only after bind and once the views are no longer needed.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter lets one binder serve ConfirmedActivity or any subclass of it. Each field it
 * writes must therefore be reachable from this package, not private.
 */
public class ConfirmedActivity$$ViewBinder<T extends ConfirmedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView before castView. If an id is missing from the
   * layout, the lookup fails using the quoted description, such as "field 'titleLayout'", so the
   * error names the field that could not be bound. castView then reports a type mismatch the same
   * way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The local view is reused for every lookup. The listener below is attached right after the
    // cast, while view still holds the back button and before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The anonymous listener captures the final target. A click is passed on only through doClick,
    // which DebouncingOnClickListener calls after filtering out a click that arrives while an
    // earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.plan_check_headline, "field 'mPlanCheckHeadline'");
    target.mPlanCheckHeadline = finder.castView(view, R.id.plan_check_headline, "field 'mPlanCheckHeadline'");
    view = finder.findRequiredView(source, R.id.plan_check_designation, "field 'mPlanCheckDesignation'");
    target.mPlanCheckDesignation = finder.castView(view, R.id.plan_check_designation, "field 'mPlanCheckDesignation'");
    view = finder.findRequiredView(source, R.id.plan_check_branch, "field 'mPlanCheckBranch'");
    target.mPlanCheckBranch = finder.castView(view, R.id.plan_check_branch, "field 'mPlanCheckBranch'");
    view = finder.findRequiredView(source, R.id.plan_check_fullName, "field 'mPlanCheckFullName'");
    target.mPlanCheckFullName = finder.castView(view, R.id.plan_check_fullName, "field 'mPlanCheckFullName'");
    view = finder.findRequiredView(source, R.id.lv_confirmend, "field 'mLvConfirmend'");
    target.mLvConfirmend = finder.castView(view, R.id.lv_confirmend, "field 'mLvConfirmend'");
    // The consent and refuse buttons share target.onClick with the back button and the four
    // attachment images. Adding another clickable view means adding a case for its id in that
    // method.
    view = finder.findRequiredView(source, R.id.but_consent, "field 'mButConsent' and method 'onClick'");
    target.mButConsent = finder.castView(view, R.id.but_consent, "field 'mButConsent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.but_refuse, "field 'mButRefuse' and method 'onClick'");
    target.mButRefuse = finder.castView(view, R.id.but_refuse, "field 'mButRefuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The start and end time views have no listener and are only assigned. The same holds for
    // every view bound without "and method 'onClick'" in its description.
    view = finder.findRequiredView(source, R.id.plan_check_Starttime, "field 'plan_check_Starttime'");
    target.plan_check_Starttime = finder.castView(view, R.id.plan_check_Starttime, "field 'plan_check_Starttime'");
    view = finder.findRequiredView(source, R.id.plan_check_Endtime, "field 'plan_check_Endtime'");
    target.plan_check_Endtime = finder.castView(view, R.id.plan_check_Endtime, "field 'plan_check_Endtime'");
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
    target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
    view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
    target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
    // rl_pic1 to rl_pic4 are the containers of the four attachment slots. The images inside them,
    // iv_pic1 to iv_pic4, are bound separately below to the fujian_Pic ids.
    view = finder.findRequiredView(source, R.id.rl_pic1, "field 'rl_pic1'");
    target.rl_pic1 = finder.castView(view, R.id.rl_pic1, "field 'rl_pic1'");
    view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rl_pic2'");
    target.rl_pic2 = finder.castView(view, R.id.rl_pic2, "field 'rl_pic2'");
    view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rl_pic3'");
    target.rl_pic3 = finder.castView(view, R.id.rl_pic3, "field 'rl_pic3'");
    view = finder.findRequiredView(source, R.id.rl_pic4, "field 'rl_pic4'");
    target.rl_pic4 = finder.castView(view, R.id.rl_pic4, "field 'rl_pic4'");
    // Each attachment image forwards its clicks to target.onClick. The field name iv_pic1 differs
    // from its id fujian_Pic1, so a search by id will not find the field name.
    view = finder.findRequiredView(source, R.id.fujian_Pic1, "field 'iv_pic1' and method 'onClick'");
    target.iv_pic1 = finder.castView(view, R.id.fujian_Pic1, "field 'iv_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic2, "field 'iv_pic2' and method 'onClick'");
    target.iv_pic2 = finder.castView(view, R.id.fujian_Pic2, "field 'iv_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic3, "field 'iv_pic3' and method 'onClick'");
    target.iv_pic3 = finder.castView(view, R.id.fujian_Pic3, "field 'iv_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic4, "field 'iv_pic4' and method 'onClick'");
    target.iv_pic4 = finder.castView(view, R.id.fujian_Pic4, "field 'iv_pic4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views, from ll_fujian through tv_organizition, are all required. A layout that
    // lacks the expert or organization sections makes bind fail here instead of leaving those
    // fields null.
    view = finder.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
    target.ll_fujian = finder.castView(view, R.id.ll_fujian, "field 'll_fujian'");
    view = finder.findRequiredView(source, R.id.sv_check, "field 'sv_check'");
    target.sv_check = finder.castView(view, R.id.sv_check, "field 'sv_check'");
    view = finder.findRequiredView(source, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    target.layout_ds_expert = finder.castView(view, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    view = finder.findRequiredView(source, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    target.layout_ds_organizition = finder.castView(view, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    view = finder.findRequiredView(source, R.id.tv_expert, "field 'tv_expert'");
    target.tv_expert = finder.castView(view, R.id.tv_expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.tv_organizition, "field 'tv_organizition'");
    target.tv_organizition = finder.castView(view, R.id.tv_organizition, "field 'tv_organizition'");
  }

  /**
   * Sets exactly the 28 fields assigned in bind back to null, in the same order. This method only
   * drops the activity's references; the click listeners stay attached to the views themselves. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.mTvTitle = null;
    target.mPlanCheckHeadline = null;
    target.mPlanCheckDesignation = null;
    target.mPlanCheckBranch = null;
    target.mPlanCheckFullName = null;
    target.mLvConfirmend = null;
    target.mButConsent = null;
    target.mButRefuse = null;
    target.plan_check_Starttime = null;
    target.plan_check_Endtime = null;
    target.tv_files = null;
    target.ll_files = null;
    target.rl_pic1 = null;
    target.rl_pic2 = null;
    target.rl_pic3 = null;
    target.rl_pic4 = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.ll_fujian = null;
    target.sv_check = null;
    target.layout_ds_expert = null;
    target.layout_ds_organizition = null;
    target.tv_expert = null;
    target.tv_organizition = null;
  }
}
