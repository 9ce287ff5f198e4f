/*
 * Drives the screen that puts a repaired bike back online. The user scans a bike code and a
 * battery code through ScanAct, then confirms, and the fragment posts the codes to the server in
 * stages. Scan results come back through onActivityResult and are kept in bikeCode and
 * batteryCode, which each request method checks before posting. Confirming first sends the check
 * request; its reply either asks the user to accept replacing the bike's existing battery or goes
 * straight to the assembly request, whose success posts a bus event and closes the activity.
 * Replies arrive through the PublicRequestInterface callbacks, dispatched on the request tag, and
 * all requests share one loading dialog.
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
import com.belrabex.travel.service.databinding.FrgTraRepairedBikeOnlineScanBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 维修车返回上线扫码
 */

public class RepairedBikeOnLineScanFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    /**
     * Host activity captured in onCreate and used for toasts, dialogs and finish(), so it is null
     * before onCreate runs.
     */
    private Activity context;
    /**
     * Created lazily on the first request's onStart and reused for every later request.
     */
    private Dialog progressDialog;
    private FrgTraRepairedBikeOnlineScanBinding binding;
    private PermissionHelper permissionHelper;
    /**
     * Request codes for ScanAct results, matched in onActivityResult to decide which code field a
     * scan fills.
     */
    private final int SCAN_BIKE_NUMBER_CODE = 10001;
    private final int SCAN_BATTERY_NUMBER_CODE = 10002;
    /**
     * Tags handed to MFRunner and switched on in onSuccess and onFailure; they must stay distinct
     * so the replies can be told apart.
     */
    private final int UNLOCK_BIKE_CODE = 10003;
    private final int CHECK_BATTERY_AND_BIKE_CODE = 20003;
    private final int INSURE_ASSEMBLY_CODE = 20004;
    /**
     * Handler message id for the delayed unlock retry, handled in baseHandMessage.
     */
    private final int POLLING = 30001;
    /**
     * Each code is set only from a non-empty scan result and stays null until then, which every
     * request method rejects with a toast before posting.
     */
    private String bikeCode;
    private String batteryCode;
    private TwoDialog openBikeLockResultDialog;//开锁结果对话框
    /**
     * Shown when the check reply says the bike already has a battery; its text is filled in at
     * that point, because it is built here with empty content.
     */
    private TwoDialog confirmChangeToAnotherBattery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // PermissionHelper is given the activity, so it is created only after context has been
        // assigned.
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_repaired_bike_online_scan, container, false);
        // initView reads the binding, so it has to run after the layout is inflated.
        initView();
        return binding.getRoot();
    }


    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);//设置返回按钮可见
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.repaired_to_online);
        binding.scanBikeNumber.setOnClickListener(this);
        binding.scanBatteryNumber.setOnClickListener(this);
        binding.insureReceive.setOnClickListener(this);
        //开锁失败弹窗
        openBikeLockResultDialog = new TwoDialog(context, "撤防失败，请稍后重试", "取消", "重试");
        // The retry button reruns the assembly request with the current codes, not the unlock
        // request.
        openBikeLockResultDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                attempAssemblyBike(batteryCode, bikeCode);
            }
        });
        //确认更换电池
        confirmChangeToAnotherBattery = new TwoDialog(context, "", "取消", "确认");
        confirmChangeToAnotherBattery.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                attempAssemblyBike(batteryCode, bikeCode);
            }
        });
    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            case POLLING:
                // Dropping any queued copy of POLLING first means a retry that is already
                // scheduled cannot fire a second unlock request.
                getHandler().removeMessages(POLLING);
                attempToOpenLock();
                break;
        }
    }


    /**
     * 尝试开锁
     */
    private void attempToOpenLock() {
        // The same two guards open all three request methods, so no request is posted unless both
        // codes have been scanned.
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
            return;
        }
        if (TextUtils.isEmpty(batteryCode)) {
            MFUtil.showToast(context, "请扫码电池");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("bikeCode", bikeCode);
        requestParams.addBodyParameter("code", bikeCode);
        // The reply comes back to onSuccess under UNLOCK_BIKE_CODE, where it can schedule another
        // poll, move on to assembly or show the retry dialog.
        MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.OPEN_BIKE_LOCK_URL, requestParams, this);
    }

    /**
     * 确认电池与车辆编号
     *
     * @param batteryCode 电池编号
     * @param bikeCode    车辆编号
     */
    private void attempAssemblyBike(String batteryCode, String bikeCode) {
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
            return;
        }
        if (TextUtils.isEmpty(batteryCode)) {
            MFUtil.showToast(context, "请扫码电池");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryCode", batteryCode);
        requestParams.addBodyParameter("bikeCode", bikeCode);
        // On success this ends the flow: onSuccess posts TRA_INSURE_ASSEMBLY on the bus and
        // finishes the activity.
        MFRunner.requestPost(INSURE_ASSEMBLY_CODE, MFUrl.TRA_REPARIED_BIKE_INSURE_ASSEMBLY_URL, requestParams, this);
    }

    @Override
    public void onClick(View view) {
        // One Bundle serves both scan branches; only the branch taken fills it before launching
        // ScanAct.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.scan_bike_number:// 扫描车牌编号
                // With the camera permission missing, the tap only requests it;
                // onRequestPermissionsResult does not relaunch the scanner, so the user has to tap
                // again after granting.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    requestParameterBean.setRequestUrl(MFUrl.TRA_SCAN_REPAIRED_BIKE_URL);
                    requestParameterBean.setScanResultKey("bikeCode");
                    requestParameterBean.setTitle("返修上线");
                    requestParameterBean.setRequestTag(20002);
                    requestParameterBean.setNeedStartAnotherAct(false);
                    // Unlike the battery scan, this configuration sends no extra request
                    // parameters; both share the same success-dialog texts.
                    requestParameterBean.setType(2);
                    Map<String, String> onSuccessDialogContentMap = new HashMap<>();
                    onSuccessDialogContentMap.put("message", "成功！");
                    onSuccessDialogContentMap.put("capture_left_button", "确认");
                    onSuccessDialogContentMap.put("capture_right_button", "重新扫码");
                    onSuccessDialogContentMap.put("scan_edit_left_button", "确认");
                    onSuccessDialogContentMap.put("scan_edit_right_button", "重新输入");
                    requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContentMap);
                    requestParameterBean.setEditReminder("输入车辆编号");
                    bundle.putParcelable("requestParameterBean", requestParameterBean);
                    // ScanAct returns the scanned or typed value in the codedContent extra, which
                    // onActivityResult reads under this request code.
                    startActivityForResult(ScanAct.class, bundle, SCAN_BIKE_NUMBER_CODE);
                }
                break;
            case R.id.scan_battery_number://扫描电池编号
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    requestParameterBean.setRequestUrl(MFUrl.BIKE_ONLINE_SCAN_BATTERY_URL);
                    requestParameterBean.setScanResultKey("batteryCode");
                    requestParameterBean.setTitle("返修上线");
                    Map<String, String> requestParameterMap = new HashMap<>();
                    requestParameterMap.put("type", "2");
                    // The battery scan adds a parameter map with a type entry, and it also uses
                    // its own URL, request tag and result key.
                    requestParameterBean.setRequestParameterMap(requestParameterMap);
                    requestParameterBean.setRequestTag(20001);
                    requestParameterBean.setType(1);
                    requestParameterBean.setNeedStartAnotherAct(false);
                    Map<String, String> onSuccessDialogContentMap = new HashMap<>();
                    onSuccessDialogContentMap.put("message", "成功！");
                    onSuccessDialogContentMap.put("capture_left_button", "确认");
                    onSuccessDialogContentMap.put("capture_right_button", "重新扫码");
                    onSuccessDialogContentMap.put("scan_edit_left_button", "确认");
                    onSuccessDialogContentMap.put("scan_edit_right_button", "重新输入");
                    requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContentMap);
                    requestParameterBean.setEditReminder("输入电池编号");
                    bundle.putParcelable("requestParameterBean", requestParameterBean);
                    startActivityForResult(ScanAct.class, bundle, SCAN_BATTERY_NUMBER_CODE);
                }
                break;
            case R.id.insure_receive://确定上线
                checkBatteryAndBike();
                break;
        }
    }

    /**
     * 确定上线前，先校验车辆与电池的对应关系
     */
    private void checkBatteryAndBike() {
        if (TextUtils.isEmpty(bikeCode)) {
            MFUtil.showToast(context, "请扫码车辆");
            return;
        }
        if (TextUtils.isEmpty(batteryCode)) {
            MFUtil.showToast(context, "请扫码电池");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("bikeCode", bikeCode);
        // Only the bike code is sent; the reply's data carries the battery currently linked to
        // that bike, or nothing when the bike has none.
        MFRunner.requestPost(CHECK_BATTERY_AND_BIKE_CODE, MFUrl.TRA_CHECK_REPARIED_BIKE_URL, requestParams, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant handling is left entirely to PermissionHelper; this fragment keeps no pending-scan
        // state.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan returns early, so codes scanned earlier are kept.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case SCAN_BIKE_NUMBER_CODE://扫描车牌编号
                // An empty or missing result is ignored, leaving the previous code, label and icon
                // as they were.
                if (data.getStringExtra("codedContent") != null && !"".equals(data.getStringExtra("codedContent"))) {
                    bikeCode = data.getStringExtra("codedContent");
                    // The scanned code is inserted into a string resource, the label is revealed,
                    // and the icon switches to the correct mark so the user sees which scans are
                    // done.
                    binding.bikeNumber.setText(String.format(getResources().getString(R.string.placeholder_bike_number), bikeCode));
                    binding.bikeNumber.setVisibility(View.VISIBLE);
                    binding.isScanBikeNumberIcon.setImageResource(R.drawable.correct);
                }
                break;
            case SCAN_BATTERY_NUMBER_CODE://扫码电池编号
                if (data.getStringExtra("codedContent") != null && !"".equals(data.getStringExtra("codedContent"))) {
                    batteryCode = data.getStringExtra("codedContent");
                    binding.batteryNumber.setText(String.format(getResources().getString(R.string.placeholder_battery_number), batteryCode));
                    binding.batteryNumber.setVisibility(View.VISIBLE);
                    binding.isScanBatteryNumberIcon.setImageResource(R.drawable.correct);
                }
                break;
        }
    }

    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        // The first request creates the dialog and later requests only show it again, so at most
        // one loading dialog exists.
        if (progressDialog == null) {
            progressDialog = DialogTools.createLoadingDialog(context, null);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        // The unlock reply keeps the loading dialog up, so it stays visible across polling retries
        // until an outcome closes it.
        if (progressDialog != null && requestTag != UNLOCK_BIKE_CODE)
            progressDialog.dismiss();
        String result = responseInfo.result.toString();
        switch (requestTag) {
            case UNLOCK_BIKE_CODE://开锁
                RequestResultBean<Integer> unLockBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (unLockBikeResult != null) {
                    if (unLockBikeResult.getCode() == 0)
                        switch (unLockBikeResult.getData()) {
                            case 1://延迟3秒后再次尝试开锁
                                getHandler().sendEmptyMessageDelayed(POLLING, 3000);
                                break;
                            case 2://确认车辆与电池关联
                                attempAssemblyBike(batteryCode, bikeCode);
                                break;
                            case 3://撤防失败
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                openBikeLockResultDialog.show();
                                // The dialog is shown before its text is set, so the content is
                                // updated on an already visible dialog.
                                openBikeLockResultDialog.setDialogContext("撤防失败，请稍后重试");
                                break;
                        }
                    else {
                        // A non-zero code shows the server's message in the same retry dialog.
                        openBikeLockResultDialog.show();
                        openBikeLockResultDialog.setDialogContext(unLockBikeResult.getMessage());
                    }
                } else openBikeLockResultDialog.show();
                break;
            case CHECK_BATTERY_AND_BIKE_CODE://维修车上线校验车辆和电池关系
                RequestResultBean<String> checkBatteryAndBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<String>>() {
                }.getType());
                if (checkBatteryAndBikeResult != null) {
                    if (checkBatteryAndBikeResult.getCode() == 0) {
                        // Non-empty data is the battery already fitted. For example, with bike B1,
                        // existing battery X and scanned battery Y, the dialog reads that B1
                        // already has X and that confirming will replace it with Y; confirming
                        // then sends the assembly request.
                        if (!TextUtils.isEmpty(checkBatteryAndBikeResult.getData())) {
                            confirmChangeToAnotherBattery.show();
                            confirmChangeToAnotherBattery.setDialogContext("维修车辆" + bikeCode + "已有电池" + checkBatteryAndBikeResult.getData() + ",确认匹配后将更换电池为" + batteryCode);
                        } else
                            attempAssemblyBike(batteryCode, bikeCode);
                    } else
                        MFUtil.showToast(context, checkBatteryAndBikeResult.getMessage());
                } else MFUtil.showToast(context, R.string.json_error);
                break;
            case INSURE_ASSEMBLY_CODE://维修车上线确认关联关系
                RequestResultBean<Object> insureAssemblyResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (insureAssemblyResult != null) {
                    if (insureAssemblyResult.getCode() == 0) {
                        // The bus event lets other subscribers react to the completed assembly
                        // before this screen closes.
                        MFApp.bus.post(MFBusEvent.TRA_INSURE_ASSEMBLY);
                        context.finish();
                    } else
                        MFUtil.showToast(context, insureAssemblyResult.getMessage());
                } else MFUtil.showToast(context, R.string.json_error);
                break;
        }

    }


    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException exception, String errorMsg) {
        // Every failure closes the loading dialog, including one left open by unlock polling.
        if (progressDialog != null)
            progressDialog.dismiss();
        switch (requestTag) {
            case UNLOCK_BIKE_CODE://开锁失败
                // A failed unlock request also offers the retry dialog; the generic failure toast
                // below is shown for every tag.
                openBikeLockResultDialog.show();
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {
        // A cancelled request only hides the loading dialog; no retry or message follows.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; the binding, dialogs and scanned codes stay in their
        // fields.
        super.onDestroyView();
    }

}
