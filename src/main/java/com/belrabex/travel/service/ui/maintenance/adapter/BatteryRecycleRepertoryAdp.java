/*
 * Read-only list of batteries waiting to be retrieved, showing each battery number and its
 * creation time as "yyyy-MM-dd HH:mm". Rows use data binding and are reused through
 * DataBindingUtil.getBinding; clicks are not handled here.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.OperWaitingRetrieveBatteryVO;
import com.belrabex.travel.service.databinding.ItemBatteryRecycleRepertoryBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class BatteryRecycleRepertoryAdp extends BaseAdapter {
    private List<OperWaitingRetrieveBatteryVO> datas;
    private LayoutInflater inflater;
    private Context context;
    public BatteryRecycleRepertoryAdp(Context context,List<OperWaitingRetrieveBatteryVO> datas){
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Swaps the list and redraws; null is accepted and yields zero rows.
     */
    public void setDatas(List<OperWaitingRetrieveBatteryVO> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null? 0 :datas.size();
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
        final OperWaitingRetrieveBatteryVO bean = datas.get(position);
        ItemBatteryRecycleRepertoryBinding binding;
        // A row is inflated only when no recycled view is given; a recycled view keeps its
        // binding, and both text fields are overwritten on each bind so no earlier values remain.
        if(convertView == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.item_battery_recycle_repertory,parent,false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.batteryNumber.setText(bean.getBatteryNo());
        binding.time.setText(TimeDateUtil.longToDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return binding.getRoot();
    }
}
