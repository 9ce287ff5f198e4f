/*
 * Adapts bike warning orders for two order lists, told apart by type, using the same row layout as
 * the handled history list. The caller sets type, category and systemTime; getView reads all three
 * each time a row is drawn to decide whether the risk duration and the time row appear. The click
 * listener passes type on to HandleBikeWaringOrderMapAct together with the order as
 * "bikeWaringOrder".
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
import com.belrabex.travel.service.ui.maintenance.HandleBikeWaringOrderMapAct;

import java.util.List;

/*
 * 订单列表适配器
 * */
public class OrderListAdp extends BaseAdapter{
    private Context context;
    private List<BikeWaringOrderVO> datas;
    private LayoutInflater inflater;
    private int type;//1表示处理订单，2表示接单
    private int category;//为21时显示风险告警时间
    private long systemTime;//系统时间

    public OrderListAdp(Context context, List<BikeWaringOrderVO> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<BikeWaringOrderVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setCategory(int category) {
        this.category = category;
    }
    /**
     * Milliseconds treated as "now" for the risk duration; it is 0 until set, and setting it does
     * not redraw the list.
     */
    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final  BikeWaringOrderVO bean = datas.get(i);
        ItemBikeWaringOrderBinding binding;
        if(view == null){
            binding = DataBindingUtil.inflate(inflater,R.layout.item_bike_waring_order,viewGroup,false);
        }else{
            binding = DataBindingUtil.getBinding(view);
        }
        binding.bikeNumber.setText(bean.getCode());//车编号
        binding.batteryNumber.setText(bean.getBatteryNo());//车电池编号
        // beginTime is formatted directly here; a value of 0 is not turned into the placeholder.
        binding.policeTime.setText(TimeDateUtil.longToDate(bean.getBeginTime(),"yyyy-MM-dd HH:mm:ss"));

        if (category == 21) {
            if (bean.getCloseOrderTime() == 0) {
                binding.riskAlarmTime.setText("暂无");
            } else {
                //风险告警时间
                int riskHours =  (int)((systemTime - bean.getCloseOrderTime()) / 1000 / 60 / 60);
                // Same hour arithmetic as the history list: e.g. 90,000,000 ms elapsed is 25
                // hours, which gives 1 day and 1 hour, shown as 1天1小时.
                int days = riskHours / 24;//多少天
                int hours = riskHours % 24;
                binding.riskAlarmTime.setText(days + "天" + hours + "小时");
            }
        } else {
            binding.riskAlarmTimeLl.setVisibility(View.GONE);
        }


        // Type 1 hides the whole time row; type 2 fills it with the receive time to the minute.
        // Any other value leaves the row as the layout or a recycled view left it.
        switch (type){
            case 1:
                //表示的是处理工单列表
                binding.timeHintLl.setVisibility(View.GONE);
                break;
            case 2:
                //表示接单这个列表
                binding.time.setText(TimeDateUtil.longToDate(bean.getReciveTime(),"yyyy-MM-dd HH:mm"));
                binding.timeHint.setText("接单时间：");
                break;
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情
                Intent intent = new Intent();
                intent.setClass(context, HandleBikeWaringOrderMapAct.class);
                intent.putExtra("bikeWaringOrder", bean);
                intent.putExtra("type",type);//1表示从处理订单列表，2表示从接单页面
                context.startActivity(intent);
            }
        });

        return binding.getRoot();
    }
}
