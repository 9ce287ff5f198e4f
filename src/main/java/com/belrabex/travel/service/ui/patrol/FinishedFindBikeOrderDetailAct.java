/*
 * Hosts one FinishedFindBikeOrderDetailFrg in the base layout. FindBikeOrderListFrg opens this
 * screen for finished orders.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class FinishedFindBikeOrderDetailAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new fragment is only added on first creation. After recreation the FragmentManager
        // already holds the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.base_contextlayout, new FinishedFindBikeOrderDetailFrg());
            transaction.commitAllowingStateLoss();
        }
    }
}
