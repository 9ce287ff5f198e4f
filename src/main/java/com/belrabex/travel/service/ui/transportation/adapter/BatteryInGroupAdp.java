/*
 * Lists station batteries, each with its code in a number placeholder and its voltage, and in edit
 * mode lets the user pick rows. A map keyed by battery code holds the picks. Clicks and
 * setSelectAll write to it, getSelectBattery returns it, and getView sets each checkbox from it on
 * every redraw. Switching edit mode or replacing the list redraws the rows without emptying the
 * map.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.databinding.ItemBatteryRepertoryBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryInGroupAdp extends BaseAdapter {

    private List<StationBatteryToSendVO> datas ;
    private LayoutInflater inflater;
    private Context context;

    //选中的电池由Adp 进行维护
    private boolean isEditable ;
    /**
     * A code is picked only while it is present as a key, and its value is always true; unpicking
     * deletes the key.
     */
    private Map<String,Boolean> selectBatteryMap = new HashMap<>();

    public BatteryInGroupAdp(Context context, List<StationBatteryToSendVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setDatas(List<StationBatteryToSendVO> datas) {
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
            // Select-all walks only the present list, so for codes X and Y the map ends holding
            // both, plus any codes still left from a previous list.
            for (StationBatteryToSendVO batteryVO : datas){
                selectBatteryMap.put(batteryVO.getBattCode(),true);
            }
        }else {
            selectBatteryMap.clear();
        }
        notifyDataSetChanged();
    }

    //获取选中的电池
    public Map<String, Boolean> getSelectBattery(){
        // Returns the live field rather than a snapshot, so it keeps changing as rows are clicked.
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
        final StationBatteryToSendVO batteryVO = datas.get(position);
        final ItemBatteryRepertoryBinding binding;
        // Each reused row brings back the binding that inflate attached to it, so every field and
        // the checkbox are rebound on each call to stop stale values showing from another battery.
        if (convertView==null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_battery_repertory,parent,false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        // The code is put into a string resource placeholder, and the voltage is turned into a
        // Double so the format gets a number.
        binding.batteryNumber.setText(String.format(context.getString(R.string.placeholder_battery_number),
                batteryVO.getBattCode()));
        binding.electricQuantity.setText(String.format(context.getString(R.string.placeholder_voltage),
                Double.valueOf(batteryVO.getVoltage())));

        if (isEditable){
            binding.checkbox.setVisibility(View.VISIBLE);
            // A code with no entry shows unchecked. For example, select-all followed by a click on
            // code X leaves X out, and the next redraw unticks it.
            if (selectBatteryMap.get(batteryVO.getBattCode())==null){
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
                    // The checkbox is flipped first and then read back, so the map follows what is
                    // shown on screen without a full redraw.
                    binding.checkbox.toggle();

                    if (binding.checkbox.isChecked()){
                        selectBatteryMap.put(batteryVO.getBattCode(),true);
                    }else {
                        selectBatteryMap.remove(batteryVO.getBattCode());
                    }
                }
            }
        });

        return binding.getRoot();
    }
}
