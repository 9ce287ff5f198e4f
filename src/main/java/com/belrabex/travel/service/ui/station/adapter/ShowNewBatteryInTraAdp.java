/*
 * Backs a list of newly arrived batteries, showing each StationBatteryToSendVO's battery code and
 * receive time through string-resource placeholders. In edit mode rows show a checkbox, and
 * tapping a row toggles it and stores the battery object under its id in selectedBattery. After
 * every row tap, whether or not edit mode is on, a registered OnCheckedItem receives the selection
 * map, so the host screen can react to the current choice. setEditable, setSelectAll and setDatas
 * call notifyDataSetChanged to redraw the rows.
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
import com.belrabex.travel.service.databinding.ItemShowBatteryInTraBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新到达电池列表适配器
 */

public class ShowNewBatteryInTraAdp extends BaseAdapter {
    private List<StationBatteryToSendVO> datas;
    private LayoutInflater inflater;
    private boolean isEditable;
    /**
     * Maps id to the selected battery object, so callers get the chosen batteries directly;
     * presence of a key is what marks a row checked.
     */
    private Map<Integer, StationBatteryToSendVO> selectedBattery = new HashMap<>();
    /**
     * Optional; while null, taps still update the selection but nobody is told.
     */
    private OnCheckedItem onCheckedItem;
    private Context context;
    public ShowNewBatteryInTraAdp(Context context, List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnCheckedItem(OnCheckedItem onCheckedItem) {
        this.onCheckedItem = onCheckedItem;
    }

    public void setEditable(boolean editable) {
        // Leaving edit mode hides the checkboxes but keeps selectedBattery as it is.
        isEditable = editable;
        notifyDataSetChanged();
    }

    public boolean getEditable() {
        return isEditable;
    }

    public Map<Integer, StationBatteryToSendVO> getSelectedBattery() {
        // Live map, not a copy.
        return selectedBattery;
    }

    /**
     * 全选
     *
     * @param isSelectAll 设置全选还是全不选
     */
    public void setSelectAll(boolean isSelectAll) {
        // e.g. ids 3 and 4 give {3=vo3, 4=vo4}. Unlike a row tap, this does not notify
        // onCheckedItem.
        if (isSelectAll) {
            for (StationBatteryToSendVO vo : datas) {
                selectedBattery.put(vo.getId(), vo);
            }
        } else {
            selectedBattery.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 获取指定位置数据
     * @param position 需要获取数据的位置下标
     * @return StationBatteryToSendVO 实体类对象
     */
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
        final StationBatteryToSendVO vo = datas.get(position);
        ItemShowBatteryInTraBinding binding;
        // A recycled row reuses its binding, and every value below is reset so it shows only this
        // battery.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_show_battery_in_tra,parent,false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.batteryNumber.setText(String.format(context.getResources().getString(R.string.placeholder_battery_number),vo.getBattCode()));
        // The receive time is first formatted with the pattern "yyyy-MM-dd HH:mm", then placed
        // into the accept-time placeholder.
        binding.receiveTime.setText(String.format(context.getResources().getString(R.string.placeholder_accept_time),TimeDateUtil.longToDate(vo.getReceiveTime(),"yyyy-MM-dd HH:mm")));
        if (isEditable) {
            binding.checkBox.setVisibility(View.VISIBLE);
            if (selectedBattery.get(vo.getId()) == null) {
                binding.checkBox.setChecked(false);
            } else {
                binding.checkBox.setChecked(true);
            }
        } else {
            binding.checkBox.setVisibility(View.GONE);
        }
        final ItemShowBatteryInTraBinding binding1 = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable) {
                    // Toggles the checkbox in place and mirrors its new state into the map without
                    // redrawing the list.
                    binding1.checkBox.toggle();
                    if (binding1.checkBox.isChecked()) {
                        selectedBattery.put(vo.getId(), vo);
                    } else {
                        selectedBattery.remove(vo.getId());
                    }
                }
                // Runs on every tap, so outside edit mode the listener receives the unchanged map.
                if (onCheckedItem != null) {
                    onCheckedItem.getSelectedBattery(selectedBattery);
                }
            }
        });

        return binding.getRoot();
    }
    /**
     * Callback handed the live id-keyed selection map after each row tap.
     */
    public interface OnCheckedItem {
        void getSelectedBattery(Map<Integer,StationBatteryToSendVO> selectedVo);
    }
}
