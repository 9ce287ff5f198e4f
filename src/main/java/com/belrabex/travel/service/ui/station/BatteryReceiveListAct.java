/*
 * Hosts BatteryReceiveListFrg in the content container of the shared base layout, adding it only
 * on first creation.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BatteryReceiveListAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // When savedInstanceState is set, the fragment manager has already restored the fragment.
        // Replacing again would swap it for a new instance and discard its state.
        if (savedInstanceState == null) {
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.replace(R.id.base_contextlayout, new BatteryReceiveListFrg());
            beginTransaction.commit();
        }
    }
}
