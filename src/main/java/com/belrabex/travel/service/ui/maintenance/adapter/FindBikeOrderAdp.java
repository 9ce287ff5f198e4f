package com.belrabex.travel.service.ui.maintenance.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.databinding.ItemOpFindBikeOrderBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

/**
 * 已上报路巡订单列表: each row shows the bike code, the order type and the report time through the
 * layout's findBikeOrderVO variable.
 */
public class FindBikeOrderAdp extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FindBikeOrderVO> data;

    public FindBikeOrderAdp(Context context, List<FindBikeOrderVO> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FindBikeOrderVO> data) {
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
        FindBikeOrderVO vo = data.get(position);
        ItemOpFindBikeOrderBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_op_find_bike_order, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // Like the patrol list, the order type and the formatted time are stored in the vo for the
        // layout to show.
        vo.setOrderState(vo.getSearchType());
        vo.setUpdateTimeString("上报时间：" + TimeDateUtil.longToDate(vo.getReportSearchBikeDate(), "yyyy年MM月dd日 HH:mm:ss"));
        binding.setFindBikeOrderVO(vo);
        return binding.getRoot();
    }
}
