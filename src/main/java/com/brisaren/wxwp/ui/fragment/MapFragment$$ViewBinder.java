/*
 * Binds MapFragment's textureMapView field to the view with id mapview. On unbind it clears that
 * field, so the fragment no longer holds the map view.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.brisaren.wxwp.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'textureMapView'");
    target.textureMapView = finder.castView(view, R.id.mapview, "field 'textureMapView'");
  }

  @Override public void unbind(T target) {
    target.textureMapView = null;
  }
}
