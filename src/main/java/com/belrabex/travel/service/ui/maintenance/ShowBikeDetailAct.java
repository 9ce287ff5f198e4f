/*
 * Places ShowBikeDetailFrg in the base layout's content container. The transaction runs only when
 * savedInstanceState is null, because after a recreation the restored fragment is reused and
 * adding one again would create a duplicate.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ShowBikeDetailAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new ShowBikeDetailFrg());
            transaction.commit();
        }
    }
}
