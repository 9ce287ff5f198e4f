/*
 * Runs a camera barcode-scanning screen. The camera opens once the preview surface exists, and
 * each decoded result reaches handleDecode. There it is checked against the scan type carried by
 * the request bean from the host activity's intent, then either returned directly or posted to a
 * server URL. Replies come back through the PublicRequestInterface callbacks, which may poll
 * status on loopHandler every 3 seconds, post bus events, start another activity or show the
 * shared two-button dialog. Showing that dialog closes the camera and dismissing it reopens it.
 * Its left button finishes the activity with resultIntent.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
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
import com.belrabex.travel.service.bean.mfinterface.ChangePageInterface;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgScanCaptureBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The CaptureHelp overrides expose the viewfinder, the decode handler and the camera manager, and
 * initCamera passes this fragment to CaptureActivityHandler together with those pieces.
 */
public class CaptureFrg extends  MFBaseFragment implements SurfaceHolder.Callback, View.OnClickListener,PublicRequestInterface, CaptureHelp {

    private FrgScanCaptureBinding binding;
    /**
     * Decode handler tied to the current camera session; initCamera only builds one when this is
     * null, and onResume, onPause and closeCamera all null it, so every reopen of the camera gets
     * a fresh handler.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once or waiting for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    /**
     * Passed to CaptureActivityHandler when it is built; onResume clears both fields after
     * initCamera has already used them.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Host activity captured in onCreate, used for dialogs, setResult and finish; the inherited
     * mContext is used for window flags, the camera manager and the error dialog.
     */
    private Activity context;

    /**
     * Only drives the torch icon and flips on every tap; the real flash state is read from the
     * camera parameters in isFlashlightOn.
     */
    private boolean isLightOn;
    /**
     * Optional; the scan_to_edit button does nothing unless a host has set it through
     * setChangePageInterface.
     */
    private ChangePageInterface changePageInterface;
    /**
     * One intent reused for the whole screen; each successful scan overwrites its "codedContent"
     * extra, and the dialog's left button returns it as RESULT_OK.
     */
    private Intent resultIntent = new Intent();

    /**
     * Single dialog reused for every outcome; each path rewrites its text, but button labels set
     * by an earlier show stay until a later path overwrites them.
     */
    private TwoDialog twoDialog;
    /**
     * Optional overrides from the request bean, read under the keys "message",
     * "capture_left_button" and "capture_right_button"; a value replaces the default dialog text
     * only when it is non-empty.
     */
    private Map<String,String> successDialogContent;
    private Map<String,String> failureDialogContent;
    /**
     * Loading dialog created lazily by the first onStart and reused for every later request,
     * including each polling tick.
     */
    private Dialog dialog;
    // 请求参数实体类
    private RequestParameterBean requestParameBean;

    /**
     * Last scanned content after any prefix stripping; it is sent as the scan-result body
     * parameter and stored in resultIntent.
     */
    private String code = "";

    /**
     * Cached by the flashlight methods from cameraManager; if the manager has no camera at that
     * moment, the previously cached value is kept.
     */
    Camera camera;


    /**
     * 状态轮询的消息
     */
    private final int LOOP = 10001;
    /**
     * url的索引
     */
    private int loopUrlIndex = -1;
    /**
     * 是否访问成功
     */
    private boolean isLoopSuccess = false;

    /**
     * Polling loop. Each LOOP message re-requests the state, normally from the bean's request URL,
     * but after a status-2 reply with URL changing enabled it steps through getChangedUrl().
     * Example with changed URLs [A, B] and index -1: the first status 2 moves the index to 0 and
     * polls A, and the next status 2 moves it to 1 and polls B. A status-1 reply clears
     * isLoopSuccess, so the next tick goes back to the base request URL.
     */
    private Handler loopHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case LOOP:
                    String url = requestParameBean.getRequestUrl();
                    if (requestParameBean.isNeedChangeUrl() && isLoopSuccess) {

                        // Caps the index at the last element so a further tick reuses the last URL
                        // instead of reading past the list.
                        if (loopUrlIndex < requestParameBean.getChangedUrl().size() - 1) {
                            loopUrlIndex++;
                        }
                        url = requestParameBean.getChangedUrl().get(loopUrlIndex);
                    }
                    attempToCheckState(url);

