/*
 * Opens the operation-log screen by placing a new OperatorLogFrg into the base layout's content
 * container.
 */
package com.belrabex.travel.service.ui.factory;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * 操作日志界面
 */
public class OperatorLogAct extends MFBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        // Runs on every creation, so a fresh fragment replaces anything the container held.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.base_contextlayout,new OperatorLogFrg());
        transaction.commit();

    }
}
