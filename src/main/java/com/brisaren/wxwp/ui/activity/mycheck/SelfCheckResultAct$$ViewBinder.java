/*
 * Binds SelfCheckResultAct's views. Thirteen ids are looked up in source, cast to their field
 * types and stored in target. Four views get click listeners: the two rings, title_back and
 * ll_cicyleLayout. All of them call target.onViewClicked, which tells them apart by id. unbind
 * clears the thirteen fields when the screen is destroyed.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SelfCheckResultAct$$ViewBinder<T extends SelfCheckResultAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the field from the
    // quoted text. Renaming an id in the layout therefore means changing it both here and in the
    // @Bind annotation.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the declared type of the field being assigned, so a layout element of
    // another type fails here rather than at first use.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_hd_result_taskName, "field 'tvHdResultTaskName'");
    target.tvHdResultTaskName = finder.castView(view, R.id.tv_hd_result_taskName, "field 'tvHdResultTaskName'");
    view = finder.findRequiredView(source, R.id.tv_hd_result_hdtype, "field 'tvHdResultHdtype'");
    target.tvHdResultHdtype = finder.castView(view, R.id.tv_hd_result_hdtype, "field 'tvHdResultHdtype'");
    view = finder.findRequiredView(source, R.id.tv_hd_check_object_title, "field 'tvHdCheckObjectTitle'");
    target.tvHdCheckObjectTitle = finder.castView(view, R.id.tv_hd_check_object_title, "field 'tvHdCheckObjectTitle'");
    view = finder.findRequiredView(source, R.id.tv_hd_check_oject_name, "field 'tvHdCheckOjectName'");
    target.tvHdCheckOjectName = finder.castView(view, R.id.tv_hd_check_oject_name, "field 'tvHdCheckOjectName'");
    view = finder.findRequiredView(source, R.id.tv_hd_check_date, "field 'tvHdCheckDate'");
    target.tvHdCheckDate = finder.castView(view, R.id.tv_hd_check_date, "field 'tvHdCheckDate'");
    view = finder.findRequiredView(source, R.id.tv_hd_person, "field 'tvHdPerson'");
    target.tvHdPerson = finder.castView(view, R.id.tv_hd_person, "field 'tvHdPerson'");
    // The same view serves as a field and as a click source, so the listener below is attached to
    // the view just stored in satisfyRing.
    view = finder.findRequiredView(source, R.id.satisfyRing, "field 'satisfyRing' and method 'onViewClicked'");
    target.satisfyRing = finder.castView(view, R.id.satisfyRing, "field 'satisfyRing'");
    // The listener is debounced, so rapid repeat taps on the ring reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.satisfyRing_percent, "field 'satisfyRingPercent'");
    target.satisfyRingPercent = finder.castView(view, R.id.satisfyRing_percent, "field 'satisfyRingPercent'");
    view = finder.findRequiredView(source, R.id.unSatisfyRing, "field 'unSatisfyRing' and method 'onViewClicked'");
    target.unSatisfyRing = finder.castView(view, R.id.unSatisfyRing, "field 'unSatisfyRing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unSatisfyRing_percent, "field 'unSatisfyRingPercent'");
    target.unSatisfyRingPercent = finder.castView(view, R.id.unSatisfyRing_percent, "field 'unSatisfyRingPercent'");
    view = finder.findRequiredView(source, R.id.tv_hd_check_summary, "field 'tvHdCheckSummary'");
    target.tvHdCheckSummary = finder.castView(view, R.id.tv_hd_check_summary, "field 'tvHdCheckSummary'");
    view = finder.findRequiredView(source, R.id.layout_hd_check_object, "field 'layoutHdCheckObject'");
    target.layoutHdCheckObject = finder.castView(view, R.id.layout_hd_check_object, "field 'layoutHdCheckObject'");
    // title_back and ll_cicyleLayout have no fields; they are looked up only to attach listeners,
    // and unbind does not remove these listeners.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cicyleLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The fields are set to null here while the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvHdResultTaskName = null;
    target.tvHdResultHdtype = null;
    target.tvHdCheckObjectTitle = null;
    target.tvHdCheckOjectName = null;
    target.tvHdCheckDate = null;
    target.tvHdPerson = null;
    target.satisfyRing = null;
    target.satisfyRingPercent = null;
    target.unSatisfyRing = null;
    target.unSatisfyRingPercent = null;
    target.tvHdCheckSummary = null;
    target.layoutHdCheckObject = null;
  }
}
