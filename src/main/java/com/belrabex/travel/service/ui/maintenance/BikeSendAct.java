/*
 * Hosts BikeSendFrg in the base layout's container, adding it only on a fresh start since the
 * fragment manager restores it after recreation.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeSendAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new BikeSendFrg());
            fragmentTransaction.commit();
        }
    }
}
