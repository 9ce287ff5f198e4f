/*
 * Lists area names for a selection screen. getView reuses the data binding of a recycled row, or
 * inflates item_selecte_area for a new one, and writes the area's name into it. setData replaces
 * the list and asks the view to redraw, and a null list shows no rows. getItem returns the
 * SmailAreaVO so a click handler can read the chosen area.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.other.SmailAreaVO;
import com.belrabex.travel.service.databinding.ItemSelecteAreaBinding;

import java.util.List;

/**
 * 区域选择列表: one area name per row. The screens handle the row click themselves.
 */
public class AreaAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SmailAreaVO> data;

    public AreaAdp(Context context, List<SmailAreaVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<SmailAreaVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so getView and getItem are never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmailAreaVO vo = data.get(position);
        ItemSelecteAreaBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_selecte_area, parent, false);
        } else {
            // The binding is recovered from the recycled row, which was created by
            // DataBindingUtil.inflate above.
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Only the name is shown, and it is rewritten each time so a recycled row never shows its
        // old area.
        binding.areaName.setText(vo.getName());
        return binding.getRoot();
    }
}
