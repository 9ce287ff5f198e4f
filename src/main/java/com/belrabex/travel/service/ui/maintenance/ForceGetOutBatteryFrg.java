/*
 * Runs a screen for forcibly taking a battery out of a bike. The operator types or scans a bike
 * code, and the server returns bike and battery details. The bike lock can then be opened, and a
 * finish request is sent with up to four photos, a note and a chosen bike state. Every server call
 * goes through MFRunner.requestPost with a request code, and its response comes back to onSuccess
 * or onFailure, which switch on that code and share one loading dialog. Photos are uploaded to OSS
 * first, and only when every upload has succeeded does a handler message send the finish request.
 * Bike and battery addresses are reverse-geocoded one after the other, and geocoderSearchType
 * tells which query a result belongs to.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BikeAndBatteryVO;
import com.belrabex.travel.service.bean.bike.BikeStateVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpForceGetOutBatteryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.station.adapter.BikeStateAdapter;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业端-强取电池
 */

public class ForceGetOutBatteryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, GeocodeSearch.OnGeocodeSearchListener {
    private FrgOpForceGetOutBatteryBinding binding;
    private Activity context;
    /**
     * Spinner entries built in initBikeStateData; the finish request sends the id of the selected
     * entry, not its position.
     */
    private List<BikeStateVO> bikeStateVOs;
    /**
     * Bike and battery details from the last successful info response; refreshUI,
     * searchBatteryLocation and the finish button all read it, so it must be set before any of
     * them runs.
     */
    private BikeAndBatteryVO bikeAndBatteryVO;

    /**
     * One loading dialog shared by the HTTP requests and the OSS upload batch; it is created
     * lazily by onStart or attempToSubmit.
     */
    private Dialog dialog;

    private PermissionHelper permissionHelper;
    /**
     * Slot (1 to 4) that the next camera result goes into. It is set just before takePhoto and
     * read back in onActivityResult, because the camera result does not say which slot was tapped.
     */
    private int photoViewTag = 1;
    private TwoDialog confirmFinishDialog, confirmBackDialog;
    private Uri imageUri;
    /**
     * Uploads still outstanding in the current batch: set to the number of filled slots before
     * uploading, lowered by one on each success, and reset to 0 when a failure is handled.
     */
    private int imgCount = 0;
    /**
     * Comma-terminated list of the public URLs of the current batch. Its object identity marks the
     * batch, so replacing it makes late callbacks from an abandoned batch ignore themselves.
     */
    private StringBuffer imageUrls;//支持多张照片

    /**
     * bikeCodeResult comes from the text field on confirm or from the scan result, and it is sent
     * with every server request. takePictureSavePath is the file the camera is asked to write.
     */
    private String bikeCodeResult, takePictureSavePath;

    /**
     * Request codes that route HTTP responses in onSuccess and onFailure. UNLOCK_BIKE_CODE is used
     * by both the unlock request and the polling request, so their replies are handled the same
     * way.
     */
    private final int UNLOCK_BIKE_CODE = 10001;//开锁
    private final int GET_BIKE_INFO_CODE = 10002;//获取车辆信息
    private final int FINISH_GET_OUT_BATTERY_CODE = 10003;//完成

    /**
     * Handler message codes that report how the OSS upload batch ended.
     */
    private final int UPLOAD_IMAGES_FALSE = 20001;
    private final int UPLOAD_IMAGES_SUCCESS = 20002;

    /**
     * Activity request codes checked in onActivityResult.
     */
    private final int TAKE_PHOTO_CODE = 30001;
    private final int SCAN_BIKE_NUMBER_CODE = 30002;

