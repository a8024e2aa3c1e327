/*
 * Binds six views of BlastingSiteActivity into its fields and wires five views to its single
 * onClick method, which tells them apart by id. title_back and tv_sponsor_examine are used both as
 * fields and as click sources. id_gongdi, id_cangku and id_danwei only receive listeners. The
 * three selection-marker TextViews are only stored as fields. unbind clears the six fields but
 * leaves the listeners attached to their views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class BlastingSiteActivity$$ViewBinder<T extends BlastingSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The same looked-up view fills the field and receives the listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The right-hand title button is also routed to onClick, where it opens the today screen after
    // the permission check.
    view = finder.findRequiredView(source, R.id.tv_sponsor_examine, "field 'tvSponsorExamine' and method 'onClick'");
    target.tvSponsorExamine = finder.castView(view, R.id.tv_sponsor_examine, "field 'tvSponsorExamine'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_gongdi_xuanzhong, "field 'tvGongdiSel'");
    target.tvGongdiSel = finder.castView(view, R.id.id_gongdi_xuanzhong, "field 'tvGongdiSel'");
    view = finder.findRequiredView(source, R.id.id_cangku_xuanzhong, "field 'tvCangkuSel'");
    target.tvCangkuSel = finder.castView(view, R.id.id_cangku_xuanzhong, "field 'tvCangkuSel'");
    view = finder.findRequiredView(source, R.id.id_danwei_xuanzhong, "field 'tvDanweiSel'");
    target.tvDanweiSel = finder.castView(view, R.id.id_danwei_xuanzhong, "field 'tvDanweiSel'");
    // Click-only view: its id reaches onClick unchanged and is used there to pick the selection
    // screen.
    view = finder.findRequiredView(source, R.id.id_gongdi, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_cangku, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_danwei, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.tvSponsorExamine = null;
    target.tvGongdiSel = null;
    target.tvCangkuSel = null;
    target.tvDanweiSel = null;
  }
}
