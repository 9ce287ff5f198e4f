/*
 * Shows a read-only list of batteries. Each row gives the battery code and its in-store time,
 * formatted with the pattern yyyy-MM-dd HH:mm. Rows have no selection, and setDatas swaps the list
 * and redraws it.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.BikeBatteryVO;
import com.belrabex.travel.service.databinding.ItemTraNewBatteryIntoRepertoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class BatteryIntoRepertoryAdp extends BaseAdapter {

    private List<BikeBatteryVO> datas ;
    private LayoutInflater inflater;
    private Context context;

    public BatteryIntoRepertoryAdp(Context context, List<BikeBatteryVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BikeBatteryVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing, so the adapter can be built before data
        // arrives.
        return datas==null? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an id refers to a slot in the list rather than to a
        // battery.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BikeBatteryVO bean = datas.get(position);
        final ItemTraNewBatteryIntoRepertoryBinding binding;
        // A recycled row reuses the binding that inflate attached to it, and both text fields are
        // overwritten so nothing from an earlier item stays visible.
        if (convertView==null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_tra_new_battery_into_repertory,parent,false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.batteryNumber.setText(bean.getBatteryCode());
        binding.time.setText(TimeDateUtil.longToDate(bean.getInStoreTime(),"yyyy-MM-dd HH:mm"));

        return binding.getRoot();
    }
}
