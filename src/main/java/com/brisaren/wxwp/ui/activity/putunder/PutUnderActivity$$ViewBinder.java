/*
 * Connects PutUnderActivity's view fields to the views of its layout and routes clicks to its
 * onClick. bind runs when the activity calls ButterKnife.bind(this): it looks up eight ids and
 * casts each view to its field's type. The back arrow and the register text get a listener that
 * forwards to target.onClick. unbind nulls the same eight fields but leaves the click listeners on
 * the views.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class PutUnderActivity$$ViewBinder<T extends PutUnderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id breaks bind itself.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_back, "field 'back'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_tv_puunderregister, "field 'tv_putunderRegister' and method 'onClick'");
    target.tv_putunderRegister = finder.castView(view, R.id.title_tv_puunderregister, "field 'tv_putunderRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_putunder, "field 'rg_putunder'");
    target.rg_putunder = finder.castView(view, R.id.rg_putunder, "field 'rg_putunder'");
    view = finder.findRequiredView(source, R.id.vp_putunder, "field 'vp_putunder'");
    target.vp_putunder = finder.castView(view, R.id.vp_putunder, "field 'vp_putunder'");
    view = finder.findRequiredView(source, R.id.putunder_unsolve, "field 'putunder_unsolve'");
    target.putunder_unsolve = finder.castView(view, R.id.putunder_unsolve, "field 'putunder_unsolve'");
    view = finder.findRequiredView(source, R.id.putunder_solved, "field 'putunder_solved'");
    target.putunder_solved = finder.castView(view, R.id.putunder_solved, "field 'putunder_solved'");
  }

  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.tv_putunderRegister = null;
    target.rg_putunder = null;
    target.vp_putunder = null;
    target.putunder_unsolve = null;
    target.putunder_solved = null;
  }
}
