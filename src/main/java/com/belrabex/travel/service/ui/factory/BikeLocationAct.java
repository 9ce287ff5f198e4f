/*
 * Opens the screen that maps a bike and its battery by placing a new BikeLocationFrg into the base
 * layout's content container.
 */
package com.belrabex.travel.service.ui.factory;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 地图查看车辆位置
 */
public class BikeLocationAct extends MFBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        // Runs on every creation, so the container always ends up holding a freshly built
        // fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.base_contextlayout,new BikeLocationFrg());
        transaction.commit();

    }
}
