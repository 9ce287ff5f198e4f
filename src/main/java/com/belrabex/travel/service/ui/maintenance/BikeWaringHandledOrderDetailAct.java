/*
 * Hosts BikeWaringHandledOrderDetailFrg by replacing the base container of the shared base layout
 * in one transaction during onCreate; nothing else is set up here.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeWaringHandledOrderDetailAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction mFragTransaction = getSupportFragmentManager()
                .beginTransaction();
        Fragment mFrag = new BikeWaringHandledOrderDetailFrg();
        mFragTransaction.replace(R.id.base_contextlayout, mFrag);
        // commit schedules the replace rather than running it at once, so the fragment attaches
        // after onCreate returns.
        mFragTransaction.commit();
    }
}
