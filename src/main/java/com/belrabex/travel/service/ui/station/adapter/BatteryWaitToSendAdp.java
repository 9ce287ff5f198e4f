/*
 * Backs a list of batteries received and waiting to be handed out, showing each
 * StationBatteryToSendVO's code, add time and voltage in the same row layout as the stock list. In
 * edit mode each row shows a checkbox, and tapping the row toggles it and adds or removes the
 * battery code in a selection map. Outside edit mode, taps do nothing. setIsEditable, setSelectAll
 * and setDatas call notifyDataSetChanged, so rows redraw from the current flag and map.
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
 * 已接收待发放中的库存电池适配器
 */

public class BatteryWaitToSendAdp extends BaseAdapter {
    private List<StationBatteryToSendVO> datas;
    private LayoutInflater inflater;
    private boolean isEditable;
    /**
     * Keyed by the battery code string, so two rows with the same code share one selection entry.
     */
    private Map<String, Boolean> selectBatteryMap = new HashMap();
    private Context context;

    public BatteryWaitToSendAdp(Context context, List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<StationBatteryToSendVO> datas) {
        // Selections survive a list replacement; a code chosen before stays checked if it is in
        // the new list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    public boolean getIsEditable() {
        return isEditable;
    }

    /**
     * 将所有的项设置为选中或不选中状态
     *
     * @param isSelectAll 为true时全选
     */
    public void setSelectAll(boolean isSelectAll) {
        // e.g. codes "A1" and "B2" give {A1=true, B2=true}; false empties the map whatever list
        // the codes came from.
        if (isSelectAll) {
            for (StationBatteryToSendVO batteryVO : datas) {
                selectBatteryMap.put(batteryVO.getCode(), true);
            }
        } else {
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已选中项的列表
     *
     * @return 返回一个map 以电池编号为键
     */
    public Map<String, Boolean> getSelectBattery() {
        // The live map is returned, so the caller's edits show on the next redraw.
        return selectBatteryMap;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StationBatteryToSendVO batteryVO = datas.get(position);
        ItemBatteryRepertoryBinding binding;
        // Reused rows keep their binding; every bound value, including the checkbox state, is
        // reset below so no earlier battery's data lingers.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_repertory, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.batteryNumber.setText(batteryVO.getCode());
        binding.timeHint.setText("添加时间：");
        binding.time.setText(TimeDateUtil.longToDate(batteryVO.getAddStoreTime(), "yyyy-MM-dd HH:mm"));
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),batteryVO.getVoltage()));
        if (isEditable) {
            binding.checkbox.setVisibility(View.VISIBLE);
            // A missing key means unchecked; any stored value means checked.
            if (selectBatteryMap.get(batteryVO.getCode()) == null) {
                binding.checkbox.setChecked(false);
            } else {
                binding.checkbox.setChecked(true);
            }
        } else {
            binding.checkbox.setVisibility(View.GONE);
        }
        final ItemBatteryRepertoryBinding binding1 = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only edit mode reacts to a tap; the toggle updates just this checkbox and the
                // map, without a full redraw.
                if (isEditable) {
                    binding1.checkbox.toggle();
                    if (binding1.checkbox.isChecked()) {
                        selectBatteryMap.put(batteryVO.getCode(), true);
                    } else {
                        selectBatteryMap.remove(batteryVO.getCode());
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
