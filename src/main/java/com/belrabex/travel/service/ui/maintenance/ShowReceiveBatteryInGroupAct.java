/*
 * Hosts the battery-group receive screen. It sets the shared base layout and places a new
 * ShowReceiveBatteryInGroupFrg into its container; that fragment then reads its data from this
 * activity's intent.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Description: 领取电池组页面
 */
public class ShowReceiveBatteryInGroupAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ShowReceiveBatteryInGroupFrg frg = new ShowReceiveBatteryInGroupFrg();
        ft.replace(R.id.base_contextlayout, frg);
        ft.commit();
    }
}
