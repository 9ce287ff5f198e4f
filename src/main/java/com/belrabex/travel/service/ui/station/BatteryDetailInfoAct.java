/*
 * Shell activity for viewing a battery list. It inflates the shared base layout and, in every
 * onCreate, replaces the content container with a new BatteryDetailInfoFrg, committing the change
 * immediately.
 */
package com.belrabex.travel.service.ui.station;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 描述：查看电池清单界面
 */
public class BatteryDetailInfoAct extends MFBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager mg = getSupportFragmentManager();
		FragmentTransaction tr = mg.beginTransaction();
		BatteryDetailInfoFrg frg = new BatteryDetailInfoFrg();
		tr.replace(R.id.base_contextlayout,frg);
		tr.commit();
	}
}
