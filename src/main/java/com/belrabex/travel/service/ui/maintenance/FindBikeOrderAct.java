/*
 * Shows FindBikeOrderFrg inside the base layout's R.id.base_contextlayout container.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 找车订单 的展示
 */
public class FindBikeOrderAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Adds the fragment only on first creation. After recreation the FragmentManager restores
		// it, and replacing again would build a second instance.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.base_contextlayout, new FindBikeOrderFrg());
			transaction.commitAllowingStateLoss();
		}
	}
}
