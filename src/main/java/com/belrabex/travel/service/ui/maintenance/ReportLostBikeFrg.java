/*
 * Menu screen for lost bikes with a title bar and three entries. Each entry opens its own
 * activity: one to report a lost bike, one to follow up lost bikes and one for report history. The
 * back button closes the host activity. It holds no data and makes no requests, so all of its
 * state lives in the views it wires in initView.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.databinding.FrgOpReportLostBikeBinding;

public class ReportLostBikeFrg extends MFBaseFragment implements View.OnClickListener {

    private Activity context;
    private FrgOpReportLostBikeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_report_lost_bike, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("丢失车辆上报");
        binding.reportLostBike.setOnClickListener(this);
        binding.followUpLostBike.setOnClickListener(this);
        binding.lostBikeHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case opens its target activity through the base class's startActivity, passing null
        // as the second argument.
        switch (view.getId()){
            case R.id.back:
                context.finish();
                break;
            case R.id.report_lost_bike:  //丢失车辆上报
                startActivity(LostBikeReportAct.class, null);
                break;
            case R.id.follow_up_lost_bike:  //丢失车辆跟进
                startActivity(FollowUpLostBikeAct.class, null);
                break;
            case R.id.lost_bike_history:  //丢失车辆上报历史
                startActivity(LostBikeHistoryAct.class, null);
                break;
        }
    }

}
