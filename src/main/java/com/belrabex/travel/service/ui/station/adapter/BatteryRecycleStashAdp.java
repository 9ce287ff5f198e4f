/*
 * Lists batteries waiting to be recycled, showing each BatteryBatchRecycleItemVO's number, receive
 * time and voltage through placeholder string resources. In edit mode each row shows a checkbox,
 * and tapping the row toggles it. Checked battery numbers are kept in selectBatteryMap, which
 * survives recycling and reloads; callers read it through getSelectBattery. setSelectAll fills the
 * map from the current list or clears it.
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
import com.belrabex.travel.service.databinding.ItemBatteryReceiveBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待回收电池适配器
 */

public class BatteryRecycleStashAdp extends BaseAdapter {
    private List<BatteryBatchRecycleItemVO> datas;
    private LayoutInflater inflater;
    private Context context;
    private boolean isEditable;
    /**
     * Holds only checked battery numbers, each mapped to true; a missing key means unchecked.
     * Keying by battery number keeps a selection attached to its battery when positions change.
     */
    private Map<String,Boolean> selectBatteryMap = new HashMap<>();

    public BatteryRecycleStashAdp(Context context, List<BatteryBatchRecycleItemVO> datas){
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setDatas(List<BatteryBatchRecycleItemVO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Changing edit mode leaves the map alone, so selections return when edit mode is turned back
     * on.
     */
    public void setIsEditable(boolean editable){
        this.isEditable = editable;
        notifyDataSetChanged();
    }

    public boolean getIsEditable(){
        return isEditable;
    }

    public void setSelectAll(boolean isSelectAll){
        if (isSelectAll){
            // Marks every item currently in datas; items sharing a battery number collapse into
            // one entry.
            for (BatteryBatchRecycleItemVO batteryVO: datas){

                selectBatteryMap.put(batteryVO.getBatteryNo(),true);
            }
        }else{
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so callers see later toggles, and any change they make shows on the
     * next redraw.
     */
    public Map<String,Boolean> getSelectBattery(){
        return selectBatteryMap;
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
        final BatteryBatchRecycleItemVO bean = datas.get(i);
        ItemBatteryReceiveBinding binding = null;
        if (view == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_receive,viewGroup,false);
        }else{
            // A recycled view already carries its binding, so inflation happens only for new
            // views.
            binding = DataBindingUtil.getBinding(view);
        }
        // The battery number and the formatted receive time are wrapped in their placeholder
        // resources, and the voltage in placeholder_voltage.
        binding.batteryNumber.setText(String.format(context.getResources().getString(R.string.placeholder_battery_number),bean.getBatteryNo()));
        binding.time.setText(String.format(context.getResources().getString(R.string.placeholder_receive_time), TimeDateUtil.longToDate(bean.getReceiveTime(),"yyyy-MM-dd HH:mm")));
        binding.electricQuantity.setText(String.format(context.getString(R.string.placeholder_voltage),bean.getVoltage()));

        final ItemBatteryReceiveBinding clickBinding = binding;
        if (isEditable){
            binding.checkbox.setVisibility(View.VISIBLE);
            // The checked state is rebuilt from the map on every bind because a recycled checkbox
            // still shows the previous row's state.
            if (selectBatteryMap.get(bean.getBatteryNo()) == null){
                binding.checkbox.setChecked(false);
            }else{
                binding.checkbox.setChecked(true);
            }
        }else{
            binding.checkbox.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so it captures this row's item. Taps outside edit
        // mode do nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditable){
                    // The checkbox is toggled first, and its new state is then copied into the map
                    // by adding or removing the battery number.
                    clickBinding.checkbox.toggle();
                    if ( clickBinding.checkbox.isChecked()) {
                        selectBatteryMap.put(bean.getBatteryNo(),true);
                    }else{
                        selectBatteryMap.remove(bean.getBatteryNo());
                    }

                }
            }
        });

        return binding.getRoot();
    }
}
