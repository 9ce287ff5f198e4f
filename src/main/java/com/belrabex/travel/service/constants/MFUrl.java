/*
 * Builds the full request addresses the app calls, as public static final String constants that
 * each append a relative path to MFApp.urlRoot. Each path joins a group segment and an operation
 * segment with "!" and ends in ".do". No separator is added here, so urlRoot must end with
 * whatever the paths need: with a trailing slash, LOGIN_URL is urlRoot directly followed by
 * login!login.do. Each value is fixed from what urlRoot holds when this class initializes, and a
 * null root gives the text null before the path instead of an exception.
 */
package com.belrabex.travel.service.constants;

import com.belrabex.travel.service.base.MFApp;

/**
 * MF app Url链接
 */
@SuppressWarnings("unused")
public class MFUrl {

    /**
     * 检查版本
     */
    public static final String UPDATE_URL = MFApp.urlRoot
            + "login!isVersion.do";
    /**
     * 版本更新日志
     */
    public static final String UPDATE_LOG_URL = MFApp.urlRoot
            + "login!versionLog.do";
    /**
     * 登陆
     */
    public static final String LOGIN_URL = MFApp.urlRoot + "login!login.do";
    /**
     * 退出登陆
     */
    public static final String LOGOUT_URL = MFApp.urlRoot + "login!logout.do";
    /**
     * 修改密码
     */
    public static final String MODIFYPWD_URL = MFApp.urlRoot
            + "login!modifyPwd.do";
    /**
     * 操作员和工厂-骑行维护
     */
    public static final String OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL = MFApp.urlRoot + "operFactoryCheck!createCyclingLog.do";
    /**
     * 获取当前用户可运营的城市列表
     */
    public static final String GET_USER_CITY_BY_USER_ID_URL = MFApp.urlRoot
            + "login!getUserCityByUserId.do";
    /**
     * 修改当前用户运营城市
     */
    public static final String SAVE_USER_CITY_URL = MFApp.urlRoot
            + "login!saveUserCity.do";
    /**
     * 车辆上锁
     */
    public static final String LOCK_BIKE_URL =
            MFApp.urlRoot + "operBatteryChange!closeBikeLock.do";

    /**
     * 获取待处理记录
     */
    public static final String OPER_FACTORY_CHECK_SHOW_ORDER_RECORD_LIST_URL = MFApp.urlRoot
            + "operFactoryCheck!showOrderRecordList.do";

