/*
 * Connects an EnterWarningListAct to its layout. bind finds each required view in source by id,
 * casts it into the activity's matching field, and sends clicks from the detail text, the back
 * button and the telephone row to the activity's single onClick. unbind clears the six view
 * fields.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class EnterWarningListAct$$ViewBinder<T extends EnterWarningListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what needed this view, and the finder reports it if the
    // required view is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_enter_name, "field 'tv_enter_name'");
    target.tv_enter_name = finder.castView(view, R.id.tv_enter_name, "field 'tv_enter_name'");
    view = finder.findRequiredView(source, R.id.tv_enter_tele, "field 'tv_enter_tele'");
    target.tv_enter_tele = finder.castView(view, R.id.tv_enter_tele, "field 'tv_enter_tele'");
    // tv_enter_detail is both a field and a click source, so the same view gets a cast and a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_enter_detail, "field 'tv_enter_detail' and method 'onClick'");
    target.tv_enter_detail = finder.castView(view, R.id.tv_enter_detail, "field 'tv_enter_detail'");
    // DebouncingOnClickListener forwards a click to doClick but drops rapid repeats, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lrv_warn_list, "field 'lrv_warn_list'");
    target.lrv_warn_list = finder.castView(view, R.id.lrv_warn_list, "field 'lrv_warn_list'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    // The back button and the telephone row are only click sources, so they are looked up but
    // never cast or stored in a field.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_telephone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_enter_name = null;
    target.tv_enter_tele = null;
    target.tv_enter_detail = null;
    target.lrv_warn_list = null;
    target.tv_nodata = null;
  }
}
