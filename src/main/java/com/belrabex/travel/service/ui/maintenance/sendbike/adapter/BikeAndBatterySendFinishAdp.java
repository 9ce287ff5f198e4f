/*
 * Backs the list of received whole bikes, each BatterySendVO row showing the bike code, battery
 * number, receiving city and receive time. The data comes from the constructor or from setData.
 * getView either inflates an item_bike_and_battery_send_finish row or reuses the binding of a
 * recycled one, then writes all four fields.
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
import com.belrabex.travel.service.databinding.ItemBikeAndBatterySendFinishBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 整车已接收列表: bike and battery numbers, receiving city and receive time. The screen opens the detail on a row tap.
 */
public class BikeAndBatterySendFinishAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BatterySendVO> data;

    public BikeAndBatterySendFinishAdp(Context context, List<BatterySendVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list reference and asks for a redraw. A null list makes getCount return 0.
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
        // Ids are positions, so an id refers to a row slot, not to a fixed record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatterySendVO vo = data.get(position);
        ItemBikeAndBatterySendFinishBinding binding;
        // A new row is inflated only when convertView is null; a recycled row keeps its binding,
        // which is fetched instead.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_and_battery_send_finish, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Each field is set on every call, so no text from an earlier item stays in a reused row.
        binding.bikeNumber.setText("车辆编号：" + vo.getCode());
        binding.batteryNumber.setText("电池编号：" + vo.getBatteryNo());
        // An empty or null city name falls back to 暂无.
        binding.receiveCity.setText("接收城市：" + (TextUtils.isEmpty(vo.getReceiveCityName()) ? "暂无" : vo.getReceiveCityName()));
        // A receive time of 0 counts as unset and shows 暂无; any other value is formatted with the
        // long Chinese date pattern.
        binding.receiveTime.setText("接收时间：" + (vo.getReceiveTime() == 0 ? "暂无" : TimeDateUtil.longToDate(vo.getReceiveTime(), "yyyy年MM月dd日 HH:mm:ss")));
        return binding.getRoot();
    }
}
