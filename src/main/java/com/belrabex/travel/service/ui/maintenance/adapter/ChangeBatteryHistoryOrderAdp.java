/*
 * Shows a change-battery technician's past orders. Each row gets the order number, bike code, old
 * battery code, order time and change time from the VO at that position. getView inflates
 * item_change_battery_order for a new row or reuses the binding of a recycled one. Missing values,
 * a null battery code or a time of 0, show as 暂无. setDatas replaces the list and redraws, and a
 * null list shows no rows.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderVO;
import com.belrabex.travel.service.databinding.ItemChangeBatteryOrderBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 换电历史订单列表
 */
public class ChangeBatteryHistoryOrderAdp extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BikeChangeBatteryOrderVO> datas;

    public ChangeBatteryHistoryOrderAdp(Context context, List<BikeChangeBatteryOrderVO> datas) {
        super();
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<BikeChangeBatteryOrderVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so no row is ever asked for.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when setDatas replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeChangeBatteryOrderVO bean = datas.get(position);
        ItemChangeBatteryOrderBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_change_battery_order, parent, false);
        } else {
            // The binding is recovered from the recycled row, which was created by
            // DataBindingUtil.inflate above.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.orderNumber.setText("订单编号：" + bean.getOrderNum());
        binding.bikeNumber.setText("车辆编号：" + bean.getBikeCode());
        // Only null becomes 暂无; an empty code prints as an empty value after the label.
        binding.oldBatteryNumber.setText("旧电池编号：" + (bean.getOldBattCode() == null ? "暂无" : bean.getOldBattCode()));
        // A time of 0 means the order time is unset. Any other value is formatted to the second,
        // as yyyy-MM-dd HH:mm:ss.
        binding.orderTime.setText("接单时间：" + (bean.getOrderTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bean.getOrderTime(), "yyyy-MM-dd HH:mm:ss")));
        // A cancelled order was never changed, so its change time is 0 and shows 暂无.
        binding.changeTime.setText("换电时间：" + (bean.getChangeTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bean.getChangeTime(), "yyyy-MM-dd HH:mm:ss")));
        return binding.getRoot();
    }
}
