/*
 * Binds the scene-blast detail layout to the activity's fields and sends two events to it. bind
 * looks up each required view in source by id, casts it to the field's declared type and assigns
 * it. It also hangs a debounced click listener on the back view that calls clickEvent, and an
 * item-click listener on the fourth goods column that calls itemClick. unbind sets the same
 * sixteen fields back to null so the activity stops holding the views. bind must run before the
 * activity reads any bound field; unbind clears only the fields and leaves the listeners attached
 * to the views.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SceneBlastDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.mbzs.activity.SceneBlastDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted description when
   * the id is absent from source, so every one of these ids must exist in the layout. castView
   * then converts the view to the type of the field it is assigned to.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    // The description names both the field and the method because this one view is stored in
    // backIbt and also receives the click handler.
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'clickEvent'");
    target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // delivered, so a double tap on back calls clickEvent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // clickEvent switches on the view's id, so passing the clicked view through lets the
          // activity tell which bound view fired.
          target.clickEvent(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.scene_blast_detail_listview, "field 'blastListView'");
    target.blastListView = finder.castView(view, R.id.scene_blast_detail_listview, "field 'blastListView'");
    view = finder.findRequiredView(source, R.id.good_table_tip, "field 'goodTipText'");
    target.goodTipText = finder.castView(view, R.id.good_table_tip, "field 'goodTipText'");
    view = finder.findRequiredView(source, R.id.scene_blast_detail_tip, "field 'detailTipText'");
    target.detailTipText = finder.castView(view, R.id.scene_blast_detail_tip, "field 'detailTipText'");
    view = finder.findRequiredView(source, R.id.scene_blast_detail_good, "field 'goodLinear'");
    target.goodLinear = finder.castView(view, R.id.scene_blast_detail_good, "field 'goodLinear'");
    view = finder.findRequiredView(source, R.id.scene_blast_detail_explosive, "field 'explosiveText'");
    target.explosiveText = finder.castView(view, R.id.scene_blast_detail_explosive, "field 'explosiveText'");
    view = finder.findRequiredView(source, R.id.scene_blast_detail_detonator, "field 'detonatorText'");
    target.detonatorText = finder.castView(view, R.id.scene_blast_detail_detonator, "field 'detonatorText'");
    view = finder.findRequiredView(source, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    target.goodtitleTextView1 = finder.castView(view, R.id.good_explain_title1, "field 'goodtitleTextView1'");
    view = finder.findRequiredView(source, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    target.goodtitleTextView2 = finder.castView(view, R.id.good_explain_title2, "field 'goodtitleTextView2'");
    view = finder.findRequiredView(source, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    target.goodtitleTextView3 = finder.castView(view, R.id.good_explain_title3, "field 'goodtitleTextView3'");
    view = finder.findRequiredView(source, R.id.good_explain_title4, "field 'goodtitleTextView4'");
    target.goodtitleTextView4 = finder.castView(view, R.id.good_explain_title4, "field 'goodtitleTextView4'");
    view = finder.findRequiredView(source, R.id.good_data1_list, "field 'gooddataListView1'");
    target.gooddataListView1 = finder.castView(view, R.id.good_data1_list, "field 'gooddataListView1'");
    view = finder.findRequiredView(source, R.id.good_data2_list, "field 'gooddataListView2'");
    target.gooddataListView2 = finder.castView(view, R.id.good_data2_list, "field 'gooddataListView2'");
    view = finder.findRequiredView(source, R.id.good_data3_list, "field 'gooddataListView3'");
    target.gooddataListView3 = finder.castView(view, R.id.good_data3_list, "field 'gooddataListView3'");
    view = finder.findRequiredView(source, R.id.good_data4_list, "field 'gooddataListView4' and method 'itemClick'");
    // The cast to AdapterView is needed because item-click listeners exist only there, so the view
    // bound to good_data4_list must be an AdapterView subclass. A list-view column fits this.
    target.gooddataListView4 = finder.castView(view, R.id.good_data4_list, "field 'gooddataListView4'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The activity uses position as a row index into the table lists built when the goods
          // table is filled.
          target.itemClick(parent, itemView, position, id);
        }
      });
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer references views of the
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.backIbt = null;
    target.blastListView = null;
    target.goodTipText = null;
    target.detailTipText = null;
    target.goodLinear = null;
    target.explosiveText = null;
    target.detonatorText = null;
    target.goodtitleTextView1 = null;
    target.goodtitleTextView2 = null;
    target.goodtitleTextView3 = null;
    target.goodtitleTextView4 = null;
    target.gooddataListView1 = null;
    target.gooddataListView2 = null;
    target.gooddataListView3 = null;
    target.gooddataListView4 = null;
  }
}
