/*
 * ButterKnife binder for WorkRecordTableAdapter.ViewHolder. bind finds the name, category, image
 * and delete views by id and casts them into the holder; unbind nulls the same four fields.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class WorkRecordTableAdapter$ViewHolder$$ViewBinder<T extends WorkRecordTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if list_item_addpic lacks the id, and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.addpic_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.addpic_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.addpic_category, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.addpic_category, "field 'categoryText'");
    view = finder.findRequiredView(source, R.id.addpic_img, "field 'img'");
    target.img = finder.castView(view, R.id.addpic_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.addpic_del, "field 'del'");
    target.del = finder.castView(view, R.id.addpic_del, "field 'del'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
    target.categoryText = null;
    target.img = null;
    target.del = null;
  }
}
