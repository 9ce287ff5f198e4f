/*
 * Hosts the repair-order list fragment and holds the three order-state values that the detail
 * fragment reads as its type extra.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeRepairOrderListAct extends MFBaseActivity {
    public static final int WAIT_FOR_RECEIVE_ORDER = 1; // 待接收订单
    public static final int RECEIVED_ORDER = 2; // 待跟进订单
    public static final int FINISHED_ORDER = 3; // 已完成订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            tran.replace(R.id.base_contextlayout, new BikeRepairOrderListFrg());
            tran.commit();
        }
    }
}
