/*
 * Maps numeric codes to the Chinese labels shown to the user, with one switch per kind of code;
 * any number without a case falls to the default unknown label.
 */
package com.belrabex.travel.service.constants;

/**
 * 常量值与名称
 */
public class MFConstantsValue {

    /**
     * 车辆状态名称
     */
    public static String getBikeState(int state) {
        switch (state) {
            case 1:
                return "未入库";
            case 2:
                return "库存中";
            case 3:
                return "待上线";
            case 4:
                return "待出租";
            case 5:
                return "已预订";
            case 6:
                return "已出租";
            case 7:
                return "维护中";
            case 8:
                return "返修中";
            case 9:
                return "已报废";
            case 10:
                return "已下线";
            case 11:
                return "已暂时丢失";
            case 12:
                return "欠压";
            // There is no case 13, so 13 maps to 未知状态, like 0 or any other unlisted value.
            case 14:
                return "寻找中";
            default:
                return "未知状态";
        }
    }

    /**
     * 用户角色名称
     */
    public static String getUserRoleByType(int type) {
        switch (type) {
            // There is no case 1, so role 1 falls to 未知角色.
            case 0:
                return "维修地勤";
            case 2:
                return "运维地勤";
            case 3:
                return "电站地勤";
            case 4:
                return "工厂地勤";
            case 5:
                return "巡检地勤";
            default:
                return "未知角色";
        }
    }
}
