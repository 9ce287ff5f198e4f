/*
 * A read-only list of batch-recycle items, binding each BatteryBatchRecycleItemVO to a data-bound
 * row with its battery number and voltage. The time field depends on the item's type: type 0 shows
 * receiveTime under the first label, and any other type shows createTime under the second.
 * Recycled views reuse their binding, and setDatas swaps the list and redraws; a null list shows
 * no rows.
 */
package com.belrabex.travel.service.ui.station.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.BatteryBatchRecycleItemVO;
import com.belrabex.travel.service.databinding.ItemBatteryInGroupBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 电池批量回收首页适配器
 */

public class BatteryRecycleBatchAdp extends BaseAdapter {
    private List<BatteryBatchRecycleItemVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public BatteryRecycleBatchAdp(Context context, List<BatteryBatchRecycleItemVO> datas){
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BatteryBatchRecycleItemVO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BatteryBatchRecycleItemVO bean = datas.get(i);
        ItemBatteryInGroupBinding binding = null;
        if (view == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_in_group,viewGroup,false);
        }else{
            binding = DataBindingUtil.getBinding(view);
        }
        binding.batteryNumber.setText(bean.getBatteryNo());
        // The voltage is inserted into the placeholder_voltage string resource.
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),bean.getVoltage()));

        // Both the label and the time are set on every bind, because a recycled row may have shown
        // an item of the other type. For example, type 0 uses receiveTime, while type 1 or any
        // other nonzero value uses createTime.
        if (bean.getType() == 0){
            binding.timeHint.setText("回收时间：");
            binding.time.setText(TimeDateUtil.longToDate(bean.getReceiveTime(),"yyyy-MM-dd HH:mm"));
        }else{
            binding.timeHint.setText("接收时间：");
            binding.time.setText(TimeDateUtil.longToDate(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        }
        return binding.getRoot();
    }
}
