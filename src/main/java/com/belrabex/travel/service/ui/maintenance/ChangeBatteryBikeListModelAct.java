/*
 * Hosts ChangeBatteryBikeListModelFrg in the shared base layout's container.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ChangeBatteryBikeListModelAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        // Only a fresh start adds the fragment, so a restore does not add a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new ChangeBatteryBikeListModelFrg());
            transaction.commit();
        }
    }
}
