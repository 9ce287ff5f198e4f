/*
 * A fixed set of singleton events posted on MFApp.bus. All of them share one class, and Otto
 * dispatches by type. So every subscriber for MFBusEvent receives every constant and must compare
 * the received reference with == to tell them apart. Each constant is one shared object, so its
 * data payload is also shared by everyone who posts it.
 */
package com.belrabex.travel.service.base;

/**
 * There are no fields besides data, so any two constants differ only by identity and never by
 * type.
 */
public class MFBusEvent {

    /**
     * Set by the poster before posting. A later post of the same constant overwrites it, so
     * subscribers should read it when the event is delivered rather than keep the event and read
     * it later.
     */
    public Object data;

    //扫码获取虚拟信息成功
    public static final MFBusEvent SCAN_SUCCESS = new MFBusEvent();

    //电池换电完成事件
    public static final MFBusEvent FINISH_CHANGE_BATTERY = new MFBusEvent();

    //运维收到电瓶车报警工单
    public static final MFBusEvent SEND_BACK_BIKE_WARING_ORDER = new MFBusEvent();

    //站点主管删除电池组
    public static final MFBusEvent STATION_DELETE_BATTERY_GROUP = new MFBusEvent();

    //站点人员报废电池
    public static final MFBusEvent STATION_DELETE_BATTERY_IN_GROUP = new MFBusEvent();

    //站点人员报-增加电池
    public static final MFBusEvent STATION_ADD_BATTERY_IN_GROUP = new MFBusEvent();

    //物流配送人员报废电池
    public static final MFBusEvent TRA_DELETE_BATTERY_IN_GROUP = new MFBusEvent();

    //运维领取电池组
    public static final MFBusEvent OP_RECEIVE_BATTERY_GROUP = new MFBusEvent();

    //运维人员报废电池
    public static final MFBusEvent OP_DELETE_BATTERY_IN_GROUP = new MFBusEvent();

    //运维人员取消电瓶车报警工单
    public static final MFBusEvent OP_CANCEL_BIKE_WARNING_ORDER = new MFBusEvent();

    // 运维人员收到电瓶车报警工单
    public static final MFBusEvent OP_RECEIVE_BIKE_WARNING_ORDER = new MFBusEvent();

    // 运维人员完成电瓶车报警工单
    public static final MFBusEvent FINISH_BIKE_WARING_ORDER = new MFBusEvent();

    // 配送人员完成新电池入库
    public static final MFBusEvent TRA_NEW_BATTERY_INTO_REPERTORY = new MFBusEvent();

    // 配送人员完成新车入库
    public static final MFBusEvent TRA_NEW_BIKE_INTO_REPERTORY = new MFBusEvent();

    // 配送人员完成装配电池
    public static final MFBusEvent TRA_INSURE_ASSEMBLY = new MFBusEvent();

    // 配送人员按组领取电池
    public static final MFBusEvent TRA_RECEIVE_BATTERY_BY_GROUP = new MFBusEvent();

    // 配送人员完成回收电池
    public static final MFBusEvent TRA_RECYCLE_BATTERY = new MFBusEvent();

    // 车厂人员完成扫他车
    public static final MFBusEvent FACTORY_SCAN_BIKE = new MFBusEvent();

    // 所有用户
    public static final MFBusEvent HIDEN_NEW_MESSAGE_ICON = new MFBusEvent();

    // 车厂人员、站点人员、站点主管、搜索车辆选择状态
    public static final MFBusEvent CHANGE_SHOW_BIKE_STATE = new MFBusEvent();

    // 车厂人员、站点人员、站点主管、确认搜索条件
    public static final MFBusEvent CONFIRM_SEARCH_CONDITION = new MFBusEvent();

    // 车厂人员完成装配电瓶车
    public static final MFBusEvent FACTORY_ASSEMBLY_BIKE = new MFBusEvent();

    // 车厂人员完成车辆解锁
    public static final MFBusEvent UNLOCK_BIKE_SUCCESS = new MFBusEvent();

    /**
     * This constant and the ones below it are matched by reference, just like the commented ones
     * above.
     */
    public static final MFBusEvent BIKE_LOST_VERIFY_FIND_BIKE = new MFBusEvent();

    public static final MFBusEvent REPORT_REPAIR_BIKE = new MFBusEvent();

    public static final MFBusEvent RECEIVE_REPAIR_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent CANCEL_REPAIR_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent FINISH_REPAIR_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent FINISH_FIND_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent CANCEL_FIND_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent RECEIVE_FIND_BIKE_ORDER = new MFBusEvent();

    public static final MFBusEvent SAVE_CITY = new MFBusEvent();

    public static final MFBusEvent SEND_BIKE_SUCCESS = new MFBusEvent();

    /**
     * 运营-车辆管理-车辆流转管理-删除车辆成功
     */
    public static final MFBusEvent DELETE_BIKE_SUCCESS = new MFBusEvent();

    /**
     * Delivered to every registered fragment, since each registers for the whole lifetime from
     * onCreate to onDestroy.
     */
    public static final MFBusEvent LOG_OUT = new MFBusEvent();


}
