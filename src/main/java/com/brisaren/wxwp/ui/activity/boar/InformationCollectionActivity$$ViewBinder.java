/*
 * Binds the activity's layout views to its fields and click handler, and clears those fields
 * again. bind looks up each view by resource id from source through the Finder and casts it into
 * the matching target field. For the six input fields, the save button and the back button, it
 * also installs a debouncing listener that forwards the click to target.onClick. unbind nulls the
 * same eleven fields, so bind must run before the activity reads any of them.
 */
package com.brisaren.wxwp.ui.activity.boar;

import android.view.View;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

public class InformationCollectionActivity$$ViewBinder<T extends InformationCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the id is absent from source, and the
   * description string names the field or method in that error, so every view listed here must
   * exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // address_info is both stored in a field and routed to onClick, which receives the tapped view
    // itself and uses its id to decide what to do.
    view = finder.findRequiredView(source, R.id.address_info, "field 'address_info' and method 'onClick'");
    target.address_info = finder.castView(view, R.id.address_info, "field 'address_info'");
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables it, so a quick double tap calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.harmfulCrop_info, "field 'harmfulCrop_info' and method 'onClick'");
    target.harmfulCrop_info = finder.castView(view, R.id.harmfulCrop_info, "field 'harmfulCrop_info'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boars_info, "field 'boars_info' and method 'onClick'");
    target.boars_info = finder.castView(view, R.id.boars_info, "field 'boars_info'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hazardarea_info, "field 'hazardarea_info' and method 'onClick'");
    target.hazardarea_info = finder.castView(view, R.id.hazardarea_info, "field 'hazardarea_info'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.informant_info, "field 'informant_info' and method 'onClick'");
    target.informant_info = finder.castView(view, R.id.informant_info, "field 'informant_info'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.informant_contact, "field 'informant_contact' and method 'onClick'");
    target.informant_contact = finder.castView(view, R.id.informant_contact, "field 'informant_contact'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_progress and ll_btn are containers that are only stored, with no listener, because the
    // activity toggles their visibility rather than reacting to taps.
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
    target.ll_btn = finder.castView(view, R.id.ll_btn, "field 'll_btn'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ll_root = null;
    target.address_info = null;
    target.harmfulCrop_info = null;
    target.boars_info = null;
    target.hazardarea_info = null;
    target.informant_info = null;
    target.informant_contact = null;
    target.ll_progress = null;
    target.ll_btn = null;
    target.btn_save = null;
  }
}
