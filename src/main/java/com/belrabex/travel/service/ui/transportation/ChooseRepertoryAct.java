/*
 * Hosts ChooseRepertoryFrg in the shared base layout. The fragment reads the "type" extra from
 * this activity's intent and expects one of the two constants below.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ChooseRepertoryAct extends MFBaseActivity {

    /**
     * 电池库
     */
    public static final int BATTERY_REPERTORY = 1;

    /**
     * 车辆仓库
     */
    public static final int BIKE_REPERTORY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one instead of stacking a copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new ChooseRepertoryFrg());
            transaction.commit();
        }
    }
}