    /**
     * 根据区域获取待接单的警情列表
     */
    public static final String OPER_POLICE_INFO_ACTION_TO_RECEIVE_ORDER_BASE_WIFI_URL
            = MFApp.urlRoot
            + "operPoliceInfoAction!toReceiveOrderBaseWifi.do";
    /**
     * 获取盘点各种状态的数量
     */
    public static final String GET_OPER_STOCKTAKING_COUNT_BY_TYPE_URL = MFApp.urlRoot
            + "operStackTaking!getOperStockTakingCountByType.do";
    /**
     * 添加盘点单
     */
    public static final String INSERT_OPER_STOCK_TAKING_URL = MFApp.urlRoot
            + "operStackTaking!insertOperStockTaking.do";
    /**
     * 确认维修出库
     */
    public static final String OPER_REPAIR_BIKE_CONFIRM_URL = MFApp.urlRoot
            + "operStackTaking!operRepairBikeConfirm.do";
    /**
     * 获取盘点记录
     */
    public static final String GET_OPER_STOCK_TAKING_URL = MFApp.urlRoot
            + "operStackTaking!getOperStockTaking.do";
    /**
     * 运营电池入库，根据用户位置获取所有的电池仓节点(这里返回的是一个仓库地址点集合，发现有多个电池仓的时候，点击进去之后再选择电池仓)
     */
    public static final String CHOOSE_BATTERY_REPERTORY_URL = MFApp.urlRoot
            + "operBatteryInStore!showBatteryStores.do";
    /**
     * 运营电池入库，入库输入外壳或柜子编号后调用，
     * 即：根据输入的仓库ID，获取所有的电池
     */
    public static final String GET_BATTERY_LIST_URL = MFApp.urlRoot
            + "operBatteryInStore!showBatterys.do";
    /***
     * 运营电池入库，扫码电池
     */
    public static final String SCAN_BATTERY_INTO_REPERTORY_URL = MFApp.urlRoot
            + "operBatteryInStore!scanBatteryCode.do";
    /**
     * 运营电池入库，保存点击入库后的电池
     */
    public static final String INSURE_BATTERY_INTO_REPERTORY_URL = MFApp.urlRoot
            + "operBatteryInStore!batteryInstore.do";
    /**
     * 新车入库，获取所有的车辆仓节点(这里返回的是一个仓库地址点集合)
     */
    public static final String SHOW_BIKE_STORES =
            MFApp.urlRoot + "operBikeInStore!showBikeStores.do";
    /**
     * 新车入库，点击之后获取点击仓库里面的车辆
     */
    public static final String SHOW_STORE_BIKES_URL =
            MFApp.urlRoot + "operBikeInStore!showBikeInStore.do";
    /**
     * 新车入库，扫码车辆
     */
    public static final String SCAN_BIKE_INTO_REPERTORY_URL =
            MFApp.urlRoot + "operBikeInStore!scanBikeCode.do";
    /**
     * 新车入库，保存  入库的车辆
     */
    public static final String INSURE_BIKE_INTO_REPERTORY_URL =
            MFApp.urlRoot + "operBikeInStore!newBikeInStore.do";
    /***
     * 上线出库，获取出库车辆的列表
     */
    public static final String GET_NEW_BIKE_LIST_URL =
            MFApp.urlRoot + "operBikeOutStore!showBikesOutStore.do";
    /***
     * 上线出库，保存点击出库后的车辆
     */
    public static final String INSURE_GET_NEW_BIKE_URL =
            MFApp.urlRoot + "operBikeOutStore!newBikeOutStore.do";
    /***
     * 删除出库
     */
    public static final String DELETE_GET_NEW_BIKE_URL =
            MFApp.urlRoot + "operBikeOutStore!deleteNewBike.do";
    /***
     * 真运营出库，显示所有的出库列表
     */
    public static final String SHOW_BATTERIES_IN_TRUCK_URL =
            MFApp.urlRoot + "operBatteryOutStore!showBatteryListInTruck.do";
    /***
     * 真运营出库，点击页面的确认出库，保存接收的电池
     */
    public static final String SCAN_TO_RECEIVE_BATTERY_URL =
            MFApp.urlRoot + "operBatteryOutStore!operBatteryOutStore.do";
    /***
     * 真运营出库，从出库清单中删除
     */
    public static final String DELETE_BATTERY_FROM_DEPARTURE_URL =
            MFApp.urlRoot + "operBatteryOutStore!deleteBatteryListInTruck.do";
    /***
     * 上线出库 显示车辆列表
     */
    public static final String SHOW_ONLINE_BIKE_OUT_STORE_URL =
            MFApp.urlRoot + "operBikeOutStore!showOnlineBikesOutStore.do";
    /***
     * 上线出库 扫码外壳或者电池码
     */
    public static final String BIKE_ONLINE_SCAN_BATTERY_URL = MFApp.urlRoot +
            "operBikeOutStore!scanBattery.do";
    /***
     * 上线出库 扫码车辆
     */
    public static final String BIKE_ONLINE_SCAN_BIKE_URL = MFApp.urlRoot +
            "operBikeOutStore!scanNewBike.do";
    /***
     * 上线出库 保存组装数据
     */
    public static final String BIKE_ONLINE_INSURE_ASSEMBLY_URL = MFApp.urlRoot +
            "operBikeOutStore!receiveBikeAndBattery.do";
    /***
     * 上线出库 保存已组装数据上线
     */
    public static final String INSURE_ONLINE_BIKE_URL =
            MFApp.urlRoot + "operBikeOutStore!bikeOnline.do";
    /***
     * 修理上线  扫码旧车
     */
    public static final String TRA_SCAN_REPAIRED_BIKE_URL =
            MFApp.urlRoot + "operBikeOutStore!scanOldBike.do";
    /***
     * 修理上线  车辆组装
     */
    public static final String TRA_REPARIED_BIKE_INSURE_ASSEMBLY_URL =
            MFApp.urlRoot + "operBikeOutStore!receiveOldBikeAndBatt.do";
    /***
     * 修理上线  校验旧车
     */
    public static final String TRA_CHECK_REPARIED_BIKE_URL =
            MFApp.urlRoot + "operBikeOutStore!checkOldBike.do";
    /***
     * 修理上线  保存车辆上下线所需数据
     */
    public static final String TRA_REPARIED_BIKE_ONLINE_URL =
            MFApp.urlRoot + "operBikeOutStore!oldBikeOnLine.do";
    /***
     * 调运 显示缺少的电池
     */
    public static final String OPER_SEND_BIKE_CITY_GET_CITY_BIKE_BATTERY_NO_SEND_DETAIL_URL = MFApp
            .urlRoot + "operSendBikeCity!getCityBikeBatteryNoSendDetail.do";
    /***
     * 调运  确认调运补电池，修改订单状态
     */
    public static final String OPER_SEND_BIKE_CITY_SEND_CITY_BIKE_BATTERY_NO_URL = MFApp.urlRoot +
            "operSendBikeCity!sendCityBikeBatteryNo.do";
    /***
     * 调运  不执行补电池，接单人误操作取消接单，改成未接单
     */
    public static final String OPER_SEND_BIKE_CITY_DELETE_CITY_BIKE_BATTERY_NO_SEND_URL = MFApp
            .urlRoot + "operSendBikeCity!deleteCityBikeBatteryNoSend.do";
    /***
     * 调运  异地换电完成，城市调运电池列表
     */
    public static final String OPER_SEND_BIKE_CITY_CITY_BATTERY_SEND_URL = MFApp.urlRoot +
            "operSendBikeCity!cityBatterySend.do";
    /***
     * 调运  完成异常调运单
     */
    public static final String OPER_SEND_BIKE_CITY_CITY_BIKE_SEND_URL = MFApp.urlRoot +
            "operSendBikeCity!cityBikeSend.do";
    /***
     * 调运 车辆调运完结，城市调运车辆列表
     */
    public static final String OPER_SEND_BIKE_CITY_CITY_BIKE_BATTERY_NO_SEND_URL = MFApp.urlRoot +
            "operSendBikeCity!cityBikeBatteryNoSend.do";
    /***
     * 调运 城市调运电池页面
     */
    public static final String OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL = MFApp.urlRoot +
            "operSendBikeCity!getSendCityBatteryPage.do";
    /***
     * 调运  获取车辆调运按状态统计
     */
    public static final String OPER_SEND_BIKE_CITY_GET_SEND_BIKE_BATTERY_NO_COUNT_BY_STATE_URL =
            MFApp.urlRoot + "operSendBikeCity!getSendBikeBatteryNoCountByState.do";
    /***
     * 调运  获取车辆调运 总数
     */
    public static final String TOPER_SEND_BIKE_CITY_GET_SEND_BIKE_BATTERY_NO_COUNT_URL = MFApp.urlRoot +
            "operSendBikeCity!getSendBikeBatteryNoCount.do";
    /***
     * 车辆调运签收   车辆初始化列表
     */
    public static final String OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL = MFApp
            .urlRoot
            + "operBikeReceive!getReceiveBikeBatteryNoList.do";
    /***
     * 车辆调运签收    通过二维码获取电池
     */
    public static final String OPER_BIKE_RECEIVE_SCAN_RECEIVE_BATTERY_URL = MFApp.urlRoot +
            "operBikeReceive!scanReceiveBattery.do";
    /***
     * 车辆调运签收    确认接车
     */
    public static final String OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERYNO_URL = MFApp.urlRoot +
            "operBikeReceive!receiveBikeBatteryNo.do";
    /***
     * 车辆调运签收    获取车辆调入数量
     */
    public static final String OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_COUNT_URL = MFApp.urlRoot +
            "operBikeReceive!getReceiveBikeCount.do";
    /*****************************换电******************************/
    /**
     * 电池回收，获取回收记录
     */
    public static final String BATTERY_RECEIVE_RREPERTORY_URL = MFApp.urlRoot
            + "operAfterChangeBatteryAction!getReceivedBatt.do";
    /**
     * 取消完成列表
     */
    public static final String CHANGE_BATTERY_HISTORY_ORDER_LIST_URL = MFApp.urlRoot
            + "operChangeButt!getOldList.do";
    /**
     * 取消完成详情
     */
    public static final String CHANGE_BATTERY_HISTORY_ORDER_DETAIL_URL = MFApp.urlRoot
            + "operChangeButt!getOldOrderInfo.do";
    /**
     * 换电前接车，获取已接单列表
     */
    public static final String SHOW_OP_RECEIVED_BATTERY_URL = MFApp.urlRoot
            + "operBeforeChange!getReceiveBatterys.do";
    /**
     * 换电前接车，接收电池
     */
    public static final String OP_RECEIVED_BATTERY_URL = MFApp.urlRoot
            + "operBeforeChange!operReceiveBatteryFromStation.do";
    /**
     * 换电前接车，删除电池
     */
    public static final String OP_DELETE_BATTERY_URL = MFApp.urlRoot
            + "operBeforeChange!deleteReceiveBatteryList.do";
    /**
     * 获取已救援在身上电池车辆列表
     */
    public static final String GET_CHANGED_BATTERY_BIKE_LIST_URL = MFApp.urlRoot
            + "operBatteryChange!getBadBatteryBike.do";
    /**
     * 获取运营区域
     */
    public static final String GET_OPER_CITY_REGION_LIST_URL = MFApp.urlRoot
            + "operBatteryChange!getOperCityRegionList.do";
    /**
     * 更新电子围栏
     */
    public static final String UPDATE_OPER_ELECTRONIC_FENCE_URL = MFApp.urlRoot
            + "operBatteryChange!updateOperElectronicFence.do";
    /**
     * 保存接单
     */
    public static final String INSURE_RECEIVE_CHANGE_BATTERY_ORDER_URL = MFApp.urlRoot
            + "operBatteryChange!addChangeBatteryOrder.do";
    /**
     * 取消救援
     */
    public static final String CANCEL_CHANGE_BATTERY_ORDER_URL = MFApp.urlRoot
            + "operBatteryChange!cancelChangeBatteryOrder.do";
    /**
     * 校验电池好坏
     */
    public static final String CHECKED_CHANGED_BATTERY_STATE_URL = MFApp.urlRoot
            + "operBatteryChange!scanChangeBattery.do";
    /**
     * 完成换电，保存被救援电池
     */
    public static final String FNISH_CHANGED_BATTERY_ORDER_URL = MFApp.urlRoot
            + "operBatteryChange!endChangeBattery.do";
    /**
     * 蓝牙上报开锁结果
     */
    public static final String REPORT_UNLOCK_BATTERY_BOX_URL = MFApp.urlRoot
            + "operBatteryChange!bluetoothOpenLock.do";
    /**
     * 蜂鸣器鸣响
     */
    public static final String WHISTLE_FIND_BIKE_URL = MFApp.urlRoot
            + "operBatteryChange!bikeWhistle.do";
    /**
     * 打开电池仓
     */
    public static final String OPEN_BATTERY_LOCK_URL = MFApp.urlRoot
            + "operBatteryChange!batteryOpenLock.do";
    /**
     * 打开主锁
     */
    public static final String OPEN_BIKE_LOCK_URL = MFApp.urlRoot
            + "operBatteryChange!bikeOpenLock.do";

