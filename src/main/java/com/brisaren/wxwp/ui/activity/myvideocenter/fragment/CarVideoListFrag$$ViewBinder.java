/*
 * Fills the list, empty-message and search-box fields of a CarVideoListFrag, and sends taps on the
 * search button to its onClick. Each view is looked up by id and cast to its field type. unbind
 * sets the three fields back to null.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaren.wxwp.R;

public class CarVideoListFrag$$ViewBinder<T extends CarVideoListFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lrv_video, "field 'lrv_video'");
    target.lrv_video = finder.castView(view, R.id.lrv_video, "field 'lrv_video'");
    // The layout id is tv_noData, while the field is tv_nodata. The message string names the
    // field.
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_noData, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.et_search_text, "field 'et_search_text'");
    target.et_search_text = finder.castView(view, R.id.et_search_text, "field 'et_search_text'");
    // The search button is not stored in any field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
