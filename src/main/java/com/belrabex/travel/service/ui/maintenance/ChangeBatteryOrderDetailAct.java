/*
 * Hosts ChangeBatteryOrderDetailFrg in the shared base container. The fragment is added only on a
 * first creation, because after recreation the fragment manager restores the existing one and
 * adding it again would stack a second copy.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

/**
 * Description:换电订单详情Activity
 */
public class ChangeBatteryOrderDetailAct extends MFBaseActivity {

    /**
     * 页面初始化,不与用户交互的操作
     *
     * @param savedInstanceState 保存的值
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.base_contextlayout, new ChangeBatteryOrderDetailFrg());
            fragmentTransaction.commit();
        }

    }
}