    /**
     * 运营电池组管理，获取运营上的运营电池组列表
     */
    public static final String OP_SHOW_BATTERY_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!showGroupInOper.do";
    /**
     * 运营电池组入库，扫码电池组
     */
    public static final String OP_SCAN_BATTERY_GROUP_CODE_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!scanGroupCodeFromStation.do";
    /**
     * 运营电池组入库，保存电池组
     */
    public static final String OP_RECEIVE_BATTERY_GROUP_CODE_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!addGroupBatteryToOperReceive.do";
    /**
     * 获取运营电池组下的电池信息
     */
    public static final String OP_SHOW_BATTERY_IN_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!showGroupDetailFromOper.do";
    /**
     * 获取换电车辆列表
     */
    public static final String OP_CHANGE_BATTERY_SEARCH_BIKE_URL = MFApp.urlRoot
            + "operBatteryChange!sreachBadBatteryBikeByPage.do";
    /**
     * 首页刷新
     */
    public static final String OP_CHANGE_BATTERY_FILTER_BATTERY_BIKES_URL = MFApp.urlRoot
            + "operBatteryChange!filterBatteryBikes.do";
    /**
     * 获取电子围栏
     */
    public static final String OP_CHANGE_BATTERY_GET_CITY_ELECTRONIC_FENCE_URL = MFApp.urlRoot
            + "operPositionAction!getCityElectronicFence.do";

