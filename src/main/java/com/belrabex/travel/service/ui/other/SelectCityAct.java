/*
 * Shows SelectCityFrg inside the shared base layout's container. The fragment is added only on
 * first creation, because after a recreation the fragment manager restores the existing one.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/***
 * 选择区域
 */
public class SelectCityAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.base_contextlayout, new SelectCityFrg());
            transaction.commit();
        }
    }
}
