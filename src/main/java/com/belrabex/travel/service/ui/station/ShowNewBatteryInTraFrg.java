/*
 * Fragment showing a list of batteries with a selection mode. The right title button switches the
 * adapter between normal and edit mode; in edit mode the left title text offers select-all. The
 * adapter reports the current selection through a callback that updates the count label. The
 * receive button reads the selection from the adapter and shows its size in a toast.
 * Pull-to-refresh calls initData.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.databinding.FrgStationShowNewBatteryInTraBinding;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.ShowNewBatteryInTraAdp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowNewBatteryInTraFrg extends MFBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private FrgStationShowNewBatteryInTraBinding binding;
    private Activity context;
    /**
     * Created in the constructor so the list exists before initView passes it to the adapter.
     */
    private List<StationBatteryToSendVO> datas;
    private ShowNewBatteryInTraAdp adapter;


    public ShowNewBatteryInTraFrg() {
        datas = new ArrayList<StationBatteryToSendVO>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_show_new_battery_in_tra, container, false);
        initView();
        return binding.getRoot();
    }


    private void initView() {
        //初始化标题栏
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_receiving);
        // Sets the colour of the pull-to-refresh spinner.
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);


        binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
        binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setText(R.string.edit);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        adapter = new ShowNewBatteryInTraAdp(context, datas);
        // Each time the selection changes, the adapter passes the selected batteries and the label
        // shows how many there are; a null map leaves the previous count on screen.
        adapter.setOnCheckedItem(new ShowNewBatteryInTraAdp.OnCheckedItem() {
            @Override
            public void getSelectedBattery(Map<Integer, StationBatteryToSendVO> result) {
                if(result!=null){
                    binding.batteryCount.setText(String.valueOf(result.size()));
                }
            }
        });
        binding.batteryListview.setAdapter(adapter);
        binding.receiveAllBattery.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            // The right title button toggles edit mode, and its label shows the action that the
            // next tap performs.
            case R.id.title_right_text_other:
                //操作全选隐藏
                if (adapter.getEditable()) {
                    adapter.setEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                } else {
                    //出现显示全选
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    // In edit mode the left image is swapped for the select-all text, and the
                    // right label becomes cancel.
                    adapter.setEditable(true);
                    binding.includeTitle.titleLeftImage.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.title_left_text_other:
                //全选
                adapter.setSelectAll(true);
                break;
            case R.id.receive_all_battery:
                //选择的电池
                Map<Integer,StationBatteryToSendVO> result=adapter.getSelectedBattery();
                MFUtil.showToast(context,result==null?"0":String.valueOf(result.size()));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh calls initData.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
