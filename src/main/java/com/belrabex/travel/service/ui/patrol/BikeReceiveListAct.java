/*
 * Hosts BikeReceiveListFrg in the shared base layout's content container. It adds the fragment
 * only on first creation, so a recreated activity keeps the fragment the system restores.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * desc：车辆接收
 */

public class BikeReceiveListAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.base_contextlayout, new BikeReceiveListFrg());
            ft.commitAllowingStateLoss();
        }
    }
}
