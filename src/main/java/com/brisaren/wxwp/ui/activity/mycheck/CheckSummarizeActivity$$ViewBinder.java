/*
 * Copies view references from an inflated layout into the seventeen view fields of a
 * CheckSummarizeActivity, and clears them again. bind looks up each id in source through the
 * Finder and casts the view to the field's declared type. unbind sets the same seventeen fields
 * back to null. The two methods cover the same fields, so a field added to one needs the matching
 * line in the other.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class CheckSummarizeActivity$$ViewBinder<T extends CheckSummarizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for each lookup. castView then checks it against the target field's
    // type before the field is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_summarize_title, "field 'tvSummarizeTitle'");
    target.tvSummarizeTitle = finder.castView(view, R.id.tv_summarize_title, "field 'tvSummarizeTitle'");
    view = finder.findRequiredView(source, R.id.tv_check_obj, "field 'tvCheckObj'");
    target.tvCheckObj = finder.castView(view, R.id.tv_check_obj, "field 'tvCheckObj'");
    view = finder.findRequiredView(source, R.id.tv_check_time, "field 'tvCheckTime'");
    target.tvCheckTime = finder.castView(view, R.id.tv_check_time, "field 'tvCheckTime'");
    view = finder.findRequiredView(source, R.id.tv_check_phone, "field 'tv_check_phone'");
    target.tv_check_phone = finder.castView(view, R.id.tv_check_phone, "field 'tv_check_phone'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.recycler_check_phone, "field 'recycler_check_phone'");
    target.recycler_check_phone = finder.castView(view, R.id.recycler_check_phone, "field 'recycler_check_phone'");
    view = finder.findRequiredView(source, R.id.recycler_check, "field 'recyclerCheck'");
    target.recyclerCheck = finder.castView(view, R.id.recycler_check, "field 'recyclerCheck'");
    view = finder.findRequiredView(source, R.id.edt_check_msg, "field 'edtCheckMsg'");
    target.edtCheckMsg = finder.castView(view, R.id.edt_check_msg, "field 'edtCheckMsg'");
    view = finder.findRequiredView(source, R.id.recycler_image, "field 'recycler_image'");
    target.recycler_image = finder.castView(view, R.id.recycler_image, "field 'recycler_image'");
    // The id layout1 is bound to the field named layout. The description string names the field,
    // not the id, so that is the name any lookup error reports.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout1, "field 'layout'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_check_count, "field 'tvCheckCount'");
    target.tvCheckCount = finder.castView(view, R.id.tv_check_count, "field 'tvCheckCount'");
	view = finder.findRequiredView(source,R.id.tv_excetion_hint,"field 'tv_excetion_hint'");
	target.tv_excetion_hint = finder.castView(view,R.id.tv_excetion_hint,"field 'tv_excetion_hint'");
	view = finder.findRequiredView(source,R.id.layout_select_leader,"field 'layout_select_leader'");
	target.layout_select_leader = finder.castView(view,R.id.layout_select_leader,"field 'layout_select_leader'");
	view = finder.findRequiredView(source,R.id.tv_leader,"field 'tv_leader'");
	target.tv_leader = finder.castView(view,R.id.tv_leader,"field 'tv_leader'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.tvTitle = null;
    target.tvSummarizeTitle = null;
    target.tvCheckObj = null;
    target.tvCheckTime = null;
    target.tv_check_phone = null;
    target.llRoot = null;
    target.recycler_check_phone = null;
    target.recyclerCheck = null;
    target.edtCheckMsg = null;
    target.recycler_image = null;
    target.layout = null;
    target.save = null;
    target.tvCheckCount = null;
		target.tv_excetion_hint = null;
		target.layout_select_leader = null;
		target.tv_leader = null;
  }
}
