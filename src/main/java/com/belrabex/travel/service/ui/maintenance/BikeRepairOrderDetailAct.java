/*
 * Hosts the repair order detail screen by inflating the shared base layout and placing a new
 * BikeRepairOrderDetailFrg into its content container.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/***
 * 保养维修具体详细信息界面
 */
public class BikeRepairOrderDetailAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager manager = getSupportFragmentManager();
        // Only a fresh launch adds the fragment. After recreation the FragmentManager restores the
        // existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.base_contextlayout, new BikeRepairOrderDetailFrg());
            transaction.commit();
        }
    }
}
