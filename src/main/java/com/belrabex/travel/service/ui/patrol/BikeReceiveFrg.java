/*
 * Drives the vehicle-receive screen. When the view is created it requests the received-bike and
 * bike-with-battery counts. Buttons open the two received lists or launch ScanAct with a
 * RequestParameterBean naming the scan URL and result key. A SCAN_SUCCESS bus event carries the
 * scan's JSON, which fills the bike and battery code fields, and the confirm button posts those
 * codes to the receive URL. Every request reports through the PublicRequestInterface callbacks.
 * These tell requests apart by integer tag, share one loading dialog, and reload the counts after
 * a successful receive.
 */
package com.belrabex.travel.service.ui.patrol;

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
import com.belrabex.travel.service.databinding.FrgBikeReceiveBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class BikeReceiveFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    /**
     * Cached in onCreate and used for toasts, dialogs, permission checks and finishing the screen
     * from the back button.
     */
    private Activity context;
    private FrgBikeReceiveBinding binding;
    /**
     * Tags passed to MFRunner and switched on in onSuccess: GET_COUNT_CODE responses are parsed as
     * BikeAndBatteryCount, INSURE_RECEIVE_CODE responses as a plain result.
     */
    private final int GET_COUNT_CODE = 10001;
    private final int INSURE_RECEIVE_CODE = 10002;
    private Dialog dialog;//加载中对话框
    /**
     * Built once in onCreate and checked before each scan so the scanner is only started with
     * camera permission.
     */
    private PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here rather than in onCreateView so it is set before initView, the permission
        // helper and the request callbacks use it.
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_bike_receive, container, false);
        // Listeners are wired and binding is assigned before getCount, because the count response
        // writes straight into binding.
        initView();
        getCount();
        return binding.getRoot();
    }

    /**
     * 获取数量
     */
    private void getCount() {
        // No body parameters are sent; the reply fills bikeAndBatteryCount and bikeCount in
        // onSuccess.
        MFRunner.requestPost(GET_COUNT_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_COUNT_URL, null, this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("车辆接收");
        binding.bikeReceive.setOnClickListener(this);
        binding.bikeAndBatteryReceive.setOnClickListener(this);
        binding.insureReceive.setOnClickListener(this);
        binding.scanBikeNumber.setOnClickListener(this);
        binding.scanBatteryNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.bike_receive:
                startActivity(BikeReceiveListAct.class, null);
                break;
            case R.id.bike_and_battery_receive:
                startActivity(BikeAndBatteryReceiveListAct.class, null);
                break;
            case R.id.insure_receive:
                attempToReceive();
                break;
            case R.id.scan_bike_number:
                // The last two arguments choose the scanner's result key and type: bike scans use
                // "bikeCode" with type 2, battery scans use "batteryCode" with type 1, and both
                // pass a null request map.
                attempToScan("扫码车辆编号", GET_COUNT_CODE, MFUrl.OPER_BIKE_RECEIVESCAN_RECEIVE_BIKE_URL, null, "bikeCode", 2);
                break;
            case R.id.scan_battery_number:
                attempToScan("扫码电池编号", INSURE_RECEIVE_CODE, MFUrl.OPER_BIKE_RECEIVE_SCAN_RECEIVE_BATTERY_URL, null, "batteryCode", 1);
                break;
        }
    }

    /**
     * 尝试扫描
     */
    private void attempToScan(String title, int requestTag, String requestUrl, HashMap<String, String> requestMap, String scanResultKey, int scanType) {
        // Without camera permission this tap only requests it and does not open the scanner.
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle(title);
            requestParameterBean.setRequestTag(requestTag);
            requestParameterBean.setRequestUrl(requestUrl);
            requestParameterBean.setScanResultKey(scanResultKey);
            //扫描对话框文案
            requestParameterBean.setType(scanType);
            // Button and message texts keyed for both the capture view and the scan-edit view:
            // success offers confirm or rescan, failure offers cancel or rescan.
            Map<String, String> onSuccessDialogContent = new HashMap();
            onSuccessDialogContent.put("message", "扫码成功");
            onSuccessDialogContent.put("capture_left_button", "确认");
            onSuccessDialogContent.put("scan_edit_left_button", "确认");
            onSuccessDialogContent.put("capture_right_button", "重新扫码");
            onSuccessDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
            Map<String, String> onFailureDialogContent = new HashMap();
            onFailureDialogContent.put("capture_left_button", "取消");
            onFailureDialogContent.put("scan_edit_left_button", "取消");
            onFailureDialogContent.put("capture_right_button", "重新扫码");
            onFailureDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
            Bundle bundle = new Bundle();
            // The whole request description travels to ScanAct as one Parcelable under the key
            // "requestParameterBean".
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            startActivity(ScanAct.class, bundle);
        }
    }

    /**
     * Otto calls this for every posted MFBusEvent; only SCAN_SUCCESS is handled, and its data is
     * the scan response as JSON text.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.SCAN_SUCCESS == event) {
            String result = event.data.toString();
            RequestResultBean<BikeAndBatteryCodeVO> scanResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryCodeVO>>() {
            }.getType());
            if (null != scanResult) {
                // Both scan types are parsed as BikeAndBatteryCodeVO and both fields are
                // overwritten, so the displayed codes always come from the most recent successful
                // scan.
                if (0 == scanResult.getCode()) {
                    String bikeCode = scanResult.getData().getBikeCode();
                    String batteryCode = scanResult.getData().getBatteryNo();
                    binding.bikeNumber.setText(bikeCode);
                    binding.batteryNumber.setText(batteryCode);
                    binding.bikeNumber.setVisibility(View.VISIBLE);
                    binding.batteryNumber.setVisibility(View.VISIBLE);
                    binding.scanBikeNumberHint.setVisibility(View.GONE);
                    binding.scanBatteryNumberHint.setVisibility(View.GONE);
                } else {
                    MFUtil.showToast(context, scanResult.getMessage());
                }
            } else {
                // A null parse result is shown as a JSON error toast; a non-zero code shows the
                // server message instead.
                MFUtil.showToast(context, R.string.json_error);
            }
        }
    }

    /**
     * 尝试接收
     */
    private void attempToReceive() {
        // Reads the codes that onBusEvent placed in the text views, so receiving works only after
        // a scan.
        String bikeCode = binding.bikeNumber.getText().toString().trim();
        String batteryNo = binding.batteryNumber.getText().toString().trim();
        // The bike code is required and the battery number is optional: with bike "123456789" and
        // an empty battery field only bikeCode is posted.
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
        } else {
            RequestParams requestParams = new RequestParams();
            if (!TextUtils.isEmpty(batteryNo))
                requestParams.addBodyParameter("batteryNo", batteryNo);
            requestParams.addBodyParameter("bikeCode", bikeCode);
            MFRunner.requestPost(INSURE_RECEIVE_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERYNO_URL, requestParams, this);
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // One dialog is created lazily and reused; it is shown only if not already visible, so
        // overlapping requests do not stack dialogs.
        if (null == dialog)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // The dialog exists only once onStart has run, hence the null check before dismissing.
        if (null != dialog)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_COUNT_CODE:
                RequestResultBean<BikeAndBatteryCount> getCountResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryCount>>() {
                }.getType());
                if (null != getCountResult) {
                    if (0 == getCountResult.getCode()) {
                        // Counts are ints rendered as decimal text, e.g. 12 becomes "12".
                        binding.bikeAndBatteryCount.setText(String.valueOf(getCountResult.getData().getRecBikeBattCount()));
                        binding.bikeCount.setText(String.valueOf(getCountResult.getData().getRecBikeCount()));
                    } else {
                        MFUtil.showToast(context, getCountResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case INSURE_RECEIVE_CODE:
                RequestResultBean<Object> insureReceiveResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (null != insureReceiveResult) {
                    if (0 == insureReceiveResult.getCode()) {
                        MFUtil.showToast(context, R.string.request_success);
                        // After a successful receive the codes are cleared, the hints are shown
                        // again and the code fields are hidden, so the next receive needs a fresh
                        // scan; getCount then refreshes the totals.
                        binding.bikeNumber.setText("");
                        binding.scanBikeNumberHint.setVisibility(View.VISIBLE);
                        binding.batteryNumber.setText("");
                        binding.scanBatteryNumberHint.setVisibility(View.VISIBLE);
                        binding.bikeNumber.setVisibility(View.GONE);
                        binding.batteryNumber.setVisibility(View.GONE);
                        getCount();
                    } else {
                        MFUtil.showToast(context, insureReceiveResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (null != dialog)
            dialog.dismiss();
        // Every HTTP failure, whichever tag it carries, gets the same generic failure toast.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * Gson target for the count response; recBikeCount feeds bikeCount and recBikeBattCount feeds
     * bikeAndBatteryCount.
     */
    class BikeAndBatteryCount {
        private int recBikeCount;
        private int recBikeBattCount;

        public int getRecBikeCount() {
            return recBikeCount;
        }

        public void setRecBikeCount(int recBikeCount) {
            this.recBikeCount = recBikeCount;
        }

        public int getRecBikeBattCount() {
            return recBikeBattCount;
        }

        public void setRecBikeBattCount(int recBikeBattCount) {
            this.recBikeBattCount = recBikeBattCount;
        }
    }
}
