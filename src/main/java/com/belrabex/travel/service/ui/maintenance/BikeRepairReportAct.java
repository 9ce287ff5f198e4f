package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Hosts BikeRepairReportFrg in the shared base layout.
 */
public class BikeRepairReportAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            // replace, not add, keeps a single fragment in the container; a restored one is kept as is.
            ft.replace(R.id.base_contextlayout, new BikeRepairReportFrg());
            ft.commit();
        }
    }
}
