/*
 * Binds the views of a CheckNowAct to its fields and sends its clicks to one handler. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. The
 * start button, the people row and the back button each get a listener that passes the clicked
 * view to target.onClick, which then switches on the view id. unbind clears the same eleven fields
 * so the activity stops holding its views.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class CheckNowAct$$ViewBinder<T extends CheckNowAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is absent, so each of these ids must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.frame_layouts, "field 'frameLayouts'");
    target.frameLayouts = finder.castView(view, R.id.frame_layouts, "field 'frameLayouts'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.check_name, "field 'checkName'");
    target.checkName = finder.castView(view, R.id.check_name, "field 'checkName'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    // The debouncing listener drops a second rapid click, so one tap on the start button starts
    // only one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btn_layout'");
    target.btn_layout = finder.castView(view, R.id.btn_layout, "field 'btn_layout'");
    view = finder.findRequiredView(source, R.id.layout_people, "field 'layout_people' and method 'onClick'");
    target.layout_people = finder.castView(view, R.id.layout_people, "field 'layout_people'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a click handler, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.frameLayouts = null;
    target.tvNumber = null;
    target.checkName = null;
    target.tv_4 = null;
    target.btn_start = null;
    target.tvPeople = null;
    target.recyclerView = null;
    target.tvRemark = null;
    target.btn_layout = null;
    target.layout_people = null;
  }
}
