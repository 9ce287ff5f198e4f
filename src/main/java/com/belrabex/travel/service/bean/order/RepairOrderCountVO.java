/*
 * Plain holder for three repair order counts: awaiting repair, awaiting confirmation and finished.
 * Each is an int with a getter and setter. Unlike the other two order beans it is not Parcelable,
 * and unset counts read as 0.
 */
package com.belrabex.travel.service.bean.order;

public class RepairOrderCountVO {
    //故障报修记录条数
    //待修
    private int repairReportCount;
    //待确认
    private int repairConfireCount;
    //维修完成
    private int repairFinishCount;
    public int getRepairConfireCount() {
        return repairConfireCount;
    }

    public void setRepairConfireCount(int repairConfireCount) {
        this.repairConfireCount = repairConfireCount;
    }

    public int getRepairFinishCount() {
        return repairFinishCount;
    }

    public void setRepairFinishCount(int repairFinishCount) {
        this.repairFinishCount = repairFinishCount;
    }

    public int getRepairReportCount() {
        return repairReportCount;
    }

    public void setRepairReportCount(int repairReportCount) {
        this.repairReportCount = repairReportCount;
    }


}
