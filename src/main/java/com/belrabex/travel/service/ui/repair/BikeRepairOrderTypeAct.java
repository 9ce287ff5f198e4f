/*
 * Hosts BikeRepairOrderTypeFrg in the shared base layout.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 描述：维修地勤 类型选择 </br>
 */

public class BikeRepairOrderTypeAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        // On recreation the fragment manager restores the fragment, so adding it only on a fresh
        // start avoids two stacked copies.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BikeRepairOrderTypeFrg());
            transaction.commit();
        }
    }
}
