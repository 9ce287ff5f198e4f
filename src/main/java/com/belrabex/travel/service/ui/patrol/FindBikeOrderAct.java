/*
 * Hosts FindBikeOrderFrg in the base layout's content container. It adds the fragment only when
 * savedInstanceState is null, because after recreation the fragment manager restores it itself.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class FindBikeOrderAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new FindBikeOrderFrg());
            // Allows the commit even after state has been saved, at the cost of the transaction
            // being lost if the activity is then restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
