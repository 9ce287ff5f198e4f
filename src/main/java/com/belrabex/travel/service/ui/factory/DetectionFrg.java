/*
 * Runs a factory check screen where an operator types or scans a nine-character bike code, queries
 * the bike, and then sends test commands such as unlock, lock, whistle, terminal restart,
 * maintenance mode and battery box unlock. For an online bike, each command is an HTTP post whose
 * reply is polled every 3 s while the server reports it pending. For an offline bike, lock
 * commands go over Bluetooth LE through LockService: bind, scan for the stored MAC, connect, send
 * currentCMD and act on the first reply. The query fills the routing fields, and one loading
 * dialog plus delayed handler messages join the steps.
 */
package com.belrabex.travel.service.ui.factory;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.belrabex.travel.service.bean.bike.BikeAndBatteryGPS;
import com.belrabex.travel.service.bean.bike.BikeVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgFactoryDetectionBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import lanvavex.CMD;
import lanvavex.LockService;

/**
 * Describe：检测
 */
public class DetectionFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, LockService.OnBleCallback {
    /**
     * Host activity captured in onCreate. Dialogs, toasts, permission checks and finish on back
     * all use it, while service binding and the system Bluetooth service go through mContext
     * instead.
     */
    private Activity context;
    private FrgFactoryDetectionBinding binding;
    /**
     * The one loading dialog shared by HTTP requests and the Bluetooth flow. onStart and the
     * Bluetooth attempt methods create it on first use. Several Bluetooth callbacks dismiss it
     * without a null check, so it must exist before bindService runs, and each attempt method
     * creates it just before binding.
     */
    private Dialog dialog;
    /**
     * Result dialog with a single confirm button. Callers show it first and then set its text, and
     * both of its buttons only dismiss it.
     */
    private OneDialog oneDialog;

    /**
     * Server request codes. UPLOAD_BLE_LOG_CODE marks background log posts: onStart shows no
     * loading dialog for it, onFailure drops its errors, and onSuccess has no case for it, so its
     * reply is ignored.
     */
    private final int GET_BIKE_LOCATION_CODE = 10005;
    private final int SEARCH_BIKE_INFO_CODE = 10006;
    private final int UPLOAD_BLE_LOG_CODE = 10007;

    /**
     * Handler message codes for the Bluetooth steps; none of them is sent to the server.
     * STOP_SCAN_BLE_CODE also serves as the request tag handed to ScanAct.
     */
    private final int STOP_SCAN_BLE_CODE = 20001;
    private final int CONNECT_BLE_CODE = 20002;
    private final int DISMISS_LOADING_CODE = 20003;
    private final int UNLOCK_BATTERY_CODE = 20004;

    /**
     * These codes serve both as request codes and as handler message codes. When a command reply
     * carries data 1, onSuccess posts the same code 3 s later and baseHandMessage sends the same
     * request again. Each code must therefore keep one URL in baseHandMessage and one matching
     * case in onSuccess.
     */
    private final int UNLOCK_BIKE_CODE = 30001;
    private final int LOCK_BIKE_CODE = 30002;
    private final int WHISTLE_CODE = 30003;
    private final int WHISTLE2_CODE = 30004;
    private final int WHISTLE3_CODE = 30005;
    private final int UNLOCKING_BATTERY_CODE = 30006;
    private final int GIVE_BACK_BIKE_CODE = 30007;
    private final int MAINTAIN_SCHEMA_CODE = 30008;
    private final int NEXT_TO_OPEN_BATTERY_BOX = 30009;
    private final int RESTART_TERMINAL_CODE = 30010;

    /**
     * Chooses the route for lock commands: true sends HTTP, false uses Bluetooth. It is set from
     * the query's isOnline == 1 and stays true until a query reports otherwise.
     */
    private boolean isBikeOnline = true;
    /**
     * Bluetooth address from the last successful query. The scan callback compares each found
     * device's address to it, ignoring case, and the unlock and battery attempts refuse a bike
     * whose address is empty.
     */
    private String bikeBLEMac;
    /**
     * Trimmed bike code from the input field. attempToSearchState overwrites it before it
     * validates. Log posts send it, and the text watcher compares the field against it.
     */
    private String bikeCode;
    /**
     * Bike state from the last successful query. When it is 5 or 6, command buttons ask for
     * confirmation through orderHintDialog before they send anything.
     */
    private int currentBikeState;
    private TwoDialog openBLEDialog;//打开蓝牙提示框

    /**
     * True only while the input text equals bikeCode, because the text watcher recomputes it on
     * every edit. Example: a query for A00000001 succeeds, the server's code is written back into
     * the field, and if it matches, isSearch turns true. Deleting one character turns it false,
     * and commands answer 请先查询.
     */
    private boolean isSearch;
    private PermissionHelper permissionHelper;

    /**
     * Counts disconnects while trying to connect. bindService and onServiceConnected reset it to
     * 0, onConnected sets it to -999, and onDisconnected unbinds when it reaches 3. Example: from
     * -999, a link would need 1002 disconnects to reach 3, so drops after a successful connect
     * never trigger that unbind.
     */
    private int tryConnectCount = 0;
    /**
     * Marks that the lock's reply for the current connection has been handled. onCmdCallBack acts
     * only while it is false. The runnables posted in onConnected also set it 10 s after a command
     * is sent, and unBindService and onServiceConnected clear it.
     */
    private boolean isBLEBack = false;
    /**
     * Token for the delayed runnables that mark a reply as handled, so they can be removed together.
     */
    private final Object bleReplyToken = new Object();

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Guards startScan and stopScan against starting or stopping the LE scan twice. unBindService
     * stops the scan without clearing this flag, which is why operationBluetooth resets it before
     * startScan.
     */
    private boolean isScanning;
    /**
     * Set on the first scan result that matches bikeBLEMac, so later matches in the same scan
     * neither connect again nor log again. It is reset on unbind and on service connection.
     */
    private boolean isFind;
    private LockService mService;
    /**
     * Command to send once the Bluetooth link is up. Attempt methods set it before binding,
     * onCmdCallBack switches it to UNLOCK_BATTERY partway through the battery sequence, and log
     * posts derive their order code from it.
     */
    private CMD currentCMD;
    /**
     * Every distinct device reported by the current scan. operationBluetooth makes a fresh list
     * and unBindService clears it. The scan callback ignores results while it is null.
     */
    private ArrayList<BluetoothDevice> mLeDevices;

