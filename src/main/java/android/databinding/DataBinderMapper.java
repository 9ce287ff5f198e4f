/*
 * Maps Android layout resource ids and layout tag strings to data binding objects for the app's
 * screens, dialogs and list items. getLayoutId turns a tag such as "layout/frg_login_0" into a
 * layout id. getDataBinder takes that id plus an already inflated root view and returns the result
 * of the matching binding class's static bind method, so a tag lookup followed by getDataBinder
 * resolves a view to its binding. Unknown ids give null, unknown or null tags give 0, and
 * convertBrIdToString reads names from a fixed array in a nested class. No method keeps state
 * between calls, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.databinding.ActOpClaimBatteryBinding;
import com.belrabex.travel.service.databinding.BattryVoltageBinding;
import com.belrabex.travel.service.databinding.ChangeBatteryFinishOrderBinding;
import com.belrabex.travel.service.databinding.DetectionLocationBinding;
import com.belrabex.travel.service.databinding.FindBikeOrderInfoWindowBinding;
import com.belrabex.travel.service.databinding.FrgBatteryDetailInfoBinding;
import com.belrabex.travel.service.databinding.FrgBatteryReceiveListBinding;
import com.belrabex.travel.service.databinding.FrgBikeAndBatteryReceiveListBinding;
import com.belrabex.travel.service.databinding.FrgBikeOperatorLogBinding;
import com.belrabex.travel.service.databinding.FrgBikeReceiveBinding;
import com.belrabex.travel.service.databinding.FrgBikeReceiveListBinding;
import com.belrabex.travel.service.databinding.FrgFactoryBikeLocationBinding;
import com.belrabex.travel.service.databinding.FrgFactoryDetectionBinding;
import com.belrabex.travel.service.databinding.FrgLoginBinding;
import com.belrabex.travel.service.databinding.FrgMaintenanceBinding;
import com.belrabex.travel.service.databinding.FrgModifyPwdBinding;
import com.belrabex.travel.service.databinding.FrgOpBatteryGroupDetailInfoBinding;
import com.belrabex.travel.service.databinding.FrgOpBatteryRecycleRepertoryBinding;
import com.belrabex.travel.service.databinding.FrgOpBikeRepairReportBinding;
import com.belrabex.travel.service.databinding.FrgOpBikeSendBinding;
import com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding;
import com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpBikeWaringOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryBikeListmodelBinding;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryHistoryOrderListSearchBinding;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpChangeBatterySearchBinding;
import com.belrabex.travel.service.databinding.FrgOpFindBikeOrderBinding;
import com.belrabex.travel.service.databinding.FrgOpFollowUpLostBikeBinding;
import com.belrabex.travel.service.databinding.FrgOpForceGetOutBatteryBinding;
import com.belrabex.travel.service.databinding.FrgOpGetBatteryBinding;
import com.belrabex.travel.service.databinding.FrgOpGetBatteryByGroupBinding;
import com.belrabex.travel.service.databinding.FrgOpHandleBikeWaringOrderMapBinding;
import com.belrabex.travel.service.databinding.FrgOpHandleChangeBatteryOrderMapBinding;
import com.belrabex.travel.service.databinding.FrgOpHandleWaringOrderBinding;
import com.belrabex.travel.service.databinding.FrgOpHistoryOrderListBinding;
import com.belrabex.travel.service.databinding.FrgOpLostBikeDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpLostBikeFollowUpBinding;
import com.belrabex.travel.service.databinding.FrgOpLostBikeHistoryBinding;
import com.belrabex.travel.service.databinding.FrgOpLostBikeReportBinding;
import com.belrabex.travel.service.databinding.FrgOpOrderListBinding;
import com.belrabex.travel.service.databinding.FrgOpOrderTypeBinding;
import com.belrabex.travel.service.databinding.FrgOpRepairBikeOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpRepairBikeOrderListBinding;
import com.belrabex.travel.service.databinding.FrgOpRepairReportBinding;
import com.belrabex.travel.service.databinding.FrgOpReportBikeGpsBinding;
import com.belrabex.travel.service.databinding.FrgOpReportLostBikeBinding;
import com.belrabex.travel.service.databinding.FrgOpRiskOrderCategotyBinding;
import com.belrabex.travel.service.databinding.FrgOpSearchBikeBinding;
import com.belrabex.travel.service.databinding.FrgOpShowAllRiskAlarmMapBinding;
import com.belrabex.travel.service.databinding.FrgOpShowBikeDetailBinding;
import com.belrabex.travel.service.databinding.FrgOpShowReceiveBatteryInGroupBinding;
import com.belrabex.travel.service.databinding.FrgOpShowReceivedRiskOrderBikeBinding;
import com.belrabex.travel.service.databinding.FrgOpSponsorFindBikeBinding;
import com.belrabex.travel.service.databinding.FrgOtherSettingBinding;
import com.belrabex.travel.service.databinding.FrgOtherUpdatelogBinding;
import com.belrabex.travel.service.databinding.FrgPatrolBinding;
import com.belrabex.travel.service.databinding.FrgPatrolFindBikeOrderBinding;
import com.belrabex.travel.service.databinding.FrgPatrolFindBikeOrderListBinding;
import com.belrabex.travel.service.databinding.FrgPatrolFinishedFindBikeOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgPatrolHandleFindBikeOrderMapBinding;
import com.belrabex.travel.service.databinding.FrgPatrolReportFindBikeResultBinding;
import com.belrabex.travel.service.databinding.FrgPatrolShowAllFindBikeOrderMapBinding;
import com.belrabex.travel.service.databinding.FrgRepairBinding;
import com.belrabex.travel.service.databinding.FrgRepairOrderListBinding;
import com.belrabex.travel.service.databinding.FrgRepairOrderTypeBinding;
import com.belrabex.travel.service.databinding.FrgRepairRepairBikeOrderDetailBinding;
import com.belrabex.travel.service.databinding.FrgRepairReportRepairBikeResultBinding;
import com.belrabex.travel.service.databinding.FrgRepaireStockTakingListBinding;
import com.belrabex.travel.service.databinding.FrgRepaireStocktakingBinding;
import com.belrabex.travel.service.databinding.FrgScanCaptureBinding;
import com.belrabex.travel.service.databinding.FrgScanEditBinding;
import com.belrabex.travel.service.databinding.FrgSelectCityBinding;
import com.belrabex.travel.service.databinding.FrgShowPictureBinding;
import com.belrabex.travel.service.databinding.FrgShowQrBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryGroupBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryGroupDetailInfoBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryReceiveHistoryBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryRepertoryBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryRepoertorySearchBinding;
import com.belrabex.travel.service.databinding.FrgStationBatteryWaitToSendBinding;
import com.belrabex.travel.service.databinding.FrgStationBikeReceiveBinding;
import com.belrabex.travel.service.databinding.FrgStationBinding;
import com.belrabex.travel.service.databinding.FrgStationShowBatchRecycleBatteryBinding;
import com.belrabex.travel.service.databinding.FrgStationShowNewBatteryInTraBinding;
import com.belrabex.travel.service.databinding.FrgTraBatteryIntoRepertoryBinding;
import com.belrabex.travel.service.databinding.FrgTraBikeIntoRepertoryBinding;
import com.belrabex.travel.service.databinding.FrgTraBikeOnLineBinding;
import com.belrabex.travel.service.databinding.FrgTraBikeOnlineScanBinding;
import com.belrabex.travel.service.databinding.FrgTraChooseRepertoryBinding;
import com.belrabex.travel.service.databinding.FrgTraGetNewBikeBinding;
import com.belrabex.travel.service.databinding.FrgTraNewBatteryDetailInfoBinding;
import com.belrabex.travel.service.databinding.FrgTraNewBikeDetailInfoBinding;
import com.belrabex.travel.service.databinding.FrgTraRepairedBikeOnlineBinding;
import com.belrabex.travel.service.databinding.FrgTraRepairedBikeOnlineScanBinding;
import com.belrabex.travel.service.databinding.IncludeTitlebarBinding;
import com.belrabex.travel.service.databinding.ItemAvailableCityBinding;
import com.belrabex.travel.service.databinding.ItemBannerViewBinding;
import com.belrabex.travel.service.databinding.ItemBatteryGroupBinding;
import com.belrabex.travel.service.databinding.ItemBatteryInGroupBinding;
import com.belrabex.travel.service.databinding.ItemBatteryIntoRepertoryTempBinding;
import com.belrabex.travel.service.databinding.ItemBatteryReceiveBinding;
import com.belrabex.travel.service.databinding.ItemBatteryRecycleRepertoryBinding;
import com.belrabex.travel.service.databinding.ItemBatteryRepertoryBinding;
import com.belrabex.travel.service.databinding.ItemBatterySendBinding;
import com.belrabex.travel.service.databinding.ItemBatterySendFinishBinding;
import com.belrabex.travel.service.databinding.ItemBatteryWaitSendBinding;
import com.belrabex.travel.service.databinding.ItemBikeAndBatterySendBinding;
import com.belrabex.travel.service.databinding.ItemBikeAndBatterySendFinishBinding;
import com.belrabex.travel.service.databinding.ItemBikeAndBatteryWaitSendBinding;
import com.belrabex.travel.service.databinding.ItemBikeFaultBinding;
import com.belrabex.travel.service.databinding.ItemBikeIntoRepertoryBinding;
import com.belrabex.travel.service.databinding.ItemBikeOnlineBinding;
import com.belrabex.travel.service.databinding.ItemBikeOperatingLogBinding;
import com.belrabex.travel.service.databinding.ItemBikeReceiveBatteryReceiveBinding;
import com.belrabex.travel.service.databinding.ItemBikeReceiveBikeAndBatteryReceiveBinding;
import com.belrabex.travel.service.databinding.ItemBikeReceiveBikeReceiveBinding;
import com.belrabex.travel.service.databinding.ItemBikeReceiveBinding;
import com.belrabex.travel.service.databinding.ItemBikeRepairOrderListBinding;
import com.belrabex.travel.service.databinding.ItemBikeSendBinding;
import com.belrabex.travel.service.databinding.ItemBikeSendFinishBinding;
import com.belrabex.travel.service.databinding.ItemBikeStateBinding;
import com.belrabex.travel.service.databinding.ItemBikeWaitSendBinding;
import com.belrabex.travel.service.databinding.ItemBikeWaringOrderBinding;
import com.belrabex.travel.service.databinding.ItemChangeBatteryOrderBinding;
import com.belrabex.travel.service.databinding.ItemChangeBatterySearchBinding;
import com.belrabex.travel.service.databinding.ItemFindBikeOrderBinding;
import com.belrabex.travel.service.databinding.ItemGetNewBikeBinding;
import com.belrabex.travel.service.databinding.ItemLostBikeBinding;
import com.belrabex.travel.service.databinding.ItemOpBatteryGroupBinding;
import com.belrabex.travel.service.databinding.ItemOpFindBikeOrderBinding;
import com.belrabex.travel.service.databinding.ItemRepairBikeOrderBinding;
import com.belrabex.travel.service.databinding.ItemRepairedBikeOnlineBinding;
import com.belrabex.travel.service.databinding.ItemRepertoryBinding;
import com.belrabex.travel.service.databinding.ItemSelecteAreaBinding;
import com.belrabex.travel.service.databinding.ItemShowBatteryInTraBinding;
import com.belrabex.travel.service.databinding.ItemShowReceivedRiskOrderBikeBinding;
import com.belrabex.travel.service.databinding.ItemStationBatteryReceiveHistoryBinding;
import com.belrabex.travel.service.databinding.ItemStockTakingBinding;
import com.belrabex.travel.service.databinding.ItemTraNewBatteryIntoRepertoryBinding;
import com.belrabex.travel.service.databinding.ItemUpdateLogBinding;
import com.belrabex.travel.service.databinding.LeftDrawMenuBinding;
import com.belrabex.travel.service.databinding.MfBaseMainActBinding;
import com.belrabex.travel.service.databinding.OpActBatterySendBinding;
import com.belrabex.travel.service.databinding.OpActBatterySendDetailBinding;
import com.belrabex.travel.service.databinding.OpActBatterySendFinishBinding;
import com.belrabex.travel.service.databinding.OpActBatteryWaitToSendBinding;
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendBinding;
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendDetailBinding;
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendFinishBinding;
import com.belrabex.travel.service.databinding.OpActBikeAndBatteryWaitToSendBinding;
import com.belrabex.travel.service.databinding.OpActBikeSendBinding;
import com.belrabex.travel.service.databinding.OpActBikeSendDetailBinding;
import com.belrabex.travel.service.databinding.OpActBikeSendFinishBinding;
import com.belrabex.travel.service.databinding.OpActBikeWaitToSendBinding;
import com.belrabex.travel.service.databinding.SearchBikeInfoWindowBinding;
import com.belrabex.travel.service.databinding.SearchBikeLocationBinding;
import com.belrabex.travel.service.databinding.TransparentIncludeTitlebarBinding;
import com.belrabex.travel.service.databinding.UnreceivedBikeWaringOrderBinding;

/**
 * Package-private mapper whose methods are package-private or public and only read constants, so
 * one instance behaves exactly like any other and callers can create a new instance or keep one
 * around without changing any result.
 */
