/*
 * Hosts ReportFindBikeReportFrg in the base layout's container. The fragment is added only when
 * there is no saved state, because after recreation the fragment manager restores the existing
 * one.
 */
package com.belrabex.travel.service.ui.patrol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Describe:提交找车位的现场报告页面
 */
public class ReportFindBikeReportAct extends MFBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new ReportFindBikeReportFrg());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
