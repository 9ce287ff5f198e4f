/*
 * Hosts HandleChangeBatteryOrderMapFrg in the base_contextlayout container of the shared base
 * layout, replacing any fragment already there, and commits the transaction inside onCreate.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 分配换电车查询
 */

public class HandleChangeBatteryOrderMapAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.base_contextlayout,new HandleChangeBatteryOrderMapFrg());
        ft.commit();
    }
}
