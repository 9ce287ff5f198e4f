package com.belrabex.travel.service.ui.other.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrabex.travel.service.base.MFBaseFragment;

import java.util.ArrayList;

/**
 * Pages of the scan screen: one fragment per page, in list order.
 */
public class ScanPageAdp extends FragmentPagerAdapter {

    private ArrayList<MFBaseFragment> list;

    public ScanPageAdp(FragmentManager fm) {
        super(fm);
    }

    public void setList(ArrayList<MFBaseFragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // No list yet shows no pages.
        return list == null ? 0 : list.size();
    }
}
