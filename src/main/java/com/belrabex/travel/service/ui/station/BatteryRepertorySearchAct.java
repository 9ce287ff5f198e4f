/*
 * Opens the battery inventory search screen, reached from the search icon on the inventory list,
 * by placing a BatteryRepertorySearchFrg in the shared base layout's content container.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 电池库存搜索界面
 */
public class BatteryRepertorySearchAct extends MFBaseActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );

        setContentView ( R.layout.mf_base_act );
        FragmentTransaction fragmentTransaction = getSupportFragmentManager ().beginTransaction ();
        fragmentTransaction.replace ( R.id.base_contextlayout ,  new BatteryRepertorySearchFrg());
        fragmentTransaction.commit ();
    }
}
