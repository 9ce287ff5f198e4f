/*
 * Hosts the repair-result reporting fragment inside the shared base activity layout.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ReportRepairBikeResultAct extends MFBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so a second copy is never stacked.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.base_contextlayout, new ReportRepairBikeResultFrg());
            ft.commit();
        }
    }
}
