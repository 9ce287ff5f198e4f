/*
 * Lists scanned batteries that are waiting to be put in store. Each row shows its scan time and
 * battery code, and in edit mode the rows can be ticked. Ticks are kept in a map keyed by battery
 * code that clicks and setSelectAll update and getSelectDirectionMap exposes. getView rebuilds
 * each checkbox from the map, so the selection survives row recycling. setIsEditable and setDatas
 * redraw all rows but keep the map as it is.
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
import com.belrabex.travel.service.databinding.ItemBatteryIntoRepertoryTempBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryIntoRepertoryTempAdp extends BaseAdapter {

    private List<BatteryInGroupItemVO> datas;
    private LayoutInflater inflater;
    private Context context;

    //        选中的电池由Adp 进行维护
    private boolean isEditable;
    /**
     * Holds the selected battery codes as keys with the value true. A code is selected only while
     * it is present, and unselecting removes the key.
     */
    private Map<String, Boolean> selectDirectionMap = new HashMap<>();

    public BatteryIntoRepertoryTempAdp(Context context, List<BatteryInGroupItemVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BatteryInGroupItemVO> datas) {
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

    //设置全选
    public void setSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            for (BatteryInGroupItemVO bean : datas) {
                // With codes P and Q in the current list, the map ends up holding both, plus any
                // earlier keys, because nothing is removed here.
                selectDirectionMap.put(bean.getBatteryCode(), true);
            }
        } else {
            // Clearing drops every key, including any left from a list that was replaced earlier.
            selectDirectionMap.clear();
        }
        notifyDataSetChanged();
    }

    //获取选中的电池
    public Map<String, Boolean> getSelectDirectionMap() {
        // The map field itself is returned, so changes made after the call still show up in the
        // caller's reference.
        return selectDirectionMap;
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
        final BatteryInGroupItemVO bean = datas.get(position);
        final ItemBatteryIntoRepertoryTempBinding binding;
        // Recycled rows give back the binding that inflate attached to them, so every field,
        // checkbox state and listener is rebound on each call to match this position.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_into_repertory_temp, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        // The creation time is formatted first and then placed into the scan-time placeholder
        // string.
        binding.time.setText(String.format(context.getString(R.string.placeholder_scan_time),
                TimeDateUtil.longToDate(bean.getCreateTime(),"yyyy-MM-dd HH:mm")));
        binding.batteryNumber.setText(String.format(context.getString(R.string.placeholder_battery_number),
                bean.getBatteryCode()));

        if (isEditable) {
            binding.checkbox.setVisibility(View.VISIBLE);
            // A missing key shows unticked. For example, select-all and then a click on code P
            // removes P, so P redraws unchecked.
            if (selectDirectionMap.get(bean.getBatteryCode()) == null) {
                binding.checkbox.setChecked(false);
            } else {
                binding.checkbox.setChecked(true);
            }
        } else {
            binding.checkbox.setVisibility(View.GONE);
        }

        //设置item 点击
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable) {
                    binding.checkbox.toggle();

                    if (binding.checkbox.isChecked()) {
                        selectDirectionMap.put(bean.getBatteryCode(), true);
                    } else {
                        selectDirectionMap.remove(bean.getBatteryCode());
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
