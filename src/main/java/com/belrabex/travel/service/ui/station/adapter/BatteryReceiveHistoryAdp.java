/*
 * A read-only list of battery receive records. Each StationBatteryReceiveVO shows its battery
 * code, the receiver's real name and its in-store time formatted to minutes. A recycled view's
 * existing binding is reused instead of inflating again, and setDatas swaps the list and redraws;
 * a null list shows no rows.
 */
package com.belrabex.travel.service.ui.station.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.databinding.ItemStationBatteryReceiveHistoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 电池领取记录
 */

public class BatteryReceiveHistoryAdp extends BaseAdapter{
    private List<StationBatteryReceiveVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public BatteryReceiveHistoryAdp(Context context, List<StationBatteryReceiveVO> datas){
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<StationBatteryReceiveVO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow row order rather than records.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StationBatteryReceiveVO bean = datas.get(i);
        ItemStationBatteryReceiveHistoryBinding binding;
        if (view == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_station_battery_receive_history,viewGroup,false);
        }else{
            // Recycled rows keep their binding, so every bind just overwrites the three text
            // fields.
            binding = DataBindingUtil.getBinding(view);
        }
        binding.batteryReceiveNumber.setText(bean.getBatteryCode());
        binding.batteryReceivePeople.setText(bean.getRealName());
        // The in-store time is formatted to year-month-day hour:minute.
        binding.batteryReceiveTime.setText(TimeDateUtil.longToDate(bean.getInStoreTime(),"yyyy-MM-dd HH:mm"));
        return binding.getRoot();
    }
}
