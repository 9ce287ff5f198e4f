/*
 * Lists the batteries of one group being received. Each row shows the battery code, the storage
 * time and the voltage, and each value is inserted into its own format string resource. setDatas
 * replaces the list and triggers a rebind, and recycled rows reuse the binding attached to
 * convertView. A null list counts as empty.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.BatteryInGroupItemVO;
import com.belrabex.travel.service.databinding.ItemBatteryInGroupBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 领取电池-组内电池号数据适配器类
 */
public class ShowReceiveBatteryInGroupAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BatteryInGroupItemVO> datas;
    private Context context;

    public ShowReceiveBatteryInGroupAdp(Context context, List<BatteryInGroupItemVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 数据更新
     *
     * @param datas
     */
    public void setDatas(List<BatteryInGroupItemVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the list shows no rows until setDatas supplies data.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatteryInGroupItemVO bean = datas.get(position);
        ItemBatteryInGroupBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_in_group, parent,
                    false);
        } else {
            // Reuses the binding stored on the recycled view instead of inflating a new layout.
            binding = DataBindingUtil.getBinding(convertView);
        }
        // The battery code is inserted into the battery-number format resource.
        binding.batteryNumber.setText(String.format(context.getResources().getString(R.string.placeholder_battery_number),bean.getBatteryCode()));
        // The long createTime is first turned into text with the pattern year-month-day
        // hour:minute, and that text is then inserted into the storage-time format, so this
        // placeholder receives a string.
        binding.time.setText(String.format(context.getResources().getString(R.string.placeholder_put_in_storage_time),TimeDateUtil.longToDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm")));
        // Same voltage format resource as the repaired-bike list.
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),bean.getVoltage()));
        return binding.getRoot();
    }

}
