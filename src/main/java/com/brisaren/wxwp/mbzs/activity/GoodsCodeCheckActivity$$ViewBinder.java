/*
 * Connects the views of the code-check layout to a GoodsCodeCheckActivity and releases them again.
 * bind looks up each id under source through the finder, casts the view to the field's declared
 * type and stores it on the target. The back arrow also gets a click listener that forwards to
 * clickEvent. unbind nulls the same five fields, so no field may be used after it runs.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class GoodsCodeCheckActivity$$ViewBinder<T extends GoodsCodeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout without this list stops binding here.
    view = finder.findRequiredView(source, R.id.activity_code_check_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_code_check_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'clickEvent'");
    target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
    // The debouncing listener drops repeat taps that arrive before the previous one is handled,
    // then passes the view to the activity's clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_code_check_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.activity_code_check_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.activity_code_check_specification, "field 'specificationText'");
    target.specificationText = finder.castView(view, R.id.activity_code_check_specification, "field 'specificationText'");
  }

  /**
   * Clears every field that bind set, in the same set of five.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.titleText = null;
    target.backIbt = null;
    target.nameText = null;
    target.specificationText = null;
  }
}
