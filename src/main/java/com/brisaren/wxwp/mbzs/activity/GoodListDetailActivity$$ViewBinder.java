/*
 * Binds GoodListDetailActivity's six view fields from the source by resource ID. It routes clicks
 * on three of them (the back button, the add bar and the submit button) to the activity's click
 * method. Each listener is a DebouncingOnClickListener, which ignores further clicks until it
 * re-enables itself on the main thread, so a quick double tap calls click once. unbind clears the
 * fields but leaves the listeners on the views.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorListView;

public class GoodListDetailActivity$$ViewBinder<T extends GoodListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    // The lookup description names both the field and the click method, so a missing back-button
    // ID reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'click'");
    target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view through so that click can branch on its ID.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodshow_listview, "field 'detailListView'");
    target.detailListView = finder.castView(view, R.id.goodshow_listview, "field 'detailListView'");
    view = finder.findRequiredView(source, R.id.goodshow_add_bottom, "field 'addLinear' and method 'click'");
    target.addLinear = finder.castView(view, R.id.goodshow_add_bottom, "field 'addLinear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // sumbitRelative gets no listener; of the bottom views, only goodshow_submit and
    // goodshow_add_bottom forward clicks.
    view = finder.findRequiredView(source, R.id.goodshow_relative_bottom, "field 'sumbitRelative'");
    target.sumbitRelative = finder.castView(view, R.id.goodshow_relative_bottom, "field 'sumbitRelative'");
    view = finder.findRequiredView(source, R.id.goodshow_submit, "field 'sumbitBtn' and method 'click'");
    target.sumbitBtn = finder.castView(view, R.id.goodshow_submit, "field 'sumbitBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.backIbt = null;
    target.detailListView = null;
    target.addLinear = null;
    target.sumbitRelative = null;
    target.sumbitBtn = null;
  }
}