    /**
     * 换电强制取旧电池
     */
    public static final String OP_FORCE_GET_OUT_BATTERY_URL = MFApp.urlRoot
            + "operBatteryChange!forceOpenLock.do";
    /**
     * 获取接口强制接电时的车辆信息
     */
    public static final String OP_FORCE_GET_BIKE_INFO_URL = MFApp.urlRoot
            + "operBatteryChange!getOnlineBike.do";
    /**
     * 强制完成接电
     */
    public static final String OP_FINISH_FORCE_GET_BIKE_INFO_URL = MFApp.urlRoot
            + "operBatteryChange!forceGetBattery.do";

    /**
     * 换电运营记录GPS
     */
    public static final String OPER_BATTERY_CHANGE_SAVE_OPER_GPS_REPORT_URL = MFApp.urlRoot
            + "operBatteryChange!saveOperGPSReport.do";

    /***************************救援*********************************/

    /**
     * 待接单页面，待接单的列表
     */
    public static final String WAIT_FOR_RECEIVE_ORDER_LIST_URL = MFApp.urlRoot
            + "operPoliceInfoAction!showToreceiveOrders.do";

    /**
     * 登陆成功以后，进入派单界面
     */
    public static final String OPER_POLICE_INFO_ACTION_HOME_PAGE_URL =
            MFApp.urlRoot + "operPoliceInfoAction!homePage.do";

    /**
     * 首页点击站点气泡框
     */
    public static final String OPER_POLICE_INFO_POLICE_DETAL_INFO_MAPS_URL =
            MFApp.urlRoot + "operPoliceInfoAction!policeDetalInfoMaps.do";

    /**
     * 待接单页面, 同意运营端寄出驱动车，点击确认
     */
    public static final String OPER_POLICE_INFO_TO_RECEIVE_ORDER_NEW_URL =
            MFApp.urlRoot + "operPoliceInfoAction!toReceiveOrderNew.do";
    /**
     * 查看待接单列表的信息
     */
    public static final String SHOW_ORDER_ITEM_DETAIL_URL =
            MFApp.urlRoot + "operPoliceInfoAction!toReceiveOrder.do";


    /**
     * 救援历史订单列表
     */
    public static final String SHOW_WARING_HISTORY_ORDER_LIST_URL = MFApp.urlRoot
            + "operPoliceInfoAction!getToreceivePoliceOrderList.do";
    /**
     * 警情车辆列表
     */
    public static final String RECEIVED_BIKE_WARING_ORDER_LIST_URL = MFApp.urlRoot
            + "operPoliceInfoAction!showReceivedOrders.do";

    /**
     * 具体的车辆信息详情
     */
    public static final String BIKE_WARING_ORDER_DETAIL_URL = MFApp.urlRoot
            + "operPoliceInfoAction!policeDetalInfo.do";

    /**
     * 已结单的历史信息详情
     */
    public static final String WARING_HISTORY_ORDER_DETAIL_URL = MFApp.urlRoot
            + "operPoliceInfoAction!getToreceivePoliceOrderInfo.do";

    /**
     * 获取已接单的信息(显示警情车辆信息)
     */
    public static final String BIKE_WARING_RECEIVED_ORDER_URL = MFApp.urlRoot
            + "operPoliceInfoAction!showReceivedInfo.do";

    /**
     * 接警
     */
    public static final String RECEIVE_BIKE_WARING_ORDER_URL = MFApp.urlRoot
            + "operPoliceInfoAction!receiveOrder.do";
    /**
     * 手工接单
     */
    public static final String RECEIVE_BIKE_WARING_ORDE_FROM_MAP_URL = MFApp.urlRoot
            + "operPoliceInfoAction!receiveFromMap.do";
    /**
     * 扫描二维码
     */
    public static final String RECEIVE_BIKE_WARING_ORDE_RECEIVE_CODE_URL = MFApp.urlRoot
            + "operPoliceInfoAction!receiveCode.do";

    /**
     * 取消接单
     */
    public static final String CANCEL_BIKE_WARING_ORDER_URL = MFApp.urlRoot
            + "operPoliceInfoAction!cancleOrder.do";
    /**
     * 取消接单--新
     */
    public static final String CANCEL_BIKE_WARING_ORDER_NEW_URL = MFApp.urlRoot
            + "operPoliceInfoAction!cancleOrderNew.do";
    /**
     * 提交维修结果--单个
     */
    public static final String OP_SUBMIT_WARING_ORDER_URL = MFApp.urlRoot
            + "operPoliceInfoAction!handleResult.do";
    /**
     * 提交维修结果，批量 --新
     */
    public static final String OP_SUBMIT_WARING_ORDER_BATCH_URL = MFApp.urlRoot
            + "operPoliceInfoAction!handleResultNew.do";
    /**
     * 完成订单--新
     */
    public static final String OP_FINISH_WARING_ORDER_BATCH_URL =
            MFApp.urlRoot + "operPoliceInfoAction!handleOutNew.do";

