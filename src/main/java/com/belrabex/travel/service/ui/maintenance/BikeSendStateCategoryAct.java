/*
 * Hosts BikeSendStateCategoryFrg in the base container layout; the fragment reads the "state"
 * extra from this activity's intent, and callers put one of the constants below there.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeSendStateCategoryAct extends MFBaseActivity {

    /**
     * The values 1 to 3 must match the numbers the category fragment posts as its state parameter.
     */
    public static final int BIKE_FINISH_SEND = 3;
    public static final int BIKE_SEND = 2;
    public static final int BIKE_WAIT_FOR_SEND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
        Fragment mFrag = new BikeSendStateCategoryFrg();
        mFragTransaction.replace(R.id.base_contextlayout, mFrag);
        mFragTransaction.commit();
    }
}
