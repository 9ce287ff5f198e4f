/*
 * Opens the battery stock-in screen by inflating the shared base layout and placing a
 * BatteryIntoRepertoryFrg in its container, but only on a fresh start, because after recreation
 * the fragment manager restores the fragment it already held.
 */
package com.belrabex.travel.service.ui.transportation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class BatteryIntoRepertoryAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			FragmentTransaction t = fm.beginTransaction();
			t.replace(R.id.base_contextlayout, new BatteryIntoRepertoryFrg());
			t.commit();
		}
	}
}
