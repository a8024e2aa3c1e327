/*
 * Connects TaskDetailsActivity's view fields and handler methods to a layout. bind finds each
 * required view by resource id through the ButterKnife Finder, casts it to the field's type and
 * stores it on the target. For some views it also attaches a listener that forwards to the
 * target's clickEvent or itemClick. unbind clears the same fields again. The fields hold views
 * only between bind and unbind. Several views share one handler, so the handlers tell them apart
 * by the view or parent id.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Typed on the activity so bind can write its package-private fields directly and call its handler
 * methods by name.
 */
public class TaskDetailsActivity$$ViewBinder<T extends com.brisaren.wxwp.mbzs.activity.TaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. Each findRequiredView throws when its id is absent,
   * so a layout missing any listed id fails here at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding, for the error message raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    // One lookup serves both the field and the click handler: the listener is attached to this
    // same view before view is reassigned for the next id.
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'clickEvent'");
    target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
    // DebouncingOnClickListener drops further clicks until a task posted to the main thread
    // re-enables them, so a fast double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'editBtn' and method 'clickEvent'");
    target.editBtn = finder.castView(view, R.id.layout_title_right, "field 'editBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.taskdetails_schedule, "field 'scheduleView'");
    target.scheduleView = view;
    view = finder.findRequiredView(source, R.id.taskdetails_schedule_listview, "field 'scheduleListView' and method 'itemClick'");
    target.scheduleListView = finder.castView(view, R.id.taskdetails_schedule_listview, "field 'scheduleListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View v,
        int position,
        long id
      ) {
        target.itemClick(parent, v, position, id);
      }
    });
    // statusImg gets only a field; the activity sets its image later from the task status.
    view = finder.findRequiredView(source, R.id.taskdetails_status, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.taskdetails_status, "field 'statusImg'");
    view = finder.findRequiredView(source, R.id.taskdetails_title, "field 'nameText' and method 'clickEvent'");
    target.nameText = finder.castView(view, R.id.taskdetails_title, "field 'nameText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taskdetails_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.taskdetails_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.taskdetails_ent, "field 'entText'");
    target.entText = finder.castView(view, R.id.taskdetails_ent, "field 'entText'");
    view = finder.findRequiredView(source, R.id.taskdetails_addr, "field 'addrText'");
    target.addrText = finder.castView(view, R.id.taskdetails_addr, "field 'addrText'");
    view = finder.findRequiredView(source, R.id.taskdetails_trans_ll, "field 'transLinear'");
    target.transLinear = finder.castView(view, R.id.taskdetails_trans_ll, "field 'transLinear'");
    view = finder.findRequiredView(source, R.id.taskdetails_trans_car, "field 'carText' and method 'clickEvent'");
    target.carText = finder.castView(view, R.id.taskdetails_trans_car, "field 'carText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taskdetails_trans_router, "field 'routerText'");
    target.routerText = finder.castView(view, R.id.taskdetails_trans_router, "field 'routerText'");
    view = finder.findRequiredView(source, R.id.taskdetails_trans_allowOffset, "field 'allowOffsetText'");
    target.allowOffsetText = finder.castView(view, R.id.taskdetails_trans_allowOffset, "field 'allowOffsetText'");
    view = finder.findRequiredView(source, R.id.taskdetail_step, "field 'stepLinear'");
    target.stepLinear = finder.castView(view, R.id.taskdetail_step, "field 'stepLinear'");
    view = finder.findRequiredView(source, R.id.taskdetail_info, "field 'infoLinear'");
    target.infoLinear = finder.castView(view, R.id.taskdetail_info, "field 'infoLinear'");
    view = finder.findRequiredView(source, R.id.taskdetail_info_explosive, "field 'explosiveText'");
    target.explosiveText = finder.castView(view, R.id.taskdetail_info_explosive, "field 'explosiveText'");
    view = finder.findRequiredView(source, R.id.taskdetail_info_detonator, "field 'detonatorText'");
    target.detonatorText = finder.castView(view, R.id.taskdetail_info_detonator, "field 'detonatorText'");
    // The driver and escort grids use the same itemClick entry point as the schedule list, so
    // itemClick tells them apart by parent.getId().
    view = finder.findRequiredView(source, R.id.taskdetails_trans_driver, "field 'driverGrid' and method 'itemClick'");
    target.driverGrid = finder.castView(view, R.id.taskdetails_trans_driver, "field 'driverGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View v,
        int position,
        long id
      ) {
        target.itemClick(parent, v, position, id);
      }
    });
    view = finder.findRequiredView(source, R.id.taskdetails_trans_escort, "field 'escortGrid' and method 'itemClick'");
    target.escortGrid = finder.castView(view, R.id.taskdetails_trans_escort, "field 'escortGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View v,
        int position,
        long id
      ) {
        target.itemClick(parent, v, position, id);
      }
    });
    // Cast to CursorGridView, the declared field type; castView fails at bind time if the layout
    // holds a view of another type under this id.
    view = finder.findRequiredView(source, R.id.taskdetails_info_gridview_img, "field 'imageGridView'");
    target.imageGridView = finder.castView(view, R.id.taskdetails_info_gridview_img, "field 'imageGridView'");
    view = finder.findRequiredView(source, R.id.taskdetails_info_design_tip, "field 'designTipTv'");
    target.designTipTv = finder.castView(view, R.id.taskdetails_info_design_tip, "field 'designTipTv'");
    view = finder.findRequiredView(source, R.id.good_table_tip, "field 'goodtipTextView'");
    target.goodtipTextView = finder.castView(view, R.id.good_table_tip, "field 'goodtipTextView'");
    view = finder.findRequiredView(source, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    target.goodtitleTextView1 = finder.castView(view, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    view = finder.findRequiredView(source, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    target.goodtitleTextView2 = finder.castView(view, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    view = finder.findRequiredView(source, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    target.goodtitleTextView3 = finder.castView(view, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    // The first and third goods lists get no listener. Only the second, bound next, forwards item
    // taps.
    view = finder.findRequiredView(source, R.id.good_data1_list, "field 'gooddataListView1'");
    target.gooddataListView1 = finder.castView(view, R.id.good_data1_list, "field 'gooddataListView1'");
    view = finder.findRequiredView(source, R.id.good_data2_list, "field 'gooddataListView2' and method 'itemClick'");
    target.gooddataListView2 = finder.castView(view, R.id.good_data2_list, "field 'gooddataListView2'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View v,
        int position,
        long id
      ) {
        target.itemClick(parent, v, position, id);
      }
    });
    view = finder.findRequiredView(source, R.id.good_data3_list, "field 'gooddataListView3'");
    target.gooddataListView3 = finder.castView(view, R.id.good_data3_list, "field 'gooddataListView3'");
    // These two locate views are needed only for their click handler, so they are looked up and
    // wired but stored in no field.
    view = finder.findRequiredView(source, R.id.taskdetails_locate, "method 'clickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taskdetails_info_locate, "method 'clickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  /**
   * Nulls each field assigned in bind, in the same order, so the target stops referencing the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.backIbt = null;
    target.editBtn = null;
    target.scheduleView = null;
    target.scheduleListView = null;
    target.statusImg = null;
    target.nameText = null;
    target.timeText = null;
    target.entText = null;
    target.addrText = null;
    target.transLinear = null;
    target.carText = null;
    target.routerText = null;
    target.allowOffsetText = null;
    target.stepLinear = null;
    target.infoLinear = null;
    target.explosiveText = null;
    target.detonatorText = null;
    target.driverGrid = null;
    target.escortGrid = null;
    target.imageGridView = null;
    target.designTipTv = null;
    target.goodtipTextView = null;
    target.goodtitleTextView1 = null;
    target.goodtitleTextView2 = null;
    target.goodtitleTextView3 = null;
    target.gooddataListView1 = null;
    target.gooddataListView2 = null;
    target.gooddataListView3 = null;
  }
}
