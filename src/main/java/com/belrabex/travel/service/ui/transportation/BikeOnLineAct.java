/*
 * Hosts BikeOnLineFrg inside the shared base layout's container. The fragment is added only when
 * there is no saved state, because after recreation the fragment manager restores the one it
 * already held rather than needing a new one.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BikeOnLineAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			FragmentTransaction t = fm.beginTransaction();
			// Uses replace, so only this fragment occupies the container on first creation.
			t.replace(R.id.base_contextlayout, new BikeOnLineFrg());
			t.commit();
		}
	}


}
