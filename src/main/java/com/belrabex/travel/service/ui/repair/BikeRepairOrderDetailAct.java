/*
 * Hosts the repair-order detail fragment in the base layout's container, and that fragment reads
 * this activity's intent for its type and order.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeRepairOrderDetailAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.base_contextlayout,new BikeRepairOrderDetailFrg());
        tran.commit();
    }
}
