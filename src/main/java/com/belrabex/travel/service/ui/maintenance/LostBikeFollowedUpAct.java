/*
 * Hosts LostBikeFollowedUpFrg inside the shared base layout.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * ================================================
 * 描    述：已更新的丢失车辆
 * ================================================
 */

public class LostBikeFollowedUpAct extends MFBaseActivity{
    /**
     * Adds the fragment only on first creation; after a recreate, the fragment manager restores
     * the existing one instead of building it anew. Allowing state loss avoids an exception if
     * state was already saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.base_contextlayout, new LostBikeFollowedUpFrg());
            ft.commitAllowingStateLoss();
        }
    }
}
