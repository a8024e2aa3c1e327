/*
 * ButterKnife binder for HeadImageAdapter.ViewHolder. bind looks up addpic_img and addpic_name in
 * the source view and casts them onto the holder's img and img_name fields. findRequiredView fails
 * when either view is absent. unbind clears both fields.
 */
package com.brisaren.wxwp.ui.activity.enterlinkinfo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class HeadImageAdapter$ViewHolder$$ViewBinder<T extends HeadImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addpic_img, "field 'img'");
    target.img = finder.castView(view, R.id.addpic_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.addpic_name, "field 'img_name'");
    target.img_name = finder.castView(view, R.id.addpic_name, "field 'img_name'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.img_name = null;
  }
}
