/*
 * Hosts a LostBikeDetailFrg in the shared base layout: onCreate sets mf_base_act and replaces the
 * base_contextlayout container with a new fragment, committing even after state was saved.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class LostBikeDetailAct extends MFBaseActivity {


    public static final int FOLLOWED_UP_LOST_BIKE_DETAIL = 1; // 进行中的丢单详情
    public static final int HISTORY_LOST_BIKE_DETAIL = 2;   // 历史丢单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every onCreate, including a recreated activity's, makes a new fragment, and replace
        // swaps out whatever the container held.
        LostBikeDetailFrg lostBikeDetailFrg = new LostBikeDetailFrg();
        transaction.replace(R.id.base_contextlayout, lostBikeDetailFrg);
        transaction.commitAllowingStateLoss();
    }
}
