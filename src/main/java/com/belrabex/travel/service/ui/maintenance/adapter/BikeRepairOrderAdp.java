/*
 * Lists bike repair orders, where the order state decides which timestamp and label each row
 * shows. getView writes the formatted time back into the vo with setFormatTime and then binds the
 * whole vo, so the layout reads the time from the bean. Rows reuse their binding when a recycled
 * view is offered.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.databinding.ItemRepairBikeOrderBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 车辆维修订单列表适配器
 */
public class BikeRepairOrderAdp extends BaseAdapter {

    private Context context;
    private List<BikeRepairOrderVO> data;
    private int type;
    private LayoutInflater inflater;

    public BikeRepairOrderAdp(Context context, List<BikeRepairOrderVO> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<BikeRepairOrderVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeRepairOrderVO vo = data.get(position);
        ItemRepairBikeOrderBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_repair_bike_order,parent,false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        String formatTime = "";
        // States 1 to 4 pick the report, order-taking, repair-finished or back-office-finished
        // time; for example, state 2 with getRepairBikeOrdersDate 0 sets the order-taking label
        // and the placeholder text, and any other state leaves formatTime empty.
        switch (vo.getState()){
            case 1:
                binding.timeType.setText("上报时间：");
                // A time of 0 means it has not been set yet, so a fixed placeholder is shown
                // instead of a formatted date.
                if(vo.getReportDate() == 0L){
                    formatTime = "暂无";
                }else {
                    formatTime = TimeDateUtil.longToDate(vo.getReportDate(), "yyyy年MM月dd日 HH:mm:ss");
                }
                break;
            case 2:
                binding.timeType.setText("接单时间：");
                if(vo.getRepairBikeOrdersDate() == 0L){
                    formatTime = "暂无";
                }else {
                    formatTime = TimeDateUtil.longToDate(vo.getRepairBikeOrdersDate(), "yyyy年MM月dd日 HH:mm:ss");
                }
                break;
            case 3:
                binding.timeType.setText("维修完成时间：");
                if(vo.getRepairBikeCompletedDate() == 0L){
                    formatTime = "暂无";
                }else {
                    formatTime = TimeDateUtil.longToDate(vo.getRepairBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss");
                }
                break;
            case 4:
                binding.timeType.setText("后台完成时间：");
                if(vo.getSystemBikeCompletedDate() == 0L){
                    formatTime = "暂无";
                }else {
                    formatTime = TimeDateUtil.longToDate(vo.getSystemBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss");
                }
                break;
        }
        // The vo is changed in place, so the formatted text stays on the bean in the list after
        // this call.
        vo.setFormatTime(formatTime);
        binding.setVo(vo);
        return binding.getRoot();
    }
}
