/*
 * Connects the views of a CheckResultAct layout to its fields and click handler, and later clears
 * those fields. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target, then attaches debounced click listeners to two views that
 * both forward to target.onClick. unbind is called from the activity's onDestroy and sets every
 * bound field back to null, which the activity's null checks on taskName and recycler_image later
 * rely on.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.PercentageRing;

public class CheckResultAct$$ViewBinder<T extends CheckResultAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView fails with the
   * quoted description naming the field, and castView fails the same way when the view is not of
   * the field's type, so the layout ids and view classes must stay in step with the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only words the error for a missing or mistyped view; it plays no
    // part in the lookup itself.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_planName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.inpection_resultComfir_planName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_enterName, "field 'enterName'");
    target.enterName = finder.castView(view, R.id.inpection_resultComfir_enterName, "field 'enterName'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_deptName, "field 'deptName'");
    target.deptName = finder.castView(view, R.id.inpection_resultComfir_deptName, "field 'deptName'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_time, "field 'checkTime'");
    target.checkTime = finder.castView(view, R.id.inpection_resultComfir_time, "field 'checkTime'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_status, "field 'status'");
    target.status = finder.castView(view, R.id.inpection_resultComfir_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_result, "field 'taskresult'");
    target.taskresult = finder.castView(view, R.id.inpection_resultComfir_result, "field 'taskresult'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_unionType, "field 'll_unionType'");
    target.ll_unionType = finder.castView(view, R.id.inpection_resultComfir_unionType, "field 'll_unionType'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_notunionType, "field 'll_notunionType'");
    target.ll_notunionType = finder.castView(view, R.id.inpection_resultComfir_notunionType, "field 'll_notunionType'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_deptsName, "field 'deptsName'");
    target.deptsName = finder.castView(view, R.id.inpection_resultComfir_deptsName, "field 'deptsName'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_fullName, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.inpection_resultComfir_fullName, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.ll_inpection_resultComfir_lawer, "field 'll_lawer'");
    target.ll_lawer = finder.castView(view, R.id.ll_inpection_resultComfir_lawer, "field 'll_lawer'");
    view = finder.findRequiredView(source, R.id.inpection_resultComfir_lawer, "field 'lawer'");
    target.lawer = finder.castView(view, R.id.inpection_resultComfir_lawer, "field 'lawer'");
    // This frame is also the container that initMap adds a map fragment into, using the same id.
    view = finder.findRequiredView(source, R.id.fl_map_frag, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.fl_map_frag, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.satisfyRing, "field 'satisfyRing'");
    target.satisfyRing = finder.castView(view, R.id.satisfyRing, "field 'satisfyRing'");
    view = finder.findRequiredView(source, R.id.satisfyRing_percent, "field 'satisfyRing_percent'");
    target.satisfyRing_percent = finder.castView(view, R.id.satisfyRing_percent, "field 'satisfyRing_percent'");
    view = finder.findRequiredView(source, R.id.unSatisfyRing, "field 'unSatisfyRing'");
    target.unSatisfyRing = finder.castView(view, R.id.unSatisfyRing, "field 'unSatisfyRing'");
    view = finder.findRequiredView(source, R.id.unSatisfyRing_percent, "field 'unSatisfyRing_percent'");
    target.unSatisfyRing_percent = finder.castView(view, R.id.unSatisfyRing_percent, "field 'unSatisfyRing_percent'");
    view = finder.findRequiredView(source, R.id.recycler_image, "field 'recycler_image'");
    target.recycler_image = finder.castView(view, R.id.recycler_image, "field 'recycler_image'");
    view = finder.findRequiredView(source, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    target.layout_ds_expert = finder.castView(view, R.id.layout_ds_expert, "field 'layout_ds_expert'");
    view = finder.findRequiredView(source, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    target.layout_ds_organizition = finder.castView(view, R.id.layout_ds_organizition, "field 'layout_ds_organizition'");
    view = finder.findRequiredView(source, R.id.tv_expert, "field 'tv_expert'");
    target.tv_expert = finder.castView(view, R.id.tv_expert, "field 'tv_expert'");
    view = finder.findRequiredView(source, R.id.tv_organizition, "field 'tv_organizition'");
    target.tv_organizition = finder.castView(view, R.id.tv_organizition, "field 'tv_organizition'");
    // The view variable is reused for the two clickable views; they are not stored on target, only
    // given listeners.
    view = finder.findRequiredView(source, R.id.ll_cicyleLayout, "method 'onClick'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both listeners call the same method with the clicked view, and onClick tells them apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared; the two click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.taskName = null;
    target.enterName = null;
    target.deptName = null;
    target.checkTime = null;
    target.status = null;
    target.taskresult = null;
    target.ll_unionType = null;
    target.ll_notunionType = null;
    target.deptsName = null;
    target.fullName = null;
    target.ll_lawer = null;
    target.lawer = null;
    target.mapLayout = null;
    target.satisfyRing = null;
    target.satisfyRing_percent = null;
    target.unSatisfyRing = null;
    target.unSatisfyRing_percent = null;
    target.recycler_image = null;
    target.layout_ds_expert = null;
    target.layout_ds_organizition = null;
    target.tv_expert = null;
    target.tv_organizition = null;
  }
}
