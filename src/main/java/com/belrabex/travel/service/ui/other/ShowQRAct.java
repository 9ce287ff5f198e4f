/*
 * Hosts ShowQRFrg in the shared base layout.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 展示二维码信息  activity
 * 
 */
public class ShowQRAct extends MFBaseActivity {

    /**
     * Values of the "type" intent extra; they must match the switch cases in ShowQRFrg. Any other
     * type shows only the QR code and title.
     */
    public static final int SHOW_USER_INFO = 1;
    public static final int SHOW_BATTERY_GROUP_INFO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf_base_act);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.base_contextlayout,new ShowQRFrg());
		fragmentTransaction.commit();
	}
}
