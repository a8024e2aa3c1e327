/*
 * Binds the fragment's to-do RecyclerView and no-data hint from the view tree by id, and nulls
 * both fields on unbind. If an id is missing, findRequiredView throws with the quoted field name.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class ToDoListFragment$$ViewBinder<T extends com.brisaren.wxwp.ui.fragment.ToDoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.todolist_datalist, "field 'todoList'");
    target.todoList = finder.castView(view, R.id.todolist_datalist, "field 'todoList'");
    view = finder.findRequiredView(source, R.id.todolist_noDataHint, "field 'noDataHint'");
    target.noDataHint = finder.castView(view, R.id.todolist_noDataHint, "field 'noDataHint'");
  }

  @Override
  public void unbind(T target) {
    target.todoList = null;
    target.noDataHint = null;
  }
}
