/*
 * Shows the batteries received into a group, one data-bound row per item with battery code,
 * receive time and voltage. The context is kept for resource lookup so the voltage text can be
 * built from a string resource.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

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

public class ShowReceiveBatteryInGroupAdp extends BaseAdapter{
    private List<BatteryInGroupItemVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public ShowReceiveBatteryInGroupAdp(Context context, List<BatteryInGroupItemVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BatteryInGroupItemVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BatteryInGroupItemVO bean = datas.get(i);
        ItemBatteryInGroupBinding binding;
        if(convertView == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.item_battery_in_group,viewGroup,false);
        }else{
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.timeHint.setText("领取时间：");
        binding.batteryNumber.setText(bean.getBatteryCode());
        // createTime is shown as the receive time, formatted only to the minute.
        binding.time.setText(TimeDateUtil.longToDate(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));
        // The voltage is inserted into the placeholder_voltage format string, so the unit and
        // wording come from resources; the specifier in that resource must accept the type
        // getVoltage returns, or String.format throws.
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),bean.getVoltage()));
        return binding.getRoot();
    }
}
