/*
 * Hosts one FindBikeOrderListFrg in the base layout. Its three int constants are the list modes
 * passed as the "type" extra between these screens.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class FindBikeOrderListAct extends MFBaseActivity {

    /**
     * These values go into the "type" extra and into FindBikeOrderListFrg's switches. A missing
     * extra arrives as 0 and matches none of them.
     */
    public static final int WAIT_FOR_RECEIVE_ORDER = 1;
    public static final int FOLLOWED_ORDER = 2;
    public static final int FINISHED_ORDER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the existing fragment, so a new one is only
        // added on first creation.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.base_contextlayout, new FindBikeOrderListFrg());
            transaction.commitAllowingStateLoss();
        }
    }
}
