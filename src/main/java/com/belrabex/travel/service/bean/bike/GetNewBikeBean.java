package com.belrabex.travel.service.bean.bike;

import com.belrabex.travel.service.bean.PageInfo;
import java.util.List;

/**
 * One page of new bikes the operator has collected.
 */
public class GetNewBikeBean {
    private List<OperTruckBikeReceiveDetailVO> data;
    private PageInfo pageInfo;

    public List<OperTruckBikeReceiveDetailVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