class DataBinderMapper {
  /**
   * Package-private compile-time constant that any class in android.databinding can read; nothing
   * in the methods below reads it, and because it is static final, a change to it only reaches
   * other classes once they are recompiled against the new value.
   */
  final static int TARGET_MIN_SDK = 14;

  /**
   * Has no fields to set up; the constructor exists so instances can be created with new from
   * anywhere, while every lookup below works only from the layout constants, the tag strings and
   * the static name array.
   */
  public DataBinderMapper() {
  }

  /**
   * Chooses a binding purely by layoutId and never inspects view, so the caller must pass a root
   * view that was inflated from that same layout; the view and bindingComponent go unchanged to
   * the chosen bind method, and this class neither checks nor stores either one.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switching on R.layout constants only compiles while those fields are compile-time constants,
    // and Java rejects duplicate case labels, so two layouts can never share an id here; to
    // support a new layout, add both a case here and a tag case in getLayoutId.
    switch(layoutId) {
        // Each case returns at once, so the switch never falls through; the return type is the
        // common ViewDataBinding base, and callers cast the result to the specific binding class
        // when they need its typed fields.
        case R.layout.act_op_claim_battery:
          return ActOpClaimBatteryBinding.bind(view, bindingComponent);
        case R.layout.battry_voltage:
          return BattryVoltageBinding.bind(view, bindingComponent);
        case R.layout.change_battery_finish_order:
          return ChangeBatteryFinishOrderBinding.bind(view, bindingComponent);
        case R.layout.detection_location:
          return DetectionLocationBinding.bind(view, bindingComponent);
        case R.layout.find_bike_order_info_window:
          return FindBikeOrderInfoWindowBinding.bind(view, bindingComponent);
        case R.layout.frg_battery_detail_info:
          return FrgBatteryDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.frg_battery_receive_list:
          return FrgBatteryReceiveListBinding.bind(view, bindingComponent);
        case R.layout.frg_bike_and_battery_receive_list:
          return FrgBikeAndBatteryReceiveListBinding.bind(view, bindingComponent);
        case R.layout.frg_bike_operator_log:
          return FrgBikeOperatorLogBinding.bind(view, bindingComponent);
        // Separate from the list layout in the next case: the ids differ, so a view inflated from
        // frg_bike_receive only ever reaches FrgBikeReceiveBinding, even though the two layout
        // names share a prefix.
        case R.layout.frg_bike_receive:
          return FrgBikeReceiveBinding.bind(view, bindingComponent);
        case R.layout.frg_bike_receive_list:
          return FrgBikeReceiveListBinding.bind(view, bindingComponent);
        case R.layout.frg_factory_bike_location:
          return FrgFactoryBikeLocationBinding.bind(view, bindingComponent);
        case R.layout.frg_factory_detection:
          return FrgFactoryDetectionBinding.bind(view, bindingComponent);
        // getLayoutId returns this same constant for the tag "layout/frg_login_0", so looking up
        // that tag and passing the result here selects FrgLoginBinding.bind for the view.
        case R.layout.frg_login:
          return FrgLoginBinding.bind(view, bindingComponent);
        case R.layout.frg_maintenance:
          return FrgMaintenanceBinding.bind(view, bindingComponent);
        case R.layout.frg_modify_pwd:
          return FrgModifyPwdBinding.bind(view, bindingComponent);
        case R.layout.frg_op_battery_group_detail_info:
          return FrgOpBatteryGroupDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.frg_op_battery_recycle_repertory:
          return FrgOpBatteryRecycleRepertoryBinding.bind(view, bindingComponent);
        case R.layout.frg_op_bike_repair_report:
          return FrgOpBikeRepairReportBinding.bind(view, bindingComponent);
        case R.layout.frg_op_bike_send:
          return FrgOpBikeSendBinding.bind(view, bindingComponent);
        case R.layout.frg_op_bike_send_state_category:
          return FrgOpBikeSendStateCategoryBinding.bind(view, bindingComponent);
        case R.layout.frg_op_bike_waring_handled_order_detail:
          return FrgOpBikeWaringHandledOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_bike_waring_order_detail:
          return FrgOpBikeWaringOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_change_battery_bike_listmodel:
          return FrgOpChangeBatteryBikeListmodelBinding.bind(view, bindingComponent);
        case R.layout.frg_op_change_battery_history_order_list_search:
          return FrgOpChangeBatteryHistoryOrderListSearchBinding.bind(view, bindingComponent);
        case R.layout.frg_op_change_battery_order_detail:
          return FrgOpChangeBatteryOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_change_battery_search:
          return FrgOpChangeBatterySearchBinding.bind(view, bindingComponent);
        // The frg_op_find_bike_order layout and the frg_patrol_find_bike_order layout further down
        // are distinct ids with distinct binding classes, so a view from one is never bound with
        // the other's class.
        case R.layout.frg_op_find_bike_order:
          return FrgOpFindBikeOrderBinding.bind(view, bindingComponent);
        case R.layout.frg_op_follow_up_lost_bike:
          return FrgOpFollowUpLostBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_op_force_get_out_battery:
          return FrgOpForceGetOutBatteryBinding.bind(view, bindingComponent);
        case R.layout.frg_op_get_battery:
          return FrgOpGetBatteryBinding.bind(view, bindingComponent);
        case R.layout.frg_op_get_battery_by_group:
          return FrgOpGetBatteryByGroupBinding.bind(view, bindingComponent);
        case R.layout.frg_op_handle_bike_waring_order_map:
          return FrgOpHandleBikeWaringOrderMapBinding.bind(view, bindingComponent);
        case R.layout.frg_op_handle_change_battery_order_map:
          return FrgOpHandleChangeBatteryOrderMapBinding.bind(view, bindingComponent);
        case R.layout.frg_op_handle_waring_order:
          return FrgOpHandleWaringOrderBinding.bind(view, bindingComponent);
        case R.layout.frg_op_history_order_list:
          return FrgOpHistoryOrderListBinding.bind(view, bindingComponent);
        case R.layout.frg_op_lost_bike_detail:
          return FrgOpLostBikeDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_lost_bike_follow_up:
          return FrgOpLostBikeFollowUpBinding.bind(view, bindingComponent);
        case R.layout.frg_op_lost_bike_history:
          return FrgOpLostBikeHistoryBinding.bind(view, bindingComponent);
        case R.layout.frg_op_lost_bike_report:
          return FrgOpLostBikeReportBinding.bind(view, bindingComponent);
        case R.layout.frg_op_order_list:
          return FrgOpOrderListBinding.bind(view, bindingComponent);
        case R.layout.frg_op_order_type:
          return FrgOpOrderTypeBinding.bind(view, bindingComponent);
        case R.layout.frg_op_repair_bike_order_detail:
          return FrgOpRepairBikeOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_repair_bike_order_list:
          return FrgOpRepairBikeOrderListBinding.bind(view, bindingComponent);
        case R.layout.frg_op_repair_report:
          return FrgOpRepairReportBinding.bind(view, bindingComponent);
        case R.layout.frg_op_report_bike_gps:
          return FrgOpReportBikeGpsBinding.bind(view, bindingComponent);
        case R.layout.frg_op_report_lost_bike:
          return FrgOpReportLostBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_op_risk_order_categoty:
          return FrgOpRiskOrderCategotyBinding.bind(view, bindingComponent);
        case R.layout.frg_op_search_bike:
          return FrgOpSearchBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_op_show_all_risk_alarm_map:
          return FrgOpShowAllRiskAlarmMapBinding.bind(view, bindingComponent);
        case R.layout.frg_op_show_bike_detail:
          return FrgOpShowBikeDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_op_show_receive_battery_in_group:
          return FrgOpShowReceiveBatteryInGroupBinding.bind(view, bindingComponent);
        case R.layout.frg_op_show_received_risk_order_bike:
          return FrgOpShowReceivedRiskOrderBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_op_sponsor_find_bike:
          return FrgOpSponsorFindBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_other_setting:
          return FrgOtherSettingBinding.bind(view, bindingComponent);
        case R.layout.frg_other_updatelog:
          return FrgOtherUpdatelogBinding.bind(view, bindingComponent);
        // Matching is on the exact id, not on any name prefix, so frg_patrol and the frg_patrol_*
        // layouts that follow each go to their own binding class.
        case R.layout.frg_patrol:
          return FrgPatrolBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_find_bike_order:
          return FrgPatrolFindBikeOrderBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_find_bike_order_list:
          return FrgPatrolFindBikeOrderListBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_finished_find_bike_order_detail:
          return FrgPatrolFinishedFindBikeOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_handle_find_bike_order_map:
          return FrgPatrolHandleFindBikeOrderMapBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_report_find_bike_result:
          return FrgPatrolReportFindBikeResultBinding.bind(view, bindingComponent);
        case R.layout.frg_patrol_show_all_find_bike_order_map:
          return FrgPatrolShowAllFindBikeOrderMapBinding.bind(view, bindingComponent);
        case R.layout.frg_repair:
          return FrgRepairBinding.bind(view, bindingComponent);
        case R.layout.frg_repair_order_list:
          return FrgRepairOrderListBinding.bind(view, bindingComponent);
        case R.layout.frg_repair_order_type:
          return FrgRepairOrderTypeBinding.bind(view, bindingComponent);
        case R.layout.frg_repair_repair_bike_order_detail:
          return FrgRepairRepairBikeOrderDetailBinding.bind(view, bindingComponent);
        case R.layout.frg_repair_report_repair_bike_result:
          return FrgRepairReportRepairBikeResultBinding.bind(view, bindingComponent);
        // The stock_taking_list and stocktaking layouts differ only in naming, yet they are
        // separate ids, and each reaches its own binding class through its own case.
        case R.layout.frg_repaire_stock_taking_list:
          return FrgRepaireStockTakingListBinding.bind(view, bindingComponent);
        case R.layout.frg_repaire_stocktaking:
          return FrgRepaireStocktakingBinding.bind(view, bindingComponent);
        case R.layout.frg_scan_capture:
          return FrgScanCaptureBinding.bind(view, bindingComponent);
        case R.layout.frg_scan_edit:
          return FrgScanEditBinding.bind(view, bindingComponent);
        case R.layout.frg_select_city:
          return FrgSelectCityBinding.bind(view, bindingComponent);
        case R.layout.frg_show_picture:
          return FrgShowPictureBinding.bind(view, bindingComponent);
        case R.layout.frg_show_qr:
          return FrgShowQrBinding.bind(view, bindingComponent);
        // Like frg_patrol, frg_station is a standalone id; the frg_station_* screens after it have
        // their own cases and never land on FrgStationBinding.
        case R.layout.frg_station:
          return FrgStationBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_group:
          return FrgStationBatteryGroupBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_group_detail_info:
          return FrgStationBatteryGroupDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_receive_history:
          return FrgStationBatteryReceiveHistoryBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_repertory:
          return FrgStationBatteryRepertoryBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_repoertory_search:
          return FrgStationBatteryRepoertorySearchBinding.bind(view, bindingComponent);
        case R.layout.frg_station_battery_wait_to_send:
          return FrgStationBatteryWaitToSendBinding.bind(view, bindingComponent);
        case R.layout.frg_station_bike_receive:
          return FrgStationBikeReceiveBinding.bind(view, bindingComponent);
        case R.layout.frg_station_show_batch_recycle_battery:
          return FrgStationShowBatchRecycleBatteryBinding.bind(view, bindingComponent);
        case R.layout.frg_station_show_new_battery_in_tra:
          return FrgStationShowNewBatteryInTraBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_battery_into_repertory:
          return FrgTraBatteryIntoRepertoryBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_bike_into_repertory:
          return FrgTraBikeIntoRepertoryBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_bike_on_line:
          return FrgTraBikeOnLineBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_bike_online_scan:
          return FrgTraBikeOnlineScanBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_choose_repertory:
          return FrgTraChooseRepertoryBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_get_new_bike:
          return FrgTraGetNewBikeBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_new_battery_detail_info:
          return FrgTraNewBatteryDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_new_bike_detail_info:
          return FrgTraNewBikeDetailInfoBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_repaired_bike_online:
          return FrgTraRepairedBikeOnlineBinding.bind(view, bindingComponent);
        case R.layout.frg_tra_repaired_bike_online_scan:
          return FrgTraRepairedBikeOnlineScanBinding.bind(view, bindingComponent);
        // A title bar layout is listed like any full screen; an inflated instance of it passed in
        // with this id gets IncludeTitlebarBinding, independent of any screen that might contain
        // it.
        case R.layout.include_titlebar:
          return IncludeTitlebarBinding.bind(view, bindingComponent);
        case R.layout.item_available_city:
          return ItemAvailableCityBinding.bind(view, bindingComponent);
        case R.layout.item_banner_view:
          return ItemBannerViewBinding.bind(view, bindingComponent);
        case R.layout.item_battery_group:
          return ItemBatteryGroupBinding.bind(view, bindingComponent);
        case R.layout.item_battery_in_group:
          return ItemBatteryInGroupBinding.bind(view, bindingComponent);
        case R.layout.item_battery_into_repertory_temp:
          return ItemBatteryIntoRepertoryTempBinding.bind(view, bindingComponent);
        case R.layout.item_battery_receive:
          return ItemBatteryReceiveBinding.bind(view, bindingComponent);
        case R.layout.item_battery_recycle_repertory:
          return ItemBatteryRecycleRepertoryBinding.bind(view, bindingComponent);
        case R.layout.item_battery_repertory:
          return ItemBatteryRepertoryBinding.bind(view, bindingComponent);
        case R.layout.item_battery_send:
          return ItemBatterySendBinding.bind(view, bindingComponent);
        case R.layout.item_battery_send_finish:
          return ItemBatterySendFinishBinding.bind(view, bindingComponent);
        case R.layout.item_battery_wait_send:
          return ItemBatteryWaitSendBinding.bind(view, bindingComponent);
        case R.layout.item_bike_and_battery_send:
          return ItemBikeAndBatterySendBinding.bind(view, bindingComponent);
        case R.layout.item_bike_and_battery_send_finish:
          return ItemBikeAndBatterySendFinishBinding.bind(view, bindingComponent);
        case R.layout.item_bike_and_battery_wait_send:
          return ItemBikeAndBatteryWaitSendBinding.bind(view, bindingComponent);
        case R.layout.item_bike_fault:
          return ItemBikeFaultBinding.bind(view, bindingComponent);
        case R.layout.item_bike_into_repertory:
          return ItemBikeIntoRepertoryBinding.bind(view, bindingComponent);
        case R.layout.item_bike_online:
          return ItemBikeOnlineBinding.bind(view, bindingComponent);
        case R.layout.item_bike_operating_log:
          return ItemBikeOperatingLogBinding.bind(view, bindingComponent);
        // Four item_bike_receive layouts follow in a row with a shared prefix; each has its own
        // id, so the exact layoutId alone decides which of the four binding classes is used.
        case R.layout.item_bike_receive:
          return ItemBikeReceiveBinding.bind(view, bindingComponent);
        case R.layout.item_bike_receive_battery_receive:
          return ItemBikeReceiveBatteryReceiveBinding.bind(view, bindingComponent);
        case R.layout.item_bike_receive_bike_and_battery_receive:
          return ItemBikeReceiveBikeAndBatteryReceiveBinding.bind(view, bindingComponent);
        case R.layout.item_bike_receive_bike_receive:
          return ItemBikeReceiveBikeReceiveBinding.bind(view, bindingComponent);
        case R.layout.item_bike_repair_order_list:
          return ItemBikeRepairOrderListBinding.bind(view, bindingComponent);
        case R.layout.item_bike_send:
          return ItemBikeSendBinding.bind(view, bindingComponent);
        case R.layout.item_bike_send_finish:
          return ItemBikeSendFinishBinding.bind(view, bindingComponent);
        case R.layout.item_bike_state:
          return ItemBikeStateBinding.bind(view, bindingComponent);
        case R.layout.item_bike_wait_send:
          return ItemBikeWaitSendBinding.bind(view, bindingComponent);
        case R.layout.item_bike_waring_order:
          return ItemBikeWaringOrderBinding.bind(view, bindingComponent);
        case R.layout.item_change_battery_order:
          return ItemChangeBatteryOrderBinding.bind(view, bindingComponent);
        case R.layout.item_change_battery_search:
          return ItemChangeBatterySearchBinding.bind(view, bindingComponent);
        case R.layout.item_find_bike_order:
          return ItemFindBikeOrderBinding.bind(view, bindingComponent);
        case R.layout.item_get_new_bike:
          return ItemGetNewBikeBinding.bind(view, bindingComponent);
        case R.layout.item_lost_bike:
          return ItemLostBikeBinding.bind(view, bindingComponent);
        case R.layout.item_op_battery_group:
          return ItemOpBatteryGroupBinding.bind(view, bindingComponent);
        case R.layout.item_op_find_bike_order:
          return ItemOpFindBikeOrderBinding.bind(view, bindingComponent);
        case R.layout.item_repair_bike_order:
          return ItemRepairBikeOrderBinding.bind(view, bindingComponent);
        case R.layout.item_repaired_bike_online:
          return ItemRepairedBikeOnlineBinding.bind(view, bindingComponent);
        case R.layout.item_repertory:
          return ItemRepertoryBinding.bind(view, bindingComponent);
        case R.layout.item_selecte_area:
          return ItemSelecteAreaBinding.bind(view, bindingComponent);
        case R.layout.item_show_battery_in_tra:
          return ItemShowBatteryInTraBinding.bind(view, bindingComponent);
        case R.layout.item_show_received_risk_order_bike:
          return ItemShowReceivedRiskOrderBikeBinding.bind(view, bindingComponent);
        case R.layout.item_station_battery_receive_history:
          return ItemStationBatteryReceiveHistoryBinding.bind(view, bindingComponent);
        case R.layout.item_stock_taking:
          return ItemStockTakingBinding.bind(view, bindingComponent);
        case R.layout.item_tra_new_battery_into_repertory:
          return ItemTraNewBatteryIntoRepertoryBinding.bind(view, bindingComponent);
        case R.layout.item_update_log:
          return ItemUpdateLogBinding.bind(view, bindingComponent);
        case R.layout.left_draw_menu:
          return LeftDrawMenuBinding.bind(view, bindingComponent);
        // mf_base_main_act is matched by id like every other layout, and its binding is returned
        // through the same ViewDataBinding base type as the list items.
        case R.layout.mf_base_main_act:
          return MfBaseMainActBinding.bind(view, bindingComponent);
        case R.layout.op_act_battery_send:
          return OpActBatterySendBinding.bind(view, bindingComponent);
        case R.layout.op_act_battery_send_detail:
          return OpActBatterySendDetailBinding.bind(view, bindingComponent);
        case R.layout.op_act_battery_send_finish:
          return OpActBatterySendFinishBinding.bind(view, bindingComponent);
        case R.layout.op_act_battery_wait_to_send:
          return OpActBatteryWaitToSendBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_and_battery_send:
          return OpActBikeAndBatterySendBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_and_battery_send_detail:
          return OpActBikeAndBatterySendDetailBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_and_battery_send_finish:
          return OpActBikeAndBatterySendFinishBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_and_battery_wait_to_send:
          return OpActBikeAndBatteryWaitToSendBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_send:
          return OpActBikeSendBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_send_detail:
          return OpActBikeSendDetailBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_send_finish:
          return OpActBikeSendFinishBinding.bind(view, bindingComponent);
        case R.layout.op_act_bike_wait_to_send:
          return OpActBikeWaitToSendBinding.bind(view, bindingComponent);
        case R.layout.search_bike_info_window:
          return SearchBikeInfoWindowBinding.bind(view, bindingComponent);
        case R.layout.search_bike_location:
          return SearchBikeLocationBinding.bind(view, bindingComponent);
        // The transparent title bar is a different layout id from include_titlebar, so the two
        // never share a binding class even when their views look alike.
        case R.layout.transparent_include_titlebar:
          return TransparentIncludeTitlebarBinding.bind(view, bindingComponent);
        // Last known id; any layoutId not listed above, including 0 as returned by getLayoutId for
        // an unknown tag, leaves the switch without a match.
        case R.layout.unreceived_bike_waring_order:
          return UnreceivedBikeWaringOrderBinding.bind(view, bindingComponent);
      }
    // Null is the not-found result: a layoutId with no case above, such as 0 or an id from a
    // layout without data binding, yields no binding, so callers must check for null before
    // casting or using the result.
    return null;
  }

  /**
   * Overload for layouts whose root is given as several views; it returns null for every input, so
   * no layout gets a binding through this path, whatever views, component or id are passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Ignores bindingComponent, views and layoutId alike, so even an id that the single-view
    // overload maps, such as R.layout.frg_login, gives null here.
    return null;
  }

  /**
   * Resolves a tag string to a layout id in two steps: String.hashCode picks a case, then equals
   * confirms the exact text, because distinct strings can share a hash. Example:
   * "layout/frg_login_0" hashes to the label whose block compares against that literal, equals
   * succeeds, and R.layout.frg_login comes back, the same constant getDataBinder switches on.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw a NullPointerException; a
    // view without a tag therefore resolves to 0, the same result as an unknown tag.
    if (tag == null) {
      // 0 doubles as the not-found value, which works because Android never assigns 0 as a
      // resource id; getDataBinder has no case for 0 and returns null for it.
      return 0;
    }
    // String.hashCode is computed from the characters alone, so equal tags always give equal
    // codes; the reverse does not hold, which is why every case still calls equals.
    final int code = tag.hashCode();
    // Java forbids duplicate case labels, so if two tags ever share a hash code they must go in a
    // single case block holding two equals checks, one per tag, rather than in two cases with the
    // same label.
    switch(code) {
      // Labels run from negative to positive because String.hashCode is a signed 32-bit int; the
      // order of cases has no effect on which case a given code selects.
      case -2033280194: {
        // equals guards against hash collisions: a different tag whose code happens to equal this
        // label still fails here and goes on to break, so only the exact text maps to
        // item_battery_into_repertory_temp.
        if(tag.equals("layout/item_battery_into_repertory_temp_0")) {
          return R.layout.item_battery_into_repertory_temp;
        }
        // break leaves the whole switch, not just this block, so a failed equals goes straight to
        // the final return 0 without trying any other case.
        break;
      }
      // Each block maps one tag to one id; the tag text is the layout's resource name with
      // "layout/" in front and "_0" at the end, so "layout/frg_op_lost_bike_report_0" maps to
      // R.layout.frg_op_lost_bike_report.
      case -2032926467: {
        if(tag.equals("layout/frg_op_lost_bike_report_0")) {
          return R.layout.frg_op_lost_bike_report;
        }
        break;
      }
      case -2029408660: {
        if(tag.equals("layout/frg_tra_bike_on_line_0")) {
          return R.layout.frg_tra_bike_on_line;
        }
        break;
      }
      case -2028163262: {
        if(tag.equals("layout/frg_op_lost_bike_follow_up_0")) {
          return R.layout.frg_op_lost_bike_follow_up;
        }
        break;
      }
      case -2017102351: {
        if(tag.equals("layout/frg_op_show_receive_battery_in_group_0")) {
          return R.layout.frg_op_show_receive_battery_in_group;
        }
        break;
      }
      case -2013002349: {
        if(tag.equals("layout/item_change_battery_search_0")) {
          return R.layout.item_change_battery_search;
        }
        break;
      }
      case -2003709332: {
        if(tag.equals("layout/item_bike_wait_send_0")) {
          return R.layout.item_bike_wait_send;
        }
        break;
      }
      case -2001168149: {
        if(tag.equals("layout/op_act_battery_wait_to_send_0")) {
          return R.layout.op_act_battery_wait_to_send;
        }
        break;
      }
      // Only the exact text "layout/frg_bike_receive_0" matches; "layout/frg_bike_receive_list_0"
      // is a different string that goes to its own case, and a tag ending in "_1" matches nothing
      // here and yields 0.
      case -1998735969: {
        if(tag.equals("layout/frg_bike_receive_0")) {
          return R.layout.frg_bike_receive;
        }
        break;
      }
      case -1998306109: {
        if(tag.equals("layout/op_act_bike_send_finish_0")) {
          return R.layout.op_act_bike_send_finish;
        }
        break;
      }
      case -1859103501: {
        if(tag.equals("layout/frg_op_show_bike_detail_0")) {
          return R.layout.frg_op_show_bike_detail;
        }
        break;
      }
      // item_bike_receive and the item_bike_receive_* tags are distinct strings; each must reach
      // its own case and pass equals, so a prefix of one tag never resolves to another layout.
      case -1845955779: {
        if(tag.equals("layout/item_bike_receive_0")) {
          return R.layout.item_bike_receive;
        }
        break;
      }
      case -1802878437: {
        if(tag.equals("layout/frg_op_force_get_out_battery_0")) {
          return R.layout.frg_op_force_get_out_battery;
        }
        break;
      }
      case -1796351762: {
        if(tag.equals("layout/frg_patrol_show_all_find_bike_order_map_0")) {
          return R.layout.frg_patrol_show_all_find_bike_order_map;
        }
        break;
      }
      case -1741670188: {
        if(tag.equals("layout/frg_other_updatelog_0")) {
          return R.layout.frg_other_updatelog;
        }
        break;
      }
      case -1676697924: {
        if(tag.equals("layout/frg_op_handle_waring_order_0")) {
          return R.layout.frg_op_handle_waring_order;
        }
        break;
      }
      case -1606299310: {
        if(tag.equals("layout/frg_op_bike_waring_handled_order_detail_0")) {
          return R.layout.frg_op_bike_waring_handled_order_detail;
        }
        break;
      }
      case -1592703633: {
        if(tag.equals("layout/item_bike_receive_bike_and_battery_receive_0")) {
          return R.layout.item_bike_receive_bike_and_battery_receive;
        }
        break;
      }
      case -1522161824: {
        if(tag.equals("layout/frg_op_get_battery_0")) {
          return R.layout.frg_op_get_battery;
        }
        break;
      }
      // Returns the id that getDataBinder maps to ActOpClaimBatteryBinding, so tag lookup and
      // binding choice agree for this layout as long as both switches use the same R.layout field.
      case -1517699793: {
        if(tag.equals("layout/act_op_claim_battery_0")) {
          return R.layout.act_op_claim_battery;
        }
        break;
      }
      case -1514471517: {
        if(tag.equals("layout/op_act_battery_send_finish_0")) {
          return R.layout.op_act_battery_send_finish;
        }
        break;
      }
      case -1434058806: {
        if(tag.equals("layout/item_bike_and_battery_send_0")) {
          return R.layout.item_bike_and_battery_send;
        }
        break;
      }
      case -1392511367: {
        if(tag.equals("layout/frg_op_risk_order_categoty_0")) {
          return R.layout.frg_op_risk_order_categoty;
        }
        break;
      }
      case -1379780686: {
        if(tag.equals("layout/item_tra_new_battery_into_repertory_0")) {
          return R.layout.item_tra_new_battery_into_repertory;
        }
        break;
      }
      // A tag that matches neither the case labels nor the literal texts, for example
      // "frg_scan_edit" without the "layout/" prefix or "_0" suffix, falls through every case and
      // gets 0.
      case -1353859788: {
        if(tag.equals("layout/frg_scan_edit_0")) {
          return R.layout.frg_scan_edit;
        }
        break;
      }
      case -1353152746: {
        if(tag.equals("layout/item_repaired_bike_online_0")) {
          return R.layout.item_repaired_bike_online;
        }
        break;
      }
      case -1264305423: {
        if(tag.equals("layout/frg_station_battery_repoertory_search_0")) {
          return R.layout.frg_station_battery_repoertory_search;
        }
        break;
      }
      case -1256739717: {
        if(tag.equals("layout/item_battery_receive_0")) {
          return R.layout.item_battery_receive;
        }
        break;
      }
      case -1244352739: {
        if(tag.equals("layout/frg_op_handle_change_battery_order_map_0")) {
          return R.layout.frg_op_handle_change_battery_order_map;
        }
        break;
      }
      case -1152141214: {
        if(tag.equals("layout/item_banner_view_0")) {
          return R.layout.item_banner_view;
        }
        break;
      }
      case -1127746041: {
        if(tag.equals("layout/frg_station_battery_group_detail_info_0")) {
          return R.layout.frg_station_battery_group_detail_info;
        }
        break;
      }
      case -1086471371: {
        if(tag.equals("layout/transparent_include_titlebar_0")) {
          return R.layout.transparent_include_titlebar;
        }
        break;
      }
      case -1037301482: {
        if(tag.equals("layout/frg_show_picture_0")) {
          return R.layout.frg_show_picture;
        }
        break;
      }
      case -1007512035: {
        if(tag.equals("layout/frg_patrol_find_bike_order_0")) {
          return R.layout.frg_patrol_find_bike_order;
        }
        break;
      }
      case -1001623839: {
        if(tag.equals("layout/frg_op_repair_bike_order_list_0")) {
          return R.layout.frg_op_repair_bike_order_list;
        }
        break;
      }
      case -1001465941: {
        if(tag.equals("layout/item_bike_state_0")) {
          return R.layout.item_bike_state;
        }
        break;
      }
      case -885427322: {
        if(tag.equals("layout/frg_factory_bike_location_0")) {
          return R.layout.frg_factory_bike_location;
        }
        break;
      }
      case -885069307: {
        if(tag.equals("layout/item_change_battery_order_0")) {
          return R.layout.item_change_battery_order;
        }
        break;
      }
      case -866837568: {
        if(tag.equals("layout/frg_op_history_order_list_0")) {
          return R.layout.frg_op_history_order_list;
        }
        break;
      }
      case -864219087: {
        if(tag.equals("layout/frg_repaire_stock_taking_list_0")) {
          return R.layout.frg_repaire_stock_taking_list;
        }
        break;
      }
      case -839742902: {
        if(tag.equals("layout/frg_op_change_battery_bike_listmodel_0")) {
          return R.layout.frg_op_change_battery_bike_listmodel;
        }
        break;
      }
      case -812342995: {
        if(tag.equals("layout/frg_op_lost_bike_history_0")) {
          return R.layout.frg_op_lost_bike_history;
        }
        break;
      }
      case -789022380: {
        if(tag.equals("layout/frg_op_repair_bike_order_detail_0")) {
          return R.layout.frg_op_repair_bike_order_detail;
        }
        break;
      }
      case -784643817: {
        if(tag.equals("layout/frg_tra_bike_into_repertory_0")) {
          return R.layout.frg_tra_bike_into_repertory;
        }
        break;
      }
      case -776682766: {
        if(tag.equals("layout/frg_op_find_bike_order_0")) {
          return R.layout.frg_op_find_bike_order;
        }
        break;
      }
      case -769760064: {
        if(tag.equals("layout/frg_bike_receive_list_0")) {
          return R.layout.frg_bike_receive_list;
        }
        break;
      }
      // The title bar tag resolves like any screen tag; whatever id comes back here, getDataBinder
      // turns it into IncludeTitlebarBinding for a view inflated from that layout.
      case -760893784: {
        if(tag.equals("layout/include_titlebar_0")) {
          return R.layout.include_titlebar;
        }
        break;
      }
      case -671102590: {
        if(tag.equals("layout/item_battery_send_finish_0")) {
          return R.layout.item_battery_send_finish;
        }
        break;
      }
      case -669337840: {
        if(tag.equals("layout/item_show_received_risk_order_bike_0")) {
          return R.layout.item_show_received_risk_order_bike;
        }
        break;
      }
      case -624993371: {
        if(tag.equals("layout/op_act_bike_and_battery_wait_to_send_0")) {
          return R.layout.op_act_bike_and_battery_wait_to_send;
        }
        break;
      }
      case -606281615: {
        if(tag.equals("layout/item_bike_waring_order_0")) {
          return R.layout.item_bike_waring_order;
        }
        break;
      }
      case -599975824: {
        if(tag.equals("layout/item_bike_send_0")) {
          return R.layout.item_bike_send;
        }
        break;
      }
      case -590949872: {
        if(tag.equals("layout/item_op_find_bike_order_0")) {
          return R.layout.item_op_find_bike_order;
        }
        break;
      }
      case -585883070: {
        if(tag.equals("layout/frg_op_show_received_risk_order_bike_0")) {
          return R.layout.frg_op_show_received_risk_order_bike;
        }
        break;
      }
      case -582970905: {
        if(tag.equals("layout/op_act_bike_and_battery_send_detail_0")) {
          return R.layout.op_act_bike_and_battery_send_detail;
        }
        break;
      }
      case -574767673: {
        if(tag.equals("layout/item_show_battery_in_tra_0")) {
          return R.layout.item_show_battery_in_tra;
        }
        break;
      }
      case -573256520: {
        if(tag.equals("layout/left_draw_menu_0")) {
          return R.layout.left_draw_menu;
        }
        break;
      }
      case -571765676: {
        if(tag.equals("layout/frg_op_search_bike_0")) {
          return R.layout.frg_op_search_bike;
        }
        break;
      }
      case -561155878: {
        if(tag.equals("layout/frg_op_lost_bike_detail_0")) {
          return R.layout.frg_op_lost_bike_detail;
        }
        break;
      }
      case -461984999: {
        if(tag.equals("layout/frg_station_show_new_battery_in_tra_0")) {
          return R.layout.frg_station_show_new_battery_in_tra;
        }
        break;
      }
      case -450446635: {
        if(tag.equals("layout/item_bike_into_repertory_0")) {
          return R.layout.item_bike_into_repertory;
        }
        break;
      }
      case -414212858: {
        if(tag.equals("layout/item_update_log_0")) {
          return R.layout.item_update_log;
        }
        break;
      }
      case -367848414: {
        if(tag.equals("layout/frg_op_repair_report_0")) {
          return R.layout.frg_op_repair_report;
        }
        break;
      }
      case -349134078: {
        if(tag.equals("layout/frg_op_follow_up_lost_bike_0")) {
          return R.layout.frg_op_follow_up_lost_bike;
        }
        break;
      }
      case -340608901: {
        if(tag.equals("layout/item_bike_repair_order_list_0")) {
          return R.layout.item_bike_repair_order_list;
        }
        break;
      }
      case -337017689: {
        if(tag.equals("layout/item_op_battery_group_0")) {
          return R.layout.item_op_battery_group;
        }
        break;
      }
      case -280133243: {
        if(tag.equals("layout/item_stock_taking_0")) {
          return R.layout.item_stock_taking;
        }
        break;
      }
      case -279914239: {
        if(tag.equals("layout/op_act_bike_send_detail_0")) {
          return R.layout.op_act_bike_send_detail;
        }
        break;
      }
      case -276869934: {
        if(tag.equals("layout/frg_modify_pwd_0")) {
          return R.layout.frg_modify_pwd;
        }
        break;
      }
      case -251965197: {
        if(tag.equals("layout/frg_tra_new_bike_detail_info_0")) {
          return R.layout.frg_tra_new_bike_detail_info;
        }
        break;
      }
      case -201303286: {
        if(tag.equals("layout/frg_station_bike_receive_0")) {
          return R.layout.frg_station_bike_receive;
        }
        break;
      }
      // "layout/frg_repair_0" must match in full; the frg_repair_order_list, frg_repair_order_type
      // and other frg_repair_* tags have other labels and other literals.
      case -187049625: {
        if(tag.equals("layout/frg_repair_0")) {
          return R.layout.frg_repair;
        }
        break;
      }
      case -179819268: {
        if(tag.equals("layout/item_bike_fault_0")) {
          return R.layout.item_bike_fault;
        }
        break;
      }
      case -162778709: {
        if(tag.equals("layout/op_act_bike_and_battery_send_0")) {
          return R.layout.op_act_bike_and_battery_send;
        }
        break;
      }
      case -133549160: {
        if(tag.equals("layout/unreceived_bike_waring_order_0")) {
          return R.layout.unreceived_bike_waring_order;
        }
        break;
      }
      case -86997317: {
        if(tag.equals("layout/item_bike_online_0")) {
          return R.layout.item_bike_online;
        }
        break;
      }
      case -49714443: {
        if(tag.equals("layout/frg_op_order_list_0")) {
          return R.layout.frg_op_order_list;
        }
        break;
      }
      case -15581349: {
        if(tag.equals("layout/item_selecte_area_0")) {
          return R.layout.item_selecte_area;
        }
        break;
      }
      // First positive label; the switch dispatches on the value alone, so case order matters only
      // to readers, and a new tag case can go anywhere as long as its label is unique.
      case 9887383: {
        if(tag.equals("layout/frg_op_report_lost_bike_0")) {
          return R.layout.frg_op_report_lost_bike;
        }
        break;
      }
      case 40793574: {
        if(tag.equals("layout/item_lost_bike_0")) {
          return R.layout.item_lost_bike;
        }
        break;
      }
      case 99938979: {
        if(tag.equals("layout/frg_station_battery_receive_history_0")) {
          return R.layout.frg_station_battery_receive_history;
        }
        break;
      }
      case 115007146: {
        if(tag.equals("layout/item_bike_and_battery_send_finish_0")) {
          return R.layout.item_bike_and_battery_send_finish;
        }
        break;
      }
      case 145839242: {
        if(tag.equals("layout/frg_tra_repaired_bike_online_scan_0")) {
          return R.layout.frg_tra_repaired_bike_online_scan;
        }
        break;
      }
      case 172814392: {
        if(tag.equals("layout/frg_factory_detection_0")) {
          return R.layout.frg_factory_detection;
        }
        break;
      }
      case 179828683: {
        if(tag.equals("layout/op_act_bike_wait_to_send_0")) {
          return R.layout.op_act_bike_wait_to_send;
        }
        break;
      }
      case 193991313: {
        if(tag.equals("layout/frg_op_order_type_0")) {
          return R.layout.frg_op_order_type;
        }
        break;
      }
      case 203920353: {
        if(tag.equals("layout/op_act_battery_send_detail_0")) {
          return R.layout.op_act_battery_send_detail;
        }
        break;
      }
      case 239782056: {
        if(tag.equals("layout/frg_repair_repair_bike_order_detail_0")) {
          return R.layout.frg_repair_repair_bike_order_detail;
        }
        break;
      }
      case 244454921: {
        if(tag.equals("layout/frg_other_setting_0")) {
          return R.layout.frg_other_setting;
        }
        break;
      }
      case 266004879: {
        if(tag.equals("layout/change_battery_finish_order_0")) {
          return R.layout.change_battery_finish_order;
        }
        break;
      }
      case 270669041: {
        if(tag.equals("layout/op_act_battery_send_0")) {
          return R.layout.op_act_battery_send;
        }
        break;
      }
      case 304887671: {
        if(tag.equals("layout/frg_patrol_handle_find_bike_order_map_0")) {
          return R.layout.frg_patrol_handle_find_bike_order_map;
        }
        break;
      }
      case 305481618: {
        if(tag.equals("layout/frg_op_change_battery_history_order_list_search_0")) {
          return R.layout.frg_op_change_battery_history_order_list_search;
        }
        break;
      }
      case 307075014: {
        if(tag.equals("layout/frg_battery_receive_list_0")) {
          return R.layout.frg_battery_receive_list;
        }
        break;
      }
      case 394130190: {
        if(tag.equals("layout/frg_op_bike_repair_report_0")) {
          return R.layout.frg_op_bike_repair_report;
        }
        break;
      }
      case 425903919: {
        if(tag.equals("layout/item_bike_receive_battery_receive_0")) {
          return R.layout.item_bike_receive_battery_receive;
        }
        break;
      }
      case 430911391: {
        if(tag.equals("layout/frg_tra_get_new_bike_0")) {
          return R.layout.frg_tra_get_new_bike;
        }
        break;
      }
      case 435133687: {
        if(tag.equals("layout/frg_station_battery_repertory_0")) {
          return R.layout.frg_station_battery_repertory;
        }
        break;
      }
      case 521249158: {
        if(tag.equals("layout/search_bike_info_window_0")) {
          return R.layout.search_bike_info_window;
        }
        break;
      }
      case 576167968: {
        if(tag.equals("layout/item_bike_operating_log_0")) {
          return R.layout.item_bike_operating_log;
        }
        break;
      }
      case 640528815: {
        if(tag.equals("layout/frg_bike_operator_log_0")) {
          return R.layout.frg_bike_operator_log;
        }
        break;
      }
      case 661413193: {
        if(tag.equals("layout/frg_repair_order_list_0")) {
          return R.layout.frg_repair_order_list;
        }
        break;
      }
      case 750948514: {
        if(tag.equals("layout/frg_op_bike_send_0")) {
          return R.layout.frg_op_bike_send;
        }
        break;
      }
      // Counterpart of the frg_login case in getDataBinder: the id returned here, passed as
      // layoutId there, selects FrgLoginBinding.bind for a view inflated from frg_login.
      case 766154321: {
        if(tag.equals("layout/frg_login_0")) {
          return R.layout.frg_login;
        }
        break;
      }
      case 769521631: {
        if(tag.equals("layout/frg_station_show_batch_recycle_battery_0")) {
          return R.layout.frg_station_show_batch_recycle_battery;
        }
        break;
      }
      case 772994262: {
        if(tag.equals("layout/item_repertory_0")) {
          return R.layout.item_repertory;
        }
        break;
      }
      case 782052516: {
        if(tag.equals("layout/item_battery_repertory_0")) {
          return R.layout.item_battery_repertory;
        }
        break;
      }
      case 801092388: {
        if(tag.equals("layout/find_bike_order_info_window_0")) {
          return R.layout.find_bike_order_info_window;
        }
        break;
      }
      case 810906450: {
        if(tag.equals("layout/item_bike_and_battery_wait_send_0")) {
          return R.layout.item_bike_and_battery_wait_send;
        }
        break;
      }
      case 905118949: {
        if(tag.equals("layout/frg_repair_order_type_0")) {
          return R.layout.frg_repair_order_type;
        }
        break;
      }
      case 918001433: {
        if(tag.equals("layout/item_available_city_0")) {
          return R.layout.item_available_city;
        }
        break;
      }
      case 937760754: {
        if(tag.equals("layout/item_battery_send_0")) {
          return R.layout.item_battery_send;
        }
        break;
      }
      case 967623365: {
        if(tag.equals("layout/frg_op_change_battery_search_0")) {
          return R.layout.frg_op_change_battery_search;
        }
        break;
      }
      case 1058916522: {
        if(tag.equals("layout/frg_station_battery_group_0")) {
          return R.layout.frg_station_battery_group;
        }
        break;
      }
      case 1063146449: {
        if(tag.equals("layout/op_act_bike_send_0")) {
          return R.layout.op_act_bike_send;
        }
        break;
      }
      case 1068195301: {
        if(tag.equals("layout/detection_location_0")) {
          return R.layout.detection_location;
        }
        break;
      }
      case 1076240955: {
        if(tag.equals("layout/frg_maintenance_0")) {
          return R.layout.frg_maintenance;
        }
        break;
      }
      case 1098637124: {
        if(tag.equals("layout/item_bike_send_finish_0")) {
          return R.layout.item_bike_send_finish;
        }
        break;
      }
      case 1113029355: {
        if(tag.equals("layout/frg_op_bike_send_state_category_0")) {
          return R.layout.frg_op_bike_send_state_category;
        }
        break;
      }
      case 1133118963: {
        if(tag.equals("layout/frg_op_handle_bike_waring_order_map_0")) {
          return R.layout.frg_op_handle_bike_waring_order_map;
        }
        break;
      }
      case 1137576010: {
        if(tag.equals("layout/mf_base_main_act_0")) {
          return R.layout.mf_base_main_act;
        }
        break;
      }
      case 1164707638: {
        if(tag.equals("layout/frg_select_city_0")) {
          return R.layout.frg_select_city;
        }
        break;
      }
      case 1171636500: {
        if(tag.equals("layout/frg_tra_repaired_bike_online_0")) {
          return R.layout.frg_tra_repaired_bike_online;
        }
        break;
      }
      case 1192302497: {
        if(tag.equals("layout/item_get_new_bike_0")) {
          return R.layout.item_get_new_bike;
        }
        break;
      }
      case 1213198098: {
        if(tag.equals("layout/frg_battery_detail_info_0")) {
          return R.layout.frg_battery_detail_info;
        }
        break;
      }
      case 1215296794: {
        if(tag.equals("layout/frg_bike_and_battery_receive_list_0")) {
          return R.layout.frg_bike_and_battery_receive_list;
        }
        break;
      }
      case 1215847654: {
        if(tag.equals("layout/frg_op_battery_group_detail_info_0")) {
          return R.layout.frg_op_battery_group_detail_info;
        }
        break;
      }
      case 1297672257: {
        if(tag.equals("layout/frg_tra_bike_online_scan_0")) {
          return R.layout.frg_tra_bike_online_scan;
        }
        break;
      }
      case 1300911545: {
        if(tag.equals("layout/frg_station_battery_wait_to_send_0")) {
          return R.layout.frg_station_battery_wait_to_send;
        }
        break;
      }
      // The literal must spell the layout name exactly as the R field does, battry_voltage
      // included, because equals compares character by character and one differing letter yields
      // 0.
      case 1313793115: {
        if(tag.equals("layout/battry_voltage_0")) {
          return R.layout.battry_voltage;
        }
        break;
      }
      case 1354372339: {
        if(tag.equals("layout/frg_op_report_bike_gps_0")) {
          return R.layout.frg_op_report_bike_gps;
        }
        break;
      }
      // "layout/frg_station_0" is matched only as a whole; longer tags like
      // "layout/frg_station_bike_receive_0" share its start but reach other cases, so they never
      // resolve to frg_station.
      case 1472520092: {
        if(tag.equals("layout/frg_station_0")) {
          return R.layout.frg_station;
        }
        break;
      }
      // Same exact-match rule as frg_station: frg_patrol and the frg_patrol_* tags are separate
      // strings with separate cases and ids.
      case 1497639014: {
        if(tag.equals("layout/frg_patrol_0")) {
          return R.layout.frg_patrol;
        }
        break;
      }
      case 1527352542: {
        if(tag.equals("layout/frg_scan_capture_0")) {
          return R.layout.frg_scan_capture;
        }
        break;
      }
      case 1571927535: {
        if(tag.equals("layout/frg_op_bike_waring_order_detail_0")) {
          return R.layout.frg_op_bike_waring_order_detail;
        }
        break;
      }
      case 1592210474: {
        if(tag.equals("layout/item_battery_wait_send_0")) {
          return R.layout.item_battery_wait_send;
        }
        break;
      }
      case 1614296791: {
        if(tag.equals("layout/item_battery_group_0")) {
          return R.layout.item_battery_group;
        }
        break;
      }
      case 1617617400: {
        if(tag.equals("layout/item_battery_recycle_repertory_0")) {
          return R.layout.item_battery_recycle_repertory;
        }
        break;
      }
      // The tags for frg_repaire_stocktaking and frg_repaire_stock_taking_list differ in text, so
      // each resolves to its own id even though the names read alike.
      case 1646489339: {
        if(tag.equals("layout/frg_repaire_stocktaking_0")) {
          return R.layout.frg_repaire_stocktaking;
        }
        break;
      }
      case 1650497867: {
        if(tag.equals("layout/frg_show_qr_0")) {
          return R.layout.frg_show_qr;
        }
        break;
      }
      case 1701722456: {
        if(tag.equals("layout/frg_op_get_battery_by_group_0")) {
          return R.layout.frg_op_get_battery_by_group;
        }
        break;
      }
      case 1727600527: {
        if(tag.equals("layout/item_battery_in_group_0")) {
          return R.layout.item_battery_in_group;
        }
        break;
      }
      case 1747826218: {
        if(tag.equals("layout/frg_op_battery_recycle_repertory_0")) {
          return R.layout.frg_op_battery_recycle_repertory;
        }
        break;
      }
      case 1796727090: {
        if(tag.equals("layout/search_bike_location_0")) {
          return R.layout.search_bike_location;
        }
        break;
      }
      case 1828517036: {
        if(tag.equals("layout/item_repair_bike_order_0")) {
          return R.layout.item_repair_bike_order;
        }
        break;
      }
      case 1838633628: {
        if(tag.equals("layout/frg_repair_report_repair_bike_result_0")) {
          return R.layout.frg_repair_report_repair_bike_result;
        }
        break;
      }
      case 1864556378: {
        if(tag.equals("layout/frg_tra_choose_repertory_0")) {
          return R.layout.frg_tra_choose_repertory;
        }
        break;
      }
      // Like the other item_bike_receive tags, this one resolves only when the full text matches;
      // the shorter "layout/item_bike_receive_0" goes to a different case.
      case 1891562761: {
        if(tag.equals("layout/item_bike_receive_bike_receive_0")) {
          return R.layout.item_bike_receive_bike_receive;
        }
        break;
      }
      case 1918202453: {
        if(tag.equals("layout/frg_tra_battery_into_repertory_0")) {
          return R.layout.frg_tra_battery_into_repertory;
        }
        break;
      }
      case 1943482367: {
        if(tag.equals("layout/frg_op_change_battery_order_detail_0")) {
          return R.layout.frg_op_change_battery_order_detail;
        }
        break;
      }
      case 1948079502: {
        if(tag.equals("layout/frg_patrol_finished_find_bike_order_detail_0")) {
          return R.layout.frg_patrol_finished_find_bike_order_detail;
        }
        break;
      }
      case 1986768455: {
        if(tag.equals("layout/frg_patrol_report_find_bike_result_0")) {
          return R.layout.frg_patrol_report_find_bike_result;
        }
        break;
      }
      case 1993604521: {
        if(tag.equals("layout/op_act_bike_and_battery_send_finish_0")) {
          return R.layout.op_act_bike_and_battery_send_finish;
        }
        break;
      }
      case 2000424474: {
        if(tag.equals("layout/frg_op_show_all_risk_alarm_map_0")) {
          return R.layout.frg_op_show_all_risk_alarm_map;
        }
        break;
      }
      case 2014847746: {
        if(tag.equals("layout/frg_patrol_find_bike_order_list_0")) {
          return R.layout.frg_patrol_find_bike_order_list;
        }
        break;
      }
      case 2016524352: {
        if(tag.equals("layout/item_find_bike_order_0")) {
          return R.layout.item_find_bike_order;
        }
        break;
      }
      case 2037497623: {
        if(tag.equals("layout/frg_tra_new_battery_detail_info_0")) {
          return R.layout.frg_tra_new_battery_detail_info;
        }
        break;
      }
      case 2086108478: {
        if(tag.equals("layout/frg_op_sponsor_find_bike_0")) {
          return R.layout.frg_op_sponsor_find_bike;
        }
        break;
      }
      // Last case; a tag that gets past this point without returning, whether by an unmatched code
      // or by a failed equals, ends up at the final return 0.
      case 2129716293: {
        if(tag.equals("layout/item_station_battery_receive_history_0")) {
          return R.layout.item_station_battery_receive_history;
        }
        break;
      }
    }
    // Shared not-found result for any non-null tag without an exact match, the same value as for a
    // null tag; callers must treat 0 as "no layout" and not pass it on expecting a binding.
    return 0;
  }

  /**
   * Treats id as an index into the fixed name array, so the result depends only on position.
   * Example: with five entries, id 0 gives "_all", id 1 gives "changeBatteryBikeVO", id 4 gives
   * "vo", and id 5 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing because reading sKeys at a negative index or at
    // length or beyond would throw ArrayIndexOutOfBoundsException; checking length here makes the
    // first access to InnerBrLookup load that class.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        // An id outside 0 to length minus 1 gives null instead of an exception, so callers must
        // handle null for any id the array does not cover.
        return null;
    }
    // Returns the element at position id; since positions are the only link between ids and names,
    // inserting, removing or reordering entries in sKeys changes which name every later id maps
    // to.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the name table; Java initializes a class on first access to its static
   * fields, so the array is built the first time convertBrIdToString passes a bounds check, not
   * when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * A static field shared by every DataBinderMapper instance; entries stay in a fixed order, and
     * each position must hold the name that the matching integer id stands for elsewhere, because
     * lookup is by index only.
     */
    static String[] sKeys = new String[]{
      "_all",
      "changeBatteryBikeVO",
      "findBikeOrderVO",
      "stocktakingvo",
      "vo"};
  }
}
