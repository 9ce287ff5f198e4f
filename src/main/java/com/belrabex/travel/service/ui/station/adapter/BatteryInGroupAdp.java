/*
 * Shows the batteries of one group, binding each StationBatteryToSendVO into a data-bound row with
 * its code, add time and voltage. In edit mode each row shows a checkbox, and tapping the row
 * toggles it. The selection lives in selectBatteryMap, keyed by battery code, so it survives row
 * recycling and list reloads, and callers read it back through getSelectBattery. setSelectAll
 * fills the map from the whole current list or clears it.
 */
package com.belrabex.travel.service.ui.station.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.databinding.ItemBatteryRepertoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组中的电池列表
 */

public class BatteryInGroupAdp extends BaseAdapter {
    private List<StationBatteryToSendVO> datas;
    private LayoutInflater inflater;
    private Context context;
    private boolean isEditable;
    /**
     * Holds only checked codes, each mapped to true; a missing key means unchecked. Keying by code
     * rather than position keeps the selection attached to the battery when positions shift.
     */
    private Map<String,Boolean> selectBatteryMap = new HashMap<String,Boolean>();
    public BatteryInGroupAdp(Context context, List<StationBatteryToSendVO> datas){
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<StationBatteryToSendVO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Changing edit mode leaves the map alone, so earlier selections show again when edit mode is
     * turned back on.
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
            // Adds every code in the current list; duplicate codes collapse into one key.
            for (StationBatteryToSendVO batteryVO: datas){
                selectBatteryMap.put(batteryVO.getBattCode(),true);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final StationBatteryToSendVO batteryVO = datas.get(i);

        ItemBatteryRepertoryBinding binding = null;
        if (view == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_repertory,viewGroup,false);
        }else{
            // A recycled view already carries its binding, so the layout is inflated only for new
            // views.
            binding = DataBindingUtil.getBinding(view);

        }
        binding.batteryNumber.setText(batteryVO.getBattCode());
        binding.timeHint.setText("添加时间：");
        binding.time.setText(TimeDateUtil.longToDate(batteryVO.getAddStoreTime(),"yyyy-MM-dd HH:mm"));
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),batteryVO.getVoltage()));
        final ItemBatteryRepertoryBinding clickBinding = binding;
        if (isEditable){
            binding.checkbox.setVisibility(View.VISIBLE);
            // The checked state is rebuilt from the map on every bind because a recycled checkbox
            // still shows the previous row's state.
            if (selectBatteryMap.get(batteryVO.getBattCode()) == null){
                binding.checkbox.setChecked(false);
            }else{
                binding.checkbox.setChecked(true);
            }
        }else{
            binding.checkbox.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so it captures this position's battery. Taps
        // outside edit mode do nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditable){
                    // The checkbox is toggled first, and its new state is then copied into the
                    // map, adding or removing the code.
                    clickBinding.checkbox.toggle();
                    if ( clickBinding.checkbox.isChecked()) {
                        selectBatteryMap.put(batteryVO.getBattCode(),true);
                    }else{
                        selectBatteryMap.remove(batteryVO.getBattCode());
                    }

                }

            }
        });

        return binding.getRoot();
    }
}
