/*
 * Backs a list of received station batteries, turning each StationBatteryReceiveVO into a row with
 * its code, in-store time and voltage. A single edit flag switches how rows behave. When it is
 * set, a checkbox is shown, and tapping a row toggles it and records the battery id in a shared
 * selection map. When it is clear, tapping opens BatteryDetailInfoAct with that battery as an
 * extra. setIsEditable, setSelectAll and setDatas each call notifyDataSetChanged, so getView
 * redraws rows from the current flag and map.
 */
package com.belrabex.travel.service.ui.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.databinding.ItemBatteryRepertoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.station.BatteryDetailInfoAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存管理列表适配器
 */

public class BatteryRepertoryAdp extends BaseAdapter{
    private List<StationBatteryReceiveVO> datas;
    private LayoutInflater inflater;
    private Context context;
    private boolean isEditable;
    /**
     * Selection keyed by battery id; only presence matters, since getView treats any non-null
     * value as checked and deselecting removes the key.
     */
    private Map<Integer, Boolean> selectBatteryMap = new HashMap();

    public BatteryRepertoryAdp(Context context, List<StationBatteryReceiveVO> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<StationBatteryReceiveVO> datas) {
        // Replacing the list leaves selectBatteryMap untouched, so ids selected earlier stay
        // checked if they appear in the new list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    public boolean getIsEditable(){
        return isEditable;
    }

    /**
     * 将所有的项设置为选中或不选中状态
     *
     * @param isSelectAll 为true时全选
     */
    public void setSelectAll(boolean isSelectAll) {
        // Marks every id in the current list, e.g. ids 5 and 9 give {5=true, 9=true}; the false
        // branch empties the map, including ids from earlier lists.
        if (isSelectAll) {
            for (StationBatteryReceiveVO batteryVO : datas) {
                selectBatteryMap.put(batteryVO.getId(), true);
            }
        } else {
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已选中项的列表
     *
     * @return 返回一个map 以ID为键
     */
    public Map<Integer, Boolean> getSelectBattery() {
        // Returns the live map rather than a copy, so later taps show up in it and the caller's
        // changes alter what getView draws.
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
        final StationBatteryReceiveVO batteryVO = datas.get(position);
        ItemBatteryRepertoryBinding binding;
        // A recycled convertView already carries its binding, so it is fetched instead of
        // inflated; every field below is set on each call so a reused row keeps nothing from its
        // previous battery.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_repertory, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.timeHint.setText("入库时间");
        binding.batteryNumber.setText(batteryVO.getBatteryCode());

        binding.time.setText(TimeDateUtil.longToDate(batteryVO.getInStoreTime(),"yyyy-MM-dd HH:mm"));
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),batteryVO.getVoltage()));
        if (isEditable) {
            binding.checkbox.setVisibility(View.VISIBLE);
            // Both branches set the checkbox because a recycled row may still be checked for
            // another battery.
            if (selectBatteryMap.get(batteryVO.getId()) == null) {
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
                if (isEditable) {
                    // The checkbox is toggled in place and its new state copied into the map, with
                    // no notifyDataSetChanged, so only this row changes.
                    binding1.checkbox.toggle();
                    if (binding1.checkbox.isChecked()) {
                        selectBatteryMap.put(batteryVO.getId(), true);
                    } else {
                        selectBatteryMap.remove(batteryVO.getId());
                    }
                } else {
                    Intent i = new Intent();
                    i.setClass(context, BatteryDetailInfoAct.class);
                    i.putExtra("stationBatteryReceiveVO",batteryVO);
                    context.startActivity(i);
                }
            }
        });

        return binding.getRoot();
    }
}
