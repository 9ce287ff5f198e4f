/*
 * Hosts the single-bike battery request screen: sets the shared base layout and places a
 * GetBatteryFrg in its base_contextlayout container.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 描述: 申请电池-单车申请
 */
public class GetBatteryAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        // Only on a fresh start; after recreation the fragment manager restores the fragment it
        // already holds, and replacing would swap it for a new one.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.base_contextlayout, new GetBatteryFrg());
            ft.commit();
        }
    }
}
