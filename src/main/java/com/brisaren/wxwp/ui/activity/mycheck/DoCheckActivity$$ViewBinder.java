/*
 * Binds the six annotated views of DoCheckActivity to its layout and clears them again on unbind.
 * This binder sets no click listeners; DoCheckActivity wires its clicks itself in setTitle and
 * initView.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.view.checkView.NoScrollViewPager;

public class DoCheckActivity$$ViewBinder<T extends DoCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T activity, Object source) {
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain all six ids.
    activity.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    activity.titleBack = finder.castView(finder.<ImageView>findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
    activity.tvSponsorExamine = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_sponsor_examine, "field 'tvSponsorExamine'"), R.id.tv_sponsor_examine, "field 'tvSponsorExamine'");
    activity.tvSponsor = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor'"), R.id.tv_sponsor, "field 'tvSponsor'");
    activity.tvReceive = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    activity.vpExamine = finder.castView(finder.<NoScrollViewPager>findRequiredView(source, R.id.vp_examine, "field 'vpExamine'"), R.id.vp_examine, "field 'vpExamine'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the view tree; any read after this
   * point gives null.
   */
  @Override public void unbind(T activity) {
    activity.tvTitle = null;
    activity.titleBack = null;
    activity.tvSponsorExamine = null;
    activity.tvSponsor = null;
    activity.tvReceive = null;
    activity.vpExamine = null;
  }
}