    /**
     * 完成订单
     */
    public static final String OP_FINISH_WARING_ORDER_URL =
            MFApp.urlRoot + "operPoliceInfoAction!handleOut.do";
    /**
     * 寻车作业点击开锁查询车辆信息
     */
    public static final String OP_SHOW_BIKE_DETAIL_URL =
            MFApp.urlRoot + "operPoliceInfoAction!bikeInfo.do";
    /**
     * 查询车辆状态
     */
    public static final String OP_BIKE_LOST_GET_BIKE_STATE_URL = MFApp.urlRoot
            + "operBikeLost!getBikeState.do";
    /**
     * 修改车辆状态
     */
    public static final String OP_BIKE_LOST_MODIFY_BIKE_STATE_URL = MFApp.urlRoot
            + "operBikeLost!modifyBikeState.do";
    /**
     * 已跟进的失联车
     */
    public static final String OP_BIKE_LOST_FOLLOW_BIKE_LIST_URL = MFApp.urlRoot
            + "operBikeLost!followBikeList.do";
    /**
     * 删除跟进车辆信息
     */
    public static final String OP_BIKE_LOST_UPDATE_BIKE_LIST_URL = MFApp.urlRoot
            + "operBikeLost!updateBikeList.do";
    /**
     * 失联车辆的详细信息
     */
    public static final String OP_BIKE_LOST_BIKE_INFO_URL = MFApp.urlRoot
            + "operBikeLost!bikeInfo.do";
    /**
     * 验证车辆是否越界
     */
    public static final String OP_BIKE_LOST_VERIFY_FIND_BIKE_URL = MFApp.urlRoot
            + "operBikeLost!verifyFindBike.do";
    /**
     * 历史寻车工作单列表
     */
    public static final String OP_BIKE_LOST_HISTORY_LIST_URL = MFApp.urlRoot
            + "operBikeLost!historyList.do";
    /**
     * 历史寻车工作单的跟进历史记录
     */
    public static final String OP_BIKE_LOST_HISTORY_INFO_URL =
            MFApp.urlRoot + "operBikeLost!historyInfo.do";

    /**
     * 获取车辆的坐标
     */
    public static final String OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL = MFApp.urlRoot
            + "operBatteryChange!refreshBatteryPos.do";
    /**
     * 获取车辆更详细的信息
     */
    public static final String OP_CHANGE_BATTERY_GET_BIKE_DETAIL_URL = MFApp.urlRoot
            + "operBatteryChange!getBikeDetail.do";

    /**
     * 巡车：坏车上报
     */
    public static final String OP_OPERSEARCHBIKE_REPORT_URL = MFApp.urlRoot
            + "operSearchBike!report.do";
    /**
     * 巡车： 坏车上报列表
     */
    public static final String OP_OPERSEARCHBIKE_REPORTLIST_URL = MFApp.urlRoot
            + "operSearchBike!reportList.do";

    /**
     * 系统维护时的维护单数量
     */
    public static final String OP_GET_REPAIR_BIKE_COUNT_URL = MFApp.urlRoot
            + "operRepairBike!getRepairBikeCount.do";
    /**
     * 系统维护时的维护类别
     */
    public static final String OP_GET_ALL_OPER_FAULT_TYPE_URL = MFApp.urlRoot
            + "operRepairBike!getAllOperFaultType.do";
    /**
     * 系统维护时，获取车辆的历史维护记录
     */
    public static final String OP_GET_BIKE_RECENT_STATE_URL = MFApp.urlRoot
            + "operRepairBike!getBikeRecentState.do";
    /**
     * 创建维修单
     */
    public static final String OP_CREATE_BIKE_REPAIR_ORDER_URL = MFApp.urlRoot
            + "operRepairBike!createBikeRepairOrder.do";
    /**
     * 获取系统维护的车辆记录
     */
    public static final String OP_GET_OPER_REPAIR_BIKE_LIST_BY_STATE_URL = MFApp.urlRoot
            + "operRepairBike!getOperRepairBikeListByState.do";
    /**
     * 获取系统维护的详细记录
     */
    public static final String OP_GET_OPER_REPAIR_BIKE_DETAIL_URL = MFApp.urlRoot
            + "operRepairBike!getOperRepairBikeDetail.do";


    /**
     * 警情上车数量
     */
    public static final String OP_GET_POLICE_ORDER_COUNT_URL = MFApp.urlRoot
            + "operPoliceInfoAction!getPoliceOrderCount.do";

    /**
     * Resolves to urlRoot plus operPoliceInfoAction!getPoliceOrderCountByReason.do. It shares its
     * group segment with OP_GET_POLICE_ORDER_COUNT_URL just above, and the two paths differ only
     * by the ByReason ending. Picking one constant over the other is therefore what selects the
     * operation, and swapping them still compiles and builds a well-formed address. The string
     * holds no query part, so any arguments must be supplied apart from it.
     */
    public static final String OP_GET_POLICE_ORDER_COUNT_BY_REASON_URL =
            MFApp.urlRoot + "operPoliceInfoAction!getPoliceOrderCountByReason.do";

    /**
     * 实际调运车辆签收--扫码事件获取车辆信息
     */
    public static final String OPER_BIKE_RECEIVESCAN_RECEIVE_BIKE_URL =
            MFApp.urlRoot + "operBikeReceive!scanReceiveBike.do";

    /**
     * Resolves to urlRoot plus operRepairBike!getOperRepairBikeCountByStateAndOperUsers.do. Its
     * group segment is the same one used by OP_GET_REPAIR_BIKE_COUNT_URL and the other OP_ repair
     * constants above, even though this name starts with REPAIR_. The prefix of a constant's name
     * plays no part in the address; only the string after urlRoot does. To find every constant
     * that calls into one group, search the path text rather than the constant names.
     */
    public static final String REPAIR_GET_OPER_REPAIR_BIKE_COUNT_BY_STATE_AND_OPER_USERS_URL =
            MFApp.urlRoot + "operRepairBike!getOperRepairBikeCountByStateAndOperUsers.do";

