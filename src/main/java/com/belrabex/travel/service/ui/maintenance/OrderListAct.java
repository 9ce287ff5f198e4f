/*
 * Shows the order list by loading the shared base layout and putting a new OrderListFrg into its
 * content container. The three public int constants, numbered 1 to 3, name order states.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class OrderListAct extends MFBaseActivity {
    public static final int WAIT_FOR_RECEIVE_ORDER = 1;
    public static final int RECEIVED_ORDER = 2;
    public static final int FINISHED_ORDER = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, so after a configuration change the restored fragment is
        // swapped out for a fresh OrderListFrg.
        fragmentTransaction.replace(R.id.base_contextlayout,new OrderListFrg());
        fragmentTransaction.commit();
    }
}
