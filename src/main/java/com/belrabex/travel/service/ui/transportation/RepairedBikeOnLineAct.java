/*
 * Hosts a RepairedBikeOnLineFrg inside the base layout's container and has no logic of its own.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 维修中车辆-上线
 */

public class RepairedBikeOnLineAct extends MFBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        RepairedBikeOnLineFrg repairedBikeOnLineFrg = new RepairedBikeOnLineFrg();
        // replace keeps exactly one fragment in the container.
        ft.replace(R.id.base_contextlayout, repairedBikeOnLineFrg);
        ft.commit();
    }
}
