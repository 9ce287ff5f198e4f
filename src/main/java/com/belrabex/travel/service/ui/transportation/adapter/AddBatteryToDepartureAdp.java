/*
 * Shows battery rows with number, receive time and voltage, and in edit mode lets the user tick
 * rows. The ticked rows live in a map keyed by battery number. Row clicks and setSelectAll fill
 * that map, getSelectBattery hands it out, and getView redraws every checkbox from it, so the map
 * rather than the views holds the selection. setIsEditable and setDatas redraw all rows, and
 * neither one touches the map.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.BatteryInDepartureVO;
import com.belrabex.travel.service.databinding.ItemBatteryReceiveBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBatteryToDepartureAdp extends BaseAdapter {

    private List<BatteryInDepartureVO> datas ;
    private LayoutInflater inflater;
    private Context context;

    //选中的电池由Adp 进行维护
    private boolean isEditable ;
    /**
     * Keys are battery numbers and every value stored is true, so a row counts as selected only
     * while its number is a key; deselecting removes the key rather than storing false.
     */
    private Map<String,Boolean> selectBatteryMap = new HashMap<>();

    public AddBatteryToDepartureAdp(Context context, List<BatteryInDepartureVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<BatteryInDepartureVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setIsEditable(boolean isEditable){
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    public boolean getIsEditable(){
        return isEditable;
    }

    //设置全选
    public void setSelectAll(boolean isSelectAll){
        if (isSelectAll){
            // Only the current list is walked, so with numbers A and B listed the map gains A=true
            // and B=true, and keys left from an earlier list stay.
            for (BatteryInDepartureVO batteryVO : datas){
                selectBatteryMap.put(batteryVO.getBatteryNo(),true);
            }
        }else {
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    //获取选中的电池
    public Map<String, Boolean> getSelectBattery(){
        // Hands out the map field itself, so clicks made after this call still change what the
        // caller holds.
        return selectBatteryMap;
    }


    @Override
    public int getCount() {
        return datas==null? 0 : datas.size();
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
        final BatteryInDepartureVO bean = datas.get(position);
        final ItemBatteryReceiveBinding binding;
        // Rows are recycled, and a reused row gives back the binding that inflate attached to it.
        // For that reason every text, checkbox state and listener below is set again on each call,
        // or the row would keep the previous item's values.
        if (convertView==null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_receive,parent,false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.batteryNumber.setText(bean.getBatteryNo());
        binding.time.setText(TimeDateUtil.longToDate(bean.getReceiveTime(),"yyyy-MM-dd HH:mm"));
        binding.electricQuantity.setText(String.format(context.getResources().getString(R.string.placeholder_voltage),
                Double.valueOf(bean.getVoltage())));

        if (isEditable){
            binding.checkbox.setVisibility(View.VISIBLE);
            // A missing key means unticked. For example, after select-all a click on row A removes
            // A, and the next redraw shows A unchecked.
            if (selectBatteryMap.get(bean.getBatteryNo())==null){
                binding.checkbox.setChecked(false);
            }else {
                binding.checkbox.setChecked(true);
            }
        }else {
            binding.checkbox.setVisibility(View.GONE);
        }

        //设置item 点击
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable){
                    binding.checkbox.toggle();

                    if (binding.checkbox.isChecked()){
                        selectBatteryMap.put(bean.getBatteryNo(),true);
                    }else {
                        selectBatteryMap.remove(bean.getBatteryNo());
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
