/*
 * ButterKnife binder for EquipListAct. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. It also routes clicks on the back button to
 * target.onClick. unbind sets the six view fields back to null, but it leaves the back button's
 * click listener in place.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class EquipListAct$$ViewBinder<T extends EquipListAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from the layout, so
   * each id here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lrv_list_equip, "field 'lrv_list_equip'");
    target.lrv_list_equip = finder.castView(view, R.id.lrv_list_equip, "field 'lrv_list_equip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_work_unit, "field 'tvWorkUnit'");
    target.tvWorkUnit = finder.castView(view, R.id.tv_work_unit, "field 'tvWorkUnit'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // A debouncing listener is used so that quick repeated taps on back produce one onClick
    // instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.lrv_list_equip = null;
    target.tvName = null;
    target.tvWorkUnit = null;
    target.tvWorkTime = null;
    target.tvContent = null;
  }
}