    /**
     * Resolves to urlRoot plus operRepairBike!RepairBikeOrder.do. This and the four constants
     * after it use operation segments that begin with an uppercase letter, unlike most paths in
     * this class. The string is used as it stands, so changing its case while editing would change
     * the address itself. The group matches OP_CREATE_BIKE_REPAIR_ORDER_URL, but the operation
     * segment differs, so the two are separate addresses.
     */
    public static final String REPAIR_REPAIR_BIKE_ORDER_URL =
            MFApp.urlRoot + "operRepairBike!RepairBikeOrder.do";

    /**
     * Resolves to urlRoot plus operRepairBike!RepairBikeDetail.do.
     * OP_GET_OPER_REPAIR_BIKE_DETAIL_URL has a similar name and points at
     * operRepairBike!getOperRepairBikeDetail.do. The two share the group segment, but their
     * operation segments differ, so they are distinct addresses and one cannot stand in for the
     * other.
     */
    public static final String REPAIR_REPAIR_BIKE_DETAIL_URL =
            MFApp.urlRoot + "operRepairBike!RepairBikeDetail.do";

    /**
     * Resolves to urlRoot plus operRepairBike!RepairBikeConfirm.do. Do not confuse it with
     * OPER_REPAIR_BIKE_CONFIRM_URL near the top of the class. That constant's path sits under
     * operStackTaking with the operation operRepairBikeConfirm, so the two differ in both group
     * and operation even though their names read alike. Only the text after urlRoot decides which
     * one a request reaches.
     */
    public static final String REPAIR_REPAIR_BIKE_CONFIRM_URL =
            MFApp.urlRoot + "operRepairBike!RepairBikeConfirm.do";

    /**
     * Resolves to urlRoot plus operRepairBike!RepairBikeCancel.do, the fourth of the uppercase-led
     * operations in this repair run. Its group is operRepairBike. The groups operPoliceInfoAction
     * and operSearchBike carry their own cancleOrder operations, so cancelling through this
     * constant addresses a different group from those.
     */
    public static final String REPAIR_REPAIR_BIKE_CANCEL_URL =
            MFApp.urlRoot + "operRepairBike!RepairBikeCancel.do";

    /**
     * Resolves to urlRoot plus operRepairBike!RepairBikeFinish.do, which closes the run of five
     * uppercase-led operations that begins with REPAIR_REPAIR_BIKE_ORDER_URL. If MFApp.urlRoot is
     * itself a compile-time constant, this whole value is one too and is inlined into the classes
     * that read it. In that case, changing the root or this path needs those classes rebuilt, not
     * just this one.
     */
    public static final String REPAIR_REPAIR_BIKE_FINISH_URL =
            MFApp.urlRoot + "operRepairBike!RepairBikeFinish.do";

    /**
     * Resolves to urlRoot plus operSearchBike!mapOrList.do. It starts a run of PATROL_ constants
     * under the operSearchBike group. OP_OPERSEARCHBIKE_REPORT_URL and
     * OP_OPERSEARCHBIKE_REPORTLIST_URL, higher up, use the same group with an OP_ prefix, so a
     * search by name prefix alone misses part of this group.
     */
    public static final String PATROL_OPERSEARCHBIKE_MAPORLIST_URL =
            MFApp.urlRoot + "operSearchBike!mapOrList.do";

    /**
     * Resolves to urlRoot plus operSearchBike!listCount.do. This operation segment has no get
     * prefix, unlike count paths in other groups such as operRepairBike!getRepairBikeCount.do.
     * Each group's operation names differ in pattern, so a new constant must be written out in
     * full rather than derived from a neighbouring group's naming.
     */
    public static final String PATROL_OPERSEARCHBIKE_LISTCOUNT_URL =
            MFApp.urlRoot + "operSearchBike!listCount.do";

    /**
     * Resolves to urlRoot plus operSearchBike!verifyOrder.do. Within operSearchBike it sits beside
     * the cancleOrder, orderList and toReceiveOrder paths below. Each of these is a separate
     * string, so adding or renaming one affects only its own constant.
     * OP_BIKE_LOST_VERIFY_FIND_BIKE_URL sits under operBikeLost with verifyFindBike and so
     * resolves to a different address.
     */
    public static final String PATROL_OPERSEARCHBIKE_VERIFYORDER_URL =
            MFApp.urlRoot + "operSearchBike!verifyOrder.do";

    /**
     * Resolves to urlRoot plus operSearchBike!cancleOrder.do. CANCEL_BIKE_WARING_ORDER_URL ends in
     * the very same operation segment, cancleOrder.do, but under operPoliceInfoAction, so the two
     * full strings are distinct. A text search for the operation alone finds both; the group
     * before the exclamation mark is what tells them apart.
     */
    public static final String PATROL_OPERSEARCHBIKE_CANCLEORDER_URL =
            MFApp.urlRoot + "operSearchBike!cancleOrder.do";

    /**
     * Resolves to urlRoot plus operSearchBike!dealReport.do. It shares the operSearchBike group
     * with the report and reportList paths defined under the OP_OPERSEARCHBIKE_ names, while this
     * constant carries the PATROL_ prefix. The group text must stay identical across these
     * constants. Every value is an ordinary string, so a one-character slip in the group segment
     * yields a different address without any compile-time error.
     */
    public static final String PATROL_OPERSEARCHBIKE_DEALREPORT_URL =
            MFApp.urlRoot + "operSearchBike!dealReport.do";

