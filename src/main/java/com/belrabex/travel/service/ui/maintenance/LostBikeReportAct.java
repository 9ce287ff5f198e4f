/*
 * Hosts LostBikeReportFrg in the base layout's container; the fragment is added only on first
 * creation, because after recreation the fragment manager restores the existing one.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class LostBikeReportAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new LostBikeReportFrg());
            // Commits even if state was already saved, accepting that the transaction may be lost.
            transaction.commitAllowingStateLoss();
        }
    }
}
