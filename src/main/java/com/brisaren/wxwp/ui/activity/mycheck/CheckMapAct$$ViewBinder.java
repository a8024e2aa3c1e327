/*
 * Binds `CheckMapAct`'s title, back button, map view and save button fields by resource id, and
 * nulls them all on unbind.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.brisaren.wxwp.R;

public class CheckMapAct$$ViewBinder<T extends CheckMapAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The map view is bound here like any other view, so `map_View` must be present in the
    // `fragme_map` layout.
    view = finder.findRequiredView(source, R.id.map_View, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_View, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  /**
   * Drops the references, including the map view, once the activity no longer needs them.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.mMapView = null;
    target.save = null;
  }
}