                    break;
            }
        }

    };


    /**
     * Reads the "requestParameterBean" parcelable from the host intent; when it is absent the bean
     * and both dialog maps stay null, and handleDecode then ignores every scan.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        if (context.getIntent()!= null){
            requestParameBean= context.getIntent().getParcelableExtra("requestParameterBean");

            if(requestParameBean!=null){
                successDialogContent=requestParameBean.getOnSuccessDialogContent();
                failureDialogContent=requestParameBean.getOnFailureDialogContent();
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only builds the view and helpers here; hasSurface starts false because the inflated
        // preview has no surface yet, and the camera itself is opened later from onResume or
        // surfaceCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_scan_capture, container, false);
        // Keeps the screen awake for as long as the host window shows the scanner.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(mContext);
        beepManager = new BeepManager(mContext);
        initView();
        return binding.getRoot();
    }

    /**
     * 初始化view
     */
    private void initView() {

        binding.scanToEdit.setOnClickListener(this);
        binding.scanEle.setOnClickListener(this);
        binding.includeTitle.navLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        binding.includeTitle.titleBottomLine.setVisibility(View.GONE);

        if(requestParameBean!=null){
            // Falls back to the default title only when the bean's title is null; an empty title
            // is shown as empty.
            binding.includeTitle.titleTitle.setText(requestParameBean.getTitle() == null ? "扫码" : requestParameBean.getTitle());
            if(!TextUtils.isEmpty(requestParameBean.getScanReminder())){
                binding.scanHintText.setText(requestParameBean.getScanReminder());
            }
        }

        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleLeftImage.setImageResource(R.drawable.back_white);
        binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftImage.setOnClickListener(this);

        // Built once per view; the show and dismiss listeners below tie the camera's life to this
        // dialog.
        twoDialog=new TwoDialog(context,"是否继续","确认","继续扫码");

        // Any dismissal, from either button or by cancelling, reopens the camera so scanning
        // resumes.
        twoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                restartCamera();
            }
        });
        // Stops decoding while the dialog is up, so no further result reaches handleDecode until
        // it is dismissed.
        twoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                closeCamera();
            }
        });
        twoDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
                // Finishes the host with whatever resultIntent holds; it carries "codedContent"
                // only if a success path stored it first.
                context.setResult(Activity.RESULT_OK,resultIntent);
                context.finish();

            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                // Dismissal alone restarts scanning through the dismiss listener set above.
                dialog.dismiss();

            }
        });
    }


    /**
     * 初始化相机
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Requires a holder, and returns early if the driver is already open, so restartCamera
        // after onResume does not open it twice. Any exception while opening shows the error
        // dialog instead of propagating.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, null, characterSet, cameraManager);
            }
        } catch (Exception e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() { return cameraManager; }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager on every resume; handler is nulled next so initCamera builds a
        // handler bound to this manager rather than the closed one from onPause.
        cameraManager = new CameraManager(mContext.getApplication());
        viewfinderView = (ViewfinderView) binding.getRoot().findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        SurfaceView surfaceView = (SurfaceView) binding.getRoot().findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Opens at once if the surface survived the pause; otherwise the registered callback opens
        // it in surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    public void onPause() {
        // Stops the decode handler before closing the camera driver, the same order closeCamera
        // uses.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Drops the callback when no surface was created, so a late surfaceCreated cannot open the
        // camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) binding.getRoot().findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Clears every pending message on both handlers so no decode message or queued LOOP poll
        // runs against a view that is gone.
        inactivityTimer.shutdown();
        if(getHandler()!=null){
            getHandler().removeCallbacksAndMessages(null);
        }
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only records the loss; the camera itself is closed in onPause or closeCamera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            beepManager.playBeepSoundAndVibrate();
            if(requestParameBean!=null) {

                code = rawResult.getText();

                //按扫码类型校验扫码内容
                if (requestParameBean != null) {
                    switch (requestParameBean.getType()) {

                        // Battery codes: text after "battBox=" is kept, skipping its 8 characters.
                        // For example, "id?battBox=B1234" gives index 3, so substring(11) yields
                        // "B1234". A bare code starting with "B" that is exactly 9 characters long
                        // is accepted unchanged.
                        case 1:
                            if (!TextUtils.isEmpty(code)) {
                                if (code.contains("battBox=")) {
                                    int index = code.indexOf("battBox=");
                                    code = code.substring(index + 8);
                                    attempToCheckState(requestParameBean.getRequestUrl());
                                } else if (code.startsWith("B") && code.length() == 9) {
                                    attempToCheckState(requestParameBean.getRequestUrl());
                                }
                                else{
                                    twoDialog.show();
                                    twoDialog.setDialogContext("二维码不正确，请扫描电池二维码");
                                }
                            }
                            else{
                                twoDialog.show();
                                twoDialog.setDialogContext("二维码不正确，请扫描电池二维码");
                            }
                            break;
                        // Bike codes keep the text after "bikeCode=", skipping its 9 characters;
                        // "qbikeCode=77" gives index 1 and substring(10) yields "77".
                        case 2:
                            if (!TextUtils.isEmpty(code) && code.contains("bikeCode=")) {
                                int index = code.indexOf("bikeCode=");
                                code = code.substring(index + 9);
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }
                            else {
                                twoDialog.show();
                                twoDialog.setDialogContext("二维码不正确，请扫描车辆二维码");
                            }
                            break;
                        // Group codes only need to start with "G" and are sent unchanged.
                        case 3:
                            if(!TextUtils.isEmpty(code) && code.startsWith("G")){
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }
                            else {
                                twoDialog.show();
                                twoDialog.setDialogContext("二维码不正确，请扫描分组二维码");
                            }

                            break;
                        case 4:
                            // matches() tests the whole string, so only exactly 11 digits pass;
                            // "12345678901" passes, while a 12-digit code or one with a space does
                            // not.
                            if(!TextUtils.isEmpty(code) && Pattern.compile("\\d{11}").matcher(code).matches()){
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }
                            else{
                                twoDialog.show();
                                twoDialog.setDialogContext("二维码不正确，请扫描地勤人员二维码");
                            }
                            break;

                        // Accepts either battery form from type 1 or the bike form from type 2,
                        // checked in that order, so a code holding both markers is treated as a
                        // battery code.
                        case 7:
                            if (!TextUtils.isEmpty(code) && code.contains("battBox=")) {
                                int index = code.indexOf("battBox=");
                                code = code.substring(index + 8);
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }else if(!TextUtils.isEmpty(code) && code.startsWith("B") && code.length() == 9){
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }
                            else if (!TextUtils.isEmpty(code) && code.contains("bikeCode=")) {
                                int index = code.indexOf("bikeCode=");
                                code = code.substring(index + 9);
                                attempToCheckState(requestParameBean.getRequestUrl());
                            }
                            else{
                                twoDialog.show();
                                twoDialog.setDialogContext("二维码不正确，请扫描车辆或电池编号");
                            }
                            break;
                    }
                }
            }

        }
    }


    /**
     * Sends the current code for checking. With an empty URL no request is made: the code goes
     * straight into resultIntent and a success dialog with fixed buttons is shown.
     */
    private void attempToCheckState(String url) {

        if (TextUtils.isEmpty(url)) {
            resultIntent.putExtra("codedContent", code);
            twoDialog.show();
            twoDialog.setDialogContext("扫码成功");
            twoDialog.setDialogLeftButton("确认");
            twoDialog.setDialogRightButton("取消");
            return;

        }

        RequestParams requestParams = new RequestParams();
        // Copies every entry of the bean's parameter map into the POST body; keys and values are
        // cast to String, so any other type there throws ClassCastException.
        Iterator iterator = requestParameBean.getRequestParameterMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            requestParams.addBodyParameter((String) entry.getKey(), (String) entry.getValue());

        }

        // The scan result is added last, under the key the bean names.
        requestParams.addBodyParameter(requestParameBean.getScanResultKey(), code);


        // The request tag comes from the bean, and this fragment receives onStart, onSuccess,
        // onFailure and onCancel for it.
        MFRunner.requestPost(requestParameBean.getRequestTag(), url, requestParams, this);

    }

    /**
     * Lighter than onPause: it stops decoding and the camera but keeps the beep manager and the
     * surface callback, so restartCamera can resume on the same surface.
     */
    private void closeCamera(){
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
    }


    /**
     * Reopens on the existing preview surface; because closeCamera nulled handler, initCamera
     * builds a new decode handler as well.
     */
    private void restartCamera(){
        SurfaceView surfaceView = (SurfaceView) binding.getRoot().findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
        inactivityTimer.onResume();
    }



    /**
     * 打开相机失败提示
     */
    private void displayFrameworkBugMessageAndExit() {
        // Both the OK button and cancelling the dialog are handed a FinishListener built on the
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(mContext));
        builder.setOnCancelListener(new FinishListener(mContext));
        builder.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.scan_ele:
                // Switches the torch first, then flips isLightOn and its icon, which start out
                // off.
                flashlightUtils();
                if(isLightOn){
                    isLightOn=false;
                    binding.openLightImg.setImageResource(R.drawable.icon_scan_el_off);
                }else {
                    isLightOn=true;
                    binding.openLightImg.setImageResource(R.drawable.icon_scan_el_on);
                }
                break;
            case R.id.scan_to_edit:

                if(changePageInterface!=null){
                    changePageInterface.onChangePage(1);
                }
                break;
            case  R.id.title_left_image:
                // The back arrow finishes the host without calling setResult, unlike the dialog's
                // left button.
                context.finish();
                break;
        }
    }

    /**
     * Refreshes the cached camera, reads the current mode through isFlashlightOn, then writes the
     * opposite mode: torch on becomes off, anything else becomes torch. It does nothing when no
     * camera has ever been cached.
     */
    public  void flashlightUtils(){

        if (cameraManager!=null && cameraManager.getCamera()!=null) {
            camera = cameraManager.getCamera().getCamera();
        }

        if(camera!=null){
            Camera.Parameters parameters = camera.getParameters();
            if(isFlashlightOn()){
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                binding.openLightText.setText("关闭手电筒");
            }else{
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                binding.openLightText.setText("开启手电筒");
            }
        }

    }
    /**
     * True only when the camera's flash mode equals torch; with no cached camera it returns false.
     */
    public boolean isFlashlightOn(){
        boolean flag;
        if (cameraManager!=null && cameraManager.getCamera()!=null) {
            camera = cameraManager.getCamera().getCamera();
        }

        if(camera==null) {
            flag = false;
        } else {
            Camera.Parameters parameters = camera.getParameters();
            flag = parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH) ;
        }
        return flag;
    }


    public ChangePageInterface getChangePageInterface() {
        return changePageInterface;
    }

    public void setChangePageInterface(ChangePageInterface changePageInterface) {
        this.changePageInterface = changePageInterface;
    }



    /**
     * Shows the loading dialog for every request, including each polling tick.
     */
    @Override
    public void onStart(int tag, RequestParams params) {

        if(dialog==null)
            dialog= DialogTools.createLoadingDialog(context,null);

        dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo response) {

        // While polling is enabled the loading dialog stays up between ticks; the terminal
        // branches below dismiss it.
        if(dialog!=null) {
            if(!requestParameBean.isNeedLoop())
                dialog.dismiss();
        }
        String strData = response.result.toString();



        RequestResultBean<Object> bean = GsonTransformUtil.getObjectFromJson(strData,
                new TypeToken<RequestResultBean<Object>>(){}.getType());

        // For the factory bike URL the raw reply is posted on the bus before any check, so it is
        // sent for failure codes and unparsable replies too.
        if(requestParameBean.getRequestUrl().equals(MFUrl.FACTORY_SCAN_BIKE_URL)){

            MFBusEvent.FACTORY_SCAN_BIKE.data=strData;
            MFApp.bus.post(MFBusEvent.FACTORY_SCAN_BIKE);
        }


        // A reply that does not parse is treated as a failure: the default failure text shows
        // unless the bean's failure map supplies overrides.
        if (bean == null) {

            if(dialog!=null) {
                dialog.dismiss();
            }

            twoDialog.show();
            twoDialog.setDialogContext("扫码失败，是否继续");
            if(!TextUtils.isEmpty(failureDialogContent.get("message")))
                twoDialog.setDialogContext(failureDialogContent.get("message"));
            if(!TextUtils.isEmpty(failureDialogContent.get("capture_left_button")))
                twoDialog.setDialogLeftButton(failureDialogContent.get("capture_left_button"));
            if(!TextUtils.isEmpty(failureDialogContent.get("capture_right_button")))
                twoDialog.setDialogRightButton(failureDialogContent.get("capture_right_button"));

            return;
        }

        // Code 0 means success: the raw reply is posted as SCAN_SUCCESS and the code is stored.
        // Then exactly one of three things happens, in this order: start another activity, poll,
        // or show the success dialog.
        if (bean.getCode() == 0) {
            MFBusEvent.SCAN_SUCCESS.data = strData;
            MFApp.bus.post(MFBusEvent.SCAN_SUCCESS);
            //成功之后返回结果
            resultIntent.putExtra("codedContent", code);
            if (requestParameBean.isNeedStartAnotherAct()) {
                Bundle bundle = new Bundle();
                // Each extra parameter from the bean goes into the bundle as a string, and the raw
                // reply is added under "extra" for the started screen.
                Iterator parames = requestParameBean.getAnotherParameter().entrySet().iterator();
                while (parames.hasNext()) {
                    Map.Entry entry = (Map.Entry) parames.next();
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());

                }
                bundle.putString("extra", strData);
                startActivity(requestParameBean.getStartAct(), bundle);
            }
            else if (requestParameBean != null && requestParameBean.isNeedLoop()) {

                // The data is an untyped JSON value whose text may read like "2.0", so it is
                // parsed as a double and truncated; "2.0" becomes status 2.
                int status = (int) Double.parseDouble(bean.getData().toString());

                switch (status) {

                    // Status 1 means still pending: poll again in 3 seconds, on the base URL,
                    // since isLoopSuccess is cleared.
                    case 1:
                        isLoopSuccess = false;
                        //3秒后调用
                        loopHandler.sendEmptyMessageDelayed(LOOP, 3000);
                        break;

                    // Status 2 keeps polling while changed URLs remain unvisited; once the index
                    // reaches the last one, or URL changing is off, polling stops. Then
                    // UNLOCK_BIKE_SUCCESS is posted and the success dialog shows.
                    case 2:
                        isLoopSuccess = true;

                        if (requestParameBean.isNeedChangeUrl() && loopUrlIndex < requestParameBean.getChangedUrl().size() - 1) {

                            //3秒后再调
                            loopHandler.sendEmptyMessageDelayed(LOOP, 3000);

                        } else {
                            //开锁成功，更新自行车状态
                            MFApp.bus.post(MFBusEvent.UNLOCK_BIKE_SUCCESS);
                            //结束轮询
                            isLoopSuccess = false;
                            // Resets the polling state so the next scan starts again from the base
                            // URL.
                            loopUrlIndex = -1;

                            if(dialog!=null) {
                                dialog.dismiss();
                            }

                            twoDialog.show();
                            twoDialog.setDialogContext("扫码成功，是否继续");
                            if(!TextUtils.isEmpty(successDialogContent.get("message")))
                                twoDialog.setDialogContext(successDialogContent.get("message"));
                            if(!TextUtils.isEmpty(successDialogContent.get("capture_left_button")))
                                twoDialog.setDialogLeftButton(successDialogContent.get("capture_left_button"));
                            if(!TextUtils.isEmpty(successDialogContent.get("capture_right_button")))
                                twoDialog.setDialogRightButton(successDialogContent.get("capture_right_button"));

                        }

                        break;

                    // Status 3 ends polling as a failure and shows the failure dialog with any
                    // overrides.
                    case 3:
                        //结束轮询
                        isLoopSuccess = false;
                        loopUrlIndex = -1;
                        twoDialog.show();

                        if(dialog!=null) {
                            dialog.dismiss();
                        }

                        twoDialog.setDialogContext("扫码失败，是否继续");
                        if(!TextUtils.isEmpty(failureDialogContent.get("message")))
                            twoDialog.setDialogContext(failureDialogContent.get("message"));
                        if(!TextUtils.isEmpty(failureDialogContent.get("capture_left_button")))
                            twoDialog.setDialogLeftButton(failureDialogContent.get("capture_left_button"));
                        if(!TextUtils.isEmpty(failureDialogContent.get("capture_right_button")))
                            twoDialog.setDialogRightButton(failureDialogContent.get("capture_right_button"));
                        break;
                }
            } else {

                if(dialog!=null) {
                    dialog.dismiss();
                }

                twoDialog.show();
                twoDialog.setDialogContext("扫码成功，是否继续");
                if(!TextUtils.isEmpty(successDialogContent.get("message")))
                    twoDialog.setDialogContext(successDialogContent.get("message"));
                if(!TextUtils.isEmpty(successDialogContent.get("capture_left_button")))
                    twoDialog.setDialogLeftButton(successDialogContent.get("capture_left_button"));
                if(!TextUtils.isEmpty(successDialogContent.get("capture_right_button")))
                    twoDialog.setDialogRightButton(successDialogContent.get("capture_right_button"));
                //如果是工厂电池，显示返回的数据
                if(requestParameBean.getRequestUrl().equals(MFUrl.FACTORY_SCAN_FACTORY_BATTERY_URL)){
                    if(bean.getData()!=null && !TextUtils.isEmpty(bean.getData().toString())) {
                        twoDialog.setDialogContext(bean.getData().toString());
                        twoDialog.setDialogLeftButton("确认");
                        twoDialog.setDialogRightButton("取消");
                    }
                }

            }

        } else {
            // A non-zero code shows the server's own message; only the button labels come from the
            // failure map.
            if(dialog!=null) {
                dialog.dismiss();
            }
            twoDialog.show();
            twoDialog.setDialogContext(bean.getMessage());
            if(!TextUtils.isEmpty(failureDialogContent.get("capture_left_button")))
                twoDialog.setDialogLeftButton(failureDialogContent.get("capture_left_button"));
            if(!TextUtils.isEmpty(failureDialogContent.get("capture_right_button")))
                twoDialog.setDialogRightButton(failureDialogContent.get("capture_right_button"));
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException e, String error) {
        if(dialog!=null) {
            dialog.dismiss();
        }

        // Resets the URL index so a later poll starts from the beginning, then shows the failure
        // dialog with any overrides.
        loopUrlIndex = -1;
        twoDialog.show();
        twoDialog.setDialogContext("失败，是否继续");
        if(!TextUtils.isEmpty(failureDialogContent.get("message")))
            twoDialog.setDialogContext(failureDialogContent.get("message"));
        if(!TextUtils.isEmpty(failureDialogContent.get("capture_left_button")))
            twoDialog.setDialogLeftButton(failureDialogContent.get("capture_left_button"));
        if(!TextUtils.isEmpty(failureDialogContent.get("capture_right_button")))
            twoDialog.setDialogRightButton(failureDialogContent.get("capture_right_button"));

    }

    @Override
    public void onCancel(int tag, RequestParams params) {

        // A cancelled request only closes the loading dialog; the camera and dialog state stay as
        // they were.
        if(dialog!=null) {
            dialog.dismiss();
        }
    }
}
