/*
 * Hosts RepairReportFrg in the shared base layout's container.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 维修上报
 */
public class RepairReportAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only on first creation; after recreation the restored fragment is
        // kept, so no second copy is stacked.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new RepairReportFrg());
            fragmentTransaction.commit();
        }
    }
}
