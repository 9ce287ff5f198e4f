/*
 * Hosts ChangeBatteryHistoryOrderListSearchFrg, the search list opened from the order history
 * title, in the base_contextlayout container. It adds the fragment only when there is no saved
 * state, because a recreated activity gets back its restored fragment and needs no second copy.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 历史订单里面的搜索列表
 */
public class ChangeBatteryHistoryOrderListSearchAct extends MFBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);
		FragmentManager manager=getSupportFragmentManager();
		if (savedInstanceState == null) {
			FragmentTransaction transaction=manager.beginTransaction();
			transaction.replace(R.id.base_contextlayout, new ChangeBatteryHistoryOrderListSearchFrg());
			transaction.commit();
		}
	}
}
