/*
 * Gives StayReplyActivity its views and click handling. bind looks up each view by id in the
 * source, casts it to the field's type and stores it in the activity. It attaches a shared click
 * handler to the back arrow and the four attachment thumbnails. unbind clears the same fields
 * afterwards. bind must run before the activity touches any of these fields.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * T is bounded by StayReplyActivity, so a subclass of the activity can use this binder and still
 * get every field below assigned.
 */
public class StayReplyActivity$$ViewBinder<T extends StayReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; between assignments it only matters for the views that
    // also get a click listener.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed or removed id breaks binding at startup rather than later. castView then checks
    // that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The back arrow is both stored in a field and wired to onClick, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous
    // debounced click is still being handled, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view routes to the same target.onClick, which tells them apart by the view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plan_check_headline, "field 'mPlanCheckHeadline'");
    target.mPlanCheckHeadline = finder.castView(view, R.id.plan_check_headline, "field 'mPlanCheckHeadline'");
    view = finder.findRequiredView(source, R.id.plan_check_name, "field 'mPlanCheckName'");
    target.mPlanCheckName = finder.castView(view, R.id.plan_check_name, "field 'mPlanCheckName'");
    view = finder.findRequiredView(source, R.id.plan_check_section, "field 'mPlanCheckSection'");
    target.mPlanCheckSection = finder.castView(view, R.id.plan_check_section, "field 'mPlanCheckSection'");
    view = finder.findRequiredView(source, R.id.plan_check_starttime, "field 'mPlanCheckStarttime'");
    target.mPlanCheckStarttime = finder.castView(view, R.id.plan_check_starttime, "field 'mPlanCheckStarttime'");
    view = finder.findRequiredView(source, R.id.plan_check_endtime, "field 'mPlanCheckEndtime'");
    target.mPlanCheckEndtime = finder.castView(view, R.id.plan_check_endtime, "field 'mPlanCheckEndtime'");
    view = finder.findRequiredView(source, R.id.plan_check_consent, "field 'mPlanCheckConsent'");
    target.mPlanCheckConsent = finder.castView(view, R.id.plan_check_consent, "field 'mPlanCheckConsent'");
    view = finder.findRequiredView(source, R.id.plan_check_consents, "field 'mPlanCheckConsents'");
    target.mPlanCheckConsents = finder.castView(view, R.id.plan_check_consents, "field 'mPlanCheckConsents'");
    view = finder.findRequiredView(source, R.id.plan_check_reject, "field 'mPlanCheckReject'");
    target.mPlanCheckReject = finder.castView(view, R.id.plan_check_reject, "field 'mPlanCheckReject'");
    view = finder.findRequiredView(source, R.id.plan_check_rejects, "field 'mPlanCheckRejects'");
    target.mPlanCheckRejects = finder.castView(view, R.id.plan_check_rejects, "field 'mPlanCheckRejects'");
    // The start button is bound like any other view; the activity hides it after binding.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart'");
    target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
    view = finder.findRequiredView(source, R.id.plan_check_fullname, "field 'mFullName'");
    target.mFullName = finder.castView(view, R.id.plan_check_fullname, "field 'mFullName'");
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
    target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
    view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
    target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
    view = finder.findRequiredView(source, R.id.rl_pic1, "field 'rl_pic1'");
    target.rl_pic1 = finder.castView(view, R.id.rl_pic1, "field 'rl_pic1'");
    view = finder.findRequiredView(source, R.id.rl_pic2, "field 'rl_pic2'");
    target.rl_pic2 = finder.castView(view, R.id.rl_pic2, "field 'rl_pic2'");
    view = finder.findRequiredView(source, R.id.rl_pic3, "field 'rl_pic3'");
    target.rl_pic3 = finder.castView(view, R.id.rl_pic3, "field 'rl_pic3'");
    view = finder.findRequiredView(source, R.id.rl_pic4, "field 'rl_pic4'");
    target.rl_pic4 = finder.castView(view, R.id.rl_pic4, "field 'rl_pic4'");
    // The four thumbnail ImageViews are bound in slot order 1 to 4, and each gets its own
    // debounced listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.fujian_Pic1, "field 'iv_pic1' and method 'onClick'");
    target.iv_pic1 = finder.castView(view, R.id.fujian_Pic1, "field 'iv_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic2, "field 'iv_pic2' and method 'onClick'");
    target.iv_pic2 = finder.castView(view, R.id.fujian_Pic2, "field 'iv_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic3, "field 'iv_pic3' and method 'onClick'");
    target.iv_pic3 = finder.castView(view, R.id.fujian_Pic3, "field 'iv_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fujian_Pic4, "field 'iv_pic4' and method 'onClick'");
    target.iv_pic4 = finder.castView(view, R.id.fujian_Pic4, "field 'iv_pic4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attachment container and the two optional sections below are bound without listeners;
    // the activity switches their visibility once server data arrives.
    view = finder.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
    target.ll_fujian = finder.castView(view, R.id.ll_fujian, "field 'll_fujian'");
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
   * unbind only sets the fields to null. The click listeners stay on the views and still hold the
   * target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigns them, so a field added to bind needs a
    // matching line here.
    target.mTvTitle = null;
    target.mTitleBack = null;
    target.mPlanCheckHeadline = null;
    target.mPlanCheckName = null;
    target.mPlanCheckSection = null;
    target.mPlanCheckStarttime = null;
    target.mPlanCheckEndtime = null;
    target.mPlanCheckConsent = null;
    target.mPlanCheckConsents = null;
    target.mPlanCheckReject = null;
    target.mPlanCheckRejects = null;
    target.mBtnStart = null;
    target.mFullName = null;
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
    target.layout_ds_expert = null;
    target.layout_ds_organizition = null;
    target.tv_expert = null;
    target.tv_organizition = null;
  }
}
