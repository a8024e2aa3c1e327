/*
 * Binds JurisdictionListAct's views and click handlers when ButterKnife.bind(this) runs in
 * initView, and releases them in unbind. bind looks up each view in source by resource id, casts
 * it to the field's type and stores it on the target. Every clickable view gets a listener that
 * forwards to the one target.onClick method, which then dispatches on the view id. unbind nulls
 * the same fields so the activity no longer holds the view tree after onDestroy.
 */
package com.brisaren.wxwp.ui.activity.jurisdiction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type bound T is the activity or a subclass, which lets the fields and onClick be reached
 * directly without casts.
 */
public class JurisdictionListAct$$ViewBinder<T extends JurisdictionListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view local is reused for each lookup; it only has to survive long enough for the
    // listener to be attached to the view just found.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that error, so a layout missing any of these ids fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable runs, so a
    // fast double tap on back cannot call finish or start a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mycollect, "field 'ivMycollect' and method 'onClick'");
    target.ivMycollect = finder.castView(view, R.id.iv_mycollect, "field 'ivMycollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.jurisdiction_tv_searchforarea, "field 'TvSearchforarea' and method 'onClick'");
    target.TvSearchforarea = finder.castView(view, R.id.jurisdiction_tv_searchforarea, "field 'TvSearchforarea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.jurisdiction_tv_searchfortype, "field 'TvSearchfortype' and method 'onClick'");
    target.TvSearchfortype = finder.castView(view, R.id.jurisdiction_tv_searchfortype, "field 'TvSearchfortype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.jurisdiction_tv_searchforEnterType, "field 'jurisdiction_tv_searchforEnterType' and method 'onClick'");
    target.jurisdiction_tv_searchforEnterType = finder.castView(view, R.id.jurisdiction_tv_searchforEnterType, "field 'jurisdiction_tv_searchforEnterType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here through errorBtnRetry have no click binding; for example errorBtnRetry
    // is only stored as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.ll_selectorbar, "field 'llSelectorbar'");
    target.llSelectorbar = finder.castView(view, R.id.ll_selectorbar, "field 'llSelectorbar'");
    view = finder.findRequiredView(source, R.id.jurisdiction_tv_totalEnter, "field 'TvTotalEnter'");
    target.TvTotalEnter = finder.castView(view, R.id.jurisdiction_tv_totalEnter, "field 'TvTotalEnter'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.error_btn_retry, "field 'errorBtnRetry'");
    target.errorBtnRetry = finder.castView(view, R.id.error_btn_retry, "field 'errorBtnRetry'");
    view = finder.findRequiredView(source, R.id.tv_enterprise, "field 'tvEnterprise' and method 'onClick'");
    target.tvEnterprise = finder.castView(view, R.id.tv_enterprise, "field 'tvEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_load, "field 'rlLoad'");
    target.rlLoad = finder.castView(view, R.id.rl_load, "field 'rlLoad'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. A callback that arrives after unbind sees
    // null, which the activity checks for in getCityNumber and in the refresh runnable.
    target.tvTitle = null;
    target.titleBack = null;
    target.ivSearch = null;
    target.ivMycollect = null;
    target.TvSearchforarea = null;
    target.TvSearchfortype = null;
    target.jurisdiction_tv_searchforEnterType = null;
    target.llSelectorbar = null;
    target.TvTotalEnter = null;
    target.pullRefreshList = null;
    target.tvNoData = null;
    target.errorBtnRetry = null;
    target.tvEnterprise = null;
    target.tvCompany = null;
    target.rlLoad = null;
    target.rlError = null;
  }
}
