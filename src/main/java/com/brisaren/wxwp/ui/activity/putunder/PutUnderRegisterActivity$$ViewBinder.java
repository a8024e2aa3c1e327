/*
 * Connects PutUnderRegisterActivity to its layout. bind looks up each required view by id, casts
 * it into the matching activity field, and attaches debounced click listeners to the back button
 * and to the six form rows and button. Every listener forwards to the activity's single onClick,
 * which tells the views apart by id. unbind clears the ten view fields so the activity stops
 * holding the views, but the click listeners stay on the views.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Typed to the activity so bind can write its package-private fields and call its onClick
 * directly.
 */
public class PutUnderRegisterActivity$$ViewBinder<T extends PutUnderRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field or method when the id is missing from
   * the layout, and castView fails when the view is not of the field's type, so each id used here
   * must exist in the inflated layout with the matching widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // One lookup serves both the field and the click listener; the description string names both
    // uses so an error message points at either.
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not run onClick twice, for example opening two dialogs or sending
    // two commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.putunderRegister_tv_itemType, "field 'tv_itemType'");
    target.tv_itemType = finder.castView(view, R.id.putunderRegister_tv_itemType, "field 'tv_itemType'");
    view = finder.findRequiredView(source, R.id.putunderRegister_tv_org_informed, "field 'tv_informed'");
    target.tv_informed = finder.castView(view, R.id.putunderRegister_tv_org_informed, "field 'tv_informed'");
    view = finder.findRequiredView(source, R.id.putunderRegister_tv_org_inform, "field 'tv_inform'");
    target.tv_inform = finder.castView(view, R.id.putunderRegister_tv_org_inform, "field 'tv_inform'");
    view = finder.findRequiredView(source, R.id.putunderRegister_tv_problemdesc, "field 'tv_problemDesc'");
    target.tv_problemDesc = finder.castView(view, R.id.putunderRegister_tv_problemdesc, "field 'tv_problemDesc'");
    view = finder.findRequiredView(source, R.id.putunderRegister_tv_org_result, "field 'tv_org_result'");
    target.tv_org_result = finder.castView(view, R.id.putunderRegister_tv_org_result, "field 'tv_org_result'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_isneed, "field 'tv_isNeed'");
    target.tv_isNeed = finder.castView(view, R.id.tv_isneed, "field 'tv_isNeed'");
    // These row containers get listeners only and no field; their clicks reach the same onClick as
    // the back button.
    view = finder.findRequiredView(source, R.id.putunderRegister_ll_itemType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.putunderRegister_ll_org_informed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.putunderRegister_ll_org_inform, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.putunderRegister_ll_problemdesc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing matters most on the submit button, where a second click would start a second
    // upload or commit.
    view = finder.findRequiredView(source, R.id.putunderRegister_btn_inform, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.putunderRegister_ll_result, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned. The listeners remain on the views and still capture
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_itemType = null;
    target.tv_informed = null;
    target.tv_inform = null;
    target.tv_problemDesc = null;
    target.tv_org_result = null;
    target.recyclerView = null;
    target.tv_isNeed = null;
  }
}
