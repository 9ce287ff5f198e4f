/*
 * Hosts ModifyPasswordFrg in the base layout's container. The fragment is added only on a fresh
 * start, because after recreation the fragment manager restores it and adding again would stack a
 * second copy.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ModifyPasswordAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.base_contextlayout, new ModifyPasswordFrg());
			transaction.commit();
		}
	}
}
