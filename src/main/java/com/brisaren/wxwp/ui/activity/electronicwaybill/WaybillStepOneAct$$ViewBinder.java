/*
 * Binds the car-info screen's title, step-bar container, plate and company inputs, colour label
 * and next button to the activity's fields. It sends debounced clicks on the colour label, the
 * next button and the back control to the single onViewClicked, which tells them apart by view id.
 * unbind clears the six field references, but the click listeners stay on their views.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class WaybillStepOneAct$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillStepOneAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.frame_layouts, "field 'frameLayouts'");
    target.frameLayouts = finder.<FrameLayout>castView(view, R.id.frame_layouts, "field 'frameLayouts'");
    view = finder.findRequiredView(source, R.id.tv_car_id, "field 'tvCarId'");
    target.tvCarId = finder.<EditText>castView(view, R.id.tv_car_id, "field 'tvCarId'");
    // The colour label is both a field and a click target, so the same view gets a listener that
    // opens the colour dialog through onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_car_color, "field 'tvCarColor' and method 'onViewClicked'");
    target.tvCarColor = finder.<TextView>castView(view, R.id.tv_car_color, "field 'tvCarColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter_name, "field 'tvEnterName'");
    target.tvEnterName = finder.<EditText>castView(view, R.id.tv_enter_name, "field 'tvEnterName'");
    // The field name differs from the layout id: btnNextStep is the view with id btn_start, which
    // is the id that onViewClicked switches on.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = finder.<Button>castView(view, R.id.btn_start, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has a listener but no field, so nothing about it is cleared in unbind.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.frameLayouts = null;
    target.tvCarId = null;
    target.tvCarColor = null;
    target.tvEnterName = null;
    target.btnNextStep = null;
  }
}
