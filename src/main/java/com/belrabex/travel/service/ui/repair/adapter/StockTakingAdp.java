/*
 * ListView adapter for stock-taking records, bound through a data-bound row layout. A type fixed
 * at construction chooses the code label, vehicle for 1 and battery for 2. For type 2 it also
 * copies the battery number into the record's code field, so one layout field serves both kinds.
 * Each row's stocktaking time is formatted onto the record, or set to a placeholder when the time
 * is 0.
 */
package com.belrabex.travel.service.ui.repair.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.other.StockTakingVO;
import com.belrabex.travel.service.databinding.ItemStockTakingBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class StockTakingAdp extends BaseAdapter {

    private List<StockTakingVO> data;
    /**
     * Set once in the constructor; any value other than 1 or 2 leaves the code label as the layout
     * or a recycled row left it.
     */
    private int type;
    private LayoutInflater inflater;


    public StockTakingAdp(Context context, List<StockTakingVO> data, int type) {
        this.data = data;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<StockTakingVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null? 0: data.size();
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
        StockTakingVO vo = data.get(position);
        ItemStockTakingBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_stock_taking, parent, false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        switch (type) {
            case 1:
                binding.codeHint.setText("车辆编号：");
                break;
            case 2:
                binding.codeHint.setText("电池编号：");
                // Overwrites the record's code with its battery number, so the layout's code field
                // shows the battery number; this mutates the shared list item.
                vo.setCode(vo.getBatteryNo());
                break;
        }
        // A stocktaking time of 0 gives the 暂无 placeholder; any other value is formatted with the
        // year-month-day-time pattern.
        vo.setFormatTieme(vo.getStocktakingTime() == 0? "暂无":TimeDateUtil.longToDate(vo.getStocktakingTime(), "yyyy年MM月dd日 HH:mm:ss"));
        binding.setStocktakingvo(vo);
        return binding.getRoot();
    }

}
