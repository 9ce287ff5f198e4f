/*
 * Hosts UpdateLogFrg, which SettingFrg opens from its version-info entry, by putting a new
 * instance into base_contextlayout of the shared base layout.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 消息  activity
 *
 */
public class UpdateLogAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.base_contextlayout,new UpdateLogFrg());
		fragmentTransaction.commit();
	}
}
