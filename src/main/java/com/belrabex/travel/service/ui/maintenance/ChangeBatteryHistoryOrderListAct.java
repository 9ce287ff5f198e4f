/*
 * Hosts ChangeBatteryHistoryOrderListFrg in the base_contextlayout container, and the bike list's
 * history text opens it. The fragment is added only on a fresh start, because after recreation the
 * fragment manager restores the existing one and adding it again would stack a duplicate.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class ChangeBatteryHistoryOrderListAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager manager=getSupportFragmentManager();
		if (savedInstanceState == null) {
			FragmentTransaction transaction=manager.beginTransaction();
			transaction.replace(R.id.base_contextlayout, new ChangeBatteryHistoryOrderListFrg());
			transaction.commit();
		}
	}
}
