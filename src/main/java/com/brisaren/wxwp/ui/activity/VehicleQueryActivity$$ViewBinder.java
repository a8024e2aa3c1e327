/*
 * Connects VehicleQueryActivity's annotated view fields and its single onClick handler to the
 * inflated layout. bind looks up each required view in source by its R.id, casts it to the field's
 * widget type and assigns it. Seven of those views also get a debouncing listener that forwards
 * the click to target.onClick, which then dispatches on the view's id. unbind only clears the
 * eight view fields and leaves the listeners set in bind on the views.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Generic over T so that a subclass of VehicleQueryActivity can use the same binder; every field
 * it writes is package-visible on the activity.
 */
public class VehicleQueryActivity$$ViewBinder<T extends VehicleQueryActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is missing
   * from source, and castView fails the same way when the view has the wrong type. A layout change
   * therefore shows up here at bind time rather than as a null field later.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'"));
    // The view is kept in a local because it serves two bindings, the field and the click
    // listener; the other clickable fields below use the same pattern.
    View titleBackView = (View)finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = ((ImageView)finder.castView(titleBackView, R.id.title_back, "field 'title_back'"));
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // handled, so a quick double tap reaches onClick only once.
    titleBackView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The enterprise label is bound as a field only; taps for the enterprise input come through
    // the vehicle_query_ll_enterName listener at the end of bind.
    target.tvEnterName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.vehicle_query_tv_enterName, "field 'tvEnterName'"), R.id.vehicle_query_tv_enterName, "field 'tvEnterName'"));
    View vehicleNumberView = (View)finder.findRequiredView(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber' and method 'onClick'");
    target.tvVehicleNumber = ((TextView)finder.castView(vehicleNumberView, R.id.tv_vehicle_number, "field 'tvVehicleNumber'"));
    vehicleNumberView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View municipalFilterView = (View)finder.findRequiredView(source, R.id.tv_municipal_filter, "field 'tvMunicipalFilter' and method 'onClick'");
    target.tvMunicipalFilter = ((TextView)finder.castView(municipalFilterView, R.id.tv_municipal_filter, "field 'tvMunicipalFilter'"));
    municipalFilterView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View districtFilterView = (View)finder.findRequiredView(source, R.id.tv_district_filter, "field 'tvDistrictFilter' and method 'onClick'");
    target.tvDistrictFilter = ((TextView)finder.castView(districtFilterView, R.id.tv_district_filter, "field 'tvDistrictFilter'"));
    districtFilterView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    View vehicleScopeView = (View)finder.findRequiredView(source, R.id.tv_vehicle_scope, "field 'tvVehicleScope' and method 'onClick'");
    target.tvVehicleScope = ((TextView)finder.castView(vehicleScopeView, R.id.tv_vehicle_scope, "field 'tvVehicleScope'"));
    vehicleScopeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The query button forwards to the same onClick, which starts the result screen with the
    // filters chosen so far.
    View queryButtonView = (View)finder.findRequiredView(source, R.id.bt_query, "field 'bt_query' and method 'onClick'");
    target.bt_query = ((Button)finder.castView(queryButtonView, R.id.bt_query, "field 'bt_query'"));
    queryButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.vehicle_query_ll_enterName, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // This listener belongs to a view that has no matching field, so it is looked up and wired
      // in a single expression; onClick maps its id to the enterprise name dialog.
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  /**
   * Clears every field that bind assigned, so the activity no longer holds the views; the
   * listeners attached in bind are not removed.
   */
  @Override
  public void unbind(T target)
  {
    target.tvTitle = null;
    target.title_back = null;
    target.tvEnterName = null;
    target.tvVehicleNumber = null;
    target.tvMunicipalFilter = null;
    target.tvDistrictFilter = null;
    target.tvVehicleScope = null;
    target.bt_query = null;
  }
}