    /**
     * Resolves to urlRoot plus operSearchBike!orderList.do. OP_OPERSEARCHBIKE_REPORTLIST_URL uses
     * reportList in the same group, so the two list operations differ only in their first word.
     * Choosing between these two constants is the only thing that decides which list path is
     * built.
     */
    public static final String PATROL_OPERSEARCHBIKE_ORDERLIST_URL =
            MFApp.urlRoot + "operSearchBike!orderList.do";

    /**
     * Resolves to urlRoot plus operSearchBike!compleOrderDetail.do. The operation segment is used
     * letter for letter, so editing any character of it changes the address. viewDetails, two
     * constants below, sits in the same group but is a separate operation and therefore a separate
     * address.
     */
    public static final String PATROL_OPERSEARCHBIKE_COMPLEORDERDETAIL_URL =
            MFApp.urlRoot + "operSearchBike!compleOrderDetail.do";

    /**
     * Resolves to urlRoot plus operSearchBike!viewDetails.do. Detail paths in other groups use
     * other operation names, such as policeDetalInfo under operPoliceInfoAction or bikeInfo under
     * operBikeLost. No single naming rule covers them, so each constant has to be looked up rather
     * than composed from a guessed pattern.
     */
    public static final String PATROL_OPERSEARCHBIKE_VIEWDETAILS_URL =
            MFApp.urlRoot + "operSearchBike!viewDetails.do";

    /**
     * Resolves to urlRoot plus operSearchBike!toReceiveOrder.do. SHOW_ORDER_ITEM_DETAIL_URL ends
     * in the same toReceiveOrder.do operation but under operPoliceInfoAction.
     * OPER_POLICE_INFO_TO_RECEIVE_ORDER_NEW_URL adds a New suffix under that same group. Only this
     * constant reaches the operSearchBike version, and choosing the wrong one still compiles and
     * produces a well-formed string.
     */
    public static final String PATROL_OPERSEARCHBIKE_TORECEIVEORDER_URL =
            MFApp.urlRoot + "operSearchBike!toReceiveOrder.do";

    /**
     * Resolves to urlRoot plus operSearchBike!closeBikeLock.do, so whatever its name suggests, the
     * address ends in the closeBikeLock operation. LOCK_BIKE_URL uses the same closeBikeLock.do
     * ending under operBatteryChange. FACTORY_GIVE_BACK_BIKE_URL uses checkReturnCar under
     * operFactoryCheck. These are three separate addresses, and the one a caller picks decides the
     * group reached.
     */
    public static final String PATROL_GIVE_BACK_BIKE_URL = MFApp.urlRoot +
            "operSearchBike!closeBikeLock.do";

    /**
     * Resolves to urlRoot plus operSearchBike!checkOpenBikeLock.do. FACTORY_UNLOCK_BIKE_URL
     * further down ends in the identical checkOpenBikeLock.do operation but under
     * operFactoryCheck. OPEN_BIKE_LOCK_URL uses bikeOpenLock under operBatteryChange. Only the
     * group segment separates the first two, so when copying one declaration to make the other,
     * change the text before the exclamation mark, or both constants will hold the same address.
     */
    public static final String PATROL_UNLOCK_BIKE_URL = MFApp.urlRoot +
            "operSearchBike!checkOpenBikeLock.do";

    /**
     * 车辆调运签收扫码电池
     */
    public static final String OPER_BIKE_RECEIVE_RECEIVE_BATTERY_URL =
            MFApp.urlRoot + "operBikeReceive!receiveBattery.do";

    /**
     * 车辆调运签收---扫码事件集合
     */
    public static final String OPER_BIKE_RECEIVE_SCAN_RECEIVE_BATTERY_NO_URL =
            MFApp.urlRoot + "operBikeReceive!scanReceiveBatteryNo.do";

    /**
     * 车辆调运签收---电池签收数量
     */
    public static final String OPER_BIKE_RECEIVE_GET_RECEIVE_BATTERY_COUNT_URL =
            MFApp.urlRoot + "operBikeReceive!getReceiveBatteryCount.do";


    /*****************************电池管理******************************/

