/*
 * Backs a list of operator stores. getView binds each OperStoreVO's name into an item_repertory
 * row, reusing the data binding of a recycled view, and a row tap starts the into-store screen
 * chosen by type. Call setType before rows are tapped: while type holds neither ChooseRepertoryAct
 * constant, the click handler returns without starting anything. setDatas replaces the list and
 * redraws, and a null list counts as empty.
 */
package com.belrabex.travel.service.ui.transportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.repertory.OperStoreVO;
import com.belrabex.travel.service.databinding.ItemRepertoryBinding;
import com.belrabex.travel.service.ui.transportation.BatteryIntoRepertoryAct;
import com.belrabex.travel.service.ui.transportation.BikeIntoRepertoryAct;
import com.belrabex.travel.service.ui.transportation.ChooseRepertoryAct;

import java.util.List;

/**
 * 仓库列表. A row tap opens the into-store screen of the chosen type (battery or bike) with the
 * store as the extra "repertory".
 */
public class RepertoryAdp extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference. getCount reports 0 for null, so the list view then asks for no rows.
     */
    private List<OperStoreVO> datas;

    /**
     * ChooseRepertoryAct.BATTERY_REPERTORY or BIKE_REPERTORY. Any other value leaves rows
     * unclickable.
     */
    private int type;

    public RepertoryAdp(Context context, List<OperStoreVO> datas) {
        super();
        this.context = context;
        this.datas = datas;
        // Built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<OperStoreVO> datas) {
        this.datas = datas;
        // Makes the list view rebind its rows from the new list.
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to slots, not stores, and do not follow a
        // store across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OperStoreVO bean = datas.get(position);
        ItemRepertoryBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_repertory, parent, false);
        } else {
            // A recycled row still carries the binding made when it was first inflated, so
            // getBinding returns it instead of inflating again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.repertoryName.setText(bean.getName());
        // Set on every bind so a recycled row opens the store it shows now.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (type) {
                    case ChooseRepertoryAct.BATTERY_REPERTORY:
                        intent = new Intent(context, BatteryIntoRepertoryAct.class);
                        break;
                    case ChooseRepertoryAct.BIKE_REPERTORY:
                        intent = new Intent(context, BikeIntoRepertoryAct.class);
                        break;
                    default:
                        return;
                }
                // The whole bean goes in as an extra, which requires OperStoreVO to be
                // Serializable or Parcelable.
                intent.putExtra("repertory", bean);
                context.startActivity(intent);
            }
        });
        return binding.getRoot();
    }
}
