/*
 * Hosts the stock-taking list fragment in the shared base layout, adding it only on a fresh start
 * so recreation reuses the restored fragment.
 */
package com.belrabex.travel.service.ui.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;

public class StockTakingListAct extends MFBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_base_act);
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.base_contextlayout, new StockTakingListFrg());
            ft.commit();
        }
    }

    /**
     * Two distinct public codes, 1 for bikes and 2 for batteries, that name the kind of stock
     * taking; nothing inside this class reads them.
     */
    public static final int BIKE_STOCK_TKING = 1;
    public static final int BATTERY_STOCK_TKING = 2;
}
