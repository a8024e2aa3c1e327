/*
 * Connects the detail screen's layout to its fields and its click handler in one pass. bind looks
 * up fifteen views by resource id, casts each to the type of its field and stores it on the
 * target. It then attaches listeners to three views, and all three forward to the target's single
 * onClick, which tells them apart by view id. unbind clears the same fifteen fields. The
 * description strings passed to each lookup appear only in the error raised when a required view
 * is absent from the layout.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class PendingConfirmationDetailActivity$$ViewBinder<T extends PendingConfirmationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView raises an exception instead of
    // returning null, so a layout that lacks any of these ids stops binding at that lookup.
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The back arrow is stored in a field and also given a click listener, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that arrive before a previous click has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'sv_view'");
    target.sv_view = finder.castView(view, R.id.sv_view, "field 'sv_view'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_dangerTypeName, "field 'tv_dangerTypeName'");
    target.tv_dangerTypeName = finder.castView(view, R.id.pendingcon_detail_dangerTypeName, "field 'tv_dangerTypeName'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_planName, "field 'tv_planName'");
    target.tv_planName = finder.castView(view, R.id.pendingcon_detail_planName, "field 'tv_planName'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_entName, "field 'tv_entName'");
    target.tv_entName = finder.castView(view, R.id.pendingcon_detail_entName, "field 'tv_entName'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_limitTime, "field 'tv_limitTime'");
    target.tv_limitTime = finder.castView(view, R.id.pendingcon_detail_limitTime, "field 'tv_limitTime'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_fullName, "field 'tv_fullName'");
    target.tv_fullName = finder.castView(view, R.id.pendingcon_detail_fullName, "field 'tv_fullName'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_existProblem, "field 'tv_existProblem'");
    target.tv_existProblem = finder.castView(view, R.id.pendingcon_detail_existProblem, "field 'tv_existProblem'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_rectityRequest, "field 'tv_rectityRequest'");
    target.tv_rectityRequest = finder.castView(view, R.id.pendingcon_detail_rectityRequest, "field 'tv_rectityRequest'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_history, "field 'history'");
    target.history = finder.castView(view, R.id.pendingcon_detail_history, "field 'history'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_nodatahint, "field 'nodataHint'");
    target.nodataHint = finder.castView(view, R.id.pendingcon_detail_nodatahint, "field 'nodataHint'");
    view = finder.findRequiredView(source, R.id.pendingcon_detail_sentDept, "field 'tv_sentDept'");
    target.tv_sentDept = finder.castView(view, R.id.pendingcon_detail_sentDept, "field 'tv_sentDept'");
    view = finder.findRequiredView(source, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
    target.tv_hiddenRiskSource = finder.castView(view, R.id.tv_hiddenRiskSource, "field 'tv_hiddenRiskSource'");
    // The confirm and return buttons have no fields. They are looked up only to attach listeners,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.pendingcon_detail_comfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pendingcon_detail_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer references those views after
   * unbinding.
   */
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
    target.history = null;
    target.nodataHint = null;
    target.tv_sentDept = null;
    target.tv_hiddenRiskSource = null;
  }
}
