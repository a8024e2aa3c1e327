/*
 * Binds the views of PermissionQueryActivity's layout into its fields and sends their clicks to
 * its single onClick method. bind looks up each id in source, casts the view into the matching
 * target field, and for clickable ids attaches a listener that forwards to target.onClick. The
 * activity then tells the rows apart by switching on the view id. unbind nulls the stored fields
 * again. The activity calls ButterKnife.bind in initView before anything reads these fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The bound on T lets the binder assign PermissionQueryActivity's package-visible fields directly,
 * including on subclasses.
 */
public class PermissionQueryActivity$$ViewBinder<T extends PermissionQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions only feed the error that findRequiredView or castView raises when an
   * id is missing from the layout or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // title_back is both stored in back and wired to onClick, so the one looked-up view serves the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot open a dialog or
    // start the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_enterName, "field 'tv_enterName'");
    target.tv_enterName = finder.castView(view, R.id.perssion_query_tv_enterName, "field 'tv_enterName'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.perssion_query_tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_cityLevel, "field 'tv_cityLevel'");
    target.tv_cityLevel = finder.castView(view, R.id.perssion_query_tv_cityLevel, "field 'tv_cityLevel'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_districtLevel, "field 'tv_districtLevel'");
    target.tv_districtLevel = finder.castView(view, R.id.perssion_query_tv_districtLevel, "field 'tv_districtLevel'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_range, "field 'tv_range'");
    target.tv_range = finder.castView(view, R.id.perssion_query_tv_range, "field 'tv_range'");
    view = finder.findRequiredView(source, R.id.perssion_query_tv_issuingAuthority, "field 'tv_issuingAuthority'");
    target.tv_issuingAuthority = finder.castView(view, R.id.perssion_query_tv_issuingAuthority, "field 'tv_issuingAuthority'");
    // The row containers from here on are only wired for clicks and never stored in fields.
    view = finder.findRequiredView(source, R.id.perssion_query_ll_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_ll_cityLevel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_ll_districtLevel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_ll_range, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_ll_issuingAuthority, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perssion_query_ll_enterName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields that bind assigned are cleared here; the click listeners attached in bind
   * are left on their views.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_enterName = null;
    target.tv_code = null;
    target.tv_cityLevel = null;
    target.tv_districtLevel = null;
    target.tv_range = null;
    target.tv_issuingAuthority = null;
  }
}
