/*
 * Shows batteries as rows with code, receive time and voltage, and in edit mode lets the user pick
 * rows with a checkbox. The selection is kept in selectBatteryMap, keyed by battery code and
 * separate from the list, so it survives redraws and row recycling; a code counts as selected when
 * it is a key, and every value stored is true. setIsEditable shows or hides the checkboxes,
 * setSelectAll fills or empties the map, and callers read the choice through getSelectBattery.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.databinding.ItemBatteryReceiveBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryInGroupAdp extends BaseAdapter {

    public BatteryInGroupAdp(Context context, List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private List<StationBatteryToSendVO> datas;
    private LayoutInflater inflater;
    private Context context;
    private boolean isEditable;
    /**
     * setDatas does not clear this map, so codes picked before a list change stay in it.
     */
    private Map<String,Boolean> selectBatteryMap = new HashMap<>();

    public void setDatas(List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }
    public boolean getIsEditable(){
        return this.isEditable;
    }

    /**
     * true adds every code of the current list; false empties the map whatever the list holds; in
     * both cases all rows redraw to match.
     */
    public void setSelectAll(boolean selectAll){
        if(selectAll){
            for (StationBatteryToSendVO b :datas) {
                selectBatteryMap.put(b.getBattCode(), true);
            }
        }else {
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, not a copy, so changes made by the caller show on the next
     * redraw.
     */
    public Map<String, Boolean> getSelectBattery(){
        return this.selectBatteryMap;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StationBatteryToSendVO batteryVO = datas.get(position);
        ItemBatteryReceiveBinding binding;
        // A recycled row reuses its binding through DataBindingUtil.getBinding instead of
        // inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_receive, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.batteryNumber.setText(batteryVO.getBattCode());
        binding.time.setText(TimeDateUtil.longToDate(batteryVO.getReceiveTime(), "yyyy-MM-dd HH:mm"));
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),batteryVO.getVoltage()));
        if (isEditable){
            binding.checkbox.setVisibility(View.VISIBLE);
            // The check state is set on every bind from the map, because a recycled row still
            // carries the previous battery's state.
            if(selectBatteryMap.get(batteryVO.getBattCode()) == null){
                binding.checkbox.setChecked(false);
            }else {
                binding.checkbox.setChecked(true);
            }
        }else {
            binding.checkbox.setVisibility(View.GONE);
        }
        final ItemBatteryReceiveBinding clickBinding = binding;
        // The listener is replaced on each bind so it captures this position's batteryVO; outside
        // edit mode a click does nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditable){
                    // The checkbox is toggled first and the map follows its new state, so clicking
                    // a selected row removes its code; only this row changes, with no full redraw.
                    clickBinding.checkbox.toggle();
                    if(clickBinding.checkbox.isChecked()){
                        selectBatteryMap.put(batteryVO.getBattCode(), true);
                    }else {
                        selectBatteryMap.remove(batteryVO.getBattCode());
                    }
                }
            }
        });
        return binding.getRoot();
    }
}
