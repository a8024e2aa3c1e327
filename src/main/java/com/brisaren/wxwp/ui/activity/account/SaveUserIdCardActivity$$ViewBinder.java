package com.brisaren.wxwp.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class SaveUserIdCardActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.account.SaveUserIdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_idcard_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.save_idcard_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.save_idcard_number, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.save_idcard_number, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.save_idcard_commit, "field 'btnCommit' and method 'onCommitClick'");
    target.btnCommit = finder.castView(view, R.id.save_idcard_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.etIdCard = null;
    target.btnCommit = null;
  }
}
