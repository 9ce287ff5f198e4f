/*
 * Feeds a list of handled bike warning orders, inflating or reusing a data-bound row for each item
 * and filling in the bike code, battery number, alarm time and completion time. The caller
 * supplies the list through the constructor or setDatas, and sets category and systemTime, which
 * getView reads on every call to decide whether the risk alarm duration appears and how it is
 * computed. Tapping a row opens BikeWaringHandledOrderDetailAct with the whole order as the
 * "waringOrder" extra.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.databinding.ItemBikeWaringOrderBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.BikeWaringHandledOrderDetailAct;

import java.util.List;

/*
 * 已处理的订单列表适配器
 * */
public class BikeWaringHistoryOrderAdp extends BaseAdapter {
    private Context context;
    private List<BikeWaringOrderVO> datas;
    private LayoutInflater inflater;
    private int category;//为21时显示风险告警时间
    private long systemTime;//系统时间
    public BikeWaringHistoryOrderAdp(Context context, List<BikeWaringOrderVO> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<BikeWaringOrderVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Only stores the value; the list is not refreshed here, so call this before setDatas or wait
     * for the next redraw to see the risk row change.
     */
    public void setCategory(int category) {
        this.category = category;
    }
    /**
     * Milliseconds treated as "now" when computing how long a risk alarm has lasted; it stays 0
     * until set and setting it does not redraw the list.
     */
    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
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
        final  BikeWaringOrderVO bean = datas.get(position);
        ItemBikeWaringOrderBinding binding;
        // A null convertView means there is no row to recycle; otherwise the binding is recovered
        // from the recycled row, so every field below must be overwritten on each call.
        if(convertView == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.item_bike_waring_order,parent,false);
        }else{
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeNumber.setText(bean.getCode());//车编号
        binding.batteryNumber.setText(bean.getBatteryNo());//车电池编号
        // A beginTime of 0 marks a missing alarm time and shows the "暂无" placeholder instead of a
        // formatted date.
        binding.policeTime.setText(bean.getBeginTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bean.getBeginTime(),"yyyy-MM-dd HH:mm:ss"));//报警时间

        if (category == 21) {
            if (bean.getCloseOrderTime() == 0) {
                binding.riskAlarmTime.setText("暂无");
            } else {
                //风险告警时间
                int riskHours =  (int)((systemTime - bean.getCloseOrderTime()) / 1000 / 60 / 60);
                // riskHours is the milliseconds elapsed since closeOrderTime, divided down to
                // whole hours with truncation; e.g. a gap of 183,600,000 ms gives 51 hours, so
                // days is 2 and hours is 3, shown as 2天3小时.
                int days = riskHours / 24;//多少天
                int hours = riskHours % 24;
                binding.riskAlarmTime.setText(days + "天" + hours + "小时");
            }
        } else {
            binding.riskAlarmTimeLl.setVisibility(View.GONE);
        }

        binding.timeHint.setText("完成时间：");
        if (bean.getReciveCompleteTime() == 0) {
            binding.time.setText("暂无");
        } else {
            binding.time.setText(TimeDateUtil.longToDate(bean.getReciveCompleteTime(),"yyyy-MM-dd HH:mm:ss"));//完成时间
        }
        // The listener captures this position's final bean, so a recycled row gets a fresh
        // listener pointing at the item it now shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已处理过的订单详情
                Intent intent = new Intent();
                intent.setClass(context, BikeWaringHandledOrderDetailAct.class);
                intent.putExtra("waringOrder", bean);
                context.startActivity(intent);
            }
        });

        return binding.getRoot();
    }
}
