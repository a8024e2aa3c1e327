/*
 * Connects the record detail screen's layout views to the fields and click handler of
 * BoarHarmDetailActivity, and later disconnects them. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. Every clickable view gets a
 * listener that forwards to the one target.OnClick method, which tells the views apart by id.
 * unbind nulls the same fields so the target no longer holds the views.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BoarHarmDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.boar.BoarHarmDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails at bind time
   * rather than leaving a null field; the quoted description ends up in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The view with id tv_sponsor_examine is stored in the field tv_edit and also receives clicks,
    // so the title's right-hand text is both read as state and tapped as a button.
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = (TextView) finder.castView(view, R.id.tv_sponsor_examine, "field 'tv_edit'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    // The text fields get click listeners too; that is how OnClick learns which field was tapped
    // in edit mode, even while the field is not focusable.
    view = finder.findRequiredView(source, R.id.address_info, "field 'address_info' and method 'OnClick'");
    target.address_info = (EditText) finder.castView(view, R.id.address_info, "field 'address_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.harmfulCrop_info, "field 'harmfulCrop_info' and method 'OnClick'");
    target.harmfulCrop_info = (EditText) finder.castView(view, R.id.harmfulCrop_info, "field 'harmfulCrop_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.boars_info, "field 'boars_info' and method 'OnClick'");
    target.boars_info = (EditText) finder.castView(view, R.id.boars_info, "field 'boars_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hazardarea_info, "field 'hazardarea_info' and method 'OnClick'");
    target.hazardarea_info = (EditText) finder.castView(view, R.id.hazardarea_info, "field 'hazardarea_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.informant_info, "field 'informant_info' and method 'OnClick'");
    target.informant_info = (EditText) finder.castView(view, R.id.informant_info, "field 'informant_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.informant_contact, "field 'informant_contact' and method 'OnClick'");
    target.informant_contact = (EditText) finder.castView(view, R.id.informant_contact, "field 'informant_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    // The two arrow images and the button bar are only stored, with no listener; the activity
    // shows them when editing starts.
    view = finder.findRequiredView(source, R.id.address_info_arrow, "field 'address_info_arrow'");
    target.address_info_arrow = (ImageView) finder.castView(view, R.id.address_info_arrow, "field 'address_info_arrow'");
    view = finder.findRequiredView(source, R.id.boars_info_arrow, "field 'boars_info_arrow'");
    target.boars_info_arrow = (ImageView) finder.castView(view, R.id.boars_info_arrow, "field 'boars_info_arrow'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
    target.ll_btn = (LinearLayout) finder.castView(view, R.id.ll_btn, "field 'll_btn'");
    // The back and save views get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the twelve fields set in bind; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_edit = null;
    target.ll_root = null;
    target.address_info = null;
    target.harmfulCrop_info = null;
    target.boars_info = null;
    target.hazardarea_info = null;
    target.informant_info = null;
    target.informant_contact = null;
    target.address_info_arrow = null;
    target.boars_info_arrow = null;
    target.ll_btn = null;
  }
}
