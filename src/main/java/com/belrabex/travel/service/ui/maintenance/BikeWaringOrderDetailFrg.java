/*
 * Shows the details of a bike alarm order in one of two modes chosen by the "from" intent extra.
 * onCreate reads that mode and the order from the host activity's intent; onCreateView sets up the
 * title and posts the order's code to one of two endpoints. The network callbacks show a loading
 * dialog and, on a reply with code 0, pass the parsed order to refreshUI. With from equal to 1 the
 * police code row, the block bound as shouldHide and the creation time row are hidden and the
 * police code is not sent; any other value, including the default 0, shows them and adds the
 * police code to the request.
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBikeWaringOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

public class BikeWaringOrderDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private FrgOpBikeWaringOrderDetailBinding binding;
    private Activity context;
    private Dialog loadingDialog;
    /**
     * One request code covers both endpoints, so onSuccess parses either reply the same way.
     */
    private static final int INITDATA_CODE = 10001;
    private BikeWaringOrderVO bikeWaringOrder;
    /**
     * Display mode from the intent: 1 selects the reduced view and the other endpoint, anything
     * else the full view; it is 0 when the extra is missing.
     */
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null){
            from = context.getIntent().getIntExtra("from", 0);
            bikeWaringOrder = context.getIntent().getParcelableExtra("bikeWaringOrder");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_bike_waring_order_detail, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.order_info);

        // In the full mode the police code comes from the order passed in and is shown before any
        // server reply arrives.
        if (from == 1){
            binding.riskOrderNumberLl.setVisibility(View.GONE);
            binding.shouldHide.setVisibility(View.GONE);
        }else{
            binding.riskOrderNumber.setText(bikeWaringOrder.getPoliceCode());
        }
    }

    private void initData() {

        // Without an order no request is sent and the fields keep their layout values.
        if (bikeWaringOrder != null){
            RequestParams params = new RequestParams();
            params.addBodyParameter("code", bikeWaringOrder.getCode());

            // Mode 1 sends only code; the other mode also sends policeCode and uses the order
            // detail endpoint.
            if (from == 1){
                MFRunner.requestPost(INITDATA_CODE, MFUrl.OPER_POLICE_INFO_POLICE_DETAL_INFO_MAPS_URL, params, this);
            }else{
                params.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
                MFRunner.requestPost(INITDATA_CODE, MFUrl.BIKE_WARING_ORDER_DETAIL_URL, params, this);
            }
        }
    }

    private void refreshUI(BikeWaringOrderVO data)
    {
        // In mode 1 the creation time row is hidden rather than filled, matching the rows hidden
        // in initView.
        if (from == 1){
            binding.createOrderTimeLl.setVisibility(View.GONE);
        }else{
            if (data.getBeginTime() == 0){
                binding.createOrderTime.setText("暂无");
            }else{
                binding.createOrderTime.setText(TimeDateUtil.longToDate(data.getBeginTime(), "yyyy-MM-dd HH:mm"));
            }
        }

        // A time of 0 means unset and shows the placeholder text; other values are formatted as
        // year-month-day hour:minute. The same rule applies to the order end time and the scan
        // time.
        if (data.getLastChangeTime() == 0){
            binding.lastChangeBatteryTime.setText("暂无");
        }else{
            binding.lastChangeBatteryTime.setText(TimeDateUtil.longToDate(data.getLastChangeTime(), "yyyy-MM-dd HH:mm"));
        }

        binding.riskType.setText(data.getPoliceType());

        binding.bikeCurrentState.setText(data.getState());

        // Two decimals in the default locale, so 12.5 shows as 12.50.
        binding.bikeCurrentVoltage.setText(String.format("%.2f", data.getVoltage()));

        binding.lastUserPhoneNumber.setText(data.getOrderMobile());

        if (data.getOrderEndTime() == 0){
            binding.lastOrderTime.setText("暂无");
        }else{
            binding.lastOrderTime.setText(TimeDateUtil.longToDate(data.getOrderEndTime(), "yyyy-MM-dd HH:mm"));
        }

        binding.boxState.setText(data.getIsOnline());

        binding.lastScanCodeUserPhoneNumber.setText(data.getScanMobile());

        if (data.getScanTime() == 0){
            binding.lastScanCodeTime.setText("暂无");
        }else{
            binding.lastScanCodeTime.setText(TimeDateUtil.longToDate(data.getScanTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, and it closes the host activity.
        switch (v.getId()){
            case R.id.back:
                context.finish();
                break;
        }
    }

    @Override
    public void onStart(int requsetCode, RequestParams params) {
        // Built once against the host activity and reused for later requests.
        if (loadingDialog == null){
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        loadingDialog.show();
    }

    @Override
    public void onLoading(int requsetCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requsetCode, RequestParams params, ResponseInfo responseInfo) {

        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

        String result = responseInfo.result.toString();
        switch (requsetCode){
            case INITDATA_CODE:
                // A failed parse shows the JSON error toast, a non-zero code shows the server's
                // message, and code 0 without data shows the request failure toast.
                RequestResultBean<BikeWaringOrderVO> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderVO>>(){}.getType());
                if (resultBean != null){
                    if (resultBean.getCode() == 0){
                        if (resultBean.getData() != null){
                            refreshUI(resultBean.getData());
                        }else{
                            MFUtil.showToast(context, R.string.request_failure);
                        }
                    }else{
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requsetCode, RequestParams params, HttpException error,
                          String msg) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

        // Every transport failure gets the same generic toast; the error and msg values are not
        // shown.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requsetCode, RequestParams params) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }

        // A cancelled request also ends with the failure toast after the dialog closes.
        MFUtil.showToast(context, R.string.request_failure);
    }
}
