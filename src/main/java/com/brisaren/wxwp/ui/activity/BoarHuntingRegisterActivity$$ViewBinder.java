/*
 * Wires the registration screen's views for Butter Knife: bind looks up each view by id in the
 * source, casts it and stores it in the matching field of the activity. Most of the views also get
 * a click listener that forwards to the activity's onClick. The back control gets only a listener
 * and no field. unbind later clears the stored fields, so the two calls run as a pair around the
 * activity's view lifetime.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BoarHuntingRegisterActivity$$ViewBinder<T extends BoarHuntingRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding. The finder resolves ids against source, which is the activity here, and
   * every lookup uses findRequiredView, so the fields are assigned in this fixed order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout. The quoted
    // text names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_area, "field 'boarhunting_register_tv_area' and method 'onClick'");
    target.boarhunting_register_tv_area = finder.castView(view, R.id.boarhunting_register_tv_area, "field 'boarhunting_register_tv_area'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. Every listener in this method calls the same target.onClick, which tells the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_huntdept, "field 'boarhunting_register_tv_huntdept' and method 'onClick'");
    target.boarhunting_register_tv_huntdept = finder.castView(view, R.id.boarhunting_register_tv_huntdept, "field 'boarhunting_register_tv_huntdept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_huntnumber, "field 'boarhunting_register_tv_huntnumber' and method 'onClick'");
    target.boarhunting_register_tv_huntnumber = finder.castView(view, R.id.boarhunting_register_tv_huntnumber, "field 'boarhunting_register_tv_huntnumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_huntCode, "field 'boarhunting_register_tv_huntCode' and method 'onClick'");
    target.boarhunting_register_tv_huntCode = finder.castView(view, R.id.boarhunting_register_tv_huntCode, "field 'boarhunting_register_tv_huntCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_huntdate, "field 'boarhunting_register_tv_huntdate' and method 'onClick'");
    target.boarhunting_register_tv_huntdate = finder.castView(view, R.id.boarhunting_register_tv_huntdate, "field 'boarhunting_register_tv_huntdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_checkdate, "field 'boarhunting_register_tv_checkdate' and method 'onClick'");
    target.boarhunting_register_tv_checkdate = finder.castView(view, R.id.boarhunting_register_tv_checkdate, "field 'boarhunting_register_tv_checkdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_huntplace, "field 'boarhunting_register_tv_huntplace' and method 'onClick'");
    target.boarhunting_register_tv_huntplace = finder.castView(view, R.id.boarhunting_register_tv_huntplace, "field 'boarhunting_register_tv_huntplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get a field but no listener, so tapping them never reaches onClick.
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_trulyhuntnumber, "field 'boarhunting_register_tv_trulyhuntnumber'");
    target.boarhunting_register_tv_trulyhuntnumber = finder.castView(view, R.id.boarhunting_register_tv_trulyhuntnumber, "field 'boarhunting_register_tv_trulyhuntnumber'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The layout id differs from the field name tv_save, which is why the description quotes
    // tv_save.
    view = finder.findRequiredView(source, R.id.boarhunting_register_tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.boarhunting_register_tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is only wired to onClick and no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.title_back_son, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay on the views, which still point at
   * target.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.boarhunting_register_tv_area = null;
    target.boarhunting_register_tv_huntdept = null;
    target.boarhunting_register_tv_huntnumber = null;
    target.boarhunting_register_tv_huntCode = null;
    target.boarhunting_register_tv_huntdate = null;
    target.boarhunting_register_tv_checkdate = null;
    target.boarhunting_register_tv_huntplace = null;
    target.boarhunting_register_tv_trulyhuntnumber = null;
    target.scrollview = null;
    target.tv_save = null;
  }
}
