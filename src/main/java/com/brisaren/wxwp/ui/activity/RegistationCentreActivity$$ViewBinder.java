/*
 * Binds each view field of a RegistationCentreActivity to the view with the matching layout id,
 * and later clears those fields. bind asks the Finder to look up each id in the source, then casts
 * the view to the field's type and assigns it to the target. unbind sets the same thirteen fields
 * back to null, so the activity no longer holds its views. The ids and fields listed in both
 * methods have to match the activity's @Bind fields one for one.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class RegistationCentreActivity$$ViewBinder<T extends RegistationCentreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is handled in two steps: findRequiredView finds the id in the source, and castView
   * converts the view to the field's type. The quoted description names the field in the error
   * ButterKnife raises if the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, because each found view is only needed
    // until its field is assigned.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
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
    // btn_start is the last field bound, and the activity later gives it a click listener.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart'");
    target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
  }

  /**
   * Clears exactly the fields that bind assigned. Any field added to bind needs a matching null
   * line here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTitleBack = null;
    target.mTitleLayout = null;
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
  }
}
