/*
 * Connects MessageQueryActivity to its layout by looking up six views by resource id, casting each
 * into the matching target field, and giving five of them click listeners. Those five listeners
 * all forward to the one target.onClick, which picks the action by view id. bind must run before
 * the target uses any of these fields, and unbind nulls them all afterwards.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class MessageQueryActivity$$ViewBinder<T extends MessageQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The same local is reused for each clickable view, because the listener is set on the found
    // view, not on the cast field.
    View view;
    // findRequiredView fails with an error naming this description if the layout lacks the id; no
    // binding is optional.
    view = finder.<View>findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes here; the view passed in carries the id that onClick
        // switches on.
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.enterprise_query, "field 'enterpriseQuery' and method 'onClick'");
    target.enterpriseQuery = (LinearLayout) finder.castView(view, R.id.enterprise_query, "field 'enterpriseQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.permission_query, "field 'permissionQuery' and method 'onClick'");
    target.permissionQuery = (LinearLayout) finder.castView(view, R.id.permission_query, "field 'permissionQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.function_query, "field 'functionQuery' and method 'onClick'");
    target.functionQuery = (LinearLayout) finder.castView(view, R.id.function_query, "field 'functionQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.person_query, "field 'personQuery' and method 'onClick'");
    target.personQuery = (LinearLayout) finder.castView(view, R.id.person_query, "field 'personQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all six fields; the listeners set in bind stay on the views and still reference the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.titleBack = null;
    target.enterpriseQuery = null;
    target.permissionQuery = null;
    target.functionQuery = null;
    target.personQuery = null;
  }
}