    /**
     * Set by attempToUnlockBattery, and cleared by attempToMaintenanceMode or when the Bluetooth
     * battery sequence ends. While true, a maintenance-mode reply neither closes the loading
     * dialog nor ends with the usual unbind, because the battery box unlock still has to follow on
     * a second connection.
     */
    private boolean isNeedUnlockBattery;//是否需要发开电池箱锁的指令

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // PermissionHelper is built from the host activity here, before any click can check the
        // camera or location permission.
        permissionHelper = new PermissionHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_factory_detection, container, false);
        // initView reads and wires the binding, so it must run after inflation and before the root
        // view is returned.
        initView();
        return binding.getRoot();
    }

    /**
     * Runs the delayed steps posted to the fragment handler. The request params are rebuilt from
     * the input field for each message, so a repeated poll sends whatever box code the field holds
     * at that moment, not necessarily the one first sent.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("boxCode", binding.bikeNumber.getText().toString().trim());
        switch (msg.what) {
            // stopScan does nothing if no scan is running, so a late or duplicate message has no
            // effect.
            case STOP_SCAN_BLE_CODE://20001
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    stopScan();
                }
                break;
            // Queued 200 ms after the target device is found, and the scan callback has already
            // stopped the scan by the time this runs. With no bound service, the message does
            // nothing.
            case CONNECT_BLE_CODE://20002
                if (mService != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mService.connect(bikeBLEMac);
                    } else {
                        MFUtil.showToast(context, "手机系统版本过低");
                    }
                }
                break;
            // Timeout for a Bluetooth attempt, queued 10 s after it starts, or 13 s within the
            // battery sequence. onCmdCallBack removes it when a reply arrives in time. Otherwise
            // this logs a type 1 timeout for currentCMD, unbinds and shows the failure dialog.
            // Example: a reply after 4 s cancels it, and no reply means it fires at 10 s.
            case DISMISS_LOADING_CODE:// 20003
                if (dialog != null) {
                    dialog.dismiss();
                }
                RequestParams BLETimeOutrequestParams = new RequestParams();
                BLETimeOutrequestParams.addBodyParameter("bikeCode", bikeCode);
                BLETimeOutrequestParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
                BLETimeOutrequestParams.addBodyParameter("type", String.valueOf(1));
                BLETimeOutrequestParams.addBodyParameter("message", "蓝牙连接超时失败");
                MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, BLETimeOutrequestParams, DetectionFrg.this);
                unBindService();
                oneDialog.show();
                oneDialog.setDialogContent("蓝牙指令失败,请重新打开蓝牙或退出重试");
                break;
            case UNLOCK_BATTERY_CODE:// 20004
                //重新连接蓝牙发开电池箱锁指令
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Second leg of the Bluetooth battery unlock. currentCMD is already
                    // UNLOCK_BATTERY, and a fresh 10 s timeout replaces the 13 s one and guards
                    // the new connection.
                    getHandler().removeMessages(DISMISS_LOADING_CODE);
                    getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                    // The first leg's unBindService set mService to null, so this takes the bind
                    // branch. onServiceConnected then starts a new scan and connect, and
                    // onConnected sends UNLOCK_BATTERY.
                    bindService();
                }
                break;
            case UNLOCK_BIKE_CODE:// 30001
                // Each polling case first removes any other queued copy of its own code, so at
                // most one poll per command waits at a time. It then resends the same request
                // under the same code, and onSuccess handles the new reply by the same rules.
                getHandler().removeMessages(UNLOCK_BIKE_CODE);
                //开锁
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.FACTORY_UNLOCK_BIKE_URL, requestParams, DetectionFrg.this);
                break;
            case LOCK_BIKE_CODE:// 30002
                getHandler().removeMessages(LOCK_BIKE_CODE);
                //退出维修状态
                MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.FACTORY_EXIT_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                break;
            case WHISTLE_CODE:// 30003
                getHandler().removeMessages(WHISTLE_CODE);
                // The shared params carry only boxCode, so each whistle case adds type 1, 2 or 3,
                // matching what the attempt methods send.
                requestParams.addBodyParameter("type", String.valueOf(1));
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
                break;
            case WHISTLE2_CODE:// 30004
                getHandler().removeMessages(WHISTLE2_CODE);
                requestParams.addBodyParameter("type", String.valueOf(2));
                MFRunner.requestPost(WHISTLE2_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
                break;
            case WHISTLE3_CODE:// 30005
                getHandler().removeMessages(WHISTLE3_CODE);
                requestParams.addBodyParameter("type", String.valueOf(3));
                MFRunner.requestPost(WHISTLE3_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
                break;
            case UNLOCKING_BATTERY_CODE:// 30006
                getHandler().removeMessages(UNLOCKING_BATTERY_CODE);
                MFRunner.requestPost(UNLOCKING_BATTERY_CODE, MFUrl.FACTORY_UNLOCK_BATTERY_URL, requestParams, DetectionFrg.this);
                break;
            case GIVE_BACK_BIKE_CODE:// 30007
                getHandler().removeMessages(GIVE_BACK_BIKE_CODE);
                MFRunner.requestPost(GIVE_BACK_BIKE_CODE, MFUrl.FACTORY_GIVE_BACK_BIKE_URL, requestParams, DetectionFrg.this);
                break;
            case MAINTAIN_SCHEMA_CODE:// 30008
                getHandler().removeMessages(MAINTAIN_SCHEMA_CODE);
                MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.FACTORY_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                break;
            case NEXT_TO_OPEN_BATTERY_BOX:// 30009
                getHandler().removeMessages(NEXT_TO_OPEN_BATTERY_BOX);
                // Uses the same URL as MAINTAIN_SCHEMA_CODE. Only the request code differs, and
                // that code is what makes onSuccess queue the battery unlock once maintenance mode
                // succeeds.
                MFRunner.requestPost(NEXT_TO_OPEN_BATTERY_BOX, MFUrl.FACTORY_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                break;
            case RESTART_TERMINAL_CODE:// 30010
                getHandler().removeMessages(RESTART_TERMINAL_CODE);
                MFRunner.requestPost(RESTART_TERMINAL_CODE, MFUrl.OPER_FACTORY_CHECK_RESTART_BIKE_TERMINAL_URL, requestParams, DetectionFrg.this);
                break;
        }
    }

    /**
     * Sets up the title bar and buttons, builds the result, Bluetooth prompt and confirmation
     * dialogs, keeps isSearch in step with the input field, and shows or hides controls by the
     * logged-in user's role.
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleRightText.setText("操作记录");
        binding.includeTitle.titleRightText.setTextColor(ContextCompat.getColor(context, R.color.green_text));
        binding.includeTitle.titleRightText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightText.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.detection);
        binding.scan.setOnClickListener(this);
        binding.unlockBikeLl.setOnClickListener(this);
        binding.lockBikeLl.setOnClickListener(this);
        binding.whistleLl.setOnClickListener(this);
        binding.whistle2Ll.setOnClickListener(this);
        binding.whistle3Ll.setOnClickListener(this);
        binding.bikeLocationLl.setOnClickListener(this);
        binding.restartTerminal.setOnClickListener(this);
        binding.maintainSchemaLl.setOnClickListener(this);
        binding.unlockingBatteryLl.setOnClickListener(this);
        binding.outOfMaintenanceModeLl.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        oneDialog = new OneDialog(context, "", "确认");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
        // Shown when MFUtil.isSupportBluetooth returns 1. Confirming opens the system Bluetooth
        // settings. The command that raised the prompt is not resumed, so the operator must press
        // its button again afterwards.
        openBLEDialog = new TwoDialog(context, "是否开启蓝牙？", "取消", "确定");
        openBLEDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                // NEW_TASK lets the settings screen start in its own task. If no activity can take
                // the intent, the exception is caught and a toast replaces the screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MFUtil.showToast(context, "打开蓝牙设置界面失败");
                }
            }
        });
        //查询
        binding.bikeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit recomputes the flag, including the code written back by a query or a
                // scan. The comparison uses the untrimmed text against the trimmed bikeCode.
                isSearch = editable.toString().equals(bikeCode);
            }
        });
        //行为提醒
        orderHintDialog = new TwoDialog(context, "", "取消", "确定");
        orderHintDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                String boxCode = binding.bikeNumber.getText().toString().trim();
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("boxCode", boxCode);
                switch (currnetClickWidget) {
                    case R.id.restart_terminal:
                        attempToRestartTerminal(boxCode, requestParams);
                        break;
                    case R.id.maintain_schema_ll:
                        attempToMaintenanceMode(boxCode, requestParams);
                        break;
                    case R.id.unlocking_battery_ll:
                        attempToUnlockBattery(boxCode, requestParams);
                        break;
                    case R.id.out_of_maintenance_mode_ll:
                        attempToExitMaintenanceMode(boxCode, requestParams);
                        break;
                    case R.id.unlock_bike_ll://开锁
                        attempToUnlockBike(boxCode, requestParams);
                        break;
                    case R.id.lock_bike_ll://关锁
                        attempToLockBike(boxCode, requestParams);
                        break;
                    case R.id.whistle_ll://鸣笛1声
                        attempToWhistle(boxCode, requestParams);
                        break;
                    case R.id.whistle2_ll://鸣笛2声
                        attempToWhistle2(boxCode, requestParams);
                        break;
                    case R.id.whistle3_ll://鸣笛3声
                        attempToWhistle3(boxCode, requestParams);
                        break;
                }
            }
        });
        //按角色决定是否显示维修模式
        if (MFStaticConstants.getUserBean().getLoginOperUser().getRole() == 0) {
            binding.maintainSchemaLl.setVisibility(View.VISIBLE);
            binding.tempHiden.setVisibility(View.VISIBLE);
        } else if (MFStaticConstants.getUserBean().getLoginOperUser().getRole() == 2) {
            binding.maintainSchemaLl.setVisibility(View.INVISIBLE);
            binding.tempHiden.setVisibility(View.VISIBLE);
        } else {
            binding.maintainSchemaLl.setVisibility(View.INVISIBLE);
            binding.tempHiden.setVisibility(View.GONE);
        }
    }

    /**
     * View id of the command button waiting on orderHintDialog. It is set just before the dialog
     * is shown and read when the dialog is confirmed.
     */
    private int currnetClickWidget;
    private TwoDialog orderHintDialog;

    /**
     * Params holding boxCode are built once per click and passed on. The attempt methods add their
     * own fields, such as the whistle type, to this same object before posting.
     */
    @Override
    public void onClick(View v) {
        String boxCode = binding.bikeNumber.getText().toString().trim();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("boxCode", boxCode);
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.bike_location_ll:
                // Fetching the location needs a prior query, a nine-character code and the fine
                // location permission. Without the permission, the click only requests it and
                // fetches nothing this time.
                if (isSearch) {
                    if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                        if (permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)) {
                            attempGetBikeLocation();//获取车辆bike坐标
                        } else {
                            requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission}, PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                        }
                    } else {
                        MFUtil.showToast(context, "车辆编号不正确");
                    }
                } else {
                    MFUtil.showToast(context, "请先查询");
                }
                break;
            case R.id.restart_terminal:
                //车辆处于状态6或5时先提示确认
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.restart_terminal;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToRestartTerminal(boxCode, requestParams);
                }
                break;
            case R.id.maintain_schema_ll:
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.maintain_schema_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToMaintenanceMode(boxCode, requestParams);
                }
                break;
            case R.id.unlocking_battery_ll:
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.unlocking_battery_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToUnlockBattery(boxCode, requestParams);
                }
                break;
            case R.id.out_of_maintenance_mode_ll:
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.out_of_maintenance_mode_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToExitMaintenanceMode(boxCode, requestParams);
                }
                break;
            case R.id.unlock_bike_ll://开锁
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.unlock_bike_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToUnlockBike(boxCode, requestParams);
                }
                break;
            case R.id.lock_bike_ll://关锁
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.lock_bike_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToLockBike(boxCode, requestParams);
                }
                break;
            case R.id.whistle_ll://鸣笛1声
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.whistle_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToWhistle(boxCode, requestParams);
                }
                break;
            case R.id.whistle2_ll://鸣笛2声
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.whistle2_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToWhistle2(boxCode, requestParams);
                }
                break;
            case R.id.whistle3_ll://鸣笛3声
                if (currentBikeState == 6 || currentBikeState == 5) {
                    currnetClickWidget = R.id.whistle3_ll;
                    orderHintDialog.show();
                    orderHintDialog.setDialogContext("车辆处于" + MFConstantsValue.getBikeState(currentBikeState) + "状态，是否下发指令");
                } else {
                    attempToWhistle3(boxCode, requestParams);
                }
                break;
            case R.id.scan:
                // Opens the scanner only when the camera permission is held. Otherwise it requests
                // the permission and does nothing more on this click.
                if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    attempToScanBike();
                } else {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }
                break;
            case R.id.search:
                // The query needs no prior search. It is the step that sets bikeCode and, on
                // success, the routing fields that the other commands read.
                attempToSearchState();//获取车辆状态
                break;
            case R.id.title_right_text:
                startActivity(OperatorLogAct.class, null);
                break;
        }
    }

    /**
     * 重启终端
     */
    private void attempToRestartTerminal(String boxCode, RequestParams requestParams) {
        // Restart checks only the code length. It needs no prior query and always goes over HTTP,
        // whatever isBikeOnline says.
        if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
            MFRunner.requestPost(RESTART_TERMINAL_CODE, MFUrl.OPER_FACTORY_CHECK_RESTART_BIKE_TERMINAL_URL, requestParams, DetectionFrg.this);
        } else {
            MFUtil.showToast(context, "车辆编号不正确");
        }
    }

    /**
     * 开电池箱锁、进入维修状态
     */
    private void attempToUnlockBattery(String boxCode, RequestParams requestParams) {
        //先发进入维修模式指令，收到返回再发开电池箱锁指令
        isNeedUnlockBattery = true;
        // The flag and command are set before any check, so a rejected click still leaves them
        // set. Bluetooth starts with MAINTENANCE_MODE because the battery box is unlocked on a
        // second connection, once the lock reports maintenance mode.
        currentCMD = CMD.MAINTENANCE_MODE;
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                if (isBikeOnline) {
                    // Online, the maintenance request goes out under NEXT_TO_OPEN_BATTERY_BOX. Its
                    // success in onSuccess queues UNLOCKING_BATTERY_CODE, so the HTTP route also
                    // takes two steps.
                    MFRunner.requestPost(NEXT_TO_OPEN_BATTERY_BOX, MFUrl.FACTORY_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                } else {
                    if (TextUtils.isEmpty(bikeBLEMac)) {
                        MFUtil.showToast(context, "该车没有蓝牙");
                    } else {
                        // A return of 0 shows the no-Bluetooth toast, 1 opens the prompt to enable
                        // Bluetooth, and 2 starts the Bluetooth attempt. Any other value does
                        // nothing.
                        switch (MFUtil.isSupportBluetooth(context)) {
                            case 0:
                                MFUtil.showToast(context, "手机没有蓝牙功能");
                                break;
                            case 1:
                                openBLEDialog.show();
                                break;
                            case 2:
                                //首先判断手机系统版本
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    if (dialog == null) {
                                        dialog = DialogTools.createLoadingDialog(context, null);
                                    }
                                    dialog.show();
                                    // The 10 s timeout is queued before binding, so it covers
                                    // service start, scanning and connecting as well as the reply.
                                    // Only a reply in onCmdCallBack, or the rebind in the battery
                                    // sequence, removes it.
                                    getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                                    bindService();
                                } else {
                                    oneDialog.show();
                                    oneDialog.setDialogContent("手机系统版本过低，蓝牙模块不支持");
                                }
                                break;
                        }
                    }
                }
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 发送车辆进入维修模式
     */
    private void attempToMaintenanceMode(String boxCode, RequestParams requestParams) {
        // Clears a battery flag left by an earlier battery attempt. The maintenance reply then
        // ends the flow with a result dialog and an unbind.
        isNeedUnlockBattery = false;
        currentCMD = CMD.MAINTENANCE_MODE;
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                if (isBikeOnline) {
                    MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.FACTORY_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                } else {
                    switch (MFUtil.isSupportBluetooth(context)) {
                        case 0:
                            MFUtil.showToast(context, "手机没有蓝牙功能");
                            break;
                        case 1:
                            openBLEDialog.show();
                            break;
                        case 2:
                            //首先判断手机系统版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (dialog == null) {
                                    dialog = DialogTools.createLoadingDialog(context, null);
                                }
                                dialog.show();
                                getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                                bindService();
                            } else {
                                oneDialog.show();
                                oneDialog.setDialogContent("手机系统版本过低，蓝牙模块不支持");
                            }
                            break;
                    }
                }
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 退出维修模式
     */
    private void attempToExitMaintenanceMode(String boxCode, RequestParams requestParams) {
        // Online, exit goes under LOCK_BIKE_CODE, whose URL in baseHandMessage is the
        // exit-maintenance one and whose onSuccess case polls it.
        currentCMD = CMD.EXIT_MAINTENANCE_MODE;
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                if (isBikeOnline) {
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.FACTORY_EXIT_MAINTAIN_SCHEMA_URL, requestParams, DetectionFrg.this);
                } else {
                    switch (MFUtil.isSupportBluetooth(context)) {
                        case 0:
                            MFUtil.showToast(context, "手机没有蓝牙功能");
                            break;
                        case 1:
                            openBLEDialog.show();
                            break;
                        case 2:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (dialog == null) {
                                    dialog = DialogTools.createLoadingDialog(context, null);
                                }
                                dialog.show();
                                getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                                bindService();
                            }
                            break;
                    }
                }
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 鸣笛3声 type=3
     */
    private void attempToWhistle3(String boxCode, RequestParams requestParams) {
        // Whistles need a prior query but always go over HTTP. There is no Bluetooth path and no
        // online check.
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                requestParams.addBodyParameter("type", String.valueOf(3));
                MFRunner.requestPost(WHISTLE3_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 鸣笛2声 type=2
     */
    private void attempToWhistle2(String boxCode, RequestParams requestParams) {
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                requestParams.addBodyParameter("type", String.valueOf(2));
                MFRunner.requestPost(WHISTLE2_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 鸣笛1声 type=1
     */
    private void attempToWhistle(String boxCode, RequestParams requestParams) {
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                requestParams.addBodyParameter("type", String.valueOf(1));
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, DetectionFrg.this);
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 关锁 与归还车辆同通道
     */
    private void attempToLockBike(String boxCode, RequestParams requestParams) {
        // Lock shares the give-back request. Online it posts GIVE_BACK_BIKE_CODE, and offline it
        // sends LOCK_BIKE over Bluetooth.
        currentCMD = CMD.LOCK_BIKE;
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                if (isBikeOnline) {
                    MFRunner.requestPost(GIVE_BACK_BIKE_CODE, MFUrl.FACTORY_GIVE_BACK_BIKE_URL, requestParams, DetectionFrg.this);
                } else {
                    switch (MFUtil.isSupportBluetooth(context)) {
                        case 0:
                            MFUtil.showToast(context, "手机没有蓝牙功能");
                            break;
                        case 1:
                            openBLEDialog.show();
                            break;
                        case 2:
                            //首先判断手机系统版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (dialog == null) {
                                    dialog = DialogTools.createLoadingDialog(context, null);
                                }
                                dialog.show();
                                getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                                bindService();
                            } else {
                                oneDialog.show();
                                oneDialog.setDialogContent("手机系统版本过低，蓝牙模块不支持");
                            }
                            break;
                    }
                }
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 开锁
     */
    private void attempToUnlockBike(String boxCode, RequestParams requestParams) {
        currentCMD = CMD.UNLOCK_BIKE;
        if (isSearch) {
            if (!TextUtils.isEmpty(boxCode) && boxCode.length() == 9) {
                if (isBikeOnline) {
                    MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.FACTORY_UNLOCK_BIKE_URL, requestParams, DetectionFrg.this);
                } else {
                    // An offline bike whose query returned no Bluetooth address is refused before
                    // the phone's Bluetooth state is even checked.
                    if (TextUtils.isEmpty(bikeBLEMac)) {
                        MFUtil.showToast(context, "该车没有蓝牙");
                    } else {
                        switch (MFUtil.isSupportBluetooth(context)) {
                            case 0:
                                MFUtil.showToast(context, "手机没有蓝牙功能");
                                break;
                            case 1:
                                openBLEDialog.show();
                                break;
                            case 2:
                                //首先判断手机系统版本
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    if (dialog == null) {
                                        dialog = DialogTools.createLoadingDialog(context, null);
                                    }
                                    dialog.show();
                                    getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10 * 1000);
                                    bindService();
                                } else {
                                    oneDialog.show();
                                    oneDialog.setDialogContent("手机系统版本过低，蓝牙模块不支持");
                                }
                                break;
                        }
                    }
                }
            } else {
                MFUtil.showToast(context, "车辆编号不正确");
            }
        } else {
            MFUtil.showToast(context, "请先查询");
        }
    }

    /**
     * 获取车辆状态信息
     */
    private void attempToSearchState() {
        // bikeCode is overwritten before validation, so an invalid entry still replaces it.
        // Example: searching for 12 shows the toast and leaves bikeCode as 12. isSearch then
        // follows that value on the next edit.
        bikeCode = binding.bikeNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(bikeCode) && bikeCode.length() == 9) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("bikeCode", bikeCode);
            // The reply fills the display and the routing fields in onSuccess under
            // SEARCH_BIKE_INFO_CODE.
            MFRunner.requestPost(SEARCH_BIKE_INFO_CODE, MFUrl.FACTORY_SCAN_BIKE_URL, requestParams, DetectionFrg.this);
        } else {
            MFUtil.showToast(context, "车辆编号不正确");
        }
    }

    /**
     * 定位车辆location
     */
    private void attempGetBikeLocation() {
        // There is no validation here, because the click handler has already checked the query,
        // the code length and the permission.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("boxCode", binding.bikeNumber.getText().toString().trim());
        MFRunner.requestPost(GET_BIKE_LOCATION_CODE, MFUrl.FACTORY_GET_BIKE_LOCATION_URL, requestParams, DetectionFrg.this);
    }

    /**
     * 扫描车辆bar
     */
    private void attempToScanBike() {
        // The scanner is told not to open another screen and to query the bike URL, with the
        // scanned value under bikeCode. onBusEvent handles SCAN_SUCCESS events that carry such a
        // bike query reply.
        RequestParameterBean requestParameterBean = new RequestParameterBean();
        requestParameterBean.setNeedStartAnotherAct(false);
        requestParameterBean.setTitle("出厂检测");
        requestParameterBean.setRequestTag(STOP_SCAN_BLE_CODE);
        requestParameterBean.setRequestUrl(MFUrl.FACTORY_SCAN_BIKE_URL);
        requestParameterBean.setScanResultKey("bikeCode");
        requestParameterBean.setType(2);
        requestParameterBean.setEditReminder("输入车辆编号");
        Bundle bundle = new Bundle();
        bundle.putParcelable("requestParameterBean", requestParameterBean);
        startActivity(ScanAct.class, bundle);
    }

    /**
     * Only SCAN_SUCCESS is handled. The data is parsed as a bike query reply and fills only the
     * bike and box numbers, so online status, MAC and state keep their values from the last query.
     * A body that cannot be parsed is ignored without a message.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.SCAN_SUCCESS == event) {
            String result = (String) event.data;
            RequestResultBean<BikeVO> bikeVO = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeVO>>() {
            }.getType());
            if (bikeVO != null) {
                if (bikeVO.getCode() == 0) {
                    // Writing the number triggers the text watcher. isSearch becomes true only if
                    // the scanned code equals the bikeCode of an earlier query.
                    binding.bikeNumber.setText(bikeVO.getData().getBikeCode());
                    binding.boxNumber.setText(bikeVO.getData().getBoxCode());
                } else {
                    MFUtil.showToast(context, bikeVO.getMessage());
                }
            }
        }
    }

    /**
     * Creates the loading dialog lazily for any request. Log uploads skip showing it, so they
     * never cover a result dialog already on screen.
     */
    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            dialog = com.belrabex.travel.service.tools.DialogTools.createLoadingDialog(context, null);
        }
        if (requestCode != UPLOAD_BLE_LOG_CODE) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {
    }

    /**
     * Location and query replies close the loading dialog at once. Command replies keep it open
     * through polling. With code 0, data 2 shows success, data 1 queues the same code after 3 s,
     * and data 3 shows failure. A nonzero code or a body that cannot be parsed shows failure, and
     * any other data value leaves the dialog open.
     */
    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        if (dialog != null) {
            if (requestCode == GET_BIKE_LOCATION_CODE || requestCode == SEARCH_BIKE_INFO_CODE) {
                dialog.dismiss();
            }
        }
        String result = responseInfo.result.toString();
        // Reused by each command case, each of which parses the body as a code, a message and an
        // Integer data field.
        RequestResultBean<Integer> requestResultBean;
        switch (requestCode) {
            case GET_BIKE_LOCATION_CODE://获取定位信息
                RequestResultBean<BikeAndBatteryGPS> getBikeLocationResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryGPS>>() {
                }.getType());
                if (getBikeLocationResult != null) {
                    if (getBikeLocationResult.getCode() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bikeAndBatteryGPS", getBikeLocationResult.getData());
                        startActivity(BikeLocationAct.class, bundle);
                    } else {
                        MFUtil.showToast(context, getBikeLocationResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case SEARCH_BIKE_INFO_CODE:
                RequestResultBean<BikeVO> bikeVO = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeVO>>() {
                }.getType());
                if (bikeVO != null) {
                    if (bikeVO.getCode() == 0) {
                        binding.bikeNumber.setText(bikeVO.getData().getBikeCode());//车辆编号
                        binding.boxNumber.setText(bikeVO.getData().getBoxCode());//终端编号
                        binding.terminalState.setText(bikeVO.getData().getIsOnline() == 1 ? "在线" : "离线");//终端状态
                        binding.bikeState.setText(MFConstantsValue.getBikeState(bikeVO.getData().getState()));//车辆状态
                        binding.voltage.setText(String.valueOf(bikeVO.getData().getVoltage()));//电压
                        binding.batteryNumber.setText(bikeVO.getData().getBatteryNo());//电池编号
                        // These fields drive later commands: the MAC for the Bluetooth scan,
                        // isOnline == 1 for HTTP versus Bluetooth, and the state for the
                        // confirmation prompt. They change only when a query succeeds with code 0.
                        bikeBLEMac = bikeVO.getData().getBluetoothMac();//蓝牙地址
                        isBikeOnline = bikeVO.getData().getIsOnline() == 1;//是否在线
                        currentBikeState = bikeVO.getData().getState();
                    } else {
                        MFUtil.showToast(context, bikeVO.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case UNLOCK_BIKE_CODE://开锁
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // Example: a first reply with data 1 queues UNLOCK_BIKE_CODE at 3 s, and
                        // baseHandMessage resends the unlock. A later reply with data 2 closes the
                        // dialog and shows success.
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(UNLOCK_BIKE_CODE, 3 * 1000);
                                break;
                            case 3:
                                dialog.dismiss();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败:" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            // Reply to the exit-maintenance request. attempToExitMaintenanceMode and its polls
            // send it under this code.
            case LOCK_BIKE_CODE://退出维修状态
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(LOCK_BIKE_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case WHISTLE_CODE://鸣笛
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(WHISTLE_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case WHISTLE2_CODE://鸣笛2
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(WHISTLE2_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case WHISTLE3_CODE://鸣笛3
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(WHISTLE3_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            // This request is sent only by handler messages, queued either by the
            // NEXT_TO_OPEN_BATTERY_BOX success or by its own polling. Data 2 here ends the online
            // battery sequence.
            case UNLOCKING_BATTERY_CODE://电池箱开锁
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(UNLOCKING_BATTERY_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            // Reply to the online lock from attempToLockBike, polled by the same data 1, 2 and 3
            // rules as the other commands.
            case GIVE_BACK_BIKE_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(GIVE_BACK_BIKE_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case MAINTAIN_SCHEMA_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(MAINTAIN_SCHEMA_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case NEXT_TO_OPEN_BATTERY_BOX:// 进入维修模式后开电池箱锁
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // Unlike the other cases, data 2 keeps the loading dialog open and queues
                        // UNLOCKING_BATTERY_CODE after 3 s. The battery request and its own
                        // polling then continue under the same dialog.
                        switch (requestResultBean.getData()) {
                            case 2:
                                //维修模式成功，下发开电池箱锁指令
                                getHandler().sendEmptyMessageDelayed(UNLOCKING_BATTERY_CODE, 3 * 1000);
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(NEXT_TO_OPEN_BATTERY_BOX, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
            case RESTART_TERMINAL_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        switch (requestResultBean.getData()) {
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("成功");;
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(RESTART_TERMINAL_CODE, 3 * 1000);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                oneDialog.show();
                                oneDialog.setDialogContent("失败");;
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        oneDialog.show();
                        oneDialog.setDialogContent("失败" + requestResultBean.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    oneDialog.show();
                    oneDialog.setDialogContent("失败");;
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        // Log upload failures are dropped without closing the dialog or showing a toast, so they
        // cannot disturb a Bluetooth result already on screen.
        if (requestCode == UPLOAD_BLE_LOG_CODE) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * A cancelled request closes the dialog. A poll already queued in the handler still runs and
     * sends its request again.
     */
    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Clearing every handler message first stops polls, timeouts and reply markers from firing
     * after the view is gone. unBindService then ends any Bluetooth session before super runs.
     */
    @Override
    public void onDestroyView() {
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        unBindService();
        super.onDestroyView();
    }

    /**
     * 获取蓝牙适配器并开始扫描
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void operationBluetooth() {
        //通过BluetoothManager获取BluetoothAdapter
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // When the Bluetooth manager or adapter is missing or the adapter is off, only the loading
        // dialog closes. The queued timeout stays, so it still fires later, logs the timeout,
        // unbinds and shows the failure dialog.
        if (mBluetoothManager == null) {
            dialog.dismiss();
        } else {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            // Each attempt gets a new device list, and unBindService clears the previous one.
            mLeDevices = new ArrayList<>();
            //判断蓝牙是否打开,未打开则提示
            if (mBluetoothAdapter == null) {
                dialog.dismiss();
            } else if (!mBluetoothAdapter.isEnabled()) {
                MFUtil.showToast(context, "蓝牙未开启，请先开启蓝牙");
                dialog.dismiss();
            } else {
                // unBindService stops a scan without resetting isScanning, so the flag is forced
                // false here. Without that, startScan would skip the new scan.
                isScanning = false;
                startScan();
            }
        }
    }

    /**
     * Disconnect counting starts over for each attempt. When a service is still bound, scanning
     * starts at once. Otherwise onServiceConnected continues once the bind completes.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void bindService() {
        tryConnectCount = 0;
        if (mService == null) {
            Intent bindIntent = new Intent(mContext, LockService.class);
            mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            //服务已绑定,直接开始扫描
            operationBluetooth();
        }
    }

    /**
     * Does nothing when no service is bound, so a second call before a new bind, from the timeout,
     * a reply or the disconnect limit, has no effect.
     */
    private void unBindService() {
        if (mService != null) {
            if (getHandler() != null) {
                // Removes only the reply-marker runnables. Polls and DISMISS_LOADING_CODE stay
                // queued, and the battery sequence needs its 13 s timeout to survive this unbind.
                getHandler().removeCallbacksAndMessages(bleReplyToken);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mService.disconnect();
                if (mBluetoothAdapter != null) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter = null;
                }
                if (mBluetoothManager != null) {
                    mBluetoothManager = null;
                }
            }
            // Also closes the loading dialog, which is why the battery sequence shows it again
            // right after unbinding.
            dialog.dismiss();
            isFind = false;
            isBLEBack = false;
            //清空之前搜索的蓝牙集合
            if (mLeDevices != null) {
                mLeDevices.clear();
            }
            // Unbinding and stopSelf end the service, and nulling mService makes the next
            // bindService bind afresh.
            mContext.unbindService(mServiceConnection);
            mService.stopSelf();
            mService = null;
        }
    }

    //启动蓝牙扫描
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void startScan() {
        // The service's setStopTryConnect(false) is called before the scan starts. Results arrive
        // in mLeScanCallback, which stops the scan on the first match.
        if (!isScanning) {
            if (mService != null) {
                mService.setStopTryConnect(false);
            }
            isScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * Only the flag guards this call. The adapter is checked too because unBindService may already
     * have nulled it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopScan() {
        if (isScanning) {//当前正在扫描
            isScanning = false;
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * On bind, this resets the per-attempt flags, takes the service from the local binder, and
     * initializes it with this fragment as the callback before scanning. If initialization fails,
     * only a toast appears, and the dialog stays until the queued timeout fires.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            tryConnectCount = 0;
            isFind = false;
            isBLEBack = false;

            mService = ((LockService.LocalBinder) rawBinder).getService();
            if (mService.initialize(DetectionFrg.this, "0000")) {
                operationBluetooth();
            } else {
                MFUtil.showToast(context, "手机蓝牙初始化失败");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // Android calls this when the connection to the service is lost. Nulling mService
            // sends the next bindService through a new bind.
            mService = null;
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onConnected() {
        // Setting -999 keeps later disconnects far from the limit of 3 in onDisconnected. Once a
        // link has been made, a drop does not unbind, and the reply or the timeout ends the
        // session instead.
        tryConnectCount = -999;
        // Failure log params are built up front and posted only if the service reports that the
        // command was not sent.
        RequestParams sendCMDErroeParams = new RequestParams();
        sendCMDErroeParams.addBodyParameter("bikeCode", bikeCode);
        sendCMDErroeParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
        sendCMDErroeParams.addBodyParameter("type", String.valueOf(1));
        sendCMDErroeParams.addBodyParameter("message", "发送蓝牙指令失败");
        if (mService != null) {
            switch (currentCMD) {
                case UNLOCK_BIKE:
                    // On a successful send, a runnable marks the reply as handled 10 s later. The
                    // 10 s timeout was queued before the bind, so it fires first. On a failed
                    // send, the failure is logged and shown, but the service stays bound until
                    // that timeout unbinds it.
                    if (mService.openCmd()) {
                        getHandler().postAtTime(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBLEBack) {
                                            isBLEBack = true;
                                        }
                                    }
                                }, bleReplyToken, SystemClock.uptimeMillis() + 10 * 1000);
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, DetectionFrg.this);
                        dialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙开锁指令失败");
                    }
                    break;
                case LOCK_BIKE:
                    if (mService.closeCmd()) {
                        getHandler().postAtTime(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBLEBack) {
                                            isBLEBack = true;
                                        }
                                    }
                                }, bleReplyToken, SystemClock.uptimeMillis() + 10 * 1000);
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, DetectionFrg.this);
                        dialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙开锁指令失败");
                    }
                    break;
                case MAINTENANCE_MODE:
                    if (mService.maintenanceCmd()) {
                        getHandler().postAtTime(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBLEBack) {
                                            isBLEBack = true;
                                        }
                                    }
                                }, bleReplyToken, SystemClock.uptimeMillis() + 10 * 1000);
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, DetectionFrg.this);
                        dialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙进入维修模式指令失败");
                    }
                    break;
                case EXIT_MAINTENANCE_MODE:
                    if (mService.exitMaintenanceCmd()) {
                        getHandler().postAtTime(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBLEBack) {
                                            isBLEBack = true;
                                        }
                                    }
                                }, bleReplyToken, SystemClock.uptimeMillis() + 10 * 1000);
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, DetectionFrg.this);
                        dialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙退出维修模式指令失败");
                    }
                    break;
                // Reached only on the second connection of the battery sequence, after
                // onCmdCallBack has switched currentCMD.
                case UNLOCK_BATTERY:
                    Log.e("onConnected", "UNLOCK_BATTERY");
                    if (mService.unlockBatteryCMD()) {
                        getHandler().postAtTime(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBLEBack) {
                                            isBLEBack = true;
                                        }
                                    }
                                }, bleReplyToken, SystemClock.uptimeMillis() + 10 * 1000);
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, DetectionFrg.this);
                        dialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙退出维修模式指令失败");
                    }
                    break;
            }
        } else {
            dialog.dismiss();
            MFUtil.showToast(context, "获取服务失败");
        }
    }

    /**
     * Counts disconnects before a connection is made. The third one gives up and unbinds. Example:
     * the count goes 0, 1, 2, 3, then it is set to -999 and unBindService runs. The queued timeout
     * still fires later and shows the failure dialog.
     */
    @Override
    public void onDisconnected() {
        tryConnectCount++;
        if (tryConnectCount >= 3) {
            tryConnectCount = -999;
            unBindService();
        }
    }

    /**
     * Handles the lock's reply to a Bluetooth command. Only the first reply per connection is
     * acted on. isBLEBack turns true here and is reset only by unBindService or a new service
     * connection, so a duplicate or late reply is ignored. removeMessages clears any pending
     * timeout, whether the 10 s one or the 13 s one that the battery sequence queues.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCmdCallBack(CMD cmd, int state, byte[] data) {
        if (!isBLEBack) {
            isBLEBack = true;
            getHandler().removeMessages(DISMISS_LOADING_CODE);
            // The error log takes its order code from currentCMD, while the switch below branches
            // on the cmd that the lock reported.
            RequestParams onCmdCallBackErrorParams = new RequestParams();
            onCmdCallBackErrorParams.addBodyParameter("bikeCode", bikeCode);
            onCmdCallBackErrorParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
            onCmdCallBackErrorParams.addBodyParameter("type", String.valueOf(1));
            onCmdCallBackErrorParams.addBodyParameter("message", "盒子返回蓝牙指令失败");
            //state为0、2、4时视为成功
            switch (cmd) {
                case UNLOCK_BIKE://蓝牙开锁返回
                    dialog.dismiss();
                    // States 0, 2 and 4 count as success in every case. Success posts a log with
                    // only the command's order code, and failure posts the prepared type 1 log.
                    if (state == 0 || state == 2 || state == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_useBike_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开锁指令失败");
                    }
                    break;
                case LOCK_BIKE://蓝牙关锁返回
                    dialog.dismiss();
                    if (state == 0 || state == 2 || state == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_returnBike_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙关锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙关锁指令失败");
                    }
                    break;
                case MAINTENANCE_MODE://蓝牙开维修模式返回
                    // In the battery sequence, the dialog stays open into the second connection.
                    if (!isNeedUnlockBattery) {
                        dialog.dismiss();
                    }
                    if (state == 0 || state == 2 || state == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_unlock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, DetectionFrg.this);
                        // Over Bluetooth, the battery unlock needs two connections. This one has
                        // put the lock into maintenance mode. The service is unbound, and the
                        // loading dialog is shown again because unBindService closes it. After 3
                        // s, UNLOCK_BATTERY_CODE binds again to send UNLOCK_BATTERY. The 13 s
                        // timeout covers that 3 s wait, until the rebind replaces it with its
                        // own 10 s one.
                        if (isNeedUnlockBattery) {
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令成功");
                            unBindService();
                            dialog.show();
                            currentCMD = CMD.UNLOCK_BATTERY;
                            getHandler().sendEmptyMessageDelayed(UNLOCK_BATTERY_CODE, 3 * 1000);
                            getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 13 * 1000);
                        } else {
                            oneDialog.show();
                            oneDialog.setDialogContent("onCmdCallBack蓝牙进入维修模式指令成功");
                        }
                    } else {
                        // A failed maintenance step in the battery sequence clears the flag so the
                        // unbind below runs. The sequence stops here with a toast instead of the
                        // result dialog.
                        if (isNeedUnlockBattery) {
                            isNeedUnlockBattery = false;
                            dialog.dismiss();
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令失败");
                        } else {
                            dialog.dismiss();
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                            oneDialog.show();
                            oneDialog.setDialogContent("onCmdCallBack蓝牙进入维修模式指令失败");
                        }
                    }
                    break;
                case EXIT_MAINTENANCE_MODE://蓝牙退出维修模式返回
                    dialog.dismiss();
                    if (state == 0 || state == 2 || state == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_lock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙退出维修模式指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙退出维修模式指令失败");
                    }
                    break;
                case UNLOCK_BATTERY:// 开电池箱锁
                    // Clearing the flag ends the battery sequence, so the unbind below runs.
                    isNeedUnlockBattery = false;
                    dialog.dismiss();
                    if (state == 0 || state == 2 || state == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_batteryunlock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开电池箱锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, DetectionFrg.this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开电池箱锁指令失败");
                    }
                    break;
            }
            // Unbinding is skipped while isNeedUnlockBattery is true. That is the state a
            // successful maintenance step of the battery sequence leaves, and that branch has
            // already unbound above.
            if (!isNeedUnlockBattery) {
                unBindService();
            }
        }
    }

    /**
     * Maps a command to the order code sent in log posts. A command that is not listed returns
     * null.
     */
    private String getBLEOrderCode(CMD cmd) {
        String bleOrderCode = null;
        switch (cmd) {
            case UNLOCK_BIKE://开锁
                bleOrderCode = "_useBike_";
                break;
            case LOCK_BIKE://关锁
                bleOrderCode = "_returnBike_";
                break;
            case MAINTENANCE_MODE://开维修模式
                bleOrderCode = "_unlock_";
                break;
            case EXIT_MAINTENANCE_MODE://退出维修模式
                bleOrderCode = "_lock_";
                break;
            case UNLOCK_BATTERY://开电池箱锁
                bleOrderCode = "_batteryunlock_";
                break;
        }
        return bleOrderCode;
    }

    /**
     * Scan callback. On the first device whose address matches bikeBLEMac, it cancels queued stop
     * messages, queues CONNECT_BLE_CODE after 200 ms and stops the scan. Without a bound service,
     * it logs the problem and closes the dialog instead. isFind stays true either way, so later
     * results never connect.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if (mLeDevices != null) {
                // BluetoothDevice equality compares addresses, so each device is kept once however
                // often it advertises.
                if (!mLeDevices.contains(device)) {
                    mLeDevices.add(device);
                }
                if (device != null && device.getAddress().equalsIgnoreCase(bikeBLEMac)) {
                    if (!isFind) {
                        isFind = true;
                        //关闭扫描
                        getHandler().removeMessages(STOP_SCAN_BLE_CODE);
                        if (mService != null) {
                            //在连接 之前需要关闭正在进行的蓝牙扫描
                            getHandler().sendEmptyMessageDelayed(CONNECT_BLE_CODE, 200);
                        } else {
                            MFUtil.showToast(mContext, "扫描地址成功，但mservice为null");
                            RequestParams serviceErrorRequestParams = new RequestParams();
                            serviceErrorRequestParams.addBodyParameter("bikeCode", bikeCode);
                            serviceErrorRequestParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
                            serviceErrorRequestParams.addBodyParameter("type", String.valueOf(1));
                            serviceErrorRequestParams.addBodyParameter("message", "扫描地址成功，但手机service为null");
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, serviceErrorRequestParams, DetectionFrg.this);
                            dialog.dismiss();
                        }
                        // The scan stops right away inside the callback, so the connect queued for
                        // 200 ms later always starts after scanning has ended.
                        stopScan();
                    }
                }
            }
        }
    };
}
