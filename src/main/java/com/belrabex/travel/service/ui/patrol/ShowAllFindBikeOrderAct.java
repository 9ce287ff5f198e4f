/*
 * Hosts ShowAllFindBikeOrderFrg in the base container layout, adding it only on a fresh start so a
 * restored activity keeps the fragment the system recreates.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ShowAllFindBikeOrderAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new ShowAllFindBikeOrderFrg());
            transaction.commitAllowingStateLoss();
        }
    }
}
