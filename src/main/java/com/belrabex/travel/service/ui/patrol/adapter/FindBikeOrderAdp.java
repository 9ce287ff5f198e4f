/*
 * Adapts a list of bike-search orders to list rows by inflating a data-bound row or reusing a
 * recycled one, then binding that row to its order object. The constructor's type chooses which
 * timestamp every row shows, and setData swaps the whole list and redraws.
 */
package com.belrabex.travel.service.ui.patrol.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.databinding.ItemFindBikeOrderBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.List;

public class FindBikeOrderAdp extends BaseAdapter {
    private Context context;
    private List<FindBikeOrderVO> data;
    private LayoutInflater inflater;
    /**
     * Selects the time shown on each row: 3 shows the search-completed date, and any other value
     * shows the report date.
     */
    private int type;

    public FindBikeOrderAdp(Context context, List<FindBikeOrderVO> data, int type) {
        super();
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void setData(List<FindBikeOrderVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows before data arrives.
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
        ItemFindBikeOrderBinding itemBinding;
        FindBikeOrderVO data = this.data.get(position);
        if (convertView == null) {
            itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_find_bike_order, parent, false);
        } else {
            // A recycled row already carries the binding from its earlier inflate, so that binding
            // is fetched instead of inflating again.
            itemBinding = DataBindingUtil.getBinding(convertView);
        }
        // 将订单的类型存入vo之中
        data.setOrderState(data.getSearchType());
        // The label and the formatted time are written into the order object before binding, so
        // the layout reads them from it. A type-3 row shows, for example, its completion time
        // under the completion label.
        if (type == 3) {
            itemBinding.timeHint.setText("完成时间：");
            data.setUpdateTimeString(TimeDateUtil.longToDate(data.getSearchBikeCompletedDate(),"yyyy年MM月dd日 HH:mm:ss"));
        } else {
            itemBinding.timeHint.setText("上报时间：");
            data.setUpdateTimeString(TimeDateUtil.longToDate(data.getReportSearchBikeDate(),"yyyy年MM月dd日 HH:mm:ss"));
        }
        itemBinding.setFindBikeOrderVO(data);
        return itemBinding.getRoot();
    }
}
