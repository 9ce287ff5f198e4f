/*
 * ListView adapter that renders repair orders, one row per order, through a data-bound row layout.
 * For each row, the order's state picks which label to show and which timestamp to format. The
 * formatted text is written back onto the order object before the row binding takes it. Rows are
 * recycled: a reused view's existing binding is fetched rather than inflated again. setData swaps
 * the whole list and asks the list view to redraw.
 */
package com.belrabex.travel.service.ui.repair.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.databinding.ItemBikeRepairOrderListBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class BikeRepairOrderListAdp extends BaseAdapter {

    private List<BikeRepairOrderVO> data;
    private LayoutInflater inflater;


    public BikeRepairOrderListAdp(int tab, Context context, List<BikeRepairOrderVO> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BikeRepairOrderVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data has arrived.
        return data == null? 0: data.size();
    }

    @Override
    public Object getItem(int position) {
        // The framework only asks for positions below getCount, so a null list is never reached
        // here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BikeRepairOrderVO vo = data.get(position);
        ItemBikeRepairOrderListBinding binding;
        // The binding is attached to the root view at inflation, so getBinding on a recycled view
        // returns the same binding object for reuse.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_repair_order_list, parent, false);
        }else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // For a state outside 1 to 4 no branch runs: the label is not set and the time text stays
        // empty.
        String formatTime = "";
        switch (vo.getState()) {
            case 1:
                binding.timeType.setText("上报时间：");
                // Each branch treats a timestamp of 0 as "not yet happened" and shows the 暂无
                // placeholder instead of formatting it.
                formatTime = vo.getReportDate() == 0? "暂无":TimeDateUtil.longToDate(vo.getReportDate(), "yyyy年MM月dd日 HH:mm:ss");
                break;
            case 2:
                binding.timeType.setText("接单时间：");
                formatTime = vo.getRepairBikeOrdersDate() == 0? "暂无":TimeDateUtil.longToDate(vo.getRepairBikeOrdersDate(), "yyyy年MM月dd日 HH:mm:ss");
                break;
            case 3:
                binding.timeType.setText("维修完成时间：");
                formatTime = vo.getRepairBikeCompletedDate() == 0? "暂无":TimeDateUtil.longToDate(vo.getRepairBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss");
                break;
            case 4:
                binding.timeType.setText("后台完成时间：");
                formatTime = vo.getSystemBikeCompletedDate() == 0? "暂无":TimeDateUtil.longToDate(vo.getSystemBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss");
                break;
        }
        // The formatted time is stored on the list item itself so the layout expression can read
        // it; this is redone every time the row is drawn.
        vo.setFormatTime(formatTime);
        binding.setVo(vo);
        return binding.getRoot();
    }
}
