/*
 * Feeds a ListView with received risk orders, one BikeWaringOrderVO per row. The list comes from
 * the constructor or, later, from setData. getCount sizes the list from it, and getView fills four
 * text fields from the item at that position, reusing the binding of a recycled row when one is
 * handed in.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.databinding.ItemShowReceivedRiskOrderBikeBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 订单车辆列表: the risk orders this operator has received. The screen handles the row click.
 */
public class ShowReceivedRiskOrderBikeAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BikeWaringOrderVO> data;

    public ShowReceivedRiskOrderBikeAdp(Context context, List<BikeWaringOrderVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference and tells the attached list to redraw. Passing null empties
     * the list, because getCount then reports zero.
     */
    public void setData(List<BikeWaringOrderVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an order once setData swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeWaringOrderVO bean = data.get(position);
        ItemShowReceivedRiskOrderBikeBinding binding;
        // A null convertView means there is no row to recycle, so a new one is inflated; otherwise
        // the binding already attached to that row is fetched.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_show_received_risk_order_bike, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // All four fields are written on every call, so a recycled row never keeps text from an
        // earlier order.
        binding.bikeNumber.setText("车辆编号：" + bean.getCode());
        binding.batteryNumber.setText("电池编号：" + (bean.getBatteryNo() == null ? "暂无" : bean.getBatteryNo()));
        // A time of zero is shown as 暂无 instead of being passed to the formatter; the receive time
        // below follows the same rule.
        binding.policeTime.setText("报警时间：" + (bean.getBeginTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bean.getBeginTime(), "yyyy-MM-dd HH:mm:ss")));
        binding.receiveOrderTime.setText("接单时间：" + (bean.getReciveTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bean.getReciveTime(), "yyyy-MM-dd HH:mm:ss")));
        return binding.getRoot();
    }
}
