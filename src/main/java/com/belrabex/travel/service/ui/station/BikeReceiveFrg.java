/*
 * Fragment screen where staff receive batteries: it fetches the count of batteries waiting to be
 * received, opens a list of them, starts a scan screen to capture a battery number, and submits
 * that number. Every request reports back through the PublicRequestInterface callbacks implemented
 * here, which tell replies apart by request tag (10001 for the count, 10002 for the receive). One
 * loading dialog is shared by all requests and is dismissed on success, failure or cancel. The
 * scanned number arrives later as an Otto bus event rather than as an activity result. After a
 * successful receive, the number is cleared and the count is fetched again.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.sendBike.BikeAndBatteryCodeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBikeReceiveBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener and request callback, so every button tap here goes to
 * onClick, and every MFRunner request goes to onStart/onSuccess/onFailure/onCancel.
 */
public class BikeReceiveFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private FrgStationBikeReceiveBinding binding;
    private Activity context;
    /**
     * Request tags are set in the constructor, but onSuccess switches on the literals 10001 and
     * 10002, so any change here must also be made there.
     */
    private final int GET_BATTERY_RECEIVE_COUNT_CODE;
    private final int RECEIVE_BATTERY_CODE;
    /**
     * Created on first use in onStart and then reused for every later request.
     */
    private Dialog dialog;
    private PermissionHelper permissionHelper;

    public BikeReceiveFrg() {
        GET_BATTERY_RECEIVE_COUNT_CODE = 10001;
        RECEIVE_BATTERY_CODE = 10002;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and used for toasts, finish and PermissionHelper; it is null until
        // onCreate has run.
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView and initData both use binding, so they must run after this inflate.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_bike_receive, container, false);
        initView();
        // The pending count is requested each time the view is created.
        initData();
        return binding.getRoot();
    }


    private void initView() {
        //初始化标题栏
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("车辆接收");
        binding.receiveBattery.setOnClickListener(this);
        binding.scanBatteryNumber.setOnClickListener(this);
        binding.insureReceive.setOnClickListener(this);
    }

    private void initData() {
        // Null params sends the count request with no body fields.
        MFRunner.requestPost(GET_BATTERY_RECEIVE_COUNT_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BATTERY_COUNT_URL, null, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back finishes the whole host activity, not just this fragment.
                context.finish();
                break;
            case R.id.receive_battery:
                startActivity(BatteryReceiveListAct.class, null);
                break;
            case R.id.scan_battery_number:
                attepToScanBatteryNumber();
                break;
            case R.id.insure_receive:
                attempToReceiveBattery();
                break;
        }
    }

    /**
     * 尝试接受电池
     */
    private void attempToReceiveBattery() {
        // This text is filled only by the SCAN_SUCCESS handler, so without a scan it stays empty.
        String batteryNo = binding.batteryNumber.getText().toString().trim();
        // A blank number (after trim) shows a prompt instead of sending a request.
        if (TextUtils.isEmpty(batteryNo)) {
            MFUtil.showToast(context, "请扫码电池编号");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("batteryNo", batteryNo);
            MFRunner.requestPost(RECEIVE_BATTERY_CODE, MFUrl.OPER_BIKE_RECEIVE_RECEIVE_BATTERY_URL, requestParams, this);
        }
    }

    /**
     * 尝试扫描电池编号
     */
    private void attepToScanBatteryNumber() {
        // Without camera permission this call only asks for it and does not open the scanner, so
        // the user taps again after granting it.
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission},
                    PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            // This bean tells ScanAct which request to make with the scanned code: it posts to the
            // scan URL and sends the code under the key "battCode", and the reply is handed back
            // to this fragment instead of opening another screen.
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle("扫码接收电池");
            requestParameterBean.setRequestTag(1000);
            requestParameterBean.setRequestUrl(MFUrl.OPER_BIKE_RECEIVE_SCAN_RECEIVE_BATTERY_NO_URL);
            requestParameterBean.setScanResultKey("battCode");
            requestParameterBean.setType(1);

            // Dialog texts are given for both the camera capture mode and the manual edit mode: on
            // success "确认" (confirm) and "重新扫码" (scan again), with the message "添加成功" (added).
            Map<String, String> onSuccessDialogContent = new HashMap<>();
            onSuccessDialogContent.put("message", "添加成功");
            onSuccessDialogContent.put("capture_left_button", "确认");
            onSuccessDialogContent.put("scan_edit_left_button", "确认");
            onSuccessDialogContent.put("capture_right_button", "重新扫码");
            onSuccessDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);

            // The failure map has no "message" key, unlike the success map; its buttons are "取消"
            // (cancel) and "重新扫码" (scan again).
            Map<String, String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("capture_left_button", "取消");
            onFailureDialogContent.put("scan_edit_left_button", "取消");
            onFailureDialogContent.put("capture_right_button", "重新扫码");
            onFailureDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);

            Bundle bundle = new Bundle();
            // ScanAct reads the bean from this Parcelable key.
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            startActivity(ScanAct.class, bundle);
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // This is a reference comparison, so only the SCAN_SUCCESS constant itself matches; its
        // data holds the JSON reply of the scan request.
        if (MFBusEvent.SCAN_SUCCESS == busEvent) {
            String result = busEvent.data.toString();
            RequestResultBean<BikeAndBatteryCodeVO> resultBean = GsonTransformUtil
                    .getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryCodeVO>>() {
                    }.getType());
            // Null means the JSON could not be parsed; otherwise code 0 means success, and any
            // other code shows the server's message.
            if (resultBean != null) {
                if (resultBean.getCode() == 0) {
                    // The hint and the number take turns in the same spot; a successful receive in
                    // onSuccess switches them back.
                    binding.scanBatteryNumberHint.setVisibility(View.GONE);
                    binding.batteryNumber.setText(resultBean.getData().getBatteryNo());
                    binding.batteryNumber.setVisibility(View.VISIBLE);
                } else {
                    MFUtil.showToast(context, resultBean.getMessage());
                }
            } else {
                MFUtil.showToast(context, R.string.json_error);
            }
        }
    }

    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        // The dialog is built once and reused for all later requests.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // isShouldShowLodingDialog comes from the base class; the isShowing check stops
        // overlapping requests from calling show again.
        if (!dialog.isShowing() && isShouldShowLodingDialog) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current,
                          boolean isUploading) {
    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        // The dialog is dismissed before parsing, whatever the tag.
        if (dialog != null) {
            dialog.dismiss();
        }

        String result = responseInfo.result.toString();
        switch (requestTag){
            // Matches GET_BATTERY_RECEIVE_COUNT_CODE.
            case 10001:
                RequestResultBean<ReceiveBatteryCount> receiveBatteryCountResult = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<ReceiveBatteryCount>>() {
                        }.getType());
                if (receiveBatteryCountResult != null) {
                    if (receiveBatteryCountResult.getCode() == 0) {
                        // String.valueOf is needed because TextView.setText(int) would treat the
                        // count as a resource id.
                        binding.receiveBatteryCount.setText(String.valueOf(receiveBatteryCountResult.getData().getRecBatteryCount()));
                    } else {
                        MFUtil.showToast(context, receiveBatteryCountResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // Matches RECEIVE_BATTERY_CODE; the payload is typed as Object because only the code
            // and message are read.
            case 10002:
                RequestResultBean<Object> receiveBatteryResult = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (receiveBatteryResult != null) {
                    if (receiveBatteryResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        // Resetting the field to the hint state empties batteryNumber, so the next
                        // receive needs a new scan.
                        binding.scanBatteryNumberHint.setVisibility(View.VISIBLE);
                        binding.batteryNumber.setText("");
                        binding.batteryNumber.setVisibility(View.GONE);
                        // Asks for the pending count again so the displayed number reflects the
                        // battery just received.
                        initData();
                    } else {
                        MFUtil.showToast(context, receiveBatteryResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException e, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every failure shows the same generic message, whatever the request tag.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {
        // A cancelled request only closes the dialog and shows no message.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 记录运维待接受电池数量
     */
    private class ReceiveBatteryCount {
        /**
         * Gson fills this from the JSON key recBatteryCount; if the key is absent, it stays 0.
         */
        private int recBatteryCount;

        public int getRecBatteryCount() {
            return recBatteryCount;
        }

        public void setRecBatteryCount(int recBatteryCount) {
            this.recBatteryCount = recBatteryCount;
        }
    }
}
