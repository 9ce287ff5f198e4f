/*
 * Hosts the waiting-to-send battery screen by placing a BatteryWaitToSendFrg into the base
 * container layout.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 待寄出电池
 */
public class BatteryWaitToSendAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载一个新容器
        setContentView(R.layout.mf_base_act);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BatteryWaitToSendFrg());
            transaction.commit();
        }
    }

}
