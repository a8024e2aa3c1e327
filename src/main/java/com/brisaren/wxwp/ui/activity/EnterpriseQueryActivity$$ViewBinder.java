/*
 * Wires an EnterpriseQueryActivity's views into its fields and sends clicks on its back button,
 * six row containers and search button to the activity's single onClick(View). bind looks up each
 * id in the source through the Finder, casts the view into the matching field where one exists,
 * and attaches a DebouncingOnClickListener where a click is wanted. unbind later clears the nine
 * view fields. bind has to run before the activity reads any of those fields, because they are
 * null until it does.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class EnterpriseQueryActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.EnterpriseQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast it
    // or attach a listener.
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field or method that needed it, so the error points at the right member.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The back button is both stored in a field and given a click listener, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind calls the same onClick, which tells the sources apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_enterName, "field 'tv_enterName'");
    target.tv_enterName = finder.castView(view, R.id.enter_query_tv_enterName, "field 'tv_enterName'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_cityLevel, "field 'tv_cityLevel'");
    target.tv_cityLevel = finder.castView(view, R.id.enter_query_tv_cityLevel, "field 'tv_cityLevel'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_districtLevel, "field 'tv_districtLevel'");
    target.tv_districtLevel = finder.castView(view, R.id.enter_query_tv_districtLevel, "field 'tv_districtLevel'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_enterType, "field 'tv_enterType'");
    target.tv_enterType = finder.castView(view, R.id.enter_query_tv_enterType, "field 'tv_enterType'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_registrationStartTime, "field 'tv_registrationStartTime'");
    target.tv_registrationStartTime = finder.castView(view, R.id.enter_query_tv_registrationStartTime, "field 'tv_registrationStartTime'");
    view = finder.findRequiredView(source, R.id.enter_query_tv_registrationEndTime, "field 'tv_registrationEndTime'");
    target.tv_registrationEndTime = finder.castView(view, R.id.enter_query_tv_registrationEndTime, "field 'tv_registrationEndTime'");
    // The row containers are only click targets and get no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.enter_query_ll_enterName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_query_ll_cityLevel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_query_ll_districtLevel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_query_ll_enterType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_query_ll_registrationStartTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_query_ll_registrationEndTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search button is likewise click-only; its click builds the query in the activity.
    view = finder.findRequiredView(source, R.id.enter_query_btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the nine fields assigned in bind, so the activity stops holding those
    // views; the listeners attached in bind are not removed here.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_enterName = null;
    target.tv_cityLevel = null;
    target.tv_districtLevel = null;
    target.tv_enterType = null;
    target.tv_registrationStartTime = null;
    target.tv_registrationEndTime = null;
  }
}
