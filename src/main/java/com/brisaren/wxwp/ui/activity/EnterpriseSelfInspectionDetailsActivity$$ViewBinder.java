/*
 * Binds the self-inspection detail screen: each of seventeen views is looked up by id in the
 * source, cast to its field's type and stored on the target activity. Only the back arrow gets a
 * click handler, which calls the target's no-argument onViewClicked. unbind nulls the same
 * seventeen fields, so the activity must not touch them afterward.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class EnterpriseSelfInspectionDetailsActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.EnterpriseSelfInspectionDetailsActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted text in each lookup names the field in the error raised when the id is missing or
   * the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debounced listener ignores a rapid second tap. The handler passes no view because only
    // this one view is routed to it.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The twelve text views from here through tvHiddenCause are the labelled detail lines that the
    // activity fills from the decrypted record; each id must exist in the detail layout or binding
    // fails.
    view = (View) finder.findRequiredView(source, R.id.tv_goods_category, "field 'tvGoodsCategory'");
    target.tvGoodsCategory = (TextView) finder.castView(view, R.id.tv_goods_category, "field 'tvGoodsCategory'");
    view = (View) finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = (TextView) finder.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    view = (View) finder.findRequiredView(source, R.id.tv_hidden_classify, "field 'tvHiddenClassify'");
    target.tvHiddenClassify = (TextView) finder.castView(view, R.id.tv_hidden_classify, "field 'tvHiddenClassify'");
    view = (View) finder.findRequiredView(source, R.id.tv_hidden_location, "field 'tvHiddenLocation'");
    target.tvHiddenLocation = (TextView) finder.castView(view, R.id.tv_hidden_location, "field 'tvHiddenLocation'");
    view = (View) finder.findRequiredView(source, R.id.tv_rectification_difficulty, "field 'tvRectificationDifficulty'");
    target.tvRectificationDifficulty = (TextView) finder.castView(view, R.id.tv_rectification_difficulty, "field 'tvRectificationDifficulty'");
    view = (View) finder.findRequiredView(source, R.id.tv_rectification_deadline, "field 'tvRectificationDeadline'");
    target.tvRectificationDeadline = (TextView) finder.castView(view, R.id.tv_rectification_deadline, "field 'tvRectificationDeadline'");
    view = (View) finder.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal'");
    target.tvPrincipal = (TextView) finder.castView(view, R.id.tv_principal, "field 'tvPrincipal'");
    view = (View) finder.findRequiredView(source, R.id.tv_relation_phone, "field 'tvRelationPhone'");
    target.tvRelationPhone = (TextView) finder.castView(view, R.id.tv_relation_phone, "field 'tvRelationPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_hidden_describe, "field 'tvHiddenDescribe'");
    target.tvHiddenDescribe = (TextView) finder.castView(view, R.id.tv_hidden_describe, "field 'tvHiddenDescribe'");
    view = (View) finder.findRequiredView(source, R.id.tv_possibility_analyze, "field 'tvPossibilityAnalyze'");
    target.tvPossibilityAnalyze = (TextView) finder.castView(view, R.id.tv_possibility_analyze, "field 'tvPossibilityAnalyze'");
    view = (View) finder.findRequiredView(source, R.id.tv_hidden_ponderance, "field 'tvHiddenPonderance'");
    target.tvHiddenPonderance = (TextView) finder.castView(view, R.id.tv_hidden_ponderance, "field 'tvHiddenPonderance'");
    view = (View) finder.findRequiredView(source, R.id.tv_hidden_cause, "field 'tvHiddenCause'");
    target.tvHiddenCause = (TextView) finder.castView(view, R.id.tv_hidden_cause, "field 'tvHiddenCause'");
    // lvContent and tvDetailNodatahint are shown in turn: the list when the record has content
    // lines, the hint when it has none or the request fails.
    view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail_nodatahint, "field 'tvDetailNodatahint'");
    target.tvDetailNodatahint = (TextView) finder.castView(view, R.id.tv_detail_nodatahint, "field 'tvDetailNodatahint'");
    // The view is cast to ScrollView, so a layout whose sv_view is another view type fails here at
    // bind time.
    view = (View) finder.findRequiredView(source, R.id.sv_view, "field 'svView'");
    target.svView = (ScrollView) finder.castView(view, R.id.sv_view, "field 'svView'");
  }

  /**
   * Nulls the same field set that bind fills; a field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.tvGoodsCategory = null;
    target.tvEnterpriseName = null;
    target.tvHiddenClassify = null;
    target.tvHiddenLocation = null;
    target.tvRectificationDifficulty = null;
    target.tvRectificationDeadline = null;
    target.tvPrincipal = null;
    target.tvRelationPhone = null;
    target.tvHiddenDescribe = null;
    target.tvPossibilityAnalyze = null;
    target.tvHiddenPonderance = null;
    target.tvHiddenCause = null;
    target.lvContent = null;
    target.tvDetailNodatahint = null;
    target.svView = null;
  }
}
