/*
 * Lists cities by name and shows a flag marker on the row whose city code matches the selected
 * city. Callers replace the list with setDatas or change the selection with setSelectCity, and
 * both redraw the list. The flag is worked out again each time a row is bound.
 */
package com.belrabex.travel.service.ui.other.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.other.CityVO;
import com.belrabex.travel.service.databinding.ItemAvailableCityBinding;

import java.util.List;

public class CityAdp extends BaseAdapter {

    /**
     * May be null, which getCount treats as an empty list.
     */
    private List<CityVO> datas;
    private LayoutInflater inflater;
    private CityVO selectedCityVO;

    public CityAdp(Context context, List<CityVO> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<CityVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Selection is matched by city code, not by object, so an equal-coded CityVO from another list
     * still marks its row. Passing null clears every flag.
     */
    public void setSelectCity(CityVO vo) {
        selectedCityVO = vo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not reached.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityVO vo = datas.get(position);
        ItemAvailableCityBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_available_city,
                    parent, false);
        } else {
            // A recycled row already carries the binding created when it was inflated.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.city.setText(vo.getCityName());
        // Every branch sets the visibility, because a recycled row may still show the flag from
        // the city it held before.
        if (selectedCityVO != null) {
            if(vo.getCityCode().equals(selectedCityVO.getCityCode())){
                binding.flag.setVisibility(View.VISIBLE);
            }else {
                binding.flag.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.flag.setVisibility(View.INVISIBLE);
        }

        return binding.getRoot();
    }
}
