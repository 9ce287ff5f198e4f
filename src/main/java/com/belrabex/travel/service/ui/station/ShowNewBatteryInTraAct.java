/*
 * Activity that hosts ShowNewBatteryInTraFrg inside the shared base layout.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ShowNewBatteryInTraAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        setContentView(R.layout.mf_base_act);
        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new ShowNewBatteryInTraFrg());
            transaction.commit();
        }
    }
}
