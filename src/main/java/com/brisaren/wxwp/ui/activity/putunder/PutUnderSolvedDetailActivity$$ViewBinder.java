/*
 * Connects the activity's view fields to its layout. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. The back button also gets a click
 * listener that forwards to target.OnClick. unbind clears the same twelve fields, so bind must run
 * before any of those fields are read.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class PutUnderSolvedDetailActivity$$ViewBinder<T extends PutUnderSolvedDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null for a missing id; the quoted text names the field
    // in the library's error message for that case.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The back view is both a bound field and a click source, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view through unchanged, so OnClick can tell the view apart by its id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_dangerType, "field 'tv_dangerType'");
    target.tv_dangerType = finder.castView(view, R.id.pu_solveddetail_dangerType, "field 'tv_dangerType'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_notificationUnit, "field 'pu_solveddetail_notificationUnit'");
    target.pu_solveddetail_notificationUnit = finder.castView(view, R.id.pu_solveddetail_notificationUnit, "field 'pu_solveddetail_notificationUnit'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_notifiedUnit, "field 'pu_solveddetail_notifiedUnit'");
    target.pu_solveddetail_notifiedUnit = finder.castView(view, R.id.pu_solveddetail_notifiedUnit, "field 'pu_solveddetail_notifiedUnit'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_receivingnotificationUnit, "field 'pu_solveddetail_receivingnotificationUnit'");
    target.pu_solveddetail_receivingnotificationUnit = finder.castView(view, R.id.pu_solveddetail_receivingnotificationUnit, "field 'pu_solveddetail_receivingnotificationUnit'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_notificationTime, "field 'pu_solveddetail_notificationTime'");
    target.pu_solveddetail_notificationTime = finder.castView(view, R.id.pu_solveddetail_notificationTime, "field 'pu_solveddetail_notificationTime'");
    view = finder.findRequiredView(source, R.id.pu_solveddetail_problemDes, "field 'pu_solveddetail_problemDes'");
    target.pu_solveddetail_problemDes = finder.castView(view, R.id.pu_solveddetail_problemDes, "field 'pu_solveddetail_problemDes'");
    // The recycler and the two file views are bound here, but the activity only changes their
    // visibility after the attachment list arrives.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_files, "field 'tv_files'");
    target.tv_files = finder.castView(view, R.id.tv_files, "field 'tv_files'");
    view = finder.findRequiredView(source, R.id.ll_files, "field 'll_files'");
    target.ll_files = finder.castView(view, R.id.ll_files, "field 'll_files'");
  }

  /**
   * Sets each field assigned in bind back to null, in the same order, so the target stops holding
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_dangerType = null;
    target.pu_solveddetail_notificationUnit = null;
    target.pu_solveddetail_notifiedUnit = null;
    target.pu_solveddetail_receivingnotificationUnit = null;
    target.pu_solveddetail_notificationTime = null;
    target.pu_solveddetail_problemDes = null;
    target.recyclerView = null;
    target.tv_files = null;
    target.ll_files = null;
  }
}
