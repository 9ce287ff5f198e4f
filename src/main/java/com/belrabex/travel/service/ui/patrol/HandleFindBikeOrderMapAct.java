/*
 * Hosts HandleFindBikeOrderMapFrg in the base layout's container. The fragment is added only on a
 * fresh start; after recreation, the fragment manager restores the one already there, so no
 * duplicate is stacked.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Describe:处理找车位订单地图显示
 */
public class HandleFindBikeOrderMapAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new HandleFindBikeOrderMapFrg());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
