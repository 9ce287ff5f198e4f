/*
 * Shows the repair order menu with one entry per order state, each with its current count, and
 * opens the order list activity for the tapped state. One count request is posted when the view is
 * created and again whenever the bus reports an order being received, cancelled or finished. The
 * result comes back through the PublicRequestInterface callbacks, which manage a shared loading
 * dialog and write the three counts into the layout.
 */
package com.belrabex.travel.service.ui.repair;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.belrabex.travel.service.bean.order.RepairOrderCountVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepairOrderTypeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

/**
 * 描述：维修地勤 类型选择 </br>
 */
public class BikeRepairOrderTypeFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity                        context;
    private FrgRepairOrderTypeBinding binding;
    private Dialog dialog;
    /**
     * Tag for the count request, checked in onSuccess.
     */
    private final int                         GET_ORDER_COUNT_CODE  = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.frg_repair_order_type, container, false);
        initView();
        initData();
        return binding.getRoot();
    }
    private void initData() {
        // Sent with no body parameters, so the server decides whose counts to return.
        MFRunner.requestPost(GET_ORDER_COUNT_CODE, MFUrl.REPAIR_GET_OPER_REPAIR_BIKE_COUNT_BY_STATE_AND_OPER_USERS_URL,null, this);
    }
    private void initView() {
        binding.includeTitle.titleTitle.setText("车辆维修");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.waitForReceiveOrder.setOnClickListener(this);
        binding.waitForFollowedOrder.setOnClickListener(this);
        binding.finishedOrder.setOnClickListener(this);
    }
    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // 接单、取消或完成订单后，重新获取订单状态数量
        if (busEvent == MFBusEvent.RECEIVE_REPAIR_BIKE_ORDER
                || busEvent == MFBusEvent.CANCEL_REPAIR_BIKE_ORDER
                || busEvent == MFBusEvent.FINISH_REPAIR_BIKE_ORDER) {
            initData();
        }
    }
    @Override
    public void onClick(View v) {
        // One bundle serves every branch; only the list entries use it, and the state they put in
        // is read by the list fragment as its "type" extra.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.wait_for_receive_order://待接收
                // States 1, 2 and 3 match the filter values that the order list fragment sends as
                // "state".
                bundle.putInt("type",1);
                startActivity(BikeRepairOrderListAct.class,bundle);
                break;
            case R.id.wait_for_followed_order://待跟进
                bundle.putInt("type",2);
                startActivity(BikeRepairOrderListAct.class,bundle);
                break;
            case R.id.finished_order://已完成
                bundle.putInt("type",3);
                startActivity(BikeRepairOrderListAct.class,bundle);
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The dialog needs an attached activity, so nothing is shown while the fragment is
        // detached; the isShowing check keeps a repeat request from showing it twice.
        if(isAdded()){
            if(dialog==null){
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if(dialog!=null){
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_ORDER_COUNT_CODE://获取每个状态订单的数量
                RequestResultBean<RepairOrderCountVO> getOrderCountResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<RepairOrderCountVO>>() {
                        }.getType());
                if(getOrderCountResult!=null){
                    if(getOrderCountResult.getCode()==0){
                    // Each count goes to its state: finished count to finished, report count to
                    // waiting to be received, confirm count to waiting for follow-up.
                    binding.finishedOrderCount.setText(String.valueOf(getOrderCountResult.getData().getRepairFinishCount()));
                    binding.waitForReceiveOrderCount.setText(String.valueOf(getOrderCountResult.getData().getRepairReportCount()));
                    binding.waitForFollowedOrderCount.setText(String.valueOf(getOrderCountResult.getData().getRepairConfireCount()));
                }else{
                    // A non-zero code is an application error; the server's message is shown and
                    // the old counts stay.
                    MFUtil.showToast(context, getOrderCountResult.getMessage());
                }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;

        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Toasts and dialog dismissal need an attached activity, so failures that arrive after
        // detaching are ignored.
        if(isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if(isAdded()){
            if(dialog!=null){
                dialog.dismiss();
            }
        }
    }
}
