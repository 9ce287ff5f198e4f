/*
 * Hosts SettingFrg: sets the shared base layout and puts a new settings fragment into its
 * base_contextlayout container, replacing any fragment already there.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 设置  activity
 *
 */
public class SettingAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.base_contextlayout,new SettingFrg());
		fragmentTransaction.commit();
	}
}
