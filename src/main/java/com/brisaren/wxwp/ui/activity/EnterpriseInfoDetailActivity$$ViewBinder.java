/*
 * Connects an EnterpriseInfoDetailActivity to its inflated layout. bind looks up each required
 * view by resource id, casts it to the type of the matching activity field and stores it there. It
 * also attaches a debouncing click listener wherever the activity's onClick should receive taps,
 * and unbind later clears the stored view fields. The activity's ButterKnife.bind(this) call in
 * initView drives bind, so the layout must already be set and must contain every listed id.
 */
package com.brisaren.wxwp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * Typed on T so the same binder serves the activity or any subclass of it. Every assignment writes
 * the target's package-visible fields directly, which is why those fields are not private.
 */
public class EnterpriseInfoDetailActivity$$ViewBinder<T extends EnterpriseInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom against the source hierarchy. findRequiredView fails with an exception
   * naming the description string when an id is absent, so a layout missing any one of these ids
   * stops binding at that point and leaves the later fields unset. The reused local view holds
   * only the current lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fragment, "field 'itemFragment'");
    // castView converts the found view to the declared field type, here a FrameLayout. A view of
    // another type fails at this step, and the failure is reported with the same description text.
    target.itemFragment = finder.castView(view, R.id.item_fragment, "field 'itemFragment'");
    view = finder.findRequiredView(source, R.id.ent_tagLayout, "field 'entTagLayout'");
    target.entTagLayout = finder.castView(view, R.id.ent_tagLayout, "field 'entTagLayout'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.tv_tab, "field 'tv_tab'");
    target.tv_tab = finder.castView(view, R.id.tv_tab, "field 'tv_tab'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.ent_info_mapView, "field 'entInfo_mapView'");
    target.entInfo_mapView = finder.castView(view, R.id.ent_info_mapView, "field 'entInfo_mapView'");
    view = finder.findRequiredView(source, R.id.ent_info_sv_infoLayout, "field 'sv_infoLayout'");
    target.sv_infoLayout = finder.castView(view, R.id.ent_info_sv_infoLayout, "field 'sv_infoLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.tv_title, "field 'activityTitle'");
    // The description names both the field and onClick because this one view serves both; the text
    // appears only in the failure message.
    view = finder.findRequiredView(source, R.id.ent_info_bottom_menu_danger, "field 'bottomMenu_danger' and method 'onClick'");
    target.bottomMenu_danger = finder.castView(view, R.id.ent_info_bottom_menu_danger, "field 'bottomMenu_danger'");
    // DebouncingOnClickListener drops clicks until a re-enable posted to the view has run, and
    // that flag is shared by all such listeners, so a fast second tap on any bound view reaches
    // onClick only once. Each listener forwards the clicked view itself, and onClick tells the
    // views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_bottom_menu_focus, "field 'bottomMenu_foucs' and method 'onClick'");
    target.bottomMenu_foucs = finder.castView(view, R.id.ent_info_bottom_menu_focus, "field 'bottomMenu_foucs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_bottom_menu_navigation, "field 'bottomMenu_navigation' and method 'onClick'");
    target.bottomMenu_navigation = finder.castView(view, R.id.ent_info_bottom_menu_navigation, "field 'bottomMenu_navigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_bottom_menu_report, "field 'bottomMenu_report' and method 'onClick'");
    target.bottomMenu_report = finder.castView(view, R.id.ent_info_bottom_menu_report, "field 'bottomMenu_report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_bottom_menu_startcheck, "field 'bottomMenu_startCheck' and method 'onClick'");
    target.bottomMenu_startCheck = finder.castView(view, R.id.ent_info_bottom_menu_startcheck, "field 'bottomMenu_startCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_iv_itemTypeicon, "field 'entInfo_itemTypeIcon'");
    target.entInfo_itemTypeIcon = finder.castView(view, R.id.ent_info_iv_itemTypeicon, "field 'entInfo_itemTypeIcon'");
    view = finder.findRequiredView(source, R.id.ent_info_ll_tagLayout, "field 'entInfo_tagLayout'");
    target.entInfo_tagLayout = finder.castView(view, R.id.ent_info_ll_tagLayout, "field 'entInfo_tagLayout'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_managementforms, "field 'entInfo_managementForms'");
    target.entInfo_managementForms = finder.castView(view, R.id.ent_info_tv_managementforms, "field 'entInfo_managementForms'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_entName, "field 'entInfo_entName'");
    target.entInfo_entName = finder.castView(view, R.id.ent_info_tv_entName, "field 'entInfo_entName'");
    // The phone icon is both stored and wired. The activity can then hide it when no phone number
    // comes back, and it still receives taps while it is shown.
    view = finder.findRequiredView(source, R.id.ent_info_iv_telphone, "field 'iv_telphone' and method 'onClick'");
    target.iv_telphone = finder.castView(view, R.id.ent_info_iv_telphone, "field 'iv_telphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_tv_checkrecord_count, "field 'entInfo_checkrecord_count'");
    target.entInfo_checkrecord_count = finder.castView(view, R.id.ent_info_tv_checkrecord_count, "field 'entInfo_checkrecord_count'");
    view = finder.findRequiredView(source, R.id.ent_info_alv_checkRecords, "field 'entInfo_checkRecordsList'");
    target.entInfo_checkRecordsList = finder.castView(view, R.id.ent_info_alv_checkRecords, "field 'entInfo_checkRecordsList'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_administrativelicenseNo, "field 'tv_administrativelicenseNum'");
    target.tv_administrativelicenseNum = finder.castView(view, R.id.ent_info_tv_administrativelicenseNo, "field 'tv_administrativelicenseNum'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_warehouseNo, "field 'tv_warehouseNum'");
    target.tv_warehouseNum = finder.castView(view, R.id.ent_info_tv_warehouseNo, "field 'tv_warehouseNum'");
    // The car and person rows are kept as fields so the activity can switch their visibility, and
    // they also forward taps that open the related car or person lists.
    view = finder.findRequiredView(source, R.id.ent_info_Rl_car, "field 'ent_info_Rl_car' and method 'onClick'");
    target.ent_info_Rl_car = finder.castView(view, R.id.ent_info_Rl_car, "field 'ent_info_Rl_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_Rl_person, "field 'ent_info_Rl_person' and method 'onClick'");
    target.ent_info_Rl_person = finder.castView(view, R.id.ent_info_Rl_person, "field 'ent_info_Rl_person'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These count text views are written only when a car and person count response arrives through
    // the activity's handler.
    view = finder.findRequiredView(source, R.id.ent_info_tv_carNo, "field 'ent_info_tv_carNo'");
    target.ent_info_tv_carNo = finder.castView(view, R.id.ent_info_tv_carNo, "field 'ent_info_tv_carNo'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_personNo, "field 'ent_info_tv_personNo'");
    target.ent_info_tv_personNo = finder.castView(view, R.id.ent_info_tv_personNo, "field 'ent_info_tv_personNo'");
    view = finder.findRequiredView(source, R.id.ll_enterInfo_menu, "field 'll_enterInfo_menu'");
    target.ll_enterInfo_menu = finder.castView(view, R.id.ll_enterInfo_menu, "field 'll_enterInfo_menu'");
    // From here on the views get a listener only. No activity field holds the back button or the
    // license and warehouse rows, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_Rl_administrativelicense, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ent_info_Rl_warehouse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, so the activity stops referencing its views. The
   * click listeners stay on the views and keep a reference to the target until the views
   * themselves go away.
   */
  @Override public void unbind(T target) {
    target.itemFragment = null;
    target.entTagLayout = null;
    target.tagLayout = null;
    target.tv_tab = null;
    target.recycler = null;
    target.layout = null;
    target.entInfo_mapView = null;
    target.sv_infoLayout = null;
    target.activityTitle = null;
    target.bottomMenu_danger = null;
    target.bottomMenu_foucs = null;
    target.bottomMenu_navigation = null;
    target.bottomMenu_report = null;
    target.bottomMenu_startCheck = null;
    target.entInfo_itemTypeIcon = null;
    target.entInfo_tagLayout = null;
    target.entInfo_managementForms = null;
    target.entInfo_entName = null;
    target.iv_telphone = null;
    target.entInfo_checkrecord_count = null;
    target.entInfo_checkRecordsList = null;
    target.tv_administrativelicenseNum = null;
    target.tv_warehouseNum = null;
    target.ent_info_Rl_car = null;
    target.ent_info_Rl_person = null;
    target.ent_info_tv_carNo = null;
    target.ent_info_tv_personNo = null;
    target.ll_enterInfo_menu = null;
  }
}
