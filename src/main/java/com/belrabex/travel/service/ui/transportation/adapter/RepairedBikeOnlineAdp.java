/*
 * Lists repaired bikes, with each row showing the bike code and its voltage inserted into a format
 * string resource. setDatas swaps the list and triggers a rebind. getCount treats a null list as
 * empty, so the adapter can be created before data arrives. Rows are recycled through the
 * data-binding object stored on convertView.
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
import com.belrabex.travel.service.databinding.ItemRepairedBikeOnlineBinding;

import java.util.List;

/**
 * 已修复上架-车辆数据适配器类
 */
public class RepairedBikeOnlineAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BikeAssemblyVO> datas;
    private Context context;

    public RepairedBikeOnlineAdp(Context context, List<BikeAssemblyVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 数据更新
     *
     * @param datas
     */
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
        // Narrows BaseAdapter's Object return type to BikeAssemblyVO, so callers need no cast.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the row index and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeAssemblyVO bean = datas.get(position);
        ItemRepairedBikeOnlineBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_repaired_bike_online, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeNumber.setText(bean.getBikeCode());
        // The voltage is passed to String.format, so the placeholder in the resource must accept
        // its type.
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),bean.getVoltage()));
        return binding.getRoot();
    }

}
