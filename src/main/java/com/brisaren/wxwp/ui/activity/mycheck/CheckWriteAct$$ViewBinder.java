/*
 * Connects CheckWriteAct's annotated fields to the views in its layout, and sends clicks on the
 * commit button and the back arrow to the activity's onClick. bind looks up each id in source,
 * casts it and stores it in the target. unbind clears the same fields, so those fields are usable
 * only between the two calls.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class CheckWriteAct$$ViewBinder<T extends CheckWriteAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView fails when the view found is not the declared type.
    target.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerCheck = finder.castView(finder.<LRecyclerView>findRequiredView(source, R.id.recycler_check, "field 'recyclerCheck'"), R.id.recycler_check, "field 'recyclerCheck'");
    target.frameLayout = finder.castView(finder.<FrameLayout>findRequiredView(source, R.id.frame_layout, "field 'frameLayout'"), R.id.frame_layout, "field 'frameLayout'");
    target.tvCheckName = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_check_name, "field 'tvCheckName'"), R.id.tv_check_name, "field 'tvCheckName'");
    target.tvCheckNumber = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_check_number, "field 'tvCheckNumber'"), R.id.tv_check_number, "field 'tvCheckNumber'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_check_commit, "field 'check_commit' and method 'onClick'");
    target.check_commit = finder.castView(view, R.id.btn_check_commit, "field 'check_commit'");
    // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap on
    // commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is not kept in a field; only its listener is set, and onClick tells the two
    // click sources apart by view id.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * title_back has no field to clear because bind never stored one.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerCheck = null;
    target.frameLayout = null;
    target.tvCheckName = null;
    target.tvCheckNumber = null;
    target.check_commit = null;
  }
}
