/*
 * Supplies rows of bike states to a spinner from a list fixed at construction. There is no
 * setData, so the rows change only if the caller edits that same list and then calls
 * notifyDataSetChanged. getView inflates or reuses an item_bike_state row and writes the state
 * name into it.
 */
package com.belrabex.travel.service.ui.station.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.BikeStateVO;
import com.belrabex.travel.service.databinding.ItemBikeStateBinding;

import java.util.List;

/**
 * Spinner adapter over the bike states: each row, closed or dropped down, shows the state name.
 */
public class BikeStateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BikeStateVO> data;

    public BikeStateAdapter(Context context, List<BikeStateVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a selected id equals the item's index in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeStateVO vo = data.get(position);
        ItemBikeStateBinding binding;
        if (convertView == null) {
            // Inflates a row only when there is none to reuse.
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_state, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // The name is rewritten on every call, so a reused row never shows a stale state.
        binding.stateName.setText(vo.getName());
        return binding.getRoot();
    }
}
