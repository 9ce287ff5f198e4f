/*
 * Shows how many warning orders fall in each alarm category for one handling stage, and opens a
 * filtered order list when a category row is tapped. The stage comes from the hosting activity's
 * "type" intent extra, read in onCreate before onCreateView uses it for the title and the count
 * request. initData posts the count request, and the request callbacks show or dismiss a shared
 * loading dialog and fill the seven count views on success. Bus events for cancelling, receiving
 * or finishing a warning order call initData again so the counts stay current.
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
import com.belrabex.travel.service.bean.order.RishOrderCategoryCount;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpRiskOrderCategotyBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

public class RiskOrderCategoryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    private Activity context;
    private int type;
    private FrgOpRiskOrderCategotyBinding binding;
    /**
     * Tag passed with the count request so that onSuccess can tell its response apart in the tag
     * switch.
     */
    private final int GET_ORDER_COUNT = 10001;
    /**
     * Loading dialog, created on the first request start and reused by every later request and
     * callback.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        // With no intent, type stays 0, so no title case matches and handleProgress is sent as
        // "0".
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
        }
    }

    /**
     * Only the three listed warning-order events trigger a reload; every other event is ignored.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER == event || MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER == event || MFBusEvent.FINISH_BIKE_WARING_ORDER == event) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned before initView and initData, since both of them and the later
        // response handler write to its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_risk_order_categoty, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        // type: 1 = waiting for receive, 2 = received, 3 = finished
        switch (type) {
            // Any type other than 1, 2 or 3 leaves the title text from the layout unchanged.
            case 1:
                binding.includeTitle.titleTitle.setText(R.string.wait_for_receive_order);
                break;
            case 2:
                binding.includeTitle.titleTitle.setText(R.string.received_order);

                break;
            case 3:
                binding.includeTitle.titleTitle.setText("已完成订单");

                break;
        }


        // All seven category rows share this fragment's onClick, which tells them apart by view
        // id.
        binding.lostBatteryOrder.setOnClickListener(this);
        binding.outOfRangeOrder.setOnClickListener(this);
        binding.noRentOrder.setOnClickListener(this);
        binding.offLineOrder.setOnClickListener(this);
        binding.abnormalOrder.setOnClickListener(this);
        binding.gpsOrder.setOnClickListener(this);
        binding.outboundRiskOrder.setOnClickListener(this);

    }


    private void initData() {
        RequestParams params = new RequestParams();
        // The stage is sent as a string, so type 2 is sent as "2" and the server counts only
        // orders at that stage.
        params.addBodyParameter("handleProgress", String.valueOf(type));
        // The result arrives in onSuccess under GET_ORDER_COUNT, and request errors arrive in
        // onFailure.
        MFRunner.requestPost(GET_ORDER_COUNT, MFUrl.OP_GET_POLICE_ORDER_COUNT_BY_REASON_URL, params, this);
    }


    @Override
    public void onClick(View v) {
        // Every category row passes the current stage plus its own category code and title to
        // OrderListAct; the back button builds the bundle but does not use it.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.lost_battery_order:
                bundle.putInt("category", 2);
                bundle.putString("title", "电池丢失报警");
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.out_of_range_order:
                bundle.putInt("category", 22);
                bundle.putString("title", "出境报警");
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.no_rent_order:
                bundle.putString("title", "未有订单报警");
                bundle.putInt("category", 21);
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.off_line_order:
                bundle.putString("title", "离线报警");
                bundle.putInt("category", 23);
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.abnormal_order:
                bundle.putString("title", "异常订单报警");
                bundle.putInt("category", 30);
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.gps_order:
                bundle.putString("title", "GPS未更新报警");
                bundle.putInt("category", 24);
                this.startActivity(OrderListAct.class, bundle);
                break;
            case R.id.outbound_risk_order:
                bundle.putString("title", "境外报警");
                bundle.putInt("category", 32);
                this.startActivity(OrderListAct.class, bundle);
                break;
        }
    }


    @Override
    public void onStart(int tag, RequestParams params) {
        // The dialog is created and shown only while the fragment is attached and the
        // loading-dialog flag is set, so a request started after detach shows nothing.
        if (this.isAdded() && isShouldShowLodingDialog) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
        // Shows the dialog again during progress if it was hidden, but only when an earlier
        // onStart has created it.
        if (isShouldShowLodingDialog && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // The dialog is dismissed before parsing, so it closes whether the body parses, reports an
        // error code or fails.
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_ORDER_COUNT:
                RequestResultBean<RishOrderCategoryCount> getOrderCount = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<RishOrderCategoryCount>>() {
                }.getType());
                // A null result means the JSON could not be parsed and shows the generic
                // json_error toast; otherwise code 0 means success and any other code shows the
                // server's message.
                if (getOrderCount != null) {
                    if (getOrderCount.getCode() == 0) {
                        // Each count is turned into text with String.valueOf, so a count of 5
                        // shows as "5".
                        binding.gpsOrderCount.setText(String.valueOf(getOrderCount.getData().getGps()));
                        binding.abnormalOrderCount.setText(String.valueOf(getOrderCount.getData().getAbnormal()));
                        binding.lostBatteryOrderCount.setText(String.valueOf(getOrderCount.getData().getLostBattery()));
                        binding.noRentOrderCount.setText(String.valueOf(getOrderCount.getData().getNoRender()));
                        binding.outOfRangeOrderCount.setText(String.valueOf(getOrderCount.getData().getOutOfRange()));
                        binding.offLineOrderCount.setText(String.valueOf(getOrderCount.getData().getOffLine()));
                        binding.outboundRiskOrderCount.setText(String.valueOf(getOrderCount.getData().getOutside()));

                    } else {
                        MFUtil.showToast(context, getOrderCount.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }

    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // The toast and dismissal happen only while the fragment is attached, so a failure after
        // detach is dropped silently.
        if (this.isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only closes the dialog and shows no message.
        if (this.isAdded() && dialog != null) {
            dialog.dismiss();
        }
    }
}
