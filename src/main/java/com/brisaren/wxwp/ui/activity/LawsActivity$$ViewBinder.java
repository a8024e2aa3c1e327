/*
 * Fills the view fields of a LawsActivity from its layout by id and attaches two click handlers,
 * one on the back button and one on the search-clear button. ButterKnife reaches this class when
 * the activity calls ButterKnife.bind, so bind must run before any of these fields is read, and
 * unbind later sets each of them back to null.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.AutoListView;

public class LawsActivity$$ViewBinder<T extends LawsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is absent
   * from the layout, so a renamed or removed view shows up at bind time rather than as a later
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener ignores a click that comes right after another click, so a quick
    // double tap on back calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.law_search_text, "field 'lawSearchText'");
    target.lawSearchText = finder.castView(view, R.id.law_search_text, "field 'lawSearchText'");
    view = finder.findRequiredView(source, R.id.Laws_search_delete, "field 'Laws_search_delete' and method 'onClick'");
    target.Laws_search_delete = finder.castView(view, R.id.Laws_search_delete, "field 'Laws_search_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because onClick checks its id before clearing the search
        // box.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_laws, "field 'list_laws'");
    target.list_laws = finder.castView(view, R.id.list_laws, "field 'list_laws'");
    view = finder.findRequiredView(source, R.id.laws_progressTip, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.laws_progressTip, "field 'progressBar'");
  }

  /**
   * After this runs the fields are null and must not be read until the activity is bound again.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.lawSearchText = null;
    target.Laws_search_delete = null;
    target.list_laws = null;
    target.progressBar = null;
  }
}
