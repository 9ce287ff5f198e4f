/*
 * Fills a list with rows that each show a record's bike code, its battery number and its matching
 * time. setIsEditable(true) shows a checkbox on each row, and tapping the row toggles it. Each
 * toggle adds or drops the record in selectedMap under its getId. Because the choice lives in the
 * map and not in the row view, it survives scrolling and recycling. setSelectAll(true) copies
 * every current record into the map, and false clears it. getSelectedMap exposes the live map, not
 * a snapshot.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.databinding.ItemBikeAndBatteryWaitSendBinding;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BikeAndBatteryWaitSendAdp extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	private boolean isEditable;
	
	/**
	 * Selected records keyed by id; a second record with the same id replaces the first. Replacing
	 * the data with setData keeps this map as it is.
	 */
	private Map<Integer, BatterySendVO> selectedMap = new HashMap<Integer, BatterySendVO>();
	
	private List<BatterySendVO> data;
	
	public BikeAndBatteryWaitSendAdp(Context context, List<BatterySendVO> data) {
		super();
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}
	
	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
		notifyDataSetChanged();
	}
	
	public boolean getIsEditable() {
		return this.isEditable;
	}
	
	public void setSelectAll(boolean isSelectAll) {
		if (isSelectAll) {
			for (BatterySendVO batteryVO : data) {
				selectedMap.put(batteryVO.getId(), batteryVO);
			}
		} else {
			selectedMap.clear();
		}
		notifyDataSetChanged();
	}
	
	public void setData(List<BatterySendVO> data) {
		this.data = data;
		notifyDataSetChanged();
	} 
	
	public Map<Integer, BatterySendVO> getSelectedMap() {
		return selectedMap;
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
		// Ids are just positions, so they are not stable when the list content changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final BatterySendVO vo = data.get(position);
		final ItemBikeAndBatteryWaitSendBinding binding1;
		if (convertView == null) {
			binding1 = DataBindingUtil.inflate(inflater, R.layout.item_bike_and_battery_wait_send, parent, false);
		} else {
			binding1 = DataBindingUtil.getBinding(convertView);
		}
		
		binding1.bikeNumber.setText(vo.getCode());
		binding1.batteryNumber.setText(vo.getBatteryNo());
		binding1.time.setText(TimeDateUtil.longToDate(vo.getMatchingTime(), "yyyy年MM月dd日 HH:mm:ss"));
		
		if (isEditable) {
			binding1.checkbox.setVisibility(View.VISIBLE);
			// The tick is reset on every bind, since a reused row view would otherwise keep
			// another record's checkbox state.
			if (selectedMap.get(vo.getId()) == null) {
				binding1.checkbox.setChecked(false);
			} else {
				binding1.checkbox.setChecked(true);
			}
		} else {
			binding1.checkbox.setVisibility(View.GONE);
		}
		
		// A fresh listener is bound each time so the tap acts on this row's record. Taps are
		// ignored unless edit mode is on. Otherwise, after toggle, a checked box puts the record
		// in the map and an unchecked one removes its id.
		binding1.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditable) {
					binding1.checkbox.toggle();
					if (binding1.checkbox.isChecked()) {
						selectedMap.put(vo.getId(), vo);
					} else {
						selectedMap.remove(vo.getId());
					}
				}
			}
		});
		
		return binding1.getRoot();
	}
	
	
}
