/*
 * Connects each annotated view field of GoodGetDetailActivity to its view in the inflated layout
 * and sends user input back into the activity. bind looks up every resource id through the
 * supplied Finder, which throws if a required view is missing. It casts the view to the field's
 * type and stores it on the target. The back button gets a debounced click listener that calls
 * clickEvent, and the two grids and four lists get item listeners that all call the same
 * itemClick. unbind nulls the same fields, so the activity must not touch them after unbinding.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorGridView;
import com.brisaren.wxwp.mbzs.View.CursorListView;

/**
 * T is bounded by the activity so this class can write the activity's fields directly. That only
 * works because the fields are not private and this class sits in the same package.
 */
public class GoodGetDetailActivity$$ViewBinder<T extends GoodGetDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches for ids. The quoted description passed with each lookup
   * only names the field and method for the error thrown when an id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each lookup it still holds the raw View, so a
    // listener can be attached before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    // The description names both a field and a method because this view also gets a listener. A
    // missing id therefore breaks both the field and the click handling.
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backBtn' and method 'clickEvent'");
    target.backBtn = finder.castView(view, R.id.layout_title_back, "field 'backBtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset. A
    // fast double tap on back therefore reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Passes the clicked view on, so clickEvent can switch on its id.
        target.clickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.goodgetdetail_goods_ll, "field 'layoutShowmoregoods'");
    target.layoutShowmoregoods = finder.castView(view, R.id.goodgetdetail_goods_ll, "field 'layoutShowmoregoods'");
    // Label and value TextViews come in pairs, such as goodget_timelaber followed by goodget_time.
    // The activity rewrites the label texts for each status, so both halves must be bound.
    view = finder.findRequiredView(source, R.id.goodget_timelaber, "field 'LaberGoodgetTime'");
    target.LaberGoodgetTime = finder.castView(view, R.id.goodget_timelaber, "field 'LaberGoodgetTime'");
    view = finder.findRequiredView(source, R.id.goodget_time, "field 'time'");
    target.time = finder.castView(view, R.id.goodget_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.goodget_wharehouselaber, "field 'LaberGoodgetWharehouse'");
    target.LaberGoodgetWharehouse = finder.castView(view, R.id.goodget_wharehouselaber, "field 'LaberGoodgetWharehouse'");
    view = finder.findRequiredView(source, R.id.goodget_wharehouse, "field 'GoodgetWharehouse'");
    target.GoodgetWharehouse = finder.castView(view, R.id.goodget_wharehouse, "field 'GoodgetWharehouse'");
    view = finder.findRequiredView(source, R.id.goodget_isneedtranslaber, "field 'LaberGoodgetNeedtrans'");
    target.LaberGoodgetNeedtrans = finder.castView(view, R.id.goodget_isneedtranslaber, "field 'LaberGoodgetNeedtrans'");
    view = finder.findRequiredView(source, R.id.goodget_isneedtrans, "field 'GoodgetNeedtrans'");
    target.GoodgetNeedtrans = finder.castView(view, R.id.goodget_isneedtrans, "field 'GoodgetNeedtrans'");
    view = finder.findRequiredView(source, R.id.goodget_qbqlaber, "field 'LaberGoodgetQbq'");
    target.LaberGoodgetQbq = finder.castView(view, R.id.goodget_qbqlaber, "field 'LaberGoodgetQbq'");
    view = finder.findRequiredView(source, R.id.goodget_qbq, "field 'GoodgetQbq'");
    target.GoodgetQbq = finder.castView(view, R.id.goodget_qbq, "field 'GoodgetQbq'");
    view = finder.findRequiredView(source, R.id.layout_personinfo, "field 'layout_personinfo'");
    target.layout_personinfo = finder.castView(view, R.id.layout_personinfo, "field 'layout_personinfo'");
    // The grid is first stored as a field, then cast to AdapterView to attach the item listener.
    // If the view in the layout were not an AdapterView, this cast would throw ClassCastException
    // during bind.
    view = finder.findRequiredView(source, R.id.goodget_gridview_warehousekeeper, "field 'warehousekeeperGridView' and method 'itemClick'");
    target.warehousekeeperGridView = finder.castView(view, R.id.goodget_gridview_warehousekeeper, "field 'warehousekeeperGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // All six item listeners forward to the same itemClick. It tells the sources apart by
          // parent.getId(), since the listener carries no other tag.
          target.itemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.goodgetdetail_person_edit, "field 'personEdit'");
    target.personEdit = finder.castView(view, R.id.goodgetdetail_person_edit, "field 'personEdit'");
    view = finder.findRequiredView(source, R.id.goodget_warehouse_ll, "field 'layoutGoodgetWarehouse'");
    target.layoutGoodgetWarehouse = finder.castView(view, R.id.goodget_warehouse_ll, "field 'layoutGoodgetWarehouse'");
    view = finder.findRequiredView(source, R.id.goodget_isneedtrans_ll, "field 'layoutGoodgetNeedtrans'");
    target.layoutGoodgetNeedtrans = finder.castView(view, R.id.goodget_isneedtrans_ll, "field 'layoutGoodgetNeedtrans'");
    view = finder.findRequiredView(source, R.id.goodget_qbq_ll, "field 'layoutGoodgetQbq'");
    target.layoutGoodgetQbq = finder.castView(view, R.id.goodget_qbq_ll, "field 'layoutGoodgetQbq'");
    view = finder.findRequiredView(source, R.id.goodgetdetail_goods_edit, "field 'goodsEdit'");
    target.goodsEdit = finder.castView(view, R.id.goodgetdetail_goods_edit, "field 'goodsEdit'");
    view = finder.findRequiredView(source, R.id.upload_tasklink_relative, "field 'uploadRelative'");
    target.uploadRelative = finder.castView(view, R.id.upload_tasklink_relative, "field 'uploadRelative'");
    view = finder.findRequiredView(source, R.id.good_table_tip, "field 'goodtipTextView'");
    target.goodtipTextView = finder.castView(view, R.id.good_table_tip, "field 'goodtipTextView'");
    view = finder.findRequiredView(source, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    target.goodtitleTextView1 = finder.castView(view, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    view = finder.findRequiredView(source, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    target.goodtitleTextView2 = finder.castView(view, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    view = finder.findRequiredView(source, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    target.goodtitleTextView3 = finder.castView(view, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    view = finder.findRequiredView(source, R.id.good_explain_title4, "field 'goodtitleTextView4'");
    target.goodtitleTextView4 = finder.castView(view, R.id.good_explain_title4, "field 'goodtitleTextView4'");
    // Each of the four data columns gets its own listener instance. Adding a column means a
    // matching @Bind field and an id in the activity's @OnItemClick list and switch.
    view = finder.findRequiredView(source, R.id.good_data1_list, "field 'gooddataListView1' and method 'itemClick'");
    target.gooddataListView1 = finder.castView(view, R.id.good_data1_list, "field 'gooddataListView1'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.good_data2_list, "field 'gooddataListView2' and method 'itemClick'");
    target.gooddataListView2 = finder.castView(view, R.id.good_data2_list, "field 'gooddataListView2'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.good_data3_list, "field 'gooddataListView3' and method 'itemClick'");
    target.gooddataListView3 = finder.castView(view, R.id.good_data3_list, "field 'gooddataListView3'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.good_data4_list, "field 'gooddataListView4' and method 'itemClick'");
    target.gooddataListView4 = finder.castView(view, R.id.good_data4_list, "field 'gooddataListView4'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(parent, itemView, position, id);
        }
      });
    // The work log title and its table container are bound separately from the grid because the
    // activity changes their visibility at different times.
    view = finder.findRequiredView(source, R.id.layout_worklogtable_title, "field 'layoutWorklogtableTitle'");
    target.layoutWorklogtableTitle = finder.castView(view, R.id.layout_worklogtable_title, "field 'layoutWorklogtableTitle'");
    view = finder.findRequiredView(source, R.id.layout_worklogtable, "field 'layout_worklogtable'");
    target.layout_worklogtable = finder.castView(view, R.id.layout_worklogtable, "field 'layout_worklogtable'");
    // Last binding. Its listener also goes to itemClick, which indexes workRecordTableList by the
    // tapped position.
    view = finder.findRequiredView(source, R.id.goodget_gridview_worklogtable, "field 'goodget_gridview_worklogtable' and method 'itemClick'");
    target.goodget_gridview_worklogtable = finder.castView(view, R.id.goodget_gridview_worklogtable, "field 'goodget_gridview_worklogtable'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemClick(parent, itemView, position, id);
        }
      });
  }

  /**
   * Sets to null, in bind's order, every one of the 31 fields that bind assigned. After this the
   * activity holds no view references through these fields.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.backBtn = null;
    target.layoutShowmoregoods = null;
    target.LaberGoodgetTime = null;
    target.time = null;
    target.LaberGoodgetWharehouse = null;
    target.GoodgetWharehouse = null;
    target.LaberGoodgetNeedtrans = null;
    target.GoodgetNeedtrans = null;
    target.LaberGoodgetQbq = null;
    target.GoodgetQbq = null;
    target.layout_personinfo = null;
    target.warehousekeeperGridView = null;
    target.personEdit = null;
    target.layoutGoodgetWarehouse = null;
    target.layoutGoodgetNeedtrans = null;
    target.layoutGoodgetQbq = null;
    target.goodsEdit = null;
    target.uploadRelative = null;
    target.goodtipTextView = null;
    target.goodtitleTextView1 = null;
    target.goodtitleTextView2 = null;
    target.goodtitleTextView3 = null;
    target.goodtitleTextView4 = null;
    target.gooddataListView1 = null;
    target.gooddataListView2 = null;
    target.gooddataListView3 = null;
    target.gooddataListView4 = null;
    target.layoutWorklogtableTitle = null;
    target.layout_worklogtable = null;
    target.goodget_gridview_worklogtable = null;
  }
}
