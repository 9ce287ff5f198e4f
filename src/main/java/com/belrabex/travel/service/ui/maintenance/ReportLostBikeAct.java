/*
 * Hosts ReportLostBikeFrg by inflating the shared base layout and replacing its container with a
 * new fragment instance. commitAllowingStateLoss commits even if the activity state has already
 * been saved, at the cost of losing the transaction on restore.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ReportLostBikeAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ReportLostBikeFrg frg = new ReportLostBikeFrg();
        transaction.replace(R.id.base_contextlayout, frg);
        transaction.commitAllowingStateLoss();
    }

}
