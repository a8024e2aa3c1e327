/*
 * Binds a BoarHuntingLicenceDetailActivity's ten text views by id and routes back-button clicks to
 * target.onClick. Each view is required: it is found in the source by id and cast into the field
 * named in the description string, and that string also labels any lookup error. unbind nulls the
 * same ten fields but leaves the back listener on its view.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BoarHuntingLicenceDetailActivity$$ViewBinder<T extends BoarHuntingLicenceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The nine boarhunting_detail_tv_* views each show one value of a single record, filled in by
    // the activity from the detail reply.
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_area, "field 'boarhunting_detail_tv_area'");
    target.boarhunting_detail_tv_area = finder.castView(view, R.id.boarhunting_detail_tv_area, "field 'boarhunting_detail_tv_area'");
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_huntdept, "field 'boarhunting_detail_tv_huntdept'");
    target.boarhunting_detail_tv_huntdept = finder.castView(view, R.id.boarhunting_detail_tv_huntdept, "field 'boarhunting_detail_tv_huntdept'");
    // huntnumber shows the approved count and trulyhuntnumber the actual count; the activity
    // displays both as whole numbers.
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_huntnumber, "field 'boarhunting_detail_tv_huntnumber'");
    target.boarhunting_detail_tv_huntnumber = finder.castView(view, R.id.boarhunting_detail_tv_huntnumber, "field 'boarhunting_detail_tv_huntnumber'");
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_huntCode, "field 'boarhunting_detail_tv_huntCode'");
    target.boarhunting_detail_tv_huntCode = finder.castView(view, R.id.boarhunting_detail_tv_huntCode, "field 'boarhunting_detail_tv_huntCode'");
    // huntdate and checkdate show huntingTime and inspectionTime, which the activity formats from
    // numeric values.
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_huntdate, "field 'boarhunting_detail_tv_huntdate'");
    target.boarhunting_detail_tv_huntdate = finder.castView(view, R.id.boarhunting_detail_tv_huntdate, "field 'boarhunting_detail_tv_huntdate'");
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_checkdate, "field 'boarhunting_detail_tv_checkdate'");
    target.boarhunting_detail_tv_checkdate = finder.castView(view, R.id.boarhunting_detail_tv_checkdate, "field 'boarhunting_detail_tv_checkdate'");
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_huntplace, "field 'boarhunting_detail_tv_huntplace'");
    target.boarhunting_detail_tv_huntplace = finder.castView(view, R.id.boarhunting_detail_tv_huntplace, "field 'boarhunting_detail_tv_huntplace'");
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_trulyhuntnumber, "field 'boarhunting_detail_tv_trulyhuntnumber'");
    target.boarhunting_detail_tv_trulyhuntnumber = finder.castView(view, R.id.boarhunting_detail_tv_trulyhuntnumber, "field 'boarhunting_detail_tv_trulyhuntnumber'");
    // The register view shows the record's "registrat" string.
    view = finder.findRequiredView(source, R.id.boarhunting_detail_tv_register, "field 'boarhunting_detail_tv_register'");
    target.boarhunting_detail_tv_register = finder.castView(view, R.id.boarhunting_detail_tv_register, "field 'boarhunting_detail_tv_register'");
    // The back button has no field and is looked up only to attach the listener. The debouncing
    // listener collapses rapid repeated clicks into one.
    view = finder.findRequiredView(source, R.id.title_back_son, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are nulled in the order they were bound; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.boarhunting_detail_tv_area = null;
    target.boarhunting_detail_tv_huntdept = null;
    target.boarhunting_detail_tv_huntnumber = null;
    target.boarhunting_detail_tv_huntCode = null;
    target.boarhunting_detail_tv_huntdate = null;
    target.boarhunting_detail_tv_checkdate = null;
    target.boarhunting_detail_tv_huntplace = null;
    target.boarhunting_detail_tv_trulyhuntnumber = null;
    target.boarhunting_detail_tv_register = null;
  }
}
