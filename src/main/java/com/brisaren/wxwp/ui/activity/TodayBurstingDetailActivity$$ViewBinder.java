/*
 * Puts the views of TodayBurstingDetailActivity's layout into that activity's fields and click
 * handler, and later clears them. bind looks up each view in source by resource id, checks its
 * type and assigns it to the matching field on target. It also attaches debounced click listeners
 * to the more-info tip and to the back button, and both listeners call target.OnClick. unbind
 * nulls every field that bind set, so bind must run before the activity reads any of these fields.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type bound lets one binder serve TodayBurstingDetailActivity or any subclass of it. Sharing
 * the activity's package lets bind write its fields directly, because those fields are declared
 * without an access modifier.
 */
public class TodayBurstingDetailActivity$$ViewBinder<T extends TodayBurstingDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through ButterKnife's Finder. findRequiredView throws, quoting the
     * description text, when the id is absent from source, and castView throws the same way when
     * the view has the wrong type. Binding therefore stops at the first missing or mismatched
     * view, and the fields assigned before it stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description, for example "field 'tv_title'", is used only in those error messages.
        // What must match is the id in the layout and the field in the activity.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ll_hint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'"), R.id.ll_hint, "field 'll_hint'");
        // Here the id and the field name differ: the view with id ll_progress goes into the field
        // progress, which setProgressVisibility later shows or hides.
        target.progress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_progress, "field 'progress'"), R.id.ll_progress, "field 'progress'");
        // From here the ids use id_, item_ or no prefix at all. Each id must exist in the layout
        // exactly as written, whatever tv_ name its field has.
        target.tv_projectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_projectName, "field 'tv_projectName'"), R.id.id_projectName, "field 'tv_projectName'");
        target.tv_area = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_area, "field 'tv_area'"), R.id.id_area, "field 'tv_area'");
        target.tv_blastingConsUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_blastingConsUnit, "field 'tv_blastingConsUnit'"), R.id.id_blastingConsUnit, "field 'tv_blastingConsUnit'");
        target.tv_projectLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_projectLocation, "field 'tv_projectLocation'"), R.id.id_projectLocation, "field 'tv_projectLocation'");
        target.tv_projectStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_projectStartTime, "field 'tv_projectStartTime'"), R.id.id_projectStartTime, "field 'tv_projectStartTime'");
        target.tv_projectEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_projectEndTime, "field 'tv_projectEndTime'"), R.id.id_projectEndTime, "field 'tv_projectEndTime'");
        target.tv_projectAbbreviation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_projectAbbreviation, "field 'tv_projectAbbreviation'"), R.id.item_projectAbbreviation, "field 'tv_projectAbbreviation'");
        target.tv_projectClassify = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_projectClassify, "field 'tv_projectClassify'"), R.id.item_projectClassify, "field 'tv_projectClassify'");
        target.tv_projectLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_projectLevel, "field 'tv_projectLevel'"), R.id.item_projectLevel, "field 'tv_projectLevel'");
        target.tv_environmentalConditio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_environmentalConditio, "field 'tv_environmentalConditio'"), R.id.item_environmentalConditio, "field 'tv_environmentalConditio'");
        target.tv_engineeringNumCubic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_engineeringNumCubic, "field 'tv_engineeringNumCubic'"), R.id.item_engineeringNumCubic, "field 'tv_engineeringNumCubic'");
        target.tv_blastingDesignUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_blastingDesignUnit, "field 'tv_blastingDesignUnit'"), R.id.item_blastingDesignUnit, "field 'tv_blastingDesignUnit'");
        target.tv_blastingEvaluateUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_blastingEvaluateUnit, "field 'tv_blastingEvaluateUnit'"), R.id.item_blastingEvaluateUnit, "field 'tv_blastingEvaluateUnit'");
        target.tv_unitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unitName, "field 'tv_unitName'"), R.id.unitName, "field 'tv_unitName'");
        target.tv_blastingUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_blastingUnitName, "field 'tv_blastingUnitName'"), R.id.item_blastingUnitName, "field 'tv_blastingUnitName'");
        target.tv_approvalUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_approvalUnit, "field 'tv_approvalUnit'"), R.id.item_approvalUnit, "field 'tv_approvalUnit'");
        target.tv_approverPolice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_approverPolice, "field 'tv_approverPolice'"), R.id.item_approverPolice, "field 'tv_approverPolice'");
        target.tv_policeStation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_policeStation, "field 'tv_policeStation'"), R.id.item_policeStation, "field 'tv_policeStation'");
        target.tv_responsiblePolice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_responsiblePolice, "field 'tv_responsiblePolice'"), R.id.item_responsiblePolice, "field 'tv_responsiblePolice'");
        // This view is looked up once and used twice, for the field and for the listener, so its
        // description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.tv_displayMoreTip, "field 'tv_displayMoreTip' and method 'OnClick'");
        target.tv_displayMoreTip = (TextView) finder.castView(view, R.id.tv_displayMoreTip, "field 'tv_displayMoreTip'");
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread runs the re-enable step it posts after a click. A rapid double tap therefore
        // reaches OnClick once, and the clicked view is passed on so OnClick can tell the sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tv_expolosive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_expolosive, "field 'tv_expolosive'"), R.id.id_expolosive, "field 'tv_expolosive'");
        target.tv_detonator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_detonator, "field 'tv_detonator'"), R.id.id_detonator, "field 'tv_detonator'");
        target.tv_black_powder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_black_powder, "field 'tv_black_powder'"), R.id.id_black_powder, "field 'tv_black_powder'");
        // The three lists are bound only as ListView instances. Their adapters and rows are set
        // later by updateListViewData, once a reply has arrived.
        target.lv_skillEmployee = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.id_listview_SkillEmployee, "field 'lv_skillEmployee'"), R.id.id_listview_SkillEmployee, "field 'lv_skillEmployee'");
        target.lv_safeEmployee = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.id_listview_SafeEmployee, "field 'lv_safeEmployee'"), R.id.id_listview_SafeEmployee, "field 'lv_safeEmployee'");
        target.lv_burstPointEmployee = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.id_listview_BurstPointEmployee, "field 'lv_burstPointEmployee'"), R.id.id_listview_BurstPointEmployee, "field 'lv_burstPointEmployee'");
        ((View) finder.findRequiredView(source, R.id.title_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back button is wired for clicks only and no field holds it, so unbind has
            // nothing to clear for title_back.
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * Nulls the activity's references to its views. The click listeners set in bind stay on the
     * views and still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.ll_hint = null;
        target.progress = null;
        target.tv_projectName = null;
        target.tv_area = null;
        target.tv_blastingConsUnit = null;
        target.tv_projectLocation = null;
        target.tv_projectStartTime = null;
        target.tv_projectEndTime = null;
        target.tv_projectAbbreviation = null;
        target.tv_projectClassify = null;
        target.tv_projectLevel = null;
        target.tv_environmentalConditio = null;
        target.tv_engineeringNumCubic = null;
        target.tv_blastingDesignUnit = null;
        target.tv_blastingEvaluateUnit = null;
        target.tv_unitName = null;
        target.tv_blastingUnitName = null;
        target.tv_approvalUnit = null;
        target.tv_approverPolice = null;
        target.tv_policeStation = null;
        target.tv_responsiblePolice = null;
        target.tv_displayMoreTip = null;
        target.tv_expolosive = null;
        target.tv_detonator = null;
        target.tv_black_powder = null;
        target.lv_skillEmployee = null;
        target.lv_safeEmployee = null;
        target.lv_burstPointEmployee = null;
    }
}
