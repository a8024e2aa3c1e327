/*
 * Attaches the detail screen's views to the activity's fields and wires its two click handlers.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. The back arrow and the close button also get a listener that forwards
 * to the target's onClick. unbind clears every field that bind set, so the activity no longer
 * holds the views once it is released.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class AlreadyRectificationDetailActivity$$ViewBinder<T extends AlreadyRectificationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout; the quoted text names the
    // field, and any bound method, reported in that failure, so it has to match the declared
    // member.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap on the back arrow cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'sv_view'");
    target.sv_view = finder.castView(view, R.id.sv_view, "field 'sv_view'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_dangerTypeName, "field 'tv_dangerTypeName'");
    target.tv_dangerTypeName = finder.castView(view, R.id.alreadyrec_detail_dangerTypeName, "field 'tv_dangerTypeName'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_planName, "field 'tv_planName'");
    target.tv_planName = finder.castView(view, R.id.alreadyrec_detail_planName, "field 'tv_planName'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_entName, "field 'tv_entName'");
    target.tv_entName = finder.castView(view, R.id.alreadyrec_detail_entName, "field 'tv_entName'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_limitTime, "field 'tv_limitTime'");
    target.tv_limitTime = finder.castView(view, R.id.alreadyrec_detail_limitTime, "field 'tv_limitTime'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_fullName, "field 'tv_fullName'");
    target.tv_fullName = finder.castView(view, R.id.alreadyrec_detail_fullName, "field 'tv_fullName'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_existProblem, "field 'tv_existProblem'");
    target.tv_existProblem = finder.castView(view, R.id.alreadyrec_detail_existProblem, "field 'tv_existProblem'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_rectityRequest, "field 'tv_rectityRequest'");
    target.tv_rectityRequest = finder.castView(view, R.id.alreadyrec_detail_rectityRequest, "field 'tv_rectityRequest'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_sentDept, "field 'tv_sentDept'");
    target.tv_sentDept = finder.castView(view, R.id.alreadyrec_detail_sentDept, "field 'tv_sentDept'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_history, "field 'history'");
    target.history = finder.castView(view, R.id.alreadyrec_detail_history, "field 'history'");
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_nodatahint, "field 'nodataHint'");
    target.nodataHint = finder.castView(view, R.id.alreadyrec_detail_nodatahint, "field 'nodataHint'");
    // The close button forwards to the same onClick as the back arrow; the activity tells the two
    // apart only by the clicked view's id.
    view = finder.findRequiredView(source, R.id.alreadyrec_detail_btnclose, "field 'alreadyrec_detail_btnclose' and method 'onClick'");
    target.alreadyrec_detail_btnclose = finder.castView(view, R.id.alreadyrec_detail_btnclose, "field 'alreadyrec_detail_btnclose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each lookup is independent of the others, so the order of these pairs does not matter, but
    // every bound field must appear here exactly once.
    view = finder.findRequiredView(source, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
    target.tv_hiddenRiskSource = finder.castView(view, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
  }

  @Override
  public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.sv_view = null;
    target.tv_dangerTypeName = null;
    target.tv_planName = null;
    target.tv_entName = null;
    target.tv_limitTime = null;
    target.tv_fullName = null;
    target.tv_existProblem = null;
    target.tv_rectityRequest = null;
    target.tv_sentDept = null;
    target.history = null;
    target.nodataHint = null;
    target.alreadyrec_detail_btnclose = null;
    target.tv_hiddenRiskSource = null;
  }
}
