/*
 * Connects the settings fragment's fields and click handling to views in an inflated layout, in
 * the shape ButterKnife expects of a binder. bind looks up each id through the Finder and casts it
 * into the matching field of the target. For eight clickable ids it also installs a debouncing
 * listener that forwards to the target's single onClick, which then dispatches on the view id.
 * unbind nulls all eighteen fields that bind set but leaves the click listeners in place, and bind
 * must run before any of those fields are read.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The bound T lets one binder serve SettingFragment or any subclass; fields are written directly,
 * so they must stay non-private for this class to compile.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block reassigns it before casting and before
    // attaching a listener, so each listener goes on the view just found.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.setting_version, "field 'version'");
    // castView converts the found view to the field's declared type; a view of another type in the
    // layout makes this step fail with the same description.
    target.version = finder.castView(view, R.id.setting_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.setting_ll_version, "field 'll_vesion' and method 'onClick'");
    target.ll_vesion = finder.castView(view, R.id.setting_ll_version, "field 'll_vesion'");
    // The debouncing listener ignores repeat clicks arriving in quick succession, so a fast double
    // tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id forwards to the same target method, and which action runs is decided
        // there from the view id.
        target.onClick(p0);
      }
    });
    // These profile and version views get no listener; the fragment only writes text or images
    // into them.
    view = finder.findRequiredView(source, R.id.setting_tv_haveNewVersion, "field 'tv_hasNewVersion'");
    target.tv_hasNewVersion = finder.castView(view, R.id.setting_tv_haveNewVersion, "field 'tv_hasNewVersion'");
    view = finder.findRequiredView(source, R.id.setting_about1, "field 'setting_about1'");
    target.setting_about1 = finder.castView(view, R.id.setting_about1, "field 'setting_about1'");
    view = finder.findRequiredView(source, R.id.setting_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.setting_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.setting_userDept, "field 'tv_userDept'");
    target.tv_userDept = finder.castView(view, R.id.setting_userDept, "field 'tv_userDept'");
    view = finder.findRequiredView(source, R.id.setting_userRole, "field 'tv_userRole'");
    target.tv_userRole = finder.castView(view, R.id.setting_userRole, "field 'tv_userRole'");
    view = finder.findRequiredView(source, R.id.setting_userIdCard, "field 'tv_userIdCard'");
    target.tv_userIdCard = finder.castView(view, R.id.setting_userIdCard, "field 'tv_userIdCard'");
    view = finder.findRequiredView(source, R.id.setting_userPhone, "field 'tv_userPhone'");
    target.tv_userPhone = finder.castView(view, R.id.setting_userPhone, "field 'tv_userPhone'");
    view = finder.findRequiredView(source, R.id.setting_userCountID, "field 'tv_userCountID'");
    target.tv_userCountID = finder.castView(view, R.id.setting_userCountID, "field 'tv_userCountID'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.setting_modify_password, "field 'modifyPassword' and method 'onClick'");
    target.modifyPassword = finder.castView(view, R.id.setting_modify_password, "field 'modifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_describ, "field 'settingDescrib' and method 'onClick'");
    target.settingDescrib = finder.castView(view, R.id.setting_describ, "field 'settingDescrib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onClick'");
    target.settingAbout = finder.castView(view, R.id.setting_about, "field 'settingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_loginout, "field 'loginOut' and method 'onClick'");
    target.loginOut = finder.castView(view, R.id.setting_loginout, "field 'loginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_share, "field 'setting_share' and method 'onClick'");
    target.setting_share = finder.castView(view, R.id.setting_share, "field 'setting_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is typed TextView, so the view behind this id must be a TextView for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.setting_ll_myCheckTask, "field 'll_myCheckTask' and method 'onClick'");
    target.ll_myCheckTask = finder.castView(view, R.id.setting_ll_myCheckTask, "field 'll_myCheckTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ll_myPutUnderTask, "field 'll_myPutUnderTask' and method 'onClick'");
    target.ll_myPutUnderTask = finder.castView(view, R.id.setting_ll_myPutUnderTask, "field 'll_myPutUnderTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any read of these fields by the fragment gets null, so call it only once the
   * views are no longer used.
   */
  @Override
  public void unbind(T target) {
    target.version = null;
    target.ll_vesion = null;
    target.tv_hasNewVersion = null;
    target.setting_about1 = null;
    target.tv_userName = null;
    target.tv_userDept = null;
    target.tv_userRole = null;
    target.tv_userIdCard = null;
    target.tv_userPhone = null;
    target.tv_userCountID = null;
    target.userSex = null;
    target.modifyPassword = null;
    target.settingDescrib = null;
    target.settingAbout = null;
    target.loginOut = null;
    target.setting_share = null;
    target.ll_myCheckTask = null;
    target.ll_myPutUnderTask = null;
  }
}
