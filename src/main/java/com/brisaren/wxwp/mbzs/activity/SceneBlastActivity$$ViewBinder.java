/*
 * Connects fourteen views of the on-site blasting layout to a SceneBlastActivity's fields and
 * releases them again. bind looks up each id under source through the finder, casts it to the
 * field's declared type and assigns it to the target. Four of those views also get click
 * listeners: the back arrow, the continue text, the stop button and the submit button. Each
 * listener hands the clicked view to the single clickEvent method, which tells them apart by id.
 * unbind nulls all fourteen fields, so the activity must not use them after it runs.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.mbzs.View.CursorListView;

public class SceneBlastActivity$$ViewBinder<T extends SceneBlastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, which names the field
    // and, where one is wired, the click method.
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'clickEvent'");
    target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
    // Debounced, so a rapid second tap is ignored until the first has been handled. The view is
    // passed on so clickEvent can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scene_receive_finish_tip, "field 'finishTipText'");
    target.finishTipText = finder.castView(view, R.id.scene_receive_finish_tip, "field 'finishTipText'");
    view = finder.findRequiredView(source, R.id.scene_blast_scroll, "field 'sceneScroll'");
    target.sceneScroll = finder.castView(view, R.id.scene_blast_scroll, "field 'sceneScroll'");
    view = finder.findRequiredView(source, R.id.scene_blast_warehouse_name, "field 'warehouseNameText'");
    target.warehouseNameText = finder.castView(view, R.id.scene_blast_warehouse_name, "field 'warehouseNameText'");
    view = finder.findRequiredView(source, R.id.scene_blast_detonator, "field 'detonatorText'");
    target.detonatorText = finder.castView(view, R.id.scene_blast_detonator, "field 'detonatorText'");
    view = finder.findRequiredView(source, R.id.scene_blast_explosive, "field 'explosiveText'");
    target.explosiveText = finder.castView(view, R.id.scene_blast_explosive, "field 'explosiveText'");
    view = finder.findRequiredView(source, R.id.scene_blast_receive, "field 'receiveText'");
    target.receiveText = finder.castView(view, R.id.scene_blast_receive, "field 'receiveText'");
    // castView turns the found view into the field's type, here the custom CursorListView, so the
    // layout must hold that class at this id.
    view = finder.findRequiredView(source, R.id.scene_blast_listview, "field 'checkListview'");
    target.checkListview = finder.castView(view, R.id.scene_blast_listview, "field 'checkListview'");
    // The continue text gets the same forwarding listener as the back arrow, so clickEvent
    // receives its id too.
    view = finder.findRequiredView(source, R.id.scene_blast_continue, "field 'continueText' and method 'clickEvent'");
    target.continueText = finder.castView(view, R.id.scene_blast_continue, "field 'continueText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scene_relative_stop, "field 'stopRelative'");
    target.stopRelative = finder.castView(view, R.id.scene_relative_stop, "field 'stopRelative'");
    // The stop button is bound both as a field and as a click source routed to clickEvent.
    view = finder.findRequiredView(source, R.id.scene_stop_submit, "field 'stopBtn' and method 'clickEvent'");
    target.stopBtn = finder.castView(view, R.id.scene_stop_submit, "field 'stopBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scene_relative_bottom, "field 'sumbitRelative'");
    target.sumbitRelative = finder.castView(view, R.id.scene_relative_bottom, "field 'sumbitRelative'");
    // The submit button is wired the same way. Its field and the bottom layout above it keep the
    // "sumbit" spelling.
    view = finder.findRequiredView(source, R.id.scene_relative_submit, "field 'sumbitBtn' and method 'clickEvent'");
    target.sumbitBtn = finder.castView(view, R.id.scene_relative_submit, "field 'sumbitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Nulls each of the fourteen fields set by bind. Listeners already attached to the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.backIbt = null;
    target.finishTipText = null;
    target.sceneScroll = null;
    target.warehouseNameText = null;
    target.detonatorText = null;
    target.explosiveText = null;
    target.receiveText = null;
    target.checkListview = null;
    target.continueText = null;
    target.stopRelative = null;
    target.stopBtn = null;
    target.sumbitRelative = null;
    target.sumbitBtn = null;
  }
}
