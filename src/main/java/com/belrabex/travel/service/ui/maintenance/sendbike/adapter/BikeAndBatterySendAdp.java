/*
 * Backs the list of whole bikes sent, each row a BatterySendVO that holds both a bike code and a
 * battery number. The list is set in the constructor or replaced with setData. getView binds the
 * bike number, battery number, send time and sender into an item_bike_and_battery_send row,
 * reusing a recycled row when possible.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.databinding.ItemBikeAndBatterySendBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 整车已发出列表: bike and battery numbers, send time and sender of each sent whole bike.
 */
public class BikeAndBatterySendAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BatterySendVO> data;

    public BikeAndBatterySendAdp(Context context, List<BatterySendVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and tells the list view to redraw. A null list leaves it empty.
     */
    public void setData(List<BatterySendVO> data) {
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
        // Row ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatterySendVO vo = data.get(position);
        ItemBikeAndBatterySendBinding binding;
        // A fresh row is inflated only when there is none to reuse; otherwise the existing binding
        // is looked up from the recycled view.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_and_battery_send, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Every field is rewritten on each call, so a reused row shows only the current item.
        binding.bikeNumber.setText("车辆编号：" + vo.getCode());
        binding.batteryNumber.setText("电池编号：" + vo.getBatteryNo());
        // A zero send time means no time was recorded and is shown as 暂无.
        binding.time.setText("发出时间：" + (vo.getSendTime() == 0 ? "暂无" : TimeDateUtil.longToDate(vo.getSendTime(), "yyyy年MM月dd日 HH:mm:ss")));
        // A null or empty sender name is shown as 暂无.
        binding.opPeople.setText("发出人：" + (TextUtils.isEmpty(vo.getSendUserName()) ? "暂无" : vo.getSendUserName()));
        return binding.getRoot();
    }
}
