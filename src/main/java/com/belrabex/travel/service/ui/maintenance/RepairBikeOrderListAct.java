/*
 * Hosts RepairBikeOrderListFrg by swapping it into the base layout's content container when the
 * activity is created.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class RepairBikeOrderListAct extends MFBaseActivity {
    public static final int FOLLOWED_ORDER = 1;
    public static final int FINISHED_ORDER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RepairBikeOrderListFrg repairBikeOrderListFrg = new RepairBikeOrderListFrg();
        // replace rather than add, so a fragment already in the container is swapped out instead
        // of stacked under the new one.
        fragmentTransaction.replace(R.id.base_contextlayout, repairBikeOrderListFrg);
        fragmentTransaction.commit();
    }
}
