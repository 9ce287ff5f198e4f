/*
 * Hosts NewBikeDetailFrg in the shared base layout container.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 新车信息
 */

public class NewBikeDetailAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // already restores it and a second add would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new NewBikeDetailFrg());
            transaction.commit();
        }
    }

}
