/*
 * Connects each view field of LoginActivity to the layout view with the same id through the
 * ButterKnife Finder, and attaches click listeners that forward to the activity's visible() and
 * onLoginClick(View). bind must run before the activity reads any of these fields, because they
 * stay null until then. unbind sets each field back to null so the activity no longer holds the
 * views after teardown.
 */
package com.brisaren.wxwp.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class LoginActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.account.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails with the quoted
    // description when the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    // The same view serves both the isvisible field and the click handler, so the listener is
    // attached to the view just found.
    view = finder.findRequiredView(source, R.id.login_isvisible, "field 'isvisible' and method 'visible'");
    target.isvisible = finder.castView(view, R.id.login_isvisible, "field 'isvisible'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visible();
      }
    });
    view = finder.findRequiredView(source, R.id.RemeberPwd, "field 'isRemeberPwd'");
    target.isRemeberPwd = finder.castView(view, R.id.RemeberPwd, "field 'isRemeberPwd'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.login_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.login_rootlayout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.login_rootlayout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  /**
   * unbind clears exactly the eight fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.etAccount = null;
    target.etPwd = null;
    target.isvisible = null;
    target.isRemeberPwd = null;
    target.btnLogin = null;
    target.logo = null;
    target.rootLayout = null;
    target.rootView = null;
  }
}
