/*
 * Holds a page of warning orders with summary figures. It keeps a dataPolice list, a nested page
 * object pairing another warning list with PageInfo, several counts, currDate and a list of fence
 * points. There are only getters and setters, so the counts are not checked against the list
 * sizes.
 */
package com.belrabex.travel.service.bean.order;

import com.belrabex.travel.service.bean.PageInfo;

import java.util.List;

public class BikeWaringOrderBean {
    /**
     * Stored and returned as the same list reference, with no copy.
     */
    private List<BikeWaringOrderVO> dataPolice;
    private BikeWarningPageData data;
    private int count;
    private long currDate;
    private int codeCount;
    private int reciverCount;

    /**
     * The fence point list is kept by reference and is null until set.
     */
    private List<GPSLanLon> operElectronicFence;



    public List<GPSLanLon> getOperElectronicFence() {
        return operElectronicFence;
    }

    public void setOperElectronicFence(List<GPSLanLon> operElectronicFence) {
        this.operElectronicFence = operElectronicFence;
    }

    /**
     * setData and setPageInfo both take a BikeWarningPageData and both assign data, so whichever
     * runs last decides what getData returns.
     */
    public void setData(BikeWarningPageData data) {
        this.data = data;
    }

    public int getReciverCount() {
        return reciverCount;
    }

    public void setReciverCount(int reciverCount) {
        this.reciverCount = reciverCount;
    }

    public int getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(int codeCount) {
        this.codeCount = codeCount;
    }

    public List<BikeWaringOrderVO> getDataPolice() {
        return dataPolice;
    }

    public void setDataPolice(List<BikeWaringOrderVO> dataPolice) {
        this.dataPolice = dataPolice;
    }

    public BikeWarningPageData getData() {
        return data;
    }

    public void setPageInfo(BikeWarningPageData data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCurrDate() {
        return currDate;
    }

    public void setCurrDate(long currDate) {
        this.currDate = currDate;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * BikeWaringOrderBean. Outside code must create it as outer.new BikeWarningPageData().
     */
    public class BikeWarningPageData {
        private List<BikeWaringOrderVO> data;
        private PageInfo pageInfo;

        public List<BikeWaringOrderVO> getData() {
            return data;
        }

        public void setData(List<BikeWaringOrderVO> data) {
            this.data = data;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }
    }
}
