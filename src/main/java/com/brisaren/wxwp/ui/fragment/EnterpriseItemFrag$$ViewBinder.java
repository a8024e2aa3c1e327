/*
 * Connects the views of an inflated EnterpriseItemFrag layout to the fragment's fields, and routes
 * five clickable views to its single onClick method, using ButterKnife's Finder. bind walks a
 * fixed list of view ids. It looks each one up in source, casts it to the type of the matching
 * field and stores it. unbind later sets every stored field back to null. bind must run before the
 * fragment reads any of these fields, and unbind only once the fragment no longer needs them,
 * because afterwards each field reads as null.
 */
package com.brisaren.wxwp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * The type parameter lets the same binder fill any subclass of EnterpriseItemFrag, because it only
 * touches fields and the onClick method declared on that class.
 */
public class EnterpriseItemFrag$$ViewBinder<T extends EnterpriseItemFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields of target from the view tree held by source; the Finder decides how source is
   * searched. Every lookup here is required: if an id is absent, findRequiredView raises an error
   * naming the field given in its third argument, and bind stops part way with the later fields
   * left unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each pair of lines must read it before the next
    // findRequiredView overwrites it.
    View view;
    // castView converts the found View to the declared field type; a view of another type makes it
    // raise an error quoting the same description. The field companyName receives the view whose
    // id is company_legalRepresentativeName, and the fragment fills it from the
    // legalRepresentative entry.
    view = finder.findRequiredView(source, R.id.company_legalRepresentativeName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_legalRepresentativeName, "field 'companyName'");
    // Each pair follows one pattern: find the required view by id, then cast and assign. Changing
    // an id in the layout means changing it in both calls and in the fragment's matching @Bind
    // annotation.
    view = finder.findRequiredView(source, R.id.company_creditCode, "field 'companyCreditCode'");
    target.companyCreditCode = finder.castView(view, R.id.company_creditCode, "field 'companyCreditCode'");
    view = finder.findRequiredView(source, R.id.company_businessScope, "field 'companyBusinessScope'");
    target.companyBusinessScope = finder.castView(view, R.id.company_businessScope, "field 'companyBusinessScope'");
    view = finder.findRequiredView(source, R.id.company_fromDate, "field 'companyFromDate'");
    target.companyFromDate = finder.castView(view, R.id.company_fromDate, "field 'companyFromDate'");
    view = finder.findRequiredView(source, R.id.company_validity, "field 'companyValidity'");
    target.companyValidity = finder.castView(view, R.id.company_validity, "field 'companyValidity'");
    view = finder.findRequiredView(source, R.id.company_address, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.company_address, "field 'companyAddress'");
    view = finder.findRequiredView(source, R.id.company_region, "field 'companyRegion'");
    target.companyRegion = finder.castView(view, R.id.company_region, "field 'companyRegion'");
    view = finder.findRequiredView(source, R.id.company_registeredNo, "field 'companyRegisteredNo'");
    target.companyRegisteredNo = finder.castView(view, R.id.company_registeredNo, "field 'companyRegisteredNo'");
    view = finder.findRequiredView(source, R.id.company_enterpriseTypeName, "field 'companyEnterpriseTypeName'");
    target.companyEnterpriseTypeName = finder.castView(view, R.id.company_enterpriseTypeName, "field 'companyEnterpriseTypeName'");
    view = finder.findRequiredView(source, R.id.company_money, "field 'companyMoney'");
    target.companyMoney = finder.castView(view, R.id.company_money, "field 'companyMoney'");
    view = finder.findRequiredView(source, R.id.company_establishmentDate, "field 'companyEstablishmentDate'");
    target.companyEstablishmentDate = finder.castView(view, R.id.company_establishmentDate, "field 'companyEstablishmentDate'");
    view = finder.findRequiredView(source, R.id.company_registrationAuthority, "field 'companyRegistrationAuthority'");
    target.companyRegistrationAuthority = finder.castView(view, R.id.company_registrationAuthority, "field 'companyRegistrationAuthority'");
    view = finder.findRequiredView(source, R.id.company_approvedDate, "field 'companyApprovedDate'");
    target.companyApprovedDate = finder.castView(view, R.id.company_approvedDate, "field 'companyApprovedDate'");
    // The six company lookups from here to company_alarm_device fill the rows of the extra company
    // section, which the fragment shows only when its record has isExplosion equal to 1. They are
    // still required, so the layout must contain them even when that section stays hidden.
    view = finder.findRequiredView(source, R.id.company_local_police, "field 'companyLocalPolice'");
    target.companyLocalPolice = finder.castView(view, R.id.company_local_police, "field 'companyLocalPolice'");
    view = finder.findRequiredView(source, R.id.company_responsibility_police, "field 'companyResponsibilityPolice'");
    target.companyResponsibilityPolice = finder.castView(view, R.id.company_responsibility_police, "field 'companyResponsibilityPolice'");
    view = finder.findRequiredView(source, R.id.company_security_chief, "field 'companySecurityChief'");
    target.companySecurityChief = finder.castView(view, R.id.company_security_chief, "field 'companySecurityChief'");
    // companyNumSecurityManager and the video equipment row show counts that the fragment formats
    // itself, replacing 0 with a placeholder text.
    view = finder.findRequiredView(source, R.id.company_num_security_manager, "field 'companyNumSecurityManager'");
    target.companyNumSecurityManager = finder.castView(view, R.id.company_num_security_manager, "field 'companyNumSecurityManager'");
    view = finder.findRequiredView(source, R.id.company_num_video_monitoring_equipment, "field 'companyNumVideoMonitoringEquipment'");
    target.companyNumVideoMonitoringEquipment = finder.castView(view, R.id.company_num_video_monitoring_equipment, "field 'companyNumVideoMonitoringEquipment'");
    view = finder.findRequiredView(source, R.id.company_alarm_device, "field 'companyAlarmDevice'");
    target.companyAlarmDevice = finder.castView(view, R.id.company_alarm_device, "field 'companyAlarmDevice'");
    // explodeCompanyItem is the container of those rows; the fragment only ever switches it to
    // VISIBLE, so otherwise its visibility is whatever the layout gives it.
    view = finder.findRequiredView(source, R.id.item_layout_explode_company, "field 'explodeCompanyItem'");
    target.explodeCompanyItem = finder.castView(view, R.id.item_layout_explode_company, "field 'explodeCompanyItem'");
    // companyItem is the whole company panel; together with institutionItem and huntingItem it
    // forms the three panels, of which the fragment makes exactly one visible.
    view = finder.findRequiredView(source, R.id.company_item, "field 'companyItem'");
    target.companyItem = finder.castView(view, R.id.company_item, "field 'companyItem'");
    // The institution lookups mirror the company ones id for id, with institution_ in place of
    // company_, and feed the panel used when the fragment's type is 2.
    view = finder.findRequiredView(source, R.id.institution_legalRepresentativeName, "field 'institutionName'");
    target.institutionName = finder.castView(view, R.id.institution_legalRepresentativeName, "field 'institutionName'");
    view = finder.findRequiredView(source, R.id.institution_creditCode, "field 'institutionCreditCode'");
    target.institutionCreditCode = finder.castView(view, R.id.institution_creditCode, "field 'institutionCreditCode'");
    view = finder.findRequiredView(source, R.id.institution_businessScope, "field 'institutionBusinessScope'");
    target.institutionBusinessScope = finder.castView(view, R.id.institution_businessScope, "field 'institutionBusinessScope'");
    view = finder.findRequiredView(source, R.id.institution_fromDate, "field 'institutionFromDate'");
    target.institutionFromDate = finder.castView(view, R.id.institution_fromDate, "field 'institutionFromDate'");
    view = finder.findRequiredView(source, R.id.institution_validity, "field 'institutionValidity'");
    target.institutionValidity = finder.castView(view, R.id.institution_validity, "field 'institutionValidity'");
    view = finder.findRequiredView(source, R.id.institution_address, "field 'institutionAddress'");
    target.institutionAddress = finder.castView(view, R.id.institution_address, "field 'institutionAddress'");
    view = finder.findRequiredView(source, R.id.institution_region, "field 'institutionRegion'");
    target.institutionRegion = finder.castView(view, R.id.institution_region, "field 'institutionRegion'");
    view = finder.findRequiredView(source, R.id.institution_registeredNo, "field 'institutionRegisteredNo'");
    target.institutionRegisteredNo = finder.castView(view, R.id.institution_registeredNo, "field 'institutionRegisteredNo'");
    view = finder.findRequiredView(source, R.id.institution_enterpriseTypeName, "field 'institutionEnterpriseTypeName'");
    target.institutionEnterpriseTypeName = finder.castView(view, R.id.institution_enterpriseTypeName, "field 'institutionEnterpriseTypeName'");
    view = finder.findRequiredView(source, R.id.institution_money, "field 'institutionMoney'");
    target.institutionMoney = finder.castView(view, R.id.institution_money, "field 'institutionMoney'");
    view = finder.findRequiredView(source, R.id.institution_establishmentDate, "field 'institutionEstablishmentDate'");
    target.institutionEstablishmentDate = finder.castView(view, R.id.institution_establishmentDate, "field 'institutionEstablishmentDate'");
    view = finder.findRequiredView(source, R.id.institution_registrationAuthority, "field 'institutionRegistrationAuthority'");
    target.institutionRegistrationAuthority = finder.castView(view, R.id.institution_registrationAuthority, "field 'institutionRegistrationAuthority'");
    view = finder.findRequiredView(source, R.id.institution_approvedDate, "field 'institutionApprovedDate'");
    target.institutionApprovedDate = finder.castView(view, R.id.institution_approvedDate, "field 'institutionApprovedDate'");
    view = finder.findRequiredView(source, R.id.institution_local_police, "field 'institutionLocalPolice'");
    target.institutionLocalPolice = finder.castView(view, R.id.institution_local_police, "field 'institutionLocalPolice'");
    view = finder.findRequiredView(source, R.id.institution_responsibility_police, "field 'institutionResponsibilityPolice'");
    target.institutionResponsibilityPolice = finder.castView(view, R.id.institution_responsibility_police, "field 'institutionResponsibilityPolice'");
    view = finder.findRequiredView(source, R.id.institution_security_chief, "field 'institutionSecurityChief'");
    target.institutionSecurityChief = finder.castView(view, R.id.institution_security_chief, "field 'institutionSecurityChief'");
    view = finder.findRequiredView(source, R.id.institution_num_security_manager, "field 'institutionNumSecurityManager'");
    target.institutionNumSecurityManager = finder.castView(view, R.id.institution_num_security_manager, "field 'institutionNumSecurityManager'");
    view = finder.findRequiredView(source, R.id.institution_num_video_monitoring_equipment, "field 'institutionNumVideoMonitoringEquipment'");
    target.institutionNumVideoMonitoringEquipment = finder.castView(view, R.id.institution_num_video_monitoring_equipment, "field 'institutionNumVideoMonitoringEquipment'");
    view = finder.findRequiredView(source, R.id.institution_alarm_device, "field 'institutionAlarmDevice'");
    target.institutionAlarmDevice = finder.castView(view, R.id.institution_alarm_device, "field 'institutionAlarmDevice'");
    // explodeInstitutionItem plays the same role for the institution panel as explodeCompanyItem
    // does for the company panel.
    view = finder.findRequiredView(source, R.id.item_layout_explode_institution, "field 'explodeInstitutionItem'");
    target.explodeInstitutionItem = finder.castView(view, R.id.item_layout_explode_institution, "field 'explodeInstitutionItem'");
    view = finder.findRequiredView(source, R.id.institution_item, "field 'institutionItem'");
    target.institutionItem = finder.castView(view, R.id.institution_item, "field 'institutionItem'");
    // The hunting lookups have no extra section. The fragment fills several of these views from
    // entries whose keys differ from the view names, such as captainName shown in
    // huntingLegalRepresentativeName.
    view = finder.findRequiredView(source, R.id.hunting_legalRepresentativeName, "field 'huntingLegalRepresentativeName'");
    target.huntingLegalRepresentativeName = finder.castView(view, R.id.hunting_legalRepresentativeName, "field 'huntingLegalRepresentativeName'");
    view = finder.findRequiredView(source, R.id.hunting_creditCode, "field 'huntingCreditCode'");
    target.huntingCreditCode = finder.castView(view, R.id.hunting_creditCode, "field 'huntingCreditCode'");
    view = finder.findRequiredView(source, R.id.hunting_businessScope, "field 'huntingBusinessScope'");
    target.huntingBusinessScope = finder.castView(view, R.id.hunting_businessScope, "field 'huntingBusinessScope'");
    view = finder.findRequiredView(source, R.id.hunting_fromDate, "field 'huntingFromDate'");
    target.huntingFromDate = finder.castView(view, R.id.hunting_fromDate, "field 'huntingFromDate'");
    view = finder.findRequiredView(source, R.id.hunting_validity, "field 'huntingValidity'");
    target.huntingValidity = finder.castView(view, R.id.hunting_validity, "field 'huntingValidity'");
    view = finder.findRequiredView(source, R.id.hunting_registeredNo, "field 'huntingRegisteredNo'");
    target.huntingRegisteredNo = finder.castView(view, R.id.hunting_registeredNo, "field 'huntingRegisteredNo'");
    view = finder.findRequiredView(source, R.id.hunting_enterpriseTypeName, "field 'huntingEnterpriseTypeName'");
    target.huntingEnterpriseTypeName = finder.castView(view, R.id.hunting_enterpriseTypeName, "field 'huntingEnterpriseTypeName'");
    view = finder.findRequiredView(source, R.id.hunting_money, "field 'huntingMoney'");
    target.huntingMoney = finder.castView(view, R.id.hunting_money, "field 'huntingMoney'");
    view = finder.findRequiredView(source, R.id.hunting_registrationAuthority, "field 'huntingRegistrationAuthority'");
    target.huntingRegistrationAuthority = finder.castView(view, R.id.hunting_registrationAuthority, "field 'huntingRegistrationAuthority'");
    view = finder.findRequiredView(source, R.id.hunting_approvedDate, "field 'huntingApprovedDate'");
    target.huntingApprovedDate = finder.castView(view, R.id.hunting_approvedDate, "field 'huntingApprovedDate'");
    // huntingUnit, huntingPeople, huntingTime and huntingNotime exist only in the hunting panel
    // and have no company or institution counterpart.
    view = finder.findRequiredView(source, R.id.hunting_unit, "field 'huntingUnit'");
    target.huntingUnit = finder.castView(view, R.id.hunting_unit, "field 'huntingUnit'");
    view = finder.findRequiredView(source, R.id.hunting_region, "field 'huntingRegion'");
    target.huntingRegion = finder.castView(view, R.id.hunting_region, "field 'huntingRegion'");
    view = finder.findRequiredView(source, R.id.hunting_people, "field 'huntingPeople'");
    target.huntingPeople = finder.castView(view, R.id.hunting_people, "field 'huntingPeople'");
    view = finder.findRequiredView(source, R.id.hunting_time, "field 'huntingTime'");
    target.huntingTime = finder.castView(view, R.id.hunting_time, "field 'huntingTime'");
    view = finder.findRequiredView(source, R.id.hunting_notime, "field 'huntingNotime'");
    target.huntingNotime = finder.castView(view, R.id.hunting_notime, "field 'huntingNotime'");
    // entInfoLlMoreInfo and entInfoTvShowInfo are required like the rest, so bind fails if the
    // layout drops them.
    view = finder.findRequiredView(source, R.id.ent_info_ll_moreInfo, "field 'entInfoLlMoreInfo'");
    target.entInfoLlMoreInfo = finder.castView(view, R.id.ent_info_ll_moreInfo, "field 'entInfoLlMoreInfo'");
    view = finder.findRequiredView(source, R.id.hunting_item, "field 'huntingItem'");
    target.huntingItem = finder.castView(view, R.id.hunting_item, "field 'huntingItem'");
    view = finder.findRequiredView(source, R.id.ent_info_tv_showInfo, "field 'entInfoTvShowInfo'");
    target.entInfoTvShowInfo = finder.castView(view, R.id.ent_info_tv_showInfo, "field 'entInfoTvShowInfo'");
    // The description names both the field and onClick because this one view is stored and also
    // given a click listener; if the lookup fails, the error reports both uses.
    view = finder.findRequiredView(source, R.id.iv_com_navi, "field 'iv_com_navi' and method 'onClick'");
    target.iv_com_navi = finder.castView(view, R.id.iv_com_navi, "field 'iv_com_navi'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap on a navigation icon starts only one navigation. doClick then
    // hands the clicked view to target.onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by this listener, so the listener keeps the fragment reachable for as
        // long as the view holding it exists.
        target.onClick(p0);
      }
    });
    // Same wiring as the company navigation icon, but for the institution panel's icon; both land
    // in the same onClick.
    view = finder.findRequiredView(source, R.id.iv_ins_navi, "field 'iv_ins_navi' and method 'onClick'");
    target.iv_ins_navi = finder.castView(view, R.id.iv_ins_navi, "field 'iv_ins_navi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three error-report views get only a click listener and are stored in no field, so unbind
    // has nothing of theirs to clear and their listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.company_pick_err, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The institution error view follows the same pattern; onClick opens one shared dialog for all
    // three.
    view = finder.findRequiredView(source, R.id.institution_pick_err, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup; once it passes, every required view has been found, so a bind that
    // returns normally means the whole layout matched.
    view = finder.findRequiredView(source, R.id.hunting_pick_err, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment holds no references
   * to a destroyed view tree; listeners set in bind are left on the views. After this call the
   * fragment must not touch these fields until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Reading any of these fields after unbind yields null, so any code that might run outside the
    // view's lifetime must check them for null first.
    target.companyName = null;
    target.companyCreditCode = null;
    target.companyBusinessScope = null;
    target.companyFromDate = null;
    target.companyValidity = null;
    target.companyAddress = null;
    target.companyRegion = null;
    target.companyRegisteredNo = null;
    target.companyEnterpriseTypeName = null;
    target.companyMoney = null;
    target.companyEstablishmentDate = null;
    target.companyRegistrationAuthority = null;
    target.companyApprovedDate = null;
    target.companyLocalPolice = null;
    target.companyResponsibilityPolice = null;
    target.companySecurityChief = null;
    target.companyNumSecurityManager = null;
    target.companyNumVideoMonitoringEquipment = null;
    target.companyAlarmDevice = null;
    // The explosion and panel containers are cleared too, so a later bind must find them again in
    // whatever layout it is given.
    target.explodeCompanyItem = null;
    target.companyItem = null;
    target.institutionName = null;
    target.institutionCreditCode = null;
    target.institutionBusinessScope = null;
    target.institutionFromDate = null;
    target.institutionValidity = null;
    target.institutionAddress = null;
    target.institutionRegion = null;
    target.institutionRegisteredNo = null;
    target.institutionEnterpriseTypeName = null;
    target.institutionMoney = null;
    target.institutionEstablishmentDate = null;
    target.institutionRegistrationAuthority = null;
    target.institutionApprovedDate = null;
    target.institutionLocalPolice = null;
    target.institutionResponsibilityPolice = null;
    target.institutionSecurityChief = null;
    target.institutionNumSecurityManager = null;
    target.institutionNumVideoMonitoringEquipment = null;
    target.institutionAlarmDevice = null;
    target.explodeInstitutionItem = null;
    target.institutionItem = null;
    target.huntingLegalRepresentativeName = null;
    target.huntingCreditCode = null;
    target.huntingBusinessScope = null;
    target.huntingFromDate = null;
    target.huntingValidity = null;
    target.huntingRegisteredNo = null;
    target.huntingEnterpriseTypeName = null;
    target.huntingMoney = null;
    target.huntingRegistrationAuthority = null;
    target.huntingApprovedDate = null;
    target.huntingUnit = null;
    target.huntingRegion = null;
    target.huntingPeople = null;
    target.huntingTime = null;
    target.huntingNotime = null;
    // entInfoLlMoreInfo and entInfoTvShowInfo are cleared among the hunting fields, matching the
    // order in which bind assigned them.
    target.entInfoLlMoreInfo = null;
    target.huntingItem = null;
    target.entInfoTvShowInfo = null;
    // The two navigation icons are the last fields; the three error-report views were never
    // stored, so nothing follows them.
    target.iv_com_navi = null;
    target.iv_ins_navi = null;
  }
}
