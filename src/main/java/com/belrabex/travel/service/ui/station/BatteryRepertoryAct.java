/*
 * Hosts BatteryRepertoryFrg by swapping it into the base layout's content container when the
 * activity is created, so the inventory list fills the screen.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 电池库存
 */
public class BatteryRepertoryAct extends MFBaseActivity {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.mf_base_act );
        FragmentTransaction transaction = getSupportFragmentManager ().beginTransaction ();
        transaction.replace ( R.id.base_contextlayout,new BatteryRepertoryFrg() );
        transaction.commit ();
    }

}