    /**
     * Handler message that asks the server for the unlock status again.
     */
    private final int POLLING = 40000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept for toasts, dialogs and the geocoder, and it is the activity
        // finished by the back dialog.
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_force_get_out_battery, container, false);

        // The state list must exist before initView, because initView builds the spinner adapter
        // from it.
        initBikeStateData();

        initView();

        // The geocoder is only queried after bike info arrives, so creating it after initView is
        // early enough.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);

        return binding.getRoot();
    }

    private void initBikeStateData() {
        bikeStateVOs = new ArrayList<>();
        // Id 7 is added first, so it sits at position 0 of the spinner, ahead of ids 1 to 6 and 8
        // to 11.
        bikeStateVOs.add(new BikeStateVO(7, "维护中"));
        bikeStateVOs.add(new BikeStateVO(1, "未入库"));
        bikeStateVOs.add(new BikeStateVO(2, "库存中"));
        bikeStateVOs.add(new BikeStateVO(3, "待上线"));
        bikeStateVOs.add(new BikeStateVO(4, "待出租"));
        bikeStateVOs.add(new BikeStateVO(5, "已预订"));
        bikeStateVOs.add(new BikeStateVO(6, "已出租"));
        bikeStateVOs.add(new BikeStateVO(8, "返修中"));
        bikeStateVOs.add(new BikeStateVO(9, "已报废"));
        bikeStateVOs.add(new BikeStateVO(10, "已下线"));
        bikeStateVOs.add(new BikeStateVO(11, "已暂时丢失"));
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.force_get_out_battery);
        binding.scan.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);
        binding.photoOne.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
        binding.unlock.setOnClickListener(this);
        binding.finish.setOnClickListener(this);

        BikeStateAdapter adapter = new BikeStateAdapter(context, bikeStateVOs);
        binding.bikeState.setAdapter(adapter);
        binding.bikeState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection only shows a toast; the finish request reads the selected item.
                BikeStateVO vo = (BikeStateVO) parent.getItemAtPosition(position);
                MFUtil.showToast(context, vo.getId() + ":" + vo.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The message is empty here; the finish click fills in the bike and battery codes just
        // after showing the dialog. The right button starts the photo upload and submit.
        confirmFinishDialog = new TwoDialog(context, "", "取消", "确定");
        confirmFinishDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                attempToSubmit();
            }
        });

        // The left button closes the hosting activity, and the right button only dismisses the
        // dialog so the operator can stay.
        confirmBackDialog = new TwoDialog(context, "确定返回", "确定", "继续");
        confirmBackDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
                context.finish();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
            }
        });

        binding.marker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText here runs afterTextChanged again, but the new text is exactly
                // 140 characters long, so it is not cut a second time. Example: pasting 150
                // characters keeps the first 140.
                if (s.length() > 140) {
                    binding.marker.setText(s.subSequence(0, 140));
                }
            }
        });

        // This must come after setOnClickListener, because Android makes a view clickable when a
        // click listener is set. Unlock and finish stay inert until bike info has loaded.
        binding.unlock.setClickable(false);
        binding.finish.setClickable(false);
    }

    @Override
    protected void baseHandMessage(Message msg) {
        // Handler messages arrive here from the upload callbacks and from the delayed unlock poll.
        super.baseHandMessage(msg);
        switch (msg.what) {
            case UPLOAD_IMAGES_SUCCESS:
                // Example: with photos in slots 1 and 2, pics is "url1,url2," with a trailing
                // comma, in the order the uploads were started, not the order they finished.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("bikeCode", bikeCodeResult);
                requestParams.addBodyParameter("memo", binding.marker.getText().toString().trim());
                requestParams.addBodyParameter("pics", imageUrls.toString());
                // The state sent is the one chosen in the bike-state spinner.
                requestParams.addBodyParameter("state", String.valueOf(((BikeStateVO) binding.bikeState.getSelectedItem()).getId()));
                MFRunner.requestPost(FINISH_GET_OUT_BATTERY_CODE, MFUrl.OP_FINISH_FORCE_GET_BIKE_INFO_URL, requestParams, this);
                break;
            case UPLOAD_IMAGES_FALSE:
                // A new buffer makes batchUrls differ in any success callbacks still pending, so
                // they return without counting down. Each failed upload posts its own message, so
                // this toast can show more than once for one batch.
                imageUrls = new StringBuffer();
                imgCount = 0;
                MFUtil.showToast(mContext, "提交失败，请重试");

                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case POLLING:
                // Drops any other queued poll, so only one poll request goes out per message
                // handled.
                getHandler().removeMessages(POLLING);
                RequestParams pollingRequestParams = new RequestParams();
                pollingRequestParams.addBodyParameter("bikeCode", bikeCodeResult);
                // The reply returns to the UNLOCK_BIKE_CODE branch of onSuccess, which schedules
                // the next poll 3000 ms later while the state is still 1.
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.OP_FORCE_GET_OUT_BATTERY_URL, pollingRequestParams, this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.scan:
                // When the camera permission is missing, this tap only requests it; the scan
                // screen does not open until a later tap.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    bundle = new Bundle();
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    // Settings handed to ScanAct; its reply comes back as SCAN_BIKE_NUMBER_CODE
                    // with the code in the "codedContent" extra.
                    requestParameterBean.setNeedStartAnotherAct(false);
                    requestParameterBean.setTitle("强取电池");
                    requestParameterBean.setType(2);
                    bundle.putParcelable("requestParameterBean", requestParameterBean);

                    startActivityForResult(ScanAct.class, bundle, SCAN_BIKE_NUMBER_CODE);
                }
                break;
            case R.id.confirm:
                // The code is trimmed, so input made only of spaces becomes empty and is rejected
                // in attempToGetBikeInfo.
                bikeCodeResult = binding.bikeCode.getText().toString().trim();
                attempToGetBikeInfo();
                break;
            case R.id.back:
                confirmBackDialog.show();
                break;

            case R.id.photo_one:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    // Each slot records its number before launching the camera, so the result
                    // lands in the image view that was tapped.
                    photoViewTag = 1;
                    takePhoto();
                }
                break;
            case R.id.photo_two:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    photoViewTag = 2;
                    takePhoto();
                }
                break;
            case R.id.photo_three:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    photoViewTag = 3;
                    takePhoto();
                }
                break;
            case R.id.photo_four:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    photoViewTag = 4;
                    takePhoto();
                }
                break;

            case R.id.unlock:
                // Finish is enabled here as well as on a successful info load. The unlock reply is
                // handled under UNLOCK_BIKE_CODE, and state 1 starts polling.
                binding.finish.setClickable(true);
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("bikeCode", bikeCodeResult);
                // The same bike code is sent under both the bikeCode and code parameters.
                requestParams.addBodyParameter("code", bikeCodeResult);
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.OPEN_BIKE_LOCK_URL, requestParams, this);
                break;

            case R.id.finish:
                // Guards the dialog text below, which reads the bike and battery codes from
                // bikeAndBatteryVO.
                if (bikeAndBatteryVO == null) {
                    MFUtil.showToast(context, "信息不完整");
                    return;
                }
                confirmFinishDialog.show();
                confirmFinishDialog.setDialogContext("请确认要强取" + bikeAndBatteryVO.getBikeCode() + "车的" + bikeAndBatteryVO.getBatteryCode() + "电池");
                break;
        }
    }

    private void attempToGetBikeInfo() {
        // Covers both an empty text field and a scan result with no content.
        if (TextUtils.isEmpty(bikeCodeResult)) {
            MFUtil.showToast(context, "车辆编号不正确");
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("bikeCode", bikeCodeResult);
        MFRunner.requestPost(GET_BIKE_INFO_CODE, MFUrl.OP_FORCE_GET_BIKE_INFO_URL, requestParams, this);
    }

    private void attempToSubmit() {
        // Slot 1 is required, since later slots only become visible once the slot before them has
        // a photo.
        if (binding.photoOne.getTag() == null) {
            MFUtil.showToast(context, "至少一张照片");
            return;
        }

        // Counted before any upload starts, so a fast success cannot drive the count to zero
        // early. Example: photos in slots 1 to 3 give imgCount 3, and the third success sends
        // UPLOAD_IMAGES_SUCCESS.
        imgCount = 0;
        imageUrls = new StringBuffer();
        if (binding.photoOne.getTag() != null) {
            imgCount++;
        }
        if (binding.photoTwo.getTag() != null) {
            imgCount++;
        }
        if (binding.photoThree.getTag() != null) {
            imgCount++;
        }
        if (binding.photoFour.getTag() != null) {
            imgCount++;
        }

        // Shown here rather than in onStart, because the OSS uploads do not go through MFRunner.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();

        // All four slots are passed in; uploadImage returns at once for an empty slot, without
        // touching imgCount or imageUrls.
        uploadImage((String) binding.photoOne.getTag());
        uploadImage((String) binding.photoTwo.getTag());
        uploadImage((String) binding.photoThree.getTag());
        uploadImage((String) binding.photoFour.getTag());
    }

    private void takePhoto() {
        // Writing the photo needs storage permission. Without it this call only requests the
        // permission and the camera is not opened.
        if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name has one-second resolution, taken from the current time when the
                // camera is launched.
                String timeStamp = TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
                File dirFil = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
                if (!dirFil.exists()) {
                    dirFil.mkdirs();
                }
                File makeFile = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/", timeStamp + ".jpeg");
                takePictureSavePath = makeFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri photoURI = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", makeFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(makeFile));
                }

                // The camera writes the full image to the chosen file; onActivityResult then reads
                // the path from takePictureSavePath, not from the returned intent.
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            } else {
                MFUtil.showToast(mContext, "！存储设备部不可用");
            }
        } else {
            requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
        }
    }

    private void uploadImage(String path) {
        // Both checks return at once, so an empty slot adds nothing to the batch.
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }

        // the current length of imageUrls keeps names unique when several images are uploaded in the same millisecond
        String uploadName = MFApp.mifengOSSDirectory + "forceGetOutBattery/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + "_" + imageUrls.length() + ".jpg";
        // The URL is recorded before the upload starts, so the list lists all four slots in call
        // order however the uploads finish.
        String uploadUrl = "http://examplebucket.oss-cn-qingdao.aliyuncs.com/" + uploadName;
        // Captures this batch's buffer, so a callback can tell whether its batch was abandoned
        // after a failure.
        final StringBuffer batchUrls = imageUrls;
        imageUrls.append(uploadUrl);
        imageUrls.append(",");

        PutObjectRequest putObjectRequest = new PutObjectRequest("examplebucket", uploadName, path);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });
        MFApp.getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // Each successful upload counts down imgCount, and the finish request is sent only
                // when it reaches zero, after every selected photo has uploaded. Each failed
                // upload posts its own UPLOAD_IMAGES_FALSE message, so one failure does not wait
                // for the others.
                // The uploads end on the OSS client's own threads: one at a time counts down.
                synchronized (ForceGetOutBatteryFrg.this) {
                    if (batchUrls != imageUrls) {
                        return;
                    }
                    imgCount--;
                    if (imgCount == 0) {
                        getHandler().sendEmptyMessage(UPLOAD_IMAGES_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                // Does not check batchUrls, so a failure from an abandoned batch still resets the
                // current one.
                getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or scan leaves the slots and the bike code as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_BIKE_NUMBER_CODE:
                    // A scanned code replaces the text field and fetches bike info at once, with
                    // no confirm tap.
                    bikeCodeResult = data.getStringExtra("codedContent");
                    binding.bikeCode.setText(bikeCodeResult);
                    attempToGetBikeInfo();
                    break;

                case TAKE_PHOTO_CODE:
                    // takePictureSavePath is null only before the first photo of this fragment
                    // instance.
                    if (takePictureSavePath != null) {
                        imageUri = Uri.fromFile(new File(takePictureSavePath));
                        switch (photoViewTag) {
                            case 1:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoOne, ImageLoaderOptions.getDisplayImageOptions());
                                // The tag holds the local file path, which attempToSubmit counts
                                // and uploads; the image shown is only a preview.
                                binding.photoOne.setTag(imageUri.getPath());

                                // Reveals the next slot, so photos fill slots 1 to 4 in order;
                                // slot 4 reveals nothing.
                                binding.photoTwo.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoTwo, ImageLoaderOptions.getDisplayImageOptions());
                                binding.photoTwo.setTag(imageUri.getPath());

                                binding.photoThree.setVisibility(View.VISIBLE);
                                break;

                            case 3:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoThree, ImageLoaderOptions.getDisplayImageOptions());
                                binding.photoThree.setTag(imageUri.getPath());

                                binding.photoFour.setVisibility(View.VISIBLE);
                                break;

                            case 4:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoFour, ImageLoaderOptions.getDisplayImageOptions());
                                binding.photoFour.setTag(imageUri.getPath());
                                break;
                        }
                    }
                    break;
            }
        }
    }

    //刷新UI
    private void refreshUI() {
        // Voltage is shown as a raw number, with no unit or formatting.
        binding.bikeNumber.setText(bikeAndBatteryVO.getBikeCode());
        binding.bikeBoxNumber.setText(bikeAndBatteryVO.getBoxCode());
        binding.batteryNumber.setText(bikeAndBatteryVO.getBatteryCode());
        binding.batteryBox.setText(bikeAndBatteryVO.getBattBoxCode());
        binding.batteryMargin.setText(String.valueOf(bikeAndBatteryVO.getVoltage()));

        // When the server gives no city, the bike position is reverse-geocoded, and the battery
        // search runs from onRegeocodeSearched. Otherwise the city is shown and the battery search
        // starts directly. Either way the two queries never run at the same time.
        if (TextUtils.isEmpty(bikeAndBatteryVO.getLocalCity())) {
            if (bikeAndBatteryVO.getGpsXy_bike() != null && bikeAndBatteryVO.getGpsXy_bike().getLat() > 0) {
                geocoderSearchType = 1;
                // Searches within 200 meters of the point, with the coordinates taken as AMap's
                // own coordinate system. A latitude of 0 or below was treated above as no
                // position.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(bikeAndBatteryVO.getGpsXy_bike().getLat(), bikeAndBatteryVO.getGpsXy_bike().getLon()), 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                MFUtil.showToast(context, "没有车辆位置");
                searchBatteryLocation();
            }
        } else {
            binding.bikeLocation.setText(String.format(context.getResources().getString(R.string.placeholder_bike_location), bikeAndBatteryVO.getLocalCity()));
            searchBatteryLocation();
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // Runs for each MFRunner request, polls included; the isShowing check stops a request from
        // showing the shared dialog twice.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        if (dialog != null) {
            // The unlock reply keeps the dialog open, because state 1 polls again; the unlock
            // branch below closes it for each final outcome.
            if (requestCode != UNLOCK_BIKE_CODE) {
                dialog.dismiss();
            }
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case UNLOCK_BIKE_CODE:
                RequestResultBean<Integer> unlockBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (unlockBikeResult != null) {
                    if (unlockBikeResult.getCode() == 0) {
                        int state = unlockBikeResult.getData();
                        // Only states 1, 2 and 3 are handled; for any other state nothing further
                        // happens and the dialog stays open.
                        switch (state) {
                            case 1:
                                //开锁中
                                getHandler().sendEmptyMessageDelayed(POLLING, 3000);
                                break;
                            case 2:
                                //车锁已打开
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                MFUtil.showToast(context, R.string.request_success);
                                break;
                            case 3:
                                //开锁失败
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "开锁失败");
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        MFUtil.showToast(context, unlockBikeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case GET_BIKE_INFO_CODE:
                RequestResultBean<BikeAndBatteryVO> bikeAndBatteryInfoResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryVO>>() {
                }.getType());
                if (bikeAndBatteryInfoResult != null) {
                    if (bikeAndBatteryInfoResult.getCode() == 0) {
                        // Locks the bike code and the confirm button so the details shown stay
                        // tied to the bike that unlock and finish act on.
                        bikeAndBatteryVO = bikeAndBatteryInfoResult.getData();
                        refreshUI();
                        binding.bikeCode.setEnabled(false);
                        binding.confirm.setClickable(false);
                        binding.unlock.setClickable(true);
                        binding.finish.setClickable(true);
                    } else {
                        MFUtil.showToast(context, bikeAndBatteryInfoResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case FINISH_GET_OUT_BATTERY_CODE:
                RequestResultBean<Object> finishGetOutBattery = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (finishGetOutBattery != null) {
                    if (finishGetOutBattery.getCode() == 0) {
                        // bikeAndBatteryVO is not cleared after a successful finish, so this toast
                        // and a later finish click still see the last bike.
                        if (bikeAndBatteryVO != null) {
                            MFUtil.showToast(context, "电池" + bikeAndBatteryVO.getBatteryCode() + "已存入您的名下，待回收！");
                        }
                        // Puts the screen back to its initial state for the next bike: code input
                        // open, unlock and finish inert, labels reset.
                        binding.bikeCode.setEnabled(true);
                        binding.confirm.setClickable(true);
                        binding.unlock.setClickable(false);
                        binding.finish.setClickable(false);
                        binding.bikeNumber.setText("车辆编号：");
                        binding.bikeBoxNumber.setText("车辆终端：");
                        binding.bikeLocation.setText("车辆位置：");
                        binding.batteryNumber.setText("电池编号：");
                        binding.batteryBox.setText("电池终端：");
                        binding.batteryMargin.setText("");
                        binding.batteryLocation.setText("电池位置：");

                        binding.marker.setText("");

                        // Slots 2 to 4 are hidden and every tag is cleared, so the next submit
                        // requires a new photo in slot 1.
                        binding.photoFour.setVisibility(View.GONE);
                        binding.photoThree.setVisibility(View.GONE);
                        binding.photoTwo.setVisibility(View.GONE);

                        binding.photoOne.setImageResource(R.drawable.camera);
                        binding.photoOne.setTag(null);
                        binding.photoTwo.setTag(null);
                        binding.photoThree.setTag(null);
                        binding.photoFour.setTag(null);

                        // An empty string, not null, so the path check in onActivityResult still
                        // passes until a new photo sets a fresh path.
                        takePictureSavePath = "";
                        imageUri = null;
                    } else {
                        MFUtil.showToast(context, finishGetOutBattery.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        // Any failed request ends the loading dialog, including a poll, which stops the polling
        // chain. Only a failed info fetch reopens the bike code input.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case GET_BIKE_INFO_CODE:
                binding.bikeCode.setEnabled(true);
                binding.confirm.setClickable(true);
                binding.unlock.setClickable(false);
                binding.finish.setClickable(false);
                break;
        }

        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // A cancelled request only closes the dialog and changes no other state.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The geocoder is created in onCreateView, and onRegeocodeSearched receives its results.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * 1 while the bike position is being looked up, 2 for the battery position. Queries run one at
     * a time, so the value set before a query still holds when its result arrives.
     */
    private int geocoderSearchType = 1;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // For a bike lookup (type 1) the battery search follows in every branch, even when the
        // bike address could not be found.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                if (geocoderSearchType == 2) {
                    binding.batteryLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                } else if (geocoderSearchType == 1) {
                    binding.bikeLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }

                if (geocoderSearchType == 1) {
                    searchBatteryLocation();
                }
            } else {
                MFUtil.showToast(context, "没有地理位置");
                if (geocoderSearchType == 1) {
                    searchBatteryLocation();
                }
            }
        } else {
            MFUtil.showToast(context, "没有地理位置");
            if (geocoderSearchType == 1) {
                searchBatteryLocation();
            }
        }
    }

    private void searchBatteryLocation() {
        // Called only after bikeAndBatteryVO is set. A missing battery position or a latitude of 0
        // or below shows a toast instead of a query.
        if (bikeAndBatteryVO.getGpsXy_battery() != null && bikeAndBatteryVO.getGpsXy_battery().getLat() > 0) {
            geocoderSearchType = 2;
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(bikeAndBatteryVO.getGpsXy_battery().getLat(), bikeAndBatteryVO.getGpsXy_battery().getLon()), 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            MFUtil.showToast(context, "没有电池位置");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onDestroyView() {
        // Clears pending messages, above all a delayed POLLING, so none runs against the binding
        // after the view is gone.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
