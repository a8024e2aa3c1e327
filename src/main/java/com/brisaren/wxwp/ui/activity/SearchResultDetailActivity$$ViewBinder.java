/*
 * Binds the detail screen's views into the activity's fields and wires its back button. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. The back view gets a click listener that forwards to the target's
 * onClick. unbind clears the same set of fields so the target stops holding its views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Generic over the activity type so the same binder also serves subclasses of
 * SearchResultDetailActivity, whose inherited package-visible fields it assigns directly.
 */
public class SearchResultDetailActivity$$ViewBinder<T extends com.brisaren.wxwp.ui.activity.SearchResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView fails when the view is not a RelativeLayout, so a layout that drops or retypes
    // this view breaks at bind time.
    target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    View view;
    // One lookup serves both the field assignment and the listener below, which is why the
    // description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The debouncing base class drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on unchanged so the activity can switch on its id.
        target.onClick(clickedView);
      }
    });
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.searchResult_iv_titleIcon = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_iv_titleIcon, "field 'searchResult_iv_titleIcon'"), R.id.searchResult_iv_titleIcon, "field 'searchResult_iv_titleIcon'");
    target.searchResult_tv_titleName = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_titleName, "field 'searchResult_tv_titleName'"), R.id.searchResult_tv_titleName, "field 'searchResult_tv_titleName'");
    target.searchResult_tv_name1 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_name1, "field 'searchResult_tv_name1'"), R.id.searchResult_tv_name1, "field 'searchResult_tv_name1'");
    target.searchResult_tv_name2 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_name2, "field 'searchResult_tv_name2'"), R.id.searchResult_tv_name2, "field 'searchResult_tv_name2'");
    target.searchResult_tv_name3 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_name3, "field 'searchResult_tv_name3'"), R.id.searchResult_tv_name3, "field 'searchResult_tv_name3'");
    target.searchResult_tv_val1 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_val1, "field 'searchResult_tv_val1'"), R.id.searchResult_tv_val1, "field 'searchResult_tv_val1'");
    target.searchResult_tv_val2 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_val2, "field 'searchResult_tv_val2'"), R.id.searchResult_tv_val2, "field 'searchResult_tv_val2'");
    target.searchResult_tv_val3 = finder.castView((View) finder.findRequiredView(source, R.id.searchResult_tv_val3, "field 'searchResult_tv_val3'"), R.id.searchResult_tv_val3, "field 'searchResult_tv_val3'");
    target.searchresult_detail_infolist = finder.castView((View) finder.findRequiredView(source, R.id.searchresult_detail_infolist, "field 'searchresult_detail_infolist'"), R.id.searchresult_detail_infolist, "field 'searchresult_detail_infolist'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here; a field added to bind must also be added to this
    // list, or the target keeps a reference to its view after unbinding.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.searchResult_iv_titleIcon = null;
    target.searchResult_tv_titleName = null;
    target.searchResult_tv_name1 = null;
    target.searchResult_tv_name2 = null;
    target.searchResult_tv_name3 = null;
    target.searchResult_tv_val1 = null;
    target.searchResult_tv_val2 = null;
    target.searchResult_tv_val3 = null;
    target.searchresult_detail_infolist = null;
  }
}
