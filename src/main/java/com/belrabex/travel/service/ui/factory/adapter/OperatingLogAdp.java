/*
 * Feeds a ListView with operating-log rows. getView inflates item_bike_operating_log for a new
 * row, or recovers the binding already attached to a recycled row, then fills four labelled text
 * views from the VO at that position. setData replaces the whole list and redraws, and a null list
 * shows as empty.
 */
package com.belrabex.travel.service.ui.factory.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.OperatingLogVO;
import com.belrabex.travel.service.databinding.ItemBikeOperatingLogBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 操作记录列表: each row shows the bike, the command sent, when and by whom.
 */
public class OperatingLogAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OperatingLogVO> data;

    public OperatingLogAdp(Context context, List<OperatingLogVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<OperatingLogVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows. The list view asks getView only for positions below this
        // count, so setData(null) shows nothing instead of crashing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperatingLogVO vo = data.get(position);
        ItemBikeOperatingLogBinding binding;
        if (convertView == null) {
            // Passing false leaves attaching the row to the ListView.
            binding = DataBindingUtil.inflate(inflater, R.layout.item_bike_operating_log, parent, false);
        } else {
            // This works because every row view was created by DataBindingUtil.inflate above,
            // which attaches its binding to the view.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.bikeNumber.setText("车辆编号：" + vo.getBikeCode());
        binding.orderName.setText("操作指令：" + vo.getOrderName());
        // The server may send the time already formatted; otherwise operTime is formatted here.
        String time = vo.getOperTimeFormat();
        if (TextUtils.isEmpty(time)) {
            // With no preformatted text, an operTime of 0 means unknown. For example, an empty
            // operTimeFormat with operTime 0 shows "操作时间：暂无".
            time = vo.getOperTime() == 0 ? "暂无" : TimeDateUtil.longToDate(vo.getOperTime(), "yyyy-MM-dd HH:mm:ss");
        }
        binding.time.setText("操作时间：" + time);
        // Every field is rewritten on each call, so a recycled row keeps no text from its previous
        // item.
        binding.opPeople.setText("操作人：" + vo.getOperUserName());
        return binding.getRoot();
    }
}
