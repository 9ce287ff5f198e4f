/*
 * Screen that places a BatteryGroupFrg in the content container of the mf_base_act layout.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BatteryGroupAct extends MFBaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mf_base_act);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment, and a replace here would discard it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BatteryGroupFrg());
            transaction.commit();
        }
    }
}
