/*
 * Guides an operator through putting a new bike online. Two camera scans run in ScanAct, and their
 * codes come back through onActivityResult into bikeCode and batteryCode, with each scan marked
 * done on screen. The confirm button sends both codes to the assembly endpoint. Each request made
 * here reports back through the PublicRequestInterface callbacks, which dispatch on the request
 * code. An unlock request is repeated through delayed POLLING handler messages while the server
 * answers 1; an answer of 2 moves on to assembly, and an answer of 3 or a failure shows the retry
 * dialog. A successful assembly posts a bus event and finishes the host activity.
 */
package com.belrabex.travel.service.ui.transportation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraBikeOnlineScanBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.HashMap;
import java.util.Map;

public class BikeOnlineScanFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    /**
     * Set in onCreateView, so initView and onActivityResult, which both write to it, need the view
     * to exist.
     */
    private FrgTraBikeOnlineScanBinding binding;

    /**
     * Host activity captured in onCreate; used for toasts, dialogs, the permission helper and
     * finish().
     */
    private Activity context;

    /**
     * 扫车辆编号
     */
    private final int SCAN_BIKE_NUMBER_CODE = 10001;

    /**
     * 扫电池编号
     */
    private final int SCAN_BATTERY_NUMBER_CODE = 10002;

    /**
     * 开锁
     */
    private final int UNLOCK_BIKE_CODE = 10003;

    /**
     * 在线组装
     */
    private final int INSURE_ASSEMBLY_CODE = 20003;

    /**
     * Codes returned by the two scans. They stay null until a scan returns non-empty content, and
     * both must be non-empty before an unlock or assembly request is sent.
     */
    private String bikeCode, batteryCode;

    /**
     * Built once per view creation. Its message is later replaced with the server's message, and
     * its right button retries assembly, not unlock, with the codes held at that moment.
     */
    private TwoDialog openBikeLockResultDialog;

    /**
     * Loading dialog created lazily in onStart and reused for every request.
     */
    private Dialog progressDialog;

    /**
     * Handler message that triggers another unlock request; onSuccess sends it 3000 ms after the
     * server answers 1.
     */
    private final int POLLING = 30001;

    private PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Created here so it exists before any scan button can be clicked.
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_bike_online_scan, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.get_and_online);
        binding.scanBikeNumber.setOnClickListener(this);
        binding.scanBatteryNumber.setOnClickListener(this);
        binding.insureReceive.setOnClickListener(this);

        // The left button only closes the dialog. The right button closes it and sends the
        // assembly request again.
        openBikeLockResultDialog = new TwoDialog(context, "撤防失败，请稍后重试", "取消", "重试");
        openBikeLockResultDialog.setDialogClickListener(new DialogClickListener() {

            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                attempAssemblyBike(batteryCode, bikeCode);
            }
        });
    }

    /**
     * 开锁
     */
    private void attempToOpenLock() {
        // The bike is checked before the battery, so when both are missing only the bike prompt is
        // shown.
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
        } else if (TextUtils.isEmpty(batteryCode)) {
            MFUtil.showToast(context, "请扫码电池");
        } else {
            RequestParams param = new RequestParams();
            param.addBodyParameter("bikeCode", bikeCode);
            // The bike code is sent under two keys, "bikeCode" and "code".
            param.addBodyParameter("code", bikeCode);
            // The reply is handled in onSuccess under UNLOCK_BIKE_CODE, which may schedule another
            // POLLING round.
            MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.OPEN_BIKE_LOCK_URL, param, this);
        }
    }

    /**
     * 在线组装
     */
    private void attempAssemblyBike(String batteryCode, String bikeCode) {
        // The parameters shadow the fields. Every caller passes the fields, so the check sees the
        // codes currently held.
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
        } else if (TextUtils.isEmpty(batteryCode)) {
            MFUtil.showToast(context, "请扫码电池");
        } else {
            RequestParams param = new RequestParams();
            param.addBodyParameter("batteryCode", batteryCode);
            param.addBodyParameter("bikeCode", bikeCode);
            // On a zero result code, onSuccess posts the bus event and finishes the activity.
            MFRunner.requestPost(INSURE_ASSEMBLY_CODE, MFUrl.BIKE_ONLINE_INSURE_ASSEMBLY_URL, param, this);
        }
    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            case POLLING:
                // Removes any other queued POLLING so at most one poll is pending, then reissues
                // the unlock request.
                getHandler().removeMessages(POLLING);
                //开始轮询
                attempToOpenLock();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two scan cases put anything into this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.scan_bike_number:
                // Without camera permission the scanner is not opened. The permission is requested
                // and the click ends, so the user has to tap again once it is granted.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    //请求camera权限
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                }

                // Configures ScanAct: the URL and result key it is given for the scanned code, the
                // title, a request tag and type, the success-dialog texts and the hint for manual
                // entry.
                RequestParameterBean bikeRequestParameterBean = new RequestParameterBean();
                bikeRequestParameterBean.setRequestUrl(MFUrl.BIKE_ONLINE_SCAN_BIKE_URL);
                bikeRequestParameterBean.setScanResultKey("bikeCode");
                bikeRequestParameterBean.setTitle("新车上线");
                // The bike scan uses tag 20002 and type 2; the battery scan below uses 20001 and
                // type 1.
                bikeRequestParameterBean.setRequestTag(20002);
                bikeRequestParameterBean.setNeedStartAnotherAct(false);
                bikeRequestParameterBean.setType(2);
                Map<String, String> bikeMap = new HashMap<>();
                bikeMap.put("message", "成功！");
                bikeMap.put("capture_left_button", "确认");
                bikeMap.put("capture_right_button", "重新扫码");
                bikeMap.put("scan_edit_left_button", "确认");
                bikeMap.put("scan_edit_right_button", "重新输入");
                bikeRequestParameterBean.setOnSuccessDialogContent(bikeMap);
                bikeRequestParameterBean.setEditReminder("输入车辆编号");
                bundle.putParcelable("requestParameterBean", bikeRequestParameterBean);
                // The code comes back in onActivityResult under SCAN_BIKE_NUMBER_CODE.
                startActivityForResult(ScanAct.class, bundle, SCAN_BIKE_NUMBER_CODE);
                break;
            case R.id.scan_battery_number:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    //请求camera权限
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                }

                RequestParameterBean requestParameterBean = new RequestParameterBean();
                requestParameterBean.setRequestUrl(MFUrl.BIKE_ONLINE_SCAN_BATTERY_URL);
                requestParameterBean.setScanResultKey("batteryCode");
                requestParameterBean.setTitle("新车上线");
                requestParameterBean.setRequestTag(20001);
                requestParameterBean.setType(1);
                requestParameterBean.setNeedStartAnotherAct(false);
                Map<String, String> onSuccessDialogContent = new HashMap<>();
                onSuccessDialogContent.put("message", "   成功！");
                onSuccessDialogContent.put("capture_left_button", "确认");
                onSuccessDialogContent.put("scan_edit_left_button", "确认");
                onSuccessDialogContent.put("capture_right_button", "重新扫码");
                onSuccessDialogContent.put("scan_edit_right_button", "重新输入");
                requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
                requestParameterBean.setEditReminder("输入电池编号");
                bundle.putParcelable("requestParameterBean", requestParameterBean);
                // The code comes back in onActivityResult under SCAN_BATTERY_NUMBER_CODE.
                startActivityForResult(ScanAct.class, bundle, SCAN_BATTERY_NUMBER_CODE);
                break;
            case R.id.insure_receive:
                attempAssemblyBike(batteryCode, bikeCode);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards the result to the helper; the scan is not started automatically after a
        // grant.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan is ignored, and the code held from an earlier scan is kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_BIKE_NUMBER_CODE:
                    // Missing or empty content leaves both the stored code and the screen
                    // unchanged.
                    if (data.getStringExtra("codedContent") != null && !"".equals(data.getStringExtra("codedContent"))) {
                        bikeCode = data.getStringExtra("codedContent");
                        // The placeholder string formats the scanned code into the visible label.
                        binding.bikeNumber.setText(String.format(getResources().getString(R.string.placeholder_bike_number), bikeCode));
                        binding.bikeNumber.setVisibility(View.VISIBLE);
                        binding.isScanBikeNumberIcon.setImageResource(R.drawable.correct);
                    }
                    break;
                case SCAN_BATTERY_NUMBER_CODE:
                    if (data.getStringExtra("codedContent") != null && !"".equals(data.getStringExtra("codedContent"))) {
                        batteryCode = data.getStringExtra("codedContent");
                        binding.batteryNumber.setText(String.format(getResources().getString(R.string.placeholder_battery_number), batteryCode));
                        binding.batteryNumber.setVisibility(View.VISIBLE);
                        binding.isScanBatteryNumberIcon.setImageResource(R.drawable.correct);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams params) {
        // Created on first use. The show call is skipped if the dialog is already up, so
        // overlapping requests share one dialog.
        if (progressDialog == null) {
            progressDialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        // For unlock the spinner stays up across polling rounds. It is dismissed when the server
        // answers 3, on failure or cancel, or by the assembly reply that follows an answer of 2.
        if (progressDialog != null && requestCode != UNLOCK_BIKE_CODE) {
            progressDialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case UNLOCK_BIKE_CODE:
                // A null result means the response could not be parsed into a result bean.
                RequestResultBean<Integer> unLockBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (unLockBikeResult != null) {
                    if (unLockBikeResult.getCode() == 0) {
                        // Data values other than 1, 2 and 3 take no action, so polling stops
                        // silently.
                        switch (unLockBikeResult.getData()) {
                            /*
                            1继续轮询
                             */
                            case 1:
                                // baseHandMessage handles this message and sends the next unlock
                                // request.
                                getHandler().sendEmptyMessageDelayed(POLLING, 3000);
                                break;
                            /*
                            2：车辆配件校验
                             */
                            case 2:
                                // The assembly request's onStart reuses the spinner that is still
                                // showing, and its onSuccess dismisses it.
                                attempAssemblyBike(batteryCode, bikeCode);
                                break;
                            /*
                            3：撤防
                             */
                            case 3:
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                openBikeLockResultDialog.show();
                                openBikeLockResultDialog.setDialogContext("撤防失败，请稍后重试");
                                break;
                        }
                    } else {
                        // A non-zero code shows the server's message in the retry dialog.
                        openBikeLockResultDialog.show();
                        openBikeLockResultDialog.setDialogContext(unLockBikeResult.getMessage());
                    }
                } else {
                    // For an unparseable reply, the dialog keeps the message it was built with or
                    // the last one set.
                    openBikeLockResultDialog.show();
                }
                break;
            case INSURE_ASSEMBLY_CODE:
                RequestResultBean<Object> insureAssemblyResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (insureAssemblyResult != null) {
                    if (insureAssemblyResult.getCode() == 0) {
                        // Notifies bus subscribers of the assembly before the host activity
                        // closes.
                        MFApp.bus.post(MFBusEvent.TRA_INSURE_ASSEMBLY);
                        context.finish();
                    } else {
                        MFUtil.showToast(context, insureAssemblyResult.getMessage());
                    }
                } else {
                    // Unparseable assembly reply; the screen stays open so the user can try again.
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException e, String s) {
        // Every failure closes the spinner, but only an unlock failure opens the retry dialog; an
        // assembly failure shows nothing more.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case UNLOCK_BIKE_CODE:
                openBikeLockResultDialog.show();
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (getHandler() != null) {
            // Clears pending POLLING messages so no delayed unlock request fires after the view is
            // destroyed.
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
