/*
 * Hosts BikeOnlineScanFrg in the base container layout and is opened from the list's scan button;
 * the fragment is added only on a fresh start, since a recreated activity gets it back from the
 * fragment manager.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeOnlineScanAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BikeOnlineScanFrg());
            transaction.commit();
        }
    }

}
