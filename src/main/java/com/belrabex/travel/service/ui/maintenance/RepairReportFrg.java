/*
 * Acts as the repair reporting hub. It shows counts of pending and completed repair orders from
 * the count endpoint and opens the order list with type 1 or 2, or the report screen. The count
 * request is sent when the view is created and again when onBusEvent receives REPORT_REPAIR_BIKE,
 * so the totals follow new reports. Every network callback checks isAdded first, so a response
 * that arrives after the fragment is detached neither touches the binding nor shows a toast.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.FindBikeOrderCountVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpRepairReportBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

/**
 * 维修上报碎片
 */
public class RepairReportFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface{
    private FrgOpRepairReportBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * The only request tag here; it shares its value with the list fragment's first-page tag, but
     * each fragment passes itself as its own callback.
     */
    private final int GET_ORDER_COUNT = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_repair_report,container,false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("维修上报");
        binding.repairReport.setOnClickListener(this);
        binding.finishedOrder.setOnClickListener(this);
        binding.waitForFollowedOrder.setOnClickListener(this);
    }

    private void initData(){
        // Sends no request parameters; the endpoint returns both counts in one response.
        MFRunner.requestPost(GET_ORDER_COUNT, MFUrl.OP_GET_REPAIR_BIKE_COUNT_URL,null,this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event){
        // Other bus events are ignored; a new repair report causes the counts to be fetched again.
        if (MFBusEvent.REPORT_REPAIR_BIKE == event) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only for the two list buttons; type 1 means pending and 2 means
        // finished, matching the orderType read by RepairBikeOrderListFrg.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.back:
                context.finish();
                break;
//            已完成订单
            case R.id.finished_order:
                bundle.putInt("type",2);
                startActivity(RepairBikeOrderListAct.class,bundle);
                break;
//            维修上报
            case R.id.repair_report:
                // The report screen is opened with no extras.
                startActivity(BikeRepairReportAct.class,null);
                break;
//            待跟进订单
            case R.id.wait_for_followed_order:
                bundle.putInt("type",1);
                startActivity(RepairBikeOrderListAct.class,bundle);
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams rp) {
        // The dialog is not created or shown when the fragment is detached.
        if (isAdded()) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            // Prevents a second show if a refresh starts while an earlier count request is still
            // pending.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams rp, long count, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams rp, ResponseInfo response) {
        // A late response after detaching is dropped entirely, including the dialog dismiss.
        if (!isAdded()) {
            return;
        }
        if (dialog!=null) {
            dialog.dismiss();
        }
        String result = response.result.toString();
        switch (tag) {
            case GET_ORDER_COUNT:
                RequestResultBean<FindBikeOrderCountVO> requestResultBean =
                        GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderCountVO>>() {}.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        //为界面设置数据
                        binding.waitForFollowedOrderCount.setText(String.valueOf(requestResultBean.getData().getToReceCount()));
                        binding.finishedOrderCount.setText(String.valueOf(requestResultBean.getData().getCompleCount()));
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams rp, HttpException e, String errorInfo) {
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int tag, RequestParams rp) {
        // Cancelling only hides the dialog; the counters keep their previous values.
        if (isAdded() && dialog!=null){
            dialog.dismiss();
        }
    }
}
