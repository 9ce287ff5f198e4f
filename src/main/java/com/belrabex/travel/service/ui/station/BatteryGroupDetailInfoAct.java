/*
 * Screen that places a new BatteryGroupDetailInfoFrg in the content container of mf_base_act and
 * leaves all the work to that fragment.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 用于描述一组电池信息界面
 */
public class BatteryGroupDetailInfoAct extends MFBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mf_base_act);
        // A saved state means the fragment manager has already restored the fragment, so the
        // transaction runs only when savedInstanceState is null, which avoids a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BatteryGroupDetailInfoFrg());
            transaction.commit();
        }
    }
}
