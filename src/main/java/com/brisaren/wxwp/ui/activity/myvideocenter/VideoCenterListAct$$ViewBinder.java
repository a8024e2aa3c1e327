/*
 * Fills the views of a VideoCenterListAct and sends its taps to onClick. bind looks up each
 * required view by id in the source and casts it into the matching field. It puts a click listener
 * on the report-entry text and on the back button. unbind clears the three view fields so the
 * target stops referring to those views.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class VideoCenterListAct$$ViewBinder<T extends VideoCenterListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tl_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_tablayout, "field 'tabLayout'");
    // The message names both a field and a method because this one view is stored in
    // tv_sponsor_examine and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine' and method 'onClick'");
    target.tv_sponsor_examine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_sponsor_examine'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap opens
    // the report screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button gets only a listener; no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are reset here; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tabLayout = null;
    target.tv_sponsor_examine = null;
  }
}
