/*
 * Hosts BikeAndBatteryReceiveListFrg in the shared base layout's container and adds nothing else
 * to the screen.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 整车接收名单
 */
public class BikeAndBatteryReceiveListAct extends MFBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        // replace swaps out any fragment restored into the container. commitAllowingStateLoss
        // avoids an exception if state was already saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BikeAndBatteryReceiveListFrg();
        ft.replace(R.id.base_contextlayout, fragment);
        ft.commitAllowingStateLoss();
    }
}
