/*
 * Connects WaybillInfoAct to its view hierarchy. bind looks up each view by resource id, stores it
 * in the activity's matching package-visible field, and attaches click listeners that all forward
 * to the activity's single onViewClicked method. unbind clears those fields again.
 * ButterKnife.bind(this) in the activity's initView finds this class from the activity's class
 * name plus "$$ViewBinder" and calls bind, so the views must already exist in the activity at that
 * moment. Every lookup uses findRequiredView, so a layout that lacks any of these ids fails during
 * bind instead of leaving a null field to fail later.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brisaren.wxwp.R;

/**
 * T is bounded by WaybillInfoAct, so the same binder can fill the fields of the activity or of any
 * subclass that inherits those fields.
 */
public class WaybillInfoAct$$ViewBinder<T extends WaybillInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills 50 view fields and attaches 9 click listeners in one pass over source. One local view is
   * reused for every lookup. For a field, the view is first fetched by id and then cast to the
   * field's declared type. The quoted description is used only in the exception message, to name
   * which field or method needed the view that was not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming field 'tvTitle' when tv_title is
    // absent. A layout edit that drops this id stops binding here, and none of the fields below
    // get assigned.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the view to the type of tvTitle, a TextView. If the id belongs to a view
    // of another type, the cast fails with an exception that carries the same description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // ivArrowBasic is the arrow image that onViewClicked swaps between up and down when the
    // basic-info section is opened or closed.
    view = finder.findRequiredView(source, R.id.iv_arrow_basic, "field 'ivArrowBasic'");
    target.ivArrowBasic = finder.castView(view, R.id.iv_arrow_basic, "field 'ivArrowBasic'");
    // fl_step_layout is bound even though the activity may hide it, because initView always adds
    // the step bar to it.
    view = finder.findRequiredView(source, R.id.fl_step_layout, "field 'fl_step_layout'");
    target.fl_step_layout = finder.castView(view, R.id.fl_step_layout, "field 'fl_step_layout'");
    // The text views from here to tv_waybill_eadate show the basic waybill data that the
    // activity's setData writes after a successful load.
    view = finder.findRequiredView(source, R.id.tv_waybill_makedate, "field 'tvWaybillMakedate'");
    target.tvWaybillMakedate = finder.castView(view, R.id.tv_waybill_makedate, "field 'tvWaybillMakedate'");
    view = finder.findRequiredView(source, R.id.tv_waybill_loadplace, "field 'tvWaybillLoadplace'");
    target.tvWaybillLoadplace = finder.castView(view, R.id.tv_waybill_loadplace, "field 'tvWaybillLoadplace'");
    view = finder.findRequiredView(source, R.id.tv_waybill_sendplace, "field 'tvWaybillSendplace'");
    target.tvWaybillSendplace = finder.castView(view, R.id.tv_waybill_sendplace, "field 'tvWaybillSendplace'");
    view = finder.findRequiredView(source, R.id.tv_waybill_destination, "field 'tvWaybillDestination'");
    target.tvWaybillDestination = finder.castView(view, R.id.tv_waybill_destination, "field 'tvWaybillDestination'");
    view = finder.findRequiredView(source, R.id.tv_waybill_citysend, "field 'tvWaybillCitysend'");
    target.tvWaybillCitysend = finder.castView(view, R.id.tv_waybill_citysend, "field 'tvWaybillCitysend'");
    view = finder.findRequiredView(source, R.id.tv_waybill_pointlist, "field 'tvWaybillPointlist'");
    target.tvWaybillPointlist = finder.castView(view, R.id.tv_waybill_pointlist, "field 'tvWaybillPointlist'");
    view = finder.findRequiredView(source, R.id.tv_waybill_loaddate, "field 'tvWaybillLoaddate'");
    target.tvWaybillLoaddate = finder.castView(view, R.id.tv_waybill_loaddate, "field 'tvWaybillLoaddate'");
    view = finder.findRequiredView(source, R.id.tv_waybill_eadate, "field 'tvWaybillEadate'");
    target.tvWaybillEadate = finder.castView(view, R.id.tv_waybill_eadate, "field 'tvWaybillEadate'");
    // Each section's detail container (ll_waybill_*) and its arrow (iv_arrow_*) are bound as a
    // pair. onViewClicked switches the container's visibility and the arrow's image together, so
    // both ids must stay in the layout.
    view = finder.findRequiredView(source, R.id.ll_waybill_basicinfo, "field 'llWaybillBasicinfo'");
    target.llWaybillBasicinfo = finder.castView(view, R.id.ll_waybill_basicinfo, "field 'llWaybillBasicinfo'");
    view = finder.findRequiredView(source, R.id.iv_arrow_consignor, "field 'ivArrowConsignor'");
    target.ivArrowConsignor = finder.castView(view, R.id.iv_arrow_consignor, "field 'ivArrowConsignor'");
    view = finder.findRequiredView(source, R.id.tv_waybill_consignor_name, "field 'tvWaybillConsignorName'");
    target.tvWaybillConsignorName = finder.castView(view, R.id.tv_waybill_consignor_name, "field 'tvWaybillConsignorName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_consignor_phone, "field 'tvWaybillConsignorPhone'");
    target.tvWaybillConsignorPhone = finder.castView(view, R.id.tv_waybill_consignor_phone, "field 'tvWaybillConsignorPhone'");
    view = finder.findRequiredView(source, R.id.ll_waybill_consignor, "field 'llWaybillConsignor'");
    target.llWaybillConsignor = finder.castView(view, R.id.ll_waybill_consignor, "field 'llWaybillConsignor'");
    view = finder.findRequiredView(source, R.id.iv_arrow_load_enter, "field 'ivArrowLoadEnter'");
    target.ivArrowLoadEnter = finder.castView(view, R.id.iv_arrow_load_enter, "field 'ivArrowLoadEnter'");
    view = finder.findRequiredView(source, R.id.ll_waybill_load_enter, "field 'llWaybillLoadEnter'");
    target.llWaybillLoadEnter = finder.castView(view, R.id.ll_waybill_load_enter, "field 'llWaybillLoadEnter'");
    view = finder.findRequiredView(source, R.id.tv_waybill_load_enter_name, "field 'tvWaybillLoadEnterName'");
    target.tvWaybillLoadEnterName = finder.castView(view, R.id.tv_waybill_load_enter_name, "field 'tvWaybillLoadEnterName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_load_enter_phone, "field 'tvWaybillLoadEnterPhone'");
    target.tvWaybillLoadEnterPhone = finder.castView(view, R.id.tv_waybill_load_enter_phone, "field 'tvWaybillLoadEnterPhone'");
    view = finder.findRequiredView(source, R.id.iv_arrow_receiver, "field 'ivArrowReceiver'");
    target.ivArrowReceiver = finder.castView(view, R.id.iv_arrow_receiver, "field 'ivArrowReceiver'");
    view = finder.findRequiredView(source, R.id.tv_waybill_receiver_name, "field 'tvWaybillReceiverName'");
    target.tvWaybillReceiverName = finder.castView(view, R.id.tv_waybill_receiver_name, "field 'tvWaybillReceiverName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_receiver_phone, "field 'tvWaybillReceiverPhone'");
    target.tvWaybillReceiverPhone = finder.castView(view, R.id.tv_waybill_receiver_phone, "field 'tvWaybillReceiverPhone'");
    view = finder.findRequiredView(source, R.id.ll_waybill_receiver, "field 'llWaybillReceiver'");
    target.llWaybillReceiver = finder.castView(view, R.id.ll_waybill_receiver, "field 'llWaybillReceiver'");
    view = finder.findRequiredView(source, R.id.iv_arrow_carrier, "field 'ivArrowCarrier'");
    target.ivArrowCarrier = finder.castView(view, R.id.iv_arrow_carrier, "field 'ivArrowCarrier'");
    view = finder.findRequiredView(source, R.id.ll_waybill_carrier, "field 'll_waybill_carrier'");
    target.ll_waybill_carrier = finder.castView(view, R.id.ll_waybill_carrier, "field 'll_waybill_carrier'");
    // The carrier section binds the largest group of text views, covering the carrier, vehicle,
    // trailer, tank, driver and escort. setData fills all of them in one go.
    view = finder.findRequiredView(source, R.id.tv_waybill_carrier_name, "field 'tvWaybillCarrierName'");
    target.tvWaybillCarrierName = finder.castView(view, R.id.tv_waybill_carrier_name, "field 'tvWaybillCarrierName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_carrier_phone, "field 'tvWaybillCarrierPhone'");
    target.tvWaybillCarrierPhone = finder.castView(view, R.id.tv_waybill_carrier_phone, "field 'tvWaybillCarrierPhone'");
    view = finder.findRequiredView(source, R.id.tv_waybill_carrier_license, "field 'tvWaybillCarrierLicense'");
    target.tvWaybillCarrierLicense = finder.castView(view, R.id.tv_waybill_carrier_license, "field 'tvWaybillCarrierLicense'");
    view = finder.findRequiredView(source, R.id.tv_waybill_car_id, "field 'tvWaybillCarId'");
    target.tvWaybillCarId = finder.castView(view, R.id.tv_waybill_car_id, "field 'tvWaybillCarId'");
    view = finder.findRequiredView(source, R.id.tv_waybill_car_license_num, "field 'tvWaybillCarLicenseNum'");
    target.tvWaybillCarLicenseNum = finder.castView(view, R.id.tv_waybill_car_license_num, "field 'tvWaybillCarLicenseNum'");
    view = finder.findRequiredView(source, R.id.tv_waybill_trailer_id, "field 'tvWaybillTrailerId'");
    target.tvWaybillTrailerId = finder.castView(view, R.id.tv_waybill_trailer_id, "field 'tvWaybillTrailerId'");
    view = finder.findRequiredView(source, R.id.tv_waybill_trailer_license, "field 'tvWaybillTrailerLicense'");
    target.tvWaybillTrailerLicense = finder.castView(view, R.id.tv_waybill_trailer_license, "field 'tvWaybillTrailerLicense'");
    view = finder.findRequiredView(source, R.id.tv_waybill_tank_id, "field 'tvWaybillTankId'");
    target.tvWaybillTankId = finder.castView(view, R.id.tv_waybill_tank_id, "field 'tvWaybillTankId'");
    view = finder.findRequiredView(source, R.id.tv_waybill_tank_volume, "field 'tvWaybillTankVolume'");
    target.tvWaybillTankVolume = finder.castView(view, R.id.tv_waybill_tank_volume, "field 'tvWaybillTankVolume'");
    view = finder.findRequiredView(source, R.id.tv_waybill_driver_name, "field 'tvWaybillDriverName'");
    target.tvWaybillDriverName = finder.castView(view, R.id.tv_waybill_driver_name, "field 'tvWaybillDriverName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_car_driver_phone, "field 'tvWaybillCarDriverPhone'");
    target.tvWaybillCarDriverPhone = finder.castView(view, R.id.tv_waybill_car_driver_phone, "field 'tvWaybillCarDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_waybill_driver_license, "field 'tvWaybillDriverLicense'");
    target.tvWaybillDriverLicense = finder.castView(view, R.id.tv_waybill_driver_license, "field 'tvWaybillDriverLicense'");
    view = finder.findRequiredView(source, R.id.tv_waybill_escort_name, "field 'tvWaybillEscortName'");
    target.tvWaybillEscortName = finder.castView(view, R.id.tv_waybill_escort_name, "field 'tvWaybillEscortName'");
    view = finder.findRequiredView(source, R.id.tv_waybill_car_escort_phone, "field 'tvWaybillCarEscortPhone'");
    target.tvWaybillCarEscortPhone = finder.castView(view, R.id.tv_waybill_car_escort_phone, "field 'tvWaybillCarEscortPhone'");
    view = finder.findRequiredView(source, R.id.tv_waybill_escort_license, "field 'tvWaybillEscortLicense'");
    target.tvWaybillEscortLicense = finder.castView(view, R.id.tv_waybill_escort_license, "field 'tvWaybillEscortLicense'");
    view = finder.findRequiredView(source, R.id.iv_arrow_goods, "field 'ivArrowGoods'");
    target.ivArrowGoods = finder.castView(view, R.id.iv_arrow_goods, "field 'ivArrowGoods'");
    // The goods container is bound apart from the list it wraps. The list itself,
    // lv_waybill_goods, is bound further down after tv_next_step.
    view = finder.findRequiredView(source, R.id.ll_waybill_goods, "field 'llWaybillGoods'");
    target.llWaybillGoods = finder.castView(view, R.id.ll_waybill_goods, "field 'llWaybillGoods'");
    view = finder.findRequiredView(source, R.id.tv_waybill_remark, "field 'tvWaybillRemark'");
    target.tvWaybillRemark = finder.castView(view, R.id.tv_waybill_remark, "field 'tvWaybillRemark'");
    view = finder.findRequiredView(source, R.id.tv_waybill_scheduler, "field 'tvWaybillScheduler'");
    target.tvWaybillScheduler = finder.castView(view, R.id.tv_waybill_scheduler, "field 'tvWaybillScheduler'");
    view = finder.findRequiredView(source, R.id.tv_waybill_scheduler_date, "field 'tvWaybillSchedulerDate'");
    target.tvWaybillSchedulerDate = finder.castView(view, R.id.tv_waybill_scheduler_date, "field 'tvWaybillSchedulerDate'");
    view = finder.findRequiredView(source, R.id.ll_waybill_other, "field 'llWaybillOther'");
    target.llWaybillOther = finder.castView(view, R.id.ll_waybill_other, "field 'llWaybillOther'");
    view = finder.findRequiredView(source, R.id.iv_arrow_other, "field 'iv_arrow_other'");
    target.iv_arrow_other = finder.castView(view, R.id.iv_arrow_other, "field 'iv_arrow_other'");
    // tv_next_step is the only view bound both to a field and to the click method, which is why
    // its lookup description names both. Its listener is set here, before the activity can call
    // setNextStepUnable. Android's setOnClickListener makes a view clickable again, so running
    // bind after setNextStepUnable would undo the disabled state.
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step posted by the previous accepted click. The flag it checks is shared by every
    // such listener, so one accepted click on any of these views briefly blocks clicks on the
    // others as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // doClick passes on the clicked view, and onViewClicked tells the nine sources apart by
        // view.getId(). That is why every listener here can call the same target method.
        target.onViewClicked(p0);
      }
    });
    // lvWaybillGoods is cast to MaxRecyclerView. The activity gives it a vertical layout manager
    // in initView, and gives it an adapter only when the goods list in the response is not null.
    view = finder.findRequiredView(source, R.id.lv_waybill_goods, "field 'lvWaybillGoods'");
    target.lvWaybillGoods = finder.castView(view, R.id.lv_waybill_goods, "field 'lvWaybillGoods'");
    // The views from here on are bound for clicks only. No field holds them, so unbind has nothing
    // to clear for them, and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_basic_info is the tappable header whose click shows or hides ll_waybill_basicinfo. The
    // other ll_* headers below map the same way to their ll_waybill_* containers.
    view = finder.findRequiredView(source, R.id.ll_basic_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consignor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receiver, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_carrier, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing ll_load_enter fails only after every field above has
    // already been assigned.
    view = finder.findRequiredView(source, R.id.ll_load_enter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the field half of bind by setting all 50 fields back to null, in the same order bind
   * assigned them. The click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivArrowBasic = null;
    target.fl_step_layout = null;
    target.tvWaybillMakedate = null;
    target.tvWaybillLoadplace = null;
    target.tvWaybillSendplace = null;
    target.tvWaybillDestination = null;
    target.tvWaybillCitysend = null;
    target.tvWaybillPointlist = null;
    target.tvWaybillLoaddate = null;
    target.tvWaybillEadate = null;
    target.llWaybillBasicinfo = null;
    target.ivArrowConsignor = null;
    target.tvWaybillConsignorName = null;
    target.tvWaybillConsignorPhone = null;
    target.llWaybillConsignor = null;
    target.ivArrowLoadEnter = null;
    target.llWaybillLoadEnter = null;
    target.tvWaybillLoadEnterName = null;
    target.tvWaybillLoadEnterPhone = null;
    target.ivArrowReceiver = null;
    target.tvWaybillReceiverName = null;
    target.tvWaybillReceiverPhone = null;
    target.llWaybillReceiver = null;
    target.ivArrowCarrier = null;
    target.ll_waybill_carrier = null;
    target.tvWaybillCarrierName = null;
    target.tvWaybillCarrierPhone = null;
    target.tvWaybillCarrierLicense = null;
    target.tvWaybillCarId = null;
    target.tvWaybillCarLicenseNum = null;
    target.tvWaybillTrailerId = null;
    target.tvWaybillTrailerLicense = null;
    target.tvWaybillTankId = null;
    target.tvWaybillTankVolume = null;
    target.tvWaybillDriverName = null;
    target.tvWaybillCarDriverPhone = null;
    target.tvWaybillDriverLicense = null;
    target.tvWaybillEscortName = null;
    target.tvWaybillCarEscortPhone = null;
    target.tvWaybillEscortLicense = null;
    target.ivArrowGoods = null;
    target.llWaybillGoods = null;
    target.tvWaybillRemark = null;
    target.tvWaybillScheduler = null;
    target.tvWaybillSchedulerDate = null;
    target.llWaybillOther = null;
    target.iv_arrow_other = null;
    target.tvNextStep = null;
    // lvWaybillGoods is cleared last because bind assigned it after tvNextStep.
    target.lvWaybillGoods = null;
  }
}
