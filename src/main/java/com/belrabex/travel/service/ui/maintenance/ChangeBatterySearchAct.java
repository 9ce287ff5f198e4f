/*
 * Hosts ChangeBatterySearchFrg in the base container and adds it only when savedInstanceState is
 * null, so that a restored activity keeps the fragment the manager has already recreated instead
 * of gaining a duplicate.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Description：更换电池搜索Act
 */
public class ChangeBatterySearchAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new ChangeBatterySearchFrg());
            fragmentTransaction.commit();
        }
    }
}
