/*
 * Looks up each view of the enterprise search screen in the given source by resource id, casts it
 * to its field's type and stores it on the target activity. It also routes clicks on the back
 * arrow and the clear button to the target's onViewClicked(View). unbind reverses bind by nulling
 * each field, so the activity must not touch these views after unbinding.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class EnterpriseSearchActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.EnterpriseSearchActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: the quoted text names the field (and method) in the error raised
   * when the id is absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops a rapid second tap; the handler receives the clicked view, and
    // onViewClicked decides what to do by switching on its id.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_edittext_work, "field 'search_edittext_work'");
    target.search_edittext_work = (EditText) finder.castView(view, R.id.search_edittext_work, "field 'search_edittext_work'");
    view = (View) finder.findRequiredView(source, R.id.alv_data, "field 'lvEnterpriseName'");
    target.lvEnterpriseName = (AutoListView) finder.castView(view, R.id.alv_data, "field 'lvEnterpriseName'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = (View) finder.findRequiredView(source, R.id.pb_load, "field 'pbLoad'");
    target.pbLoad = (ProgressBar) finder.castView(view, R.id.pb_load, "field 'pbLoad'");
    view = (View) finder.findRequiredView(source, R.id.contacts_ib_delete, "field 'ib_delete' and method 'onViewClicked'");
    target.ib_delete = (ImageButton) finder.castView(view, R.id.contacts_ib_delete, "field 'ib_delete'");
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same seven fields that bind set, so a field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.search_edittext_work = null;
    target.lvEnterpriseName = null;
    target.tvNoData = null;
    target.pbLoad = null;
    target.ib_delete = null;
  }
}
