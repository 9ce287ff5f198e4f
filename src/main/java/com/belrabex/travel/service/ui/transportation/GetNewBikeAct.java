/*
 * Hosts GetNewBikeFrg in the shared base layout. The fragment is added only on first creation, so
 * a recreated activity keeps the fragment its manager restored.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class GetNewBikeAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.base_contextlayout, new GetNewBikeFrg());
            transaction.commit();
        }
    }
}
