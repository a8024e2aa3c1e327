/*
 * Binds the four views of a picture list row (name, category, image and delete icon) to
 * HeadImageAdapter.ViewHolder by id. It fails on a missing id or a wrong view type, and it sets
 * those four fields back to null on unbind.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class HeadImageAdapter$ViewHolder$$ViewBinder<T extends HeadImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addpic_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.addpic_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.addpic_category, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.addpic_category, "field 'categoryText'");
    view = finder.findRequiredView(source, R.id.addpic_img, "field 'img'");
    target.img = finder.castView(view, R.id.addpic_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.addpic_del, "field 'del'");
    target.del = finder.castView(view, R.id.addpic_del, "field 'del'");
  }

  @Override
  public void unbind(T target) {
    target.nameText = null;
    target.categoryText = null;
    target.img = null;
    target.del = null;
  }
}
