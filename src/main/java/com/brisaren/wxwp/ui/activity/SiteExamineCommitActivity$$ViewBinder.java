/*
 * Connects SiteExamineCommitActivity to its layout. bind looks up each widget by resource id in
 * source, casts it to the type of the matching field and stores it on the target. The clickable
 * widgets also get a listener that forwards to the activity's single OnClick dispatcher.
 * ButterKnife.bind(this) in the activity's initView reaches this class, so the fields are null
 * until that call and again after unbind, which clears the same fields. The field names, ids and
 * the OnClick method used here must match the activity's @Bind and @OnClick declarations.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SiteExamineCommitActivity$$ViewBinder<T extends SiteExamineCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind throw
   * instead of leaving a null field; the quoted description names the field or method in that
   * error. castView reports a wrong widget type under the same description, e.g. if
   * id_textview_examinetitle were not an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // tv_title needs no listener, so lookup and cast happen in one expression; every field below
    // without a click handler follows the same pattern.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.rb_step1 = finder.castView(finder.findRequiredView(source, R.id.rb_step1, "field 'rb_step1'"), R.id.rb_step1, "field 'rb_step1'");
    target.rb_step2 = finder.castView(finder.findRequiredView(source, R.id.rb_step2, "field 'rb_step2'"), R.id.rb_step2, "field 'rb_step2'");
    target.tv_tip_step1 = finder.castView(finder.findRequiredView(source, R.id.tip_step1, "field 'tv_tip_step1'"), R.id.tip_step1, "field 'tv_tip_step1'");
    target.tv_tip_step2 = finder.castView(finder.findRequiredView(source, R.id.tip_step2, "field 'tv_tip_step2'"), R.id.tip_step2, "field 'tv_tip_step2'");
    // The two connecting lines are declared as plain View, so the looked-up view is stored without
    // a castView step.
    target.connecting_line1 = finder.findRequiredView(source, R.id.connecting_line1, "field 'connecting_line1'");
    target.connecting_line2 = finder.findRequiredView(source, R.id.connecting_line2, "field 'connecting_line2'");
    target.tv_check_name = finder.castView(finder.findRequiredView(source, R.id.check_name, "field 'tv_check_name'"), R.id.check_name, "field 'tv_check_name'");
    target.tv_examineEnterprise = finder.castView(finder.findRequiredView(source, R.id.id_textview_examineenterprise, "field 'tv_examineEnterprise'"), R.id.id_textview_examineenterprise, "field 'tv_examineEnterprise'");
    // view is a scratch holder reused for each id that both fills a field and gets a click
    // listener, so one lookup serves both.
    View view;
    // The description mentions both bindings, so a missing view reports the field and the OnClick
    // method together.
    view = finder.findRequiredView(source, R.id.id_textview_examinetitle, "field 'et_examineTitle' and method 'OnClick'");
    target.et_examineTitle = finder.castView(view, R.id.id_textview_examinetitle, "field 'et_examineTitle'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, and
    // that flag is shared by all of them. A quick double tap on this or any other bound widget
    // therefore reaches OnClick only once and cannot open two dialogs or start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners forward the same call; OnClick tells the widgets apart by p0.getId().
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_examinetype, "field 'tv_examineType' and method 'OnClick'");
    target.tv_examineType = finder.castView(view, R.id.id_textview_examinetype, "field 'tv_examineType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_examineform, "field 'tv_examineForm' and method 'OnClick'");
    target.tv_examineForm = finder.castView(view, R.id.id_textview_examineform, "field 'tv_examineForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_examinefile, "field 'tv_examineFile' and method 'OnClick'");
    target.tv_examineFile = finder.castView(view, R.id.id_textview_examinefile, "field 'tv_examineFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_begintime, "field 'tv_beginTime' and method 'OnClick'");
    target.tv_beginTime = finder.castView(view, R.id.id_textview_begintime, "field 'tv_beginTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_endtime, "field 'tv_endTime' and method 'OnClick'");
    target.tv_endTime = finder.castView(view, R.id.id_textview_endtime, "field 'tv_endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The camera icon and the three slot images share OnClick, which turns each into a trigger
    // value from 0 to 3 for the photo flow.
    view = finder.findRequiredView(source, R.id.id_imageview_camera, "field 'iv_camera' and method 'OnClick'");
    target.iv_camera = finder.castView(view, R.id.id_imageview_camera, "field 'iv_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageview_accessories_1, "field 'iv_accessories_1' and method 'OnClick'");
    target.iv_accessories_1 = finder.castView(view, R.id.id_imageview_accessories_1, "field 'iv_accessories_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageview_accessories_2, "field 'iv_accessories_2' and method 'OnClick'");
    target.iv_accessories_2 = finder.castView(view, R.id.id_imageview_accessories_2, "field 'iv_accessories_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageview_accessories_3, "field 'iv_accessories_3' and method 'OnClick'");
    target.iv_accessories_3 = finder.castView(view, R.id.id_imageview_accessories_3, "field 'iv_accessories_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The three close icons clear slots 0 to 2 through OnClick.
    view = finder.findRequiredView(source, R.id.id_imageview_close_1, "field 'iv_close_1' and method 'OnClick'");
    target.iv_close_1 = finder.castView(view, R.id.id_imageview_close_1, "field 'iv_close_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageview_close_2, "field 'iv_close_2' and method 'OnClick'");
    target.iv_close_2 = finder.castView(view, R.id.id_imageview_close_2, "field 'iv_close_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageview_close_3, "field 'iv_close_3' and method 'OnClick'");
    target.iv_close_3 = finder.castView(view, R.id.id_imageview_close_3, "field 'iv_close_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // view_accessories is a plain View. Like the two table layouts that follow, it has no
    // listener; the activity hides all three at start.
    target.view_accessories = finder.findRequiredView(source, R.id.view_accessories, "field 'view_accessories'");
    target.tl_accessories_title = finder.castView(finder.findRequiredView(source, R.id.tl_accessories_title, "field 'tl_accessories_title'"), R.id.tl_accessories_title, "field 'tl_accessories_title'");
    target.tl_accessories = finder.castView(finder.findRequiredView(source, R.id.tl_accessories, "field 'tl_accessories'"), R.id.tl_accessories, "field 'tl_accessories'");
    // The inspector labels area is a LabelsView; its click opens the inspector picker through
    // OnClick.
    view = finder.findRequiredView(source, R.id.ll_selectunmber, "field 'll_selectunmber' and method 'OnClick'");
    target.ll_selectunmber = finder.castView(view, R.id.ll_selectunmber, "field 'll_selectunmber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remark field is an EditText that still takes a click listener, so OnClick can give it
    // focus and open the keyboard.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'OnClick'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_btn and ll_root take no clicks: the activity toggles ll_btn with the keyboard and watches
    // ll_root's layout to detect it.
    target.ll_btn = finder.castView(finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'"), R.id.ll_btn, "field 'll_btn'");
    target.ll_root = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
    // These three ids (the back arrow, the checklist arrow and the next button) get a listener but
    // no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_textview_examinefile_right, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_next, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the activity stops
   * referencing the views. The click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rb_step1 = null;
    target.rb_step2 = null;
    target.tv_tip_step1 = null;
    target.tv_tip_step2 = null;
    target.connecting_line1 = null;
    target.connecting_line2 = null;
    target.tv_check_name = null;
    target.tv_examineEnterprise = null;
    target.et_examineTitle = null;
    target.tv_examineType = null;
    target.tv_examineForm = null;
    target.tv_examineFile = null;
    target.tv_beginTime = null;
    target.tv_endTime = null;
    target.iv_camera = null;
    target.iv_accessories_1 = null;
    target.iv_accessories_2 = null;
    target.iv_accessories_3 = null;
    target.iv_close_1 = null;
    target.iv_close_2 = null;
    target.iv_close_3 = null;
    target.view_accessories = null;
    target.tl_accessories_title = null;
    target.tl_accessories = null;
    target.ll_selectunmber = null;
    target.et_remark = null;
    target.ll_btn = null;
    target.ll_root = null;
  }
}
