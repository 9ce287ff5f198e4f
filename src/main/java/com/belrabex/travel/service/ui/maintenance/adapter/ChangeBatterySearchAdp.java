/*
 * Adapts battery-change bike records for a search result list, handing each record to a data-bound
 * row layout whose binding expressions do the display. Before binding, an empty city or battery
 * number is replaced in the record with the "暂无" placeholder.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.databinding.ItemChangeBatterySearchBinding;

import java.util.List;

/**
 *描述 换电查询的列表适配器
 */

public class ChangeBatterySearchAdp extends BaseAdapter {
    private List<ChangeBatteryBikeVO> datas;
    private LayoutInflater inflater;

    public ChangeBatterySearchAdp(Context context, List<ChangeBatteryBikeVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<ChangeBatteryBikeVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public ChangeBatteryBikeVO getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ChangeBatteryBikeVO bean = datas.get(i);
        ItemChangeBatterySearchBinding binding;
        if(view == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.item_change_battery_search,viewGroup,false);
        }else{
            binding = DataBindingUtil.getBinding(view);
        }
        // The placeholder is written into the bean itself, not only the view, so the caller's list
        // objects keep "暂无" after the row is drawn and any later reader of the same record sees it
        // instead of an empty value.
        if (TextUtils.isEmpty(bean.getLocalCity())) {
            bean.setLocalCity("暂无");
        }
        if (TextUtils.isEmpty(bean.getBatteryNo())) {
            bean.setBatteryNo("暂无");
        }
        // Setting the binding variable lets the layout fill all of the row's views, so no field is
        // set by hand here.
        binding.setChangeBatteryBikeVO(bean);
        return binding.getRoot();
    }
}
