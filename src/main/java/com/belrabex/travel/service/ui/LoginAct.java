/*
 * Hosts the login screen by setting a base layout and placing a LoginFrg in its container.
 */
package com.belrabex.travel.service.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class LoginAct extends MFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores it. commitAllowingStateLoss avoids an exception if state was already saved.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.base_contextlayout, new LoginFrg());
            transaction.commitAllowingStateLoss();
        }
    }
}
