/*
 * Copies eight views out of an inflated list row into the fields of a
 * TaskProgressAdapter.ViewHolder, and clears them again. bind looks up each view by resource id
 * through the ButterKnife finder and casts it to the field's declared type. unbind sets the same
 * eight fields to null, so the holder stops holding the row's views.
 */
package com.brisaren.wxwp.mbzs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class TaskProgressAdapter$ViewHolder$$ViewBinder<T extends TaskProgressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails, naming the quoted field, when the id is
   * missing from the row layout. Layout ids and holder fields must therefore stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layout = finder.castView((View) finder.findRequiredView(source, R.id.relative, "field 'layout'"), R.id.relative, "field 'layout'");
    target.view2 = (View) finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.timeText = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'timeText'"), R.id.time, "field 'timeText'");
    target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'nameText'"), R.id.name, "field 'nameText'");
    target.personText = finder.castView((View) finder.findRequiredView(source, R.id.person, "field 'personText'"), R.id.person, "field 'personText'");
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'");
    target.submit = finder.castView((View) finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'");
    target.btnVideo = finder.castView((View) finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo'"), R.id.btn_video, "field 'btnVideo'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.view2 = null;
    target.timeText = null;
    target.nameText = null;
    target.personText = null;
    target.imageView = null;
    target.submit = null;
    target.btnVideo = null;
  }
}
