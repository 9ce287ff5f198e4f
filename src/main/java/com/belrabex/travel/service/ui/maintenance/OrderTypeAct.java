/*
 * Hosts OrderTypeFrg by swapping it into the base layout's content container when the activity is
 * created.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class OrderTypeAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OrderTypeFrg orderTypeFrg = new OrderTypeFrg();
        fragmentTransaction.replace(R.id.base_contextlayout, orderTypeFrg);
        fragmentTransaction.commit();
    }

}
