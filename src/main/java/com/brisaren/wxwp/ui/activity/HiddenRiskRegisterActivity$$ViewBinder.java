/*
 * Connects the registration screen's layout to its fields and click handling. The bind method
 * finds each view by its resource id, casts it and stores it in the matching field of the target
 * activity. It gives nine of the views a debouncing click listener, and each listener forwards the
 * click to the one onClick method, which branches on the view id. The reset button and the
 * category row get a listener but no field. The unbind method clears the stored view fields again.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since only the fields
 * it declares are touched.
 */
public class HiddenRiskRegisterActivity$$ViewBinder<T extends HiddenRiskRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(this) in the activity's initView runs this method, so every field below is
   * set before initView reads recyclerView or the text views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the layout
    // has no view with that id, so a renamed or removed id shows up here at bind time rather than
    // as a later null.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled. Each listener calls the same target.onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_itemType, "field 'tv_itemType'");
    target.tv_itemType = finder.castView(view, R.id.hiddenrisk_register_tv_itemType, "field 'tv_itemType'");
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_EntName, "field 'tv_entName' and method 'onClick'");
    target.tv_entName = finder.castView(view, R.id.hiddenrisk_register_tv_EntName, "field 'tv_entName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_limitTime, "field 'tv_limitTime' and method 'onClick'");
    target.tv_limitTime = finder.castView(view, R.id.hiddenrisk_register_tv_limitTime, "field 'tv_limitTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_urgeRectityDept, "field 'tv_urgeRectityDept' and method 'onClick'");
    target.tv_urgeRectityDept = finder.castView(view, R.id.hiddenrisk_register_tv_urgeRectityDept, "field 'tv_urgeRectityDept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_existProblem, "field 'tv_existProblem'");
    target.tv_existProblem = finder.castView(view, R.id.hiddenrisk_register_tv_existProblem, "field 'tv_existProblem'");
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_tv_rectityRequest, "field 'tv_rectityRequest'");
    target.tv_rectityRequest = finder.castView(view, R.id.hiddenrisk_register_tv_rectityRequest, "field 'tv_rectityRequest'");
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.hiddenrisk_register_btn_commit, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_existProblem_content, "field 'll_existProblem_content' and method 'onClick'");
    target.ll_existProblem_content = finder.castView(view, R.id.ll_existProblem_content, "field 'll_existProblem_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rectityRequest_content, "field 'll_rectityRequest_content' and method 'onClick'");
    target.ll_rectityRequest_content = finder.castView(view, R.id.ll_rectityRequest_content, "field 'll_rectityRequest_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The reset button and the category row have no field. Only their clicks are wired, and
    // onClick handles them by id.
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_btn_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hiddenrisk_register_ll_itemType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_itemType = null;
    target.tv_entName = null;
    target.tv_limitTime = null;
    target.tv_urgeRectityDept = null;
    target.tv_existProblem = null;
    target.tv_rectityRequest = null;
    target.btn_commit = null;
    target.ll_existProblem_content = null;
    target.ll_rectityRequest_content = null;
    target.recyclerView = null;
  }
}
