/*
 * Wires a StandardsBlogActivity's view fields to the views in its layout and later clears them.
 * bind looks up each id through the Finder in the given source, casts the view to the field's type
 * and stores it on the target. The title_back view also gets a debounced click listener that
 * forwards to target.onClick. unbind nulls the same twelve fields, and bind must run before any of
 * them is read.
 */
package com.brisaren.wxwp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class StandardsBlogActivity$$ViewBinder<T extends StandardsBlogActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source. castView reports that same description when the view has a different type, so a
    // mismatched layout is reported by field name.
    target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    View view =
        (View) finder.findRequiredView(source, R.id.title_back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.title_back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a rapid double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.RgStandards = (RadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.rg_standards, "field 'RgStandards'"), R.id.rg_standards, "field 'RgStandards'");
    target.vpStandards = (ViewPager) finder.castView((View) finder.findRequiredView(source,
        R.id.standards_viewpager, "field 'vpStandards'"), R.id.standards_viewpager, "field 'vpStandards'");
    // The seven radio buttons are bound one by one so the activity can check a specific button
    // directly when the pager changes page.
    target.rb_guns = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_guns, "field 'rb_guns'"), R.id.rb_guns, "field 'rb_guns'");
    target.rb_chemical = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_chemical, "field 'rb_chemical'"), R.id.rb_chemical, "field 'rb_chemical'");
    target.rb_explosive = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_explosive, "field 'rb_explosive'"), R.id.rb_explosive, "field 'rb_explosive'");
    target.rb_radioactive = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_radioactive, "field 'rb_radioactive'"), R.id.rb_radioactive, "field 'rb_radioactive'");
    target.rb_fireworks = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_fireworks, "field 'rb_fireworks'"), R.id.rb_fireworks, "field 'rb_fireworks'");
    target.rb_ammoniumnitrate = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_ammoniumnitrate, "field 'rb_ammoniumnitrate'"), R.id.rb_ammoniumnitrate, "field 'rb_ammoniumnitrate'");
    target.rb_gasoline = (RadioButton) finder.castView((View) finder.findRequiredView(source,
        R.id.rb_gasoline, "field 'rb_gasoline'"), R.id.rb_gasoline, "field 'rb_gasoline'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener stays attached to the view
    // itself.
    target.titleLayout = null;
    target.back = null;
    target.title = null;
    target.RgStandards = null;
    target.vpStandards = null;
    target.rb_guns = null;
    target.rb_chemical = null;
    target.rb_explosive = null;
    target.rb_radioactive = null;
    target.rb_fireworks = null;
    target.rb_ammoniumnitrate = null;
    target.rb_gasoline = null;
  }
}