    /**
     * 车上电池入库，获在仓内多少张有容量的卡片(电池管理)
     */
    public static final String STATION_RECEIVE_BATTERY_URL = MFApp.urlRoot
            + "operBatteryInStore!ReceiveBatteryInStore.do";
    /**
     * 车上电池入库记录，获取入库记录(电池管理)
     */
    public static final String STATION_RECEIVE_HISTORY_URL = MFApp.urlRoot
            + "operBatteryInStore!showReceiveHistoryBattery.do";
    /**
     * 获取仓库内的电池列表
     */
    public static final String BATTERY_IN_REPERTORY_URL = MFApp.urlRoot
            + "operBatteryInStore!showRetrieveBattery.do";
    /**
     * 在库内，搜索电池
     */
    public static final String BATTERY_IN_REPERTORY_SEARCH_URL = MFApp.urlRoot
            + "operBatteryInStore!searchBattery.do";
    /**
     * 电池详细信息
     */
    public static final String BATTERY_IN_REPERTORY_DETAIL_URL = MFApp.urlRoot
            + "operBatteryInStore!showBatteryDetail.do";
    /**
     * 电池待发送入库信息
     */
    public static final String BATTERY_WAIT_TO_SEND_LIST_URL = MFApp.urlRoot
            + "operBatteryInStore!showGoodBatterys.do";
    /**
     * 待调运电池---在清单内部搜索电池
     */
    public static final String SEARCH_BATTERY_WAIT_TO_SEND_LIST_URL = MFApp.urlRoot
            + "operBatteryInStore!searchGoodBattery.do";
    /**
     * 批量删除待调运清单
     */
    public static final String DELETE_BATTERY_WAIT_TO_SEND_LIST_URL = MFApp.urlRoot
            + "operBatteryInStore!deleteGoodBatterys.do";
    /**
     * 批量添加待调运列表
     */
    public static final String ADD_BATTERY_WAIT_TO_SEND_LIST_URL = MFApp.urlRoot
            + "operBatteryInStore!batteryToGood.do";
    /**
     * 创建电池组
     */
    public static final String CREATE_BATTERY_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!addGroup.do";
    /**
     * 获取已经创建的电池组
     */
    public static final String SHOW_BATTERY_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!showBatteryGroups.do";
    /**
     * 删除电池组
     */
    public static final String DELETE_BATTERY_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!deleteGroup.do";
    /**
     * 点击每一个包，获取包内电池的信息；确定点击事件，获取相应包内电池信息，进行业务处理
     */
    public static final String SHOW_BATTERY_IN_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!showGroupDetailFromStore.do";
    /**
     * 组装电池调运包
     */
    public static final String ADD_BATTERY_IN_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!addBatteryToGroup.do";
    /**
     * 在电池组内部搜索电池
     */
    public static final String SEARCH_BATTERY_IN_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!searchBatteryFromGroup.do";
    /**
     * 删除发车清单中的电池
     */
    public static final String DELETE_BATTERY_IN_GROUP_URL = MFApp.urlRoot
            + "operBatteryGroupReceive!deleteBatteryFromGroup.do";
    /**
     * 调运电池运回 待接收电池信息列表
     */
    public static final String SHOW_BATTERY_IN_TRA = MFApp.urlRoot
            + "operBatteryGroupRetrieve!showBatteryFromOper.do";
    /**
     * 保存接收回入站的电池
     */
    public static final String RECEIVE_BATTERY_IN_TRA = MFApp.urlRoot
            + "operBatteryGroupRetrieve!addBatteryListToStore.do";

    /**
     * 工厂检车--扫码获取骑行订单
     */
    public static final
    String FACTORY_SCAN_BIKE_URL = MFApp.urlRoot
            + "operFactoryCheck!showCheckBike.do";
    /**
     * 解锁原有二维码车辆
     */
    public static final String FACTORY_UNLOCK_BIKE_URL =
            MFApp.urlRoot + "operFactoryCheck!checkOpenBikeLock.do";

    /**
     * 退出维护模式(调用关锁操作)
     */
    public static final
    String FACTORY_EXIT_MAINTAIN_SCHEMA_URL = MFApp.urlRoot
            + "operFactoryCheck!checkCloseBikeLock.do";
    /**
     * 鸣响
     */
    public static final String FACTORY_WHISTLE_URL =
            MFApp.urlRoot + "operFactoryCheck!chekCtrWhistle.do";
    /**
     * 打开电池仓
     */
    public static final String FACTORY_UNLOCK_BATTERY_URL =
            MFApp.urlRoot + "operFactoryCheck!checkOpenBatteryLock.do";
    /**
     * 还车
     */
    public static final String FACTORY_GIVE_BACK_BIKE_URL =
            MFApp.urlRoot + "operFactoryCheck!checkReturnCar.do";
    /**
     * 进入维护模式
     */
    public static final String FACTORY_MAINTAIN_SCHEMA_URL =
            MFApp.urlRoot + "operFactoryCheck!checkRepairModel.do";
    /**
     * 获取广告
     */
    public static final String OPER_BANNER_URL_GET_OPER_BANNER_URL_LIST_URL
            = MFApp.urlRoot + "operBannerUrl!getOperBannerUrlList.do";

    /**
     * 提供gps点，和当前订单的标记信息；获取车辆的地理位置点
     */
    public static final
    String FACTORY_GET_BIKE_LOCATION_URL = MFApp.urlRoot
            + "operFactoryCheck!getGPSpointByBoxCode.do";
    /**
     * 显示上线城市列表
     */
    public static final
    String FACTORY_SHOW_ONLINE_CITIES_URL = MFApp.urlRoot
            + "factoryOnline!showOnlineCity.do";
    /**
     * 显示城市待上线车辆列表
     */
    public static final
    String FACTORY_WAIT_ONLINE_BIKE_URL = MFApp.urlRoot
            + "factoryOnline!showOnLineBikes.do";
    /**
     * 扫描车辆二维码,获取车辆信息
     */
    public static final
    String FACTORY_SCAN_FACTORY_BIKE_URL = MFApp.urlRoot
            + "factoryOnline!scanFactoryBike.do";
    /**
     * 扫描电池二维码,获取电池信息
     */
    public static final
    String FACTORY_SCAN_FACTORY_BATTERY_URL = MFApp.urlRoot
            + "factoryOnline!scanFactoryBattery.do";
    /**
     * 工厂上线确认车辆电池信息
     */
    public static final
    String FACTORY_CONFRIM_BATT_AND_BIKE_URL = MFApp.urlRoot
            + "factoryOnline!confrimBattAndBike.do";
    /**
     * 工厂上线车辆上线
     */
    public static final
    String FACTORY_FACTORY_BIKE_ONLINE_URL = MFApp.urlRoot
            + "factoryOnline!factoryBikeOnline.do";

    /**
     * 重启车辆服务
     */
    public static final String OPER_FACTORY_CHECK_RESTART_BIKE_TERMINAL_URL = MFApp.urlRoot
            + "operFactoryCheck!restartBikeTerminal.do";
}
