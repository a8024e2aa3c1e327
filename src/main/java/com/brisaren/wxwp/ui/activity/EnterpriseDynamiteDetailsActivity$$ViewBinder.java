/*
 * Connects EnterpriseDynamiteDetailsActivity's title, its back button and eleven warehouse detail
 * text fields to the layout's views through ButterKnife. The back button is both stored in a field
 * and given a click listener that calls onViewClicked. bind has to finish before the activity
 * fills the detail fields, and unbind sets each field back to null.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

public class EnterpriseDynamiteDetailsActivity$$ViewBinder <T extends EnterpriseDynamiteDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted description if the id is not in the layout, and each
        // cast fails if the view has another type, so a layout change shows up here.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The back view is looked up once and used for both the field and the listener, which is
        // why its description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. The clicked view is ignored because onViewClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // The eleven detail fields use the same required-view pattern, so renaming any of these
        // ids in the layout makes binding fail at runtime.
        target.tvWarehouseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'"), R.id.tv_warehouse_name, "field 'tvWarehouseName'");
        target.tvAdministrativeDivision = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_administrative_division, "field 'tvAdministrativeDivision'"), R.id.tv_administrative_division, "field 'tvAdministrativeDivision'");
        target.tvUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName'"), R.id.tv_unit_name, "field 'tvUnitName'");
        target.tvWarehouseSite = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_warehouse_site, "field 'tvWarehouseSite'"), R.id.tv_warehouse_site, "field 'tvWarehouseSite'");
        target.tvExplosiveNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_explosive_number, "field 'tvExplosiveNumber'"), R.id.tv_explosive_number, "field 'tvExplosiveNumber'");
        target.tvDetonatorNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detonator_number, "field 'tvDetonatorNumber'"), R.id.tv_detonator_number, "field 'tvDetonatorNumber'");
        target.tvBlackPowderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_black_powder_number, "field 'tvBlackPowderNumber'"), R.id.tv_black_powder_number, "field 'tvBlackPowderNumber'");
        target.tvIndustryExplosive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry_explosive, "field 'tvIndustryExplosive'"), R.id.tv_industry_explosive, "field 'tvIndustryExplosive'");
        target.tvIndustryDetonator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry_detonator, "field 'tvIndustryDetonator'"), R.id.tv_industry_detonator, "field 'tvIndustryDetonator'");
        target.tvStorageVolume = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_storage_volume, "field 'tvStorageVolume'"), R.id.tv_storage_volume, "field 'tvStorageVolume'");
        target.tvBlackPowderStorage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_black_powder_storage, "field 'tvBlackPowderStorage'"), R.id.tv_black_powder_storage, "field 'tvBlackPowderStorage'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, including titleBack, but the listener itself
        // stays on the view.
        target.tvTitle = null;
        target.titleBack = null;
        target.tvWarehouseName = null;
        target.tvAdministrativeDivision = null;
        target.tvUnitName = null;
        target.tvWarehouseSite = null;
        target.tvExplosiveNumber = null;
        target.tvDetonatorNumber = null;
        target.tvBlackPowderNumber = null;
        target.tvIndustryExplosive = null;
        target.tvIndustryDetonator = null;
        target.tvStorageVolume = null;
        target.tvBlackPowderStorage = null;
    }
}
