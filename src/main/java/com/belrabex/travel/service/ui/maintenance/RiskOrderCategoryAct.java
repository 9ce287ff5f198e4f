/*
 * Hosts RiskOrderCategoryFrg in the shared base layout, in the same way as the other maintenance
 * activities. It also holds public integer codes for the risk-order categories that other classes
 * can compare against. Nothing in this activity reads them.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class RiskOrderCategoryAct extends MFBaseActivity{

    /********************新风险订单********************/
    /** 离线 **/
    public static final int OFF_LINE = 23;
    /** 不存在 **/
    public static final int NO_RENDER = 21;
    /** 越线 **/
    public static final int OUT_OF_RANGE = 22;
    /** GPS异常 **/
    public static final int GPS = 24;
    /**
     * These three codes carry no comment, and their values do not follow the 21 to 24 run of the
     * codes above.
     */
    public static final int ABNORMAL = 30;
    public static final int LOST_BATTERY = 2;
    public static final int OUTBOUND_RISK = 32;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RiskOrderCategoryFrg frg = new RiskOrderCategoryFrg();
        transaction.replace(R.id.base_contextlayout, frg);
        transaction.commitAllowingStateLoss();
    }
}
