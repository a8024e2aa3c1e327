/*
 * ButterKnife binder for TodayTaskAdapter.ViewHolder. bind looks up the title, person, time and
 * status views in the row by id and casts them into the holder's fields; unbind sets those fields
 * back to null.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class TodayTaskAdapter$ViewHolder$$ViewBinder<T extends TodayTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.item_task_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.item_task_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.item_task_person, "field 'personText'");
    target.personText = finder.castView(view, R.id.item_task_person, "field 'personText'");
    view = finder.findRequiredView(source, R.id.item_task_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.item_task_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.item_task_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.item_task_status, "field 'statusText'");
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.personText = null;
    target.timeText = null;
    target.statusText = null;
  }
}
