/*
 * Connects the fragment's list, empty-state label and search box to the views with those ids in
 * the inflated layout, and sends search-button clicks to the fragment's onClick. unbind clears the
 * three fields again.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class EquipVideoListFrag$$ViewBinder<T extends EquipVideoListFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field if the layout lacks the id, so the
    // layout and these fields must stay in step.
    target.lrv_video = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lrv_video, "field 'lrv_video'"), R.id.lrv_video, "field 'lrv_video'");
    target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_noData, "field 'tv_nodata'"), R.id.tv_noData, "field 'tv_nodata'");
    target.et_search_text = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_text, "field 'et_search_text'"), R.id.et_search_text, "field 'et_search_text'");
    ((View) finder.findRequiredView(source, R.id.tv_search, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lrv_video = null;
    target.tv_nodata = null;
    target.et_search_text = null;
  }
}
