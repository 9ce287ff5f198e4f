/*
 * Shows how many bike warning orders are in each of three states and opens the order screen for
 * whichever state is tapped. onCreateView wires the buttons and posts one count request; onSuccess
 * writes the three counts into their text views. The same request is sent again when an order is
 * received, cancelled or finished on the bus, and a loading dialog covers each request from
 * onStart until success, failure or cancel.
 */
package com.belrabex.travel.service.ui.maintenance;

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
import com.belrabex.travel.service.databinding.FrgOpOrderTypeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

public class OrderTypeFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    private FrgOpOrderTypeBinding binding;
    /**
     * Holding activity, taken in onCreate and used for the dialog, toasts and finishing.
     */
    private Activity context;
    private Dialog dialog;
    /**
     * Only request tag this fragment sends, checked in onSuccess.
     */
    private final int GET_ORDER_COUNT = 0x2711;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_order_type,
                container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    /**
     * Any of these three order changes makes the counts stale, so they are fetched again.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER == event || MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER == event
                || MFBusEvent.FINISH_BIKE_WARING_ORDER == event) {
            initData();
        }
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.vehicle_waring);
        binding.historyOrder.setOnClickListener(this);
        binding.waitForReceiveOrder.setOnClickListener(this);
        binding.receivedOrder.setOnClickListener(this);
    }

    private void initData() {
        // The count request is posted with no parameters.
        MFRunner.requestPost(GET_ORDER_COUNT, MFUrl.OP_GET_POLICE_ORDER_COUNT_URL, null, this);
    }

    @Override
    public void onClick(View v) {
        // Each button passes its order state as the "type" extra: history 3, received 2, waiting
        // 1.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.history_order:
                bundle.putInt("type", 3);
                startActivity(RiskOrderCategoryAct.class, bundle);
                break;
            case R.id.received_order:
                bundle.putInt("type", 2);
                startActivity(RiskOrderCategoryAct.class, bundle);
                break;
            case R.id.wait_for_receive_order:
                bundle.putInt("type", 1);
                startActivity(RiskOrderCategoryAct.class, bundle);
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (!isAdded()) {
            return;
        }
        // Created once and reused; shown only when not already up, so repeated count requests do
        // not stack dialogs.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_ORDER_COUNT:
                RequestResultBean<RepairOrderCountVO> responseList = GsonTransformUtil.
                        getObjectFromJson(result, new TypeToken<RequestResultBean<RepairOrderCountVO>>() {
                        }.getType());
                if (responseList != null) {
                    // Confirmed count goes to received, report count to waiting, finish count to
                    // history; a non-zero code leaves the old counts and shows nothing.
                    if (responseList.getCode() == 0) {
                        binding.receivedOrderCount.setText(String.valueOf(responseList.getData().getRepairConfireCount()));
                        binding.wairForReceiveOrderCount.setText(String.valueOf(responseList.getData().getRepairReportCount()));
                        binding.historyOrderCount.setText(String.valueOf(responseList.getData().getRepairFinishCount()));
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Returns early once the fragment is detached, so no dialog or toast is touched.
        if (!isAdded()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (!isAdded()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
