/*
 * Shows received bikes as rows with the bike number, the receive time formatted as year-month-day
 * hour:minute, and a checkbox used only in edit mode. The selection lives in one map keyed by bike
 * number. setSelectAll and the row click handler write to it, getView reads it on every bind, and
 * getSelectedBike hands it out. Switching edit mode, replacing the data and select-all each call
 * notifyDataSetChanged so that visible rows are rebound with the current state.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.OperTruckBikeReceiveDetailVO;
import com.belrabex.travel.service.databinding.ItemGetNewBikeBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收车/领取新车-车牌号数据适配器类
 */
public class GetNewBikeAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OperTruckBikeReceiveDetailVO> datas;
    private Context context;
    /**
     * Holds only checked bike numbers, each mapped to true; unchecking removes the key. setDatas
     * leaves this map untouched, so selections carry over by bike number to a new list.
     */
    private Map<String, Boolean> selectBikeMap = new HashMap<>();
    private boolean isEditable;

    public GetNewBikeAdp(Context context, List<OperTruckBikeReceiveDetailVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 数据更新
     *
     * @param datas
     */
    public void setDatas(List<OperTruckBikeReceiveDetailVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置是否处于编辑状态
     *
     * @param isEditable
     */
    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    /**
     * 判断是否是编辑状态
     */
    public boolean getIsEditable() {
        return this.isEditable;
    }

    /**
     * 获取勾选列表
     */
    public Map<String, Boolean> getSelectedBike() {
        // Returns the live map rather than a copy; callers read the selected bike numbers from its
        // keys, and changes they make show up at the next bind.
        return selectBikeMap;
    }

    /**
     * 设置全选或取消全选
     *
     * @param isSelectAll
     */
    public void setSelectAll(boolean isSelectAll) {
        // Select-all puts every bike number of the current list, and duplicate numbers collapse
        // into one key; clearing drops every entry. Neither branch checks isEditable.
        if (isSelectAll) {
            for (OperTruckBikeReceiveDetailVO bean : datas) {
                selectBikeMap.put(bean.getBikeNo(), true);
            }
        } else {
            selectBikeMap.clear();
        }
        notifyDataSetChanged();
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
        // Final so that the click listener created below captures this row's item.
        final OperTruckBikeReceiveDetailVO bean = datas.get(position);
        ItemGetNewBikeBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_get_new_bike, parent, false);
        } else {
            // For a recycled row, getBinding returns the binding attached when the row was first
            // inflated, so no findViewById is needed.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeNumber.setText(bean.getBikeNo());
        binding.time.setText(TimeDateUtil.longToDate(bean.getReceiveTime(), "yyyy-MM-dd HH:mm"));
        if (isEditable) {
            binding.checkBox.setVisibility(View.VISIBLE);
            // Whether the key is present, not its value, decides the checked state.
            if (selectBikeMap.get(bean.getBikeNo()) == null) {
                binding.checkBox.setChecked(false);
            } else {
                binding.checkBox.setChecked(true);
            }
        } else {
            // Hiding the checkbox does not clear the map, so selections reappear when edit mode is
            // turned back on.
            binding.checkBox.setVisibility(View.GONE);
        }
        final ItemGetNewBikeBinding itemBinding = binding;
        // A fresh listener is set on every bind and replaces the one from the row's previous
        // position, so a click always acts on the bike now shown. The box is toggled first and its
        // new state decides the map change: an unchecked row that is clicked becomes checked and
        // its number is put into the map. No notify is needed because the box already shows the
        // new state.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable) {
                    itemBinding.checkBox.toggle();
                    if (itemBinding.checkBox.isChecked()) {
                        selectBikeMap.put(bean.getBikeNo(), true);
                    } else {
                        selectBikeMap.remove(bean.getBikeNo());
                    }
                }
            }
        });
        return binding.getRoot();
    }

}
