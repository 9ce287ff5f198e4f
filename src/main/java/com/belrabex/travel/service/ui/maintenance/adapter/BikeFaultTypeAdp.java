/*
 * Shows fault types as toggle chips: a row is grey when unselected and green with white text when
 * selected. The choice lives in selecteMap, keyed by fault type code with the name as value; a
 * click flips one entry, recolors only that row, then hands the whole map to the listener if one
 * is set. getView repaints each row from the map, so the colors stay right after scrolling.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.FaulttypeVO;
import com.belrabex.travel.service.databinding.ItemBikeFaultBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:故障类型的适配器
 */
public class BikeFaultTypeAdp extends BaseAdapter{

    private List<FaulttypeVO> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * A code counts as selected when it is a key here; setList leaves the map unchanged.
     */
    private Map<String,String> selecteMap = new HashMap<>();
    private OnFaultItemClick onFaultItemClick;

    /**
     * Optional; while it is null, clicks still toggle chips but no one is notified.
     */
    public void setOnFaultItemClick(OnFaultItemClick onFaultItemClick){
        this.onFaultItemClick = onFaultItemClick;
    }

    public interface OnFaultItemClick {
        void onFaultItemClikc(Map<String,String> map);
    }

    public BikeFaultTypeAdp(Context context,List<FaulttypeVO> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<FaulttypeVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, not a copy.
     */
    public Map<String,String> getSelecteMap(){
        return this.selecteMap;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FaulttypeVO vo = list.get(position);
        ItemBikeFaultBinding binding;
        if(convertView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_fault,parent,false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeFaultType.setText(vo.getFaulttypeName());
        // Colors are set on every bind from the map, because a recycled row keeps the colors of
        // the fault type it showed before.
        if(selecteMap.get(vo.getFaulttypeCode()) == null){
            binding.bikeFaultType.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_e4e5e6));
            binding.bikeFaultType.setTextColor(ContextCompat.getColor(context,R.color.black_666));
        }else {
            binding.bikeFaultType.setBackgroundColor(ContextCompat.getColor(context,R.color.green_text));
            binding.bikeFaultType.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
        final ItemBikeFaultBinding clickBinding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as in getView; the colors in both branches must match the ones set
                // there, or a row would change its look after scrolling.
                if(selecteMap.get(vo.getFaulttypeCode()) == null){
                    selecteMap.put(vo.getFaulttypeCode(),vo.getFaulttypeName());
                    clickBinding.bikeFaultType.setBackgroundColor(ContextCompat.getColor(context,R.color.green_text));
                    clickBinding.bikeFaultType.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else {
                    selecteMap.remove(vo.getFaulttypeCode());
                    clickBinding.bikeFaultType.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_e4e5e6));
                    clickBinding.bikeFaultType.setTextColor(ContextCompat.getColor(context,R.color.black_666));
                }
                // The listener receives the map itself after the change, so once two chips are
                // green it sees two entries.
                if(onFaultItemClick != null) onFaultItemClick.onFaultItemClikc(selecteMap);
            }
        });
        return binding.getRoot();
    }
}
