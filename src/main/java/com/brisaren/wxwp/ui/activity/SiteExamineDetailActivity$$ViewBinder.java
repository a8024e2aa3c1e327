/*
 * Connects the views of SiteExamineDetailActivity's layout to its fields and its back-button
 * handler through ButterKnife. bind looks up each view by id in source, casts it to the type of
 * the matching field and stores it on target. It then attaches a click listener to title_back that
 * forwards to target.OnClick. unbind nulls those same fields again, so both methods must stay in
 * step with the activity's @Bind fields: each of the 28 fields set in bind is cleared in unbind.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * T is the activity or a subclass, so bind and unbind write straight to its package-visible
 * fields; those fields cannot be private for these assignments to compile.
 */
public class SiteExamineDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.SiteExamineDetailActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes bind
   * throw instead of leaving a field null; the quoted description is the text ButterKnife puts in
   * that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each found view in turn, only between its lookup and its cast.
    View view;
    // castView checks the found view against the field's declared type, here TextView, and fails
    // with the same description if the view is of another class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = finder.castView(view, R.id.ll_hint, "field 'll_hint'");
    // The field is named progress but its view id is ll_progress; the description quotes the field
    // name, so an error here names progress.
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.ll_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.id_projectName, "field 'tv_projectName'");
    target.tv_projectName = finder.castView(view, R.id.id_projectName, "field 'tv_projectName'");
    view = finder.findRequiredView(source, R.id.id_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.id_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.id_blastingConsUnit, "field 'tv_blastingConsUnit'");
    target.tv_blastingConsUnit = finder.castView(view, R.id.id_blastingConsUnit, "field 'tv_blastingConsUnit'");
    view = finder.findRequiredView(source, R.id.id_projectLocation, "field 'tv_projectLocation'");
    target.tv_projectLocation = finder.castView(view, R.id.id_projectLocation, "field 'tv_projectLocation'");
    view = finder.findRequiredView(source, R.id.id_projectStartTime, "field 'tv_projectStartTime'");
    target.tv_projectStartTime = finder.castView(view, R.id.id_projectStartTime, "field 'tv_projectStartTime'");
    view = finder.findRequiredView(source, R.id.id_projectEndTime, "field 'tv_projectEndTime'");
    target.tv_projectEndTime = finder.castView(view, R.id.id_projectEndTime, "field 'tv_projectEndTime'");
    view = finder.findRequiredView(source, R.id.item_projectAbbreviation, "field 'tv_projectAbbreviation'");
    target.tv_projectAbbreviation = finder.castView(view, R.id.item_projectAbbreviation, "field 'tv_projectAbbreviation'");
    view = finder.findRequiredView(source, R.id.item_projectClassify, "field 'tv_projectClassify'");
    target.tv_projectClassify = finder.castView(view, R.id.item_projectClassify, "field 'tv_projectClassify'");
    view = finder.findRequiredView(source, R.id.item_projectLevel, "field 'tv_projectLevel'");
    target.tv_projectLevel = finder.castView(view, R.id.item_projectLevel, "field 'tv_projectLevel'");
    view = finder.findRequiredView(source, R.id.item_environmentalConditio, "field 'tv_environmentalConditio'");
    target.tv_environmentalConditio = finder.castView(view, R.id.item_environmentalConditio, "field 'tv_environmentalConditio'");
    view = finder.findRequiredView(source, R.id.item_engineeringNumCubic, "field 'tv_engineeringNumCubic'");
    target.tv_engineeringNumCubic = finder.castView(view, R.id.item_engineeringNumCubic, "field 'tv_engineeringNumCubic'");
    view = finder.findRequiredView(source, R.id.item_blastingDesignUnit, "field 'tv_blastingDesignUnit'");
    target.tv_blastingDesignUnit = finder.castView(view, R.id.item_blastingDesignUnit, "field 'tv_blastingDesignUnit'");
    view = finder.findRequiredView(source, R.id.item_blastingEvaluateUnit, "field 'tv_blastingEvaluateUnit'");
    target.tv_blastingEvaluateUnit = finder.castView(view, R.id.item_blastingEvaluateUnit, "field 'tv_blastingEvaluateUnit'");
    view = finder.findRequiredView(source, R.id.unitName, "field 'tv_unitName'");
    target.tv_unitName = finder.castView(view, R.id.unitName, "field 'tv_unitName'");
    view = finder.findRequiredView(source, R.id.item_blastingUnitName, "field 'tv_blastingUnitName'");
    target.tv_blastingUnitName = finder.castView(view, R.id.item_blastingUnitName, "field 'tv_blastingUnitName'");
    view = finder.findRequiredView(source, R.id.item_approvalUnit, "field 'tv_approvalUnit'");
    target.tv_approvalUnit = finder.castView(view, R.id.item_approvalUnit, "field 'tv_approvalUnit'");
    view = finder.findRequiredView(source, R.id.item_approverPolice, "field 'tv_approverPolice'");
    target.tv_approverPolice = finder.castView(view, R.id.item_approverPolice, "field 'tv_approverPolice'");
    view = finder.findRequiredView(source, R.id.item_policeStation, "field 'tv_policeStation'");
    target.tv_policeStation = finder.castView(view, R.id.item_policeStation, "field 'tv_policeStation'");
    view = finder.findRequiredView(source, R.id.item_responsiblePolice, "field 'tv_responsiblePolice'");
    target.tv_responsiblePolice = finder.castView(view, R.id.item_responsiblePolice, "field 'tv_responsiblePolice'");
    view = finder.findRequiredView(source, R.id.id_expolosive, "field 'tv_expolosive'");
    target.tv_expolosive = finder.castView(view, R.id.id_expolosive, "field 'tv_expolosive'");
    view = finder.findRequiredView(source, R.id.id_detonator, "field 'tv_detonator'");
    target.tv_detonator = finder.castView(view, R.id.id_detonator, "field 'tv_detonator'");
    view = finder.findRequiredView(source, R.id.id_black_powder, "field 'tv_black_powder'");
    target.tv_black_powder = finder.castView(view, R.id.id_black_powder, "field 'tv_black_powder'");
    // The three employee lists are bound as ListView; the activity gives them adapters later, once
    // response data arrives.
    view = finder.findRequiredView(source, R.id.id_listview_SkillEmployee, "field 'lv_skillEmployee'");
    target.lv_skillEmployee = finder.castView(view, R.id.id_listview_SkillEmployee, "field 'lv_skillEmployee'");
    view = finder.findRequiredView(source, R.id.id_listview_SafeEmployee, "field 'lv_safeEmployee'");
    target.lv_safeEmployee = finder.castView(view, R.id.id_listview_SafeEmployee, "field 'lv_safeEmployee'");
    view = finder.findRequiredView(source, R.id.id_listview_BurstPointEmployee, "field 'lv_burstPointEmployee'");
    target.lv_burstPointEmployee = finder.castView(view, R.id.id_listview_BurstPointEmployee, "field 'lv_burstPointEmployee'");
    // title_back gets no field, only a listener, so its description names the method and the view
    // is not kept on target.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // The clicked view is passed on so that OnClick can switch on its id.
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Sets back to null every field that bind assigned, so target no longer holds the views; the
   * listener attached to title_back is not removed here and stays on that view.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.ll_hint = null;
    target.progress = null;
    target.tv_projectName = null;
    target.tv_area = null;
    target.tv_blastingConsUnit = null;
    target.tv_projectLocation = null;
    target.tv_projectStartTime = null;
    target.tv_projectEndTime = null;
    target.tv_projectAbbreviation = null;
    target.tv_projectClassify = null;
    target.tv_projectLevel = null;
    target.tv_environmentalConditio = null;
    target.tv_engineeringNumCubic = null;
    target.tv_blastingDesignUnit = null;
    target.tv_blastingEvaluateUnit = null;
    target.tv_unitName = null;
    target.tv_blastingUnitName = null;
    target.tv_approvalUnit = null;
    target.tv_approverPolice = null;
    target.tv_policeStation = null;
    target.tv_responsiblePolice = null;
    target.tv_expolosive = null;
    target.tv_detonator = null;
    target.tv_black_powder = null;
    target.lv_skillEmployee = null;
    target.lv_safeEmployee = null;
    target.lv_burstPointEmployee = null;
  }
}
