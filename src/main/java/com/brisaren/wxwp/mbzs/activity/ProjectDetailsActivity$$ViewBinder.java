/*
 * Wires ProjectDetailsActivity's view fields and click handlers to the views of its inflated
 * layout, then clears those fields again. bind looks up each view by resource id from source,
 * casts it to the declared field type, stores it on the target, and for views that have handlers
 * attaches listeners that call back into target.itemClick or target.click. unbind nulls the same
 * fields so the activity stops referencing the views. bind must run before the activity reads any
 * of these fields, and unbind only after it has stopped using them.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.brisaren.wxwp.R;

/**
 * The type bound lets one binder serve ProjectDetailsActivity or any subclass, because bind and
 * unbind touch only fields and methods declared on ProjectDetailsActivity.
 */
public class ProjectDetailsActivity$$ViewBinder<T extends com.brisaren.wxwp.mbzs.activity.ProjectDetailsActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout missing any of these ids makes bind fail with the
     * quoted description rather than leaving a field null. Field assignment and listener setup for
     * a view happen together, before the next view is looked up.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning view later does not change which handler runs.
        View view;
        // The description string names every binding that depends on this id, here both the field
        // and the item-click method, so a failure message points at both.
        view = (View) finder.findRequiredView(source, R.id.project_details_listview, "field 'mListView' and method 'itemClick'");
        // castView converts the found View to the field's declared ListView type and reports the
        // same style of description if the layout holds a different widget type.
        target.mListView = finder.castView(view, R.id.project_details_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // The row's position and id come straight from the AdapterView; nothing is
                    // adjusted here, so the position must index whatever list the activity last
                    // put in the adapter.
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long rowId
                    ) {
                        // All four callback arguments are forwarded unchanged to the activity's
                        // item handler.
                        target.itemClick(parent, itemView, position, rowId);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.layout_title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.layout_title_text, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_back, "field 'backIbt' and method 'click'");
        target.backIbt = finder.castView(view, R.id.layout_title_back, "field 'backIbt'");
        // Butter Knife's debouncing listener forwards a click to doClick and ignores further
        // clicks on debounced views until the current one has been handled, which keeps a double
        // tap from opening two pickers or screens.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // Every clickable view routes to the same click method, which tells them apart by
                // the view's id.
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.project_details_time_ll, "field 'dateLinear'");
        target.dateLinear = finder.castView(view, R.id.project_details_time_ll, "field 'dateLinear'");
        // The start-date text is both a stored field, so the activity can read and rewrite the
        // chosen date, and a click target that opens the date picker.
        view = (View) finder.findRequiredView(source, R.id.project_details_start_date, "field 'dateStartText' and method 'click'");
        target.dateStartText = finder.castView(view, R.id.project_details_start_date, "field 'dateStartText'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        // The end-date text follows the same pattern as the start date: stored for reading and
        // clickable for picking.
        view = (View) finder.findRequiredView(source, R.id.project_details_end_date, "field 'dateEndText' and method 'click'");
        target.dateEndText = finder.castView(view, R.id.project_details_end_date, "field 'dateEndText'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.project_details_info, "field 'infoText'");
        target.infoText = finder.castView(view, R.id.project_details_info, "field 'infoText'");
        view = (View) finder.findRequiredView(source, R.id.project_details_title, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.project_details_title, "field 'nameText'");
        view = (View) finder.findRequiredView(source, R.id.project_details_headimage, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.project_details_headimage, "field 'headImg'");
        // The two tab buttons are stored so the activity can recolour the active and inactive tab
        // on each switch.
        view = (View) finder.findRequiredView(source, R.id.project_btn_details, "field 'detailsBtn' and method 'click'");
        target.detailsBtn = finder.castView(view, R.id.project_btn_details, "field 'detailsBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.project_btn_information, "field 'informationBtn' and method 'click'");
        target.informationBtn = finder.castView(view, R.id.project_btn_information, "field 'informationBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        // No cast is needed here because the field is declared as plain View, so the found view is
        // assigned directly.
        view = (View) finder.findRequiredView(source, R.id.project_details, "field 'detailsView'");
        target.detailsView = view;
        // This second panel is also a plain View; the activity toggles it against the details
        // panel.
        view = (View) finder.findRequiredView(source, R.id.project_information, "field 'informationView'");
        target.informationView = view;
        view = (View) finder.findRequiredView(source, R.id.projectinformation_edit1, "field 'edit1' and method 'click'");
        target.edit1 = finder.castView(view, R.id.projectinformation_edit1, "field 'edit1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.projectinformation_bplx, "field 'bplxTextView'");
        target.bplxTextView = finder.castView(view, R.id.projectinformation_bplx, "field 'bplxTextView'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_ht, "field 'htTextView'");
        target.htTextView = finder.castView(view, R.id.projectinformation_ht, "field 'htTextView'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_xm, "field 'xmTextView'");
        target.xmTextView = finder.castView(view, R.id.projectinformation_xm, "field 'xmTextView'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_designunit1, "field 'designunit1'");
        target.designunit1 = finder.castView(view, R.id.projectinformation_designunit1, "field 'designunit1'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_region, "field 'region'");
        target.region = finder.castView(view, R.id.projectinformation_region, "field 'region'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_trustunit, "field 'trustunit'");
        target.trustunit = finder.castView(view, R.id.projectinformation_trustunit, "field 'trustunit'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_level, "field 'level'");
        target.level = finder.castView(view, R.id.projectinformation_level, "field 'level'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_address, "field 'address'");
        target.address = finder.castView(view, R.id.projectinformation_address, "field 'address'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_time, "field 'time'");
        target.time = finder.castView(view, R.id.projectinformation_time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_edit2, "field 'edit2' and method 'click'");
        target.edit2 = finder.castView(view, R.id.projectinformation_edit2, "field 'edit2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.projectinformation_designunit2, "field 'designunit2'");
        target.designunit2 = finder.castView(view, R.id.projectinformation_designunit2, "field 'designunit2'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_techeader, "field 'techeader'");
        target.techeader = finder.castView(view, R.id.projectinformation_techeader, "field 'techeader'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_powderman, "field 'powderman'");
        target.powderman = finder.castView(view, R.id.projectinformation_powderman, "field 'powderman'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_safetymanchoose, "field 'safetymanchoose'");
        target.safetymanchoose = finder.castView(view, R.id.projectinformation_safetymanchoose, "field 'safetymanchoose'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_wareousehkeeperchoose, "field 'wareousehkeeperchoose'");
        target.wareousehkeeperchoose = finder.castView(view, R.id.projectinformation_wareousehkeeperchoose, "field 'wareousehkeeperchoose'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_edit3, "field 'edit3' and method 'click'");
        target.edit3 = finder.castView(view, R.id.projectinformation_edit3, "field 'edit3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.projectinformation_safeevalution_ent, "field 'safeevalution_ent'");
        target.safeevalution_ent = finder.castView(view, R.id.projectinformation_safeevalution_ent, "field 'safeevalution_ent'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_safeevalution_joinperson_names, "field 'safeevalution_joinperson_names'");
        target.safeevalution_joinperson_names = finder.castView(view, R.id.projectinformation_safeevalution_joinperson_names, "field 'safeevalution_joinperson_names'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_edit4, "field 'edit4' and method 'click'");
        target.edit4 = finder.castView(view, R.id.projectinformation_edit4, "field 'edit4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.projectinformation_safesupervision_ent, "field 'safesupervision_ent'");
        target.safesupervision_ent = finder.castView(view, R.id.projectinformation_safesupervision_ent, "field 'safesupervision_ent'");
        view = (View) finder.findRequiredView(source, R.id.projectinformation_safesupervision_joinperson_names, "field 'safesupervision_joinperson_names'");
        target.safesupervision_joinperson_names = finder.castView(view, R.id.projectinformation_safesupervision_joinperson_names, "field 'safesupervision_joinperson_names'");
        // The empty-state text and its container are bound so the activity can show them in place
        // of the list when the project has no tasks.
        view = (View) finder.findRequiredView(source, R.id.data_listview_empty, "field 'emptyText'");
        target.emptyText = finder.castView(view, R.id.data_listview_empty, "field 'emptyText'");
        view = (View) finder.findRequiredView(source, R.id.data_listview_empty_ll, "field 'emptyLinear'");
        target.emptyLinear = finder.castView(view, R.id.data_listview_empty_ll, "field 'emptyLinear'");
        // The police-edit entry is both stored, so its visibility can be changed, and clickable to
        // open the police station list.
        view = (View) finder.findRequiredView(source, R.id.projectinformation_edit_police, "field 'projectinformationEditPolice' and method 'click'");
        target.projectinformationEditPolice = finder.castView(view, R.id.projectinformation_edit_police, "field 'projectinformationEditPolice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        // The bound-police label holds the joined officer names or a placeholder, and is also a
        // click target.
        view = (View) finder.findRequiredView(source, R.id.tv_bind_police, "field 'bindPolice' and method 'click'");
        target.bindPolice = finder.castView(view, R.id.tv_bind_police, "field 'bindPolice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bind_police, "field 'll_bind_police'");
        target.ll_bind_police = finder.castView(view, R.id.ll_bind_police, "field 'll_bind_police'");
        // This view and the empty-state button are bound only for clicks; with no field to store,
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.layout_title_right, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.data_empty_btn, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.click(v);
            }
        });
    }

    /**
     * unbind nulls every field that bind assigned so the activity no longer holds the views;
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.titleText = null;
        target.backIbt = null;
        target.dateLinear = null;
        target.dateStartText = null;
        target.dateEndText = null;
        target.infoText = null;
        target.nameText = null;
        target.headImg = null;
        target.detailsBtn = null;
        target.informationBtn = null;
        target.detailsView = null;
        target.informationView = null;
        target.edit1 = null;
        target.bplxTextView = null;
        target.htTextView = null;
        target.xmTextView = null;
        target.designunit1 = null;
        target.region = null;
        target.trustunit = null;
        target.level = null;
        target.address = null;
        target.time = null;
        target.edit2 = null;
        target.designunit2 = null;
        target.techeader = null;
        target.powderman = null;
        target.safetymanchoose = null;
        target.wareousehkeeperchoose = null;
        target.edit3 = null;
        target.safeevalution_ent = null;
        target.safeevalution_joinperson_names = null;
        target.edit4 = null;
        target.safesupervision_ent = null;
        target.safesupervision_joinperson_names = null;
        target.emptyText = null;
        target.emptyLinear = null;
        target.projectinformationEditPolice = null;
        target.bindPolice = null;
        // This is the last stored field; the two click-only views bound at the end of bind have no
        // matching entry here.
        target.ll_bind_police = null;
    }
}
