/*
 * Hosts the stock-taking home screen by placing a StocktakingFrg in the base layout's container.
 * The fragment is added only on a fresh start, because after recreation the fragment manager
 * restores the existing one.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class StocktakingAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.base_contextlayout, new StocktakingFrg());
			ft.commit();
		}
	}
}
