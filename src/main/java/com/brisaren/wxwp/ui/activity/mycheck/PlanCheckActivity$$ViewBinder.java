/*
 * Connects the inspection screen's layout views to the activity's fields and routes three of its
 * clicks to one handler. bind looks up each required view by id in the given source, casts it to
 * the field's declared type and stores it on the target. It also attaches debounced listeners to
 * the back arrow, the retry hint and the commit button, and each of these forwards to the target's
 * single OnClick. unbind clears the same fields later, so bind must run before any of them is
 * read.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type bound T extends PlanCheckActivity, so the binder can write that activity's
 * package-private fields directly; each field bound here must keep its name and view type in step
 * with the activity.
 */
public class PlanCheckActivity$$ViewBinder<T extends PlanCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The debounced listener drops rapid repeat taps, so a double tap on back opens only one exit
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.checkplan_datalist, "field 'datalist'");
    target.datalist = finder.castView(view, R.id.checkplan_datalist, "field 'datalist'");
    view = finder.findRequiredView(source, R.id.checkItem_title, "field 'checkItem_title'");
    target.checkItem_title = finder.castView(view, R.id.checkItem_title, "field 'checkItem_title'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.tv_request_hint, "field 'tv_request_hint' and method 'OnClick'");
    target.tv_request_hint = finder.castView(view, R.id.tv_request_hint, "field 'tv_request_hint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName'");
    target.tvCheckName = finder.castView(view, R.id.tv_check_name, "field 'tvCheckName'");
    view = finder.findRequiredView(source, R.id.rg_enter_status, "field 'rgEnterStatus'");
    target.rgEnterStatus = finder.castView(view, R.id.rg_enter_status, "field 'rgEnterStatus'");
    view = finder.findRequiredView(source, R.id.rb_enter_normal, "field 'rbEnterNormal'");
    target.rbEnterNormal = finder.castView(view, R.id.rb_enter_normal, "field 'rbEnterNormal'");
    view = finder.findRequiredView(source, R.id.rb_enter_exception, "field 'rbEnterException'");
    target.rbEnterException = finder.castView(view, R.id.rb_enter_exception, "field 'rbEnterException'");
    view = finder.findRequiredView(source, R.id.layout_hint1, "field 'layout_hint1'");
    target.layout_hint1 = finder.castView(view, R.id.layout_hint1, "field 'layout_hint1'");
    view = finder.findRequiredView(source, R.id.layout_enter_status, "field 'layout_enter_status'");
    target.layout_enter_status = finder.castView(view, R.id.layout_enter_status, "field 'layout_enter_status'");
    view = finder.findRequiredView(source, R.id.tv_exception_describe, "field 'tv_exception_describe'");
    target.tv_exception_describe = finder.castView(view, R.id.tv_exception_describe, "field 'tv_exception_describe'");
    view = finder.findRequiredView(source, R.id.tv_exception_type_describe, "field 'tv_exception_type_describe'");
    target.tv_exception_type_describe = finder.castView(view, R.id.tv_exception_type_describe, "field 'tv_exception_type_describe'");
    // The commit button has no field, so it is found only to attach its listener and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_check_commit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned so the activity keeps no view references afterwards;
    // the click listeners stay attached to the views themselves.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.datalist = null;
    target.checkItem_title = null;
    target.frameLayout = null;
    target.tv_request_hint = null;
    target.tvCheckName = null;
    target.rgEnterStatus = null;
    target.rbEnterNormal = null;
    target.rbEnterException = null;
    target.layout_hint1 = null;
    target.layout_enter_status = null;
    target.tv_exception_describe = null;
    target.tv_exception_type_describe = null;
  }
}
