/*
 * Shows assembled bikes, each row giving the bike code and a voltage formatted through a string
 * resource, with the online icon made visible. There is no selection. setDatas swaps the list and
 * redraws it, and a null list shows as empty.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.BikeAssemblyVO;
import com.belrabex.travel.service.databinding.ItemBikeOnlineBinding;

import java.util.List;

public class BikeOnlineAdp extends BaseAdapter {

    private List<BikeAssemblyVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public BikeOnlineAdp(Context context, List<BikeAssemblyVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BikeAssemblyVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public BikeAssemblyVO getItem(int position) {
        // The narrower return type lets callers take the item without casting from Object.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BikeAssemblyVO bean = datas.get(position);
        final ItemBikeOnlineBinding binding;
        if (convertView == null) {
            // A recycled row reuses the binding that inflate attached to it, so each row's texts
            // are overwritten on every call.
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_online, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeNumber.setText(bean.getBikeCode());
        // The voltage is turned into a Double so the format placeholder gets a number.
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage), Double.valueOf(bean.getVoltage())));
        // The icon is made visible for every row, whatever the item holds.
        binding.onLineIcon.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }
}
