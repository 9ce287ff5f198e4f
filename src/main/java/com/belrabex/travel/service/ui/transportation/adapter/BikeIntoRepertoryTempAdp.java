/*
 * Lists scanned bikes that are waiting to be put in store, reusing the battery scan row layout.
 * Each row shows the scan time and the bike code through a bike-number placeholder, and in edit
 * mode the rows can be ticked. Picks are kept in a map keyed by bike code, which clicks and
 * setSelectAll fill and getSelectDirectionMap returns. getView redraws each checkbox from the map,
 * and changing the edit mode or the list keeps the map.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.BikeVO;
import com.belrabex.travel.service.databinding.ItemBatteryIntoRepertoryTempBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BikeIntoRepertoryTempAdp extends BaseAdapter {

    private List<BikeVO> datas;
    private LayoutInflater inflater;
    private Context context;

    //        选中的自行车由Adp 进行维护
    private boolean isEditable;
    /**
     * Bike codes map to true while they are picked, and unpicking deletes the key, so only key
     * presence matters.
     */
    private Map<String, Boolean> selectDirectionMap = new HashMap<>();

    public BikeIntoRepertoryTempAdp(Context context, List<BikeVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BikeVO> datas) {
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
            // Walks only the current list, so codes K and L become keys and any older keys stay in
            // place.
            for (BikeVO bean : datas) {
                selectDirectionMap.put(bean.getCode(), true);
            }
        } else {
            selectDirectionMap.clear();
        }
        notifyDataSetChanged();
    }

    //获取选中的自行车
    public Map<String, Boolean> getSelectDirectionMap() {
        // The field itself is returned, so it reflects clicks made after the call.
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
        final BikeVO bean = datas.get(position);
        final ItemBatteryIntoRepertoryTempBinding binding;
        // Reused rows give back the binding that inflate attached to them, so every field and the
        // checkbox state are set again to avoid showing another bike's values.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_into_repertory_temp, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.time.setText(String.format(context.getResources().getString(R.string.placeholder_scan_time),
                TimeDateUtil.longToDate(bean.getOperTime(), "yyyy-MM-dd HH:mm")));
        // The bike code goes into the batteryNumber view of the shared layout, wrapped in the
        // bike-number placeholder.
        binding.batteryNumber.setText(String.format(context.getResources().getString(R.string.placeholder_bike_number),
                bean.getCode()));

        if (isEditable) {
            binding.checkbox.setVisibility(View.VISIBLE);
            // Absence means unticked. For example, select-all followed by a click on code K
            // removes K, and the next redraw clears its box.
            if (selectDirectionMap.get(bean.getCode()) == null) {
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
                        selectDirectionMap.put(bean.getCode(), true);
                    } else {
                        selectDirectionMap.remove(bean.getCode());
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
