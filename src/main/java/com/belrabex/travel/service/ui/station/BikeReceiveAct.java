/*
 * Hosts BikeReceiveFrg in the base container layout as the whole content of this screen.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeReceiveAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new BikeReceiveFrg());
            fragmentTransaction.commit();
        }
    }
}
