/*
 * Shows a read-only list of bikes, each row giving the bike code and its initial in-store time
 * formatted as yyyy-MM-dd HH:mm. There is no selection state, and setDatas replaces the list and
 * redraws it.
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
import com.belrabex.travel.service.databinding.ItemBikeIntoRepertoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class BikeIntoRepertoryAdp extends BaseAdapter {

    private List<BikeVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public BikeIntoRepertoryAdp(Context context, List<BikeVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BikeVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list widget shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id points to a list slot rather than to a bike.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BikeVO bean = datas.get(position);
        final ItemBikeIntoRepertoryBinding binding;
        // A recycled row returns the binding that inflate attached to it, and both texts are
        // overwritten on every call.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_into_repertory, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.bikeNumber.setText(bean.getCode());
        binding.time.setText(TimeDateUtil.longToDate( bean.getInitInStoreTime(),"yyyy-MM-dd HH:mm"));

        return binding.getRoot();
    }
}
