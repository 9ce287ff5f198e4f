/*
 * Lets the user close out an alarm work order: choose whether the bike and the battery were lost,
 * enter a remark, take up to four photos, then press submit or finish. onCreate reads the order,
 * the location and the from flag from the host activity's intent. Each photo is saved to a cache
 * file, and its path is stored as the tag of its slot view. attempToSubmit checks the form and
 * either posts it at once or first uploads every tagged photo to OSS. The last upload success
 * sends a handler message, which then posts the form with the photo URLs. The request callbacks
 * manage the loading dialog and open a success dialog that posts a bus event and closes the
 * activity.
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
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpHandleWaringOrderBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 处理告警工单页面
 */
public class HandleWaringOrderFrg extends MFBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PublicRequestInterface {
    private FrgOpHandleWaringOrderBinding binding;
    private Activity context;
    /**
     * Read from the host activity's intent in onCreate; the form takes its code or policeCode from
     * here, chosen by from.
     */
    private BikeWaringOrderVO bikeWaringOrder;
    /**
     * Optional; when null, the four longitude and latitude fields are left out of the form.
     */
    private LatLng myLocation;
    private PermissionHelper permissionHelper;
    private Uri imageUri;
    /**
     * Absolute path of the file the camera is told to write; it is set before the capture intent
     * starts and read back in onActivityResult.
     */
    private String takePictureSavePath;
    /**
     * Comma-terminated list of the public URLs built for each upload, sent as the pic field; two
     * photos give "u1,u2,". It is rebuilt empty on each attempt and on an upload failure.
     */
    private StringBuffer imageUrls;
    /**
     * 1 selects the batch endpoints and the code field; any other value, including the default 0
     * when the extra is absent, selects the single-order endpoints and policeCode.
     */
    private int from;

    /**
     * Uploads still outstanding in the current attempt: set to the number of tagged photo slots,
     * then lowered by each upload success.
     */
    private int imgCount = 0;
    /**
     * Raised on each photo submit attempt; upload callbacks from an earlier attempt are ignored.
     */
    private int uploadAttempt = 0;
    /**
     * Which photo slot, 1 to 4, the next camera result is written to; it is set just before
     * takePhoto runs.
     */
    private int photoViewTag = 1;
    /**
     * 10001 is the activity-result code for the camera, the 2000x values are handler message ids,
     * and 30001 marks the form post in the request callbacks.
     */
    private final int TAKE_PHOTO_CODE = 10001;
    private final int UPLOAD_IMAGES_FALSE = 20001;
    private final int UPLOAD_IMAGES_SUCCESS = 20002;
    private final int SUBMIT_CODE = 30001;
    private Dialog loadingDialog;
    private OneDialog finishOrderDialog;
    /**
     * -1 means not chosen yet; attempToSubmit refuses to send until both radio groups have a
     * choice.
     */
    private int bikeLost = -1;
    private int batteryLost = -1;
    /**
     * Endpoint chosen by the button that started the submission; both submission paths post to it.
     * uploadImage has a local of the same name that leaves this field alone.
     */
    private String uploadUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept so that the intent, the dialogs and finish() can use it; the extras
        // are read once here, before onCreateView runs.
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // Any extra may be absent: the parcelables then stay null and from falls back to 0.
        if (context.getIntent() != null) {
            bikeWaringOrder = context.getIntent().getParcelableExtra("bikeWaringOrder");
            myLocation = context.getIntent().getParcelableExtra("myLocation");
            from = context.getIntent().getIntExtra("from", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_handle_waring_order, container, false);
        // initView and initData both use binding, so they must run after the inflate above.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {

        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.handle_waring);

        binding.photoOne.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.down.setOnClickListener(this);
        binding.isSeekOutBike.setOnCheckedChangeListener(this);
        binding.isLostBattery.setOnCheckedChangeListener(this);

        // Built once and shown after a successful post. Its confirm button posts
        // FINISH_BIKE_WARING_ORDER on the app bus and then closes the host activity; the other
        // button only closes the dialog.
        finishOrderDialog = new OneDialog(context, "订单处理成功！", "确认");
        finishOrderDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog d) {
                d.dismiss();
                MFApp.bus.post(MFBusEvent.FINISH_BIKE_WARING_ORDER);
                context.finish();
            }
        });
    }

    private void initData() {
        // Only the bike code is shown; with no order passed, nothing is filled in.
        if (bikeWaringOrder != null) {
            binding.bikeNumber.setText(bikeWaringOrder.getCode());
        }
    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        // The upload callbacks touch no views; they send these two message ids here through
        // getHandler().
        switch (msg.what) {
            case UPLOAD_IMAGES_FALSE:
                // A failure clears the built URLs and the count, so the next press of submit or
                // finish starts a fresh list.
                imageUrls = new StringBuffer();
                imgCount = 0;
                MFUtil.showToast(mContext, "提交失败，请重试");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case UPLOAD_IMAGES_SUCCESS:
                // Same fields as the no-photo path in attempToSubmit, plus pic holding the
                // comma-terminated URL list.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("memo", binding.remark.getText().toString().trim());
                requestParams.addBodyParameter("pic", imageUrls.toString());
                if (from == 1) {
                    requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
                } else {
                    requestParams.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
                }
                requestParams.addBodyParameter("bikeLost", String.valueOf(bikeLost));
                requestParams.addBodyParameter("batteryLost", String.valueOf(batteryLost));
                // The receive and completion coordinates get the same current location.
                if (myLocation != null) {
                    requestParams.addBodyParameter("reciverLon", String.valueOf(myLocation.longitude));
                    requestParams.addBodyParameter("reciveCompleteLon", String.valueOf(myLocation.longitude));
                    requestParams.addBodyParameter("reciverLat", String.valueOf(myLocation.latitude));
                    requestParams.addBodyParameter("reciveCompleteLat", String.valueOf(myLocation.latitude));
                }
                // The response comes back through onStart, onSuccess, onFailure or onCancel,
                // tagged with SUBMIT_CODE.
                MFRunner.requestPost(SUBMIT_CODE, uploadUrl, requestParams, this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            // Each photo slot checks the camera permission first; without it, only the permission
            // request is made and the tap does nothing else here.
            case R.id.photo_one:
                if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    photoViewTag = 1;
                    takePhoto();
                } else {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }
                break;
            case R.id.photo_two:
                if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    photoViewTag = 2;
                    takePhoto();
                } else {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }
                break;
            case R.id.photo_three:
                if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    photoViewTag = 3;
                    takePhoto();
                } else {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }
                break;
            case R.id.photo_four:
                if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    photoViewTag = 4;
                    takePhoto();
                } else {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }
                break;
            // Submit and finish differ only in their endpoint; from == 1 picks the batch variant
            // of each.
            case R.id.submit:
                if (from == 1) {
                    uploadUrl = MFUrl.OP_SUBMIT_WARING_ORDER_BATCH_URL;
                } else {
                    uploadUrl = MFUrl.OP_SUBMIT_WARING_ORDER_URL;
                }
                attempToSubmit();
                break;
            case R.id.down:
                if (from == 1) {
                    uploadUrl = MFUrl.OP_FINISH_WARING_ORDER_BATCH_URL;
                } else {
                    uploadUrl = MFUrl.OP_FINISH_WARING_ORDER_URL;
                }
                attempToSubmit();
                break;
        }
    }

    private void attempToSubmit() {
        // The checks run in this order and stop at the first gap: battery choice, bike choice,
        // then a non-blank remark.
        if (batteryLost == -1) {
            MFUtil.showToast(context, "请选择电池是否丢失");
            return;
        }
        if (bikeLost == -1) {
            MFUtil.showToast(context, "请选择车辆是否丢失");
            return;
        }
        if (TextUtils.isEmpty(binding.remark.getText().toString().trim())) {
            MFUtil.showToast(context, "请填写备注");
            return;
        }
        // The no-photo branch is taken whenever slot one has no tag, whatever the other slots
        // hold, and it posts the form at once without pic.
        if (binding.photoOne.getTag() == null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("memo", binding.remark.getText().toString().trim());
            if (from == 1) {
                requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
            } else {
                requestParams.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
            }
            requestParams.addBodyParameter("bikeLost", String.valueOf(bikeLost));
            requestParams.addBodyParameter("batteryLost", String.valueOf(batteryLost));
            if (myLocation != null) {
                requestParams.addBodyParameter("reciverLon", String.valueOf(myLocation.longitude));
                requestParams.addBodyParameter("reciveCompleteLon", String.valueOf(myLocation.longitude));
                requestParams.addBodyParameter("reciverLat", String.valueOf(myLocation.latitude));
                requestParams.addBodyParameter("reciveCompleteLat", String.valueOf(myLocation.latitude));
            }
            MFRunner.requestPost(SUBMIT_CODE, uploadUrl, requestParams, this);
        } else {
            // The attempt number is raised and the count reset under the same lock that the upload
            // callbacks take, so a late callback from an earlier attempt sees a different number.
            synchronized (this) {
                uploadAttempt++;
                imgCount = 0;
            }
            imageUrls = new StringBuffer();
            // All four tags are counted before any upload starts, so the count cannot reach zero
            // while uploads remain unstarted; three tagged slots give 3, and only the third
            // success sends UPLOAD_IMAGES_SUCCESS.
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
            if (loadingDialog == null) {
                loadingDialog = DialogTools.createLoadingDialog(context, null);
            }
            loadingDialog.show();
            // Untagged slots pass null and uploadImage skips them, so only tagged slots start
            // uploads.
            uploadImage((String) binding.photoOne.getTag());
            uploadImage((String) binding.photoTwo.getTag());
            uploadImage((String) binding.photoThree.getTag());
            uploadImage((String) binding.photoFour.getTag());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the helper; a photo tap that asked for permission has to
        // be repeated.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void uploadImage(String path) {
        // A null or empty path starts nothing and leaves imgCount unchanged.
        if (path != null && !TextUtils.isEmpty(path)) {
            // The object key is directory + "handleBikeWaringOrder/yyyy/MM/dd/<current
            // millis>_<random id>.jpg".
            final int attempt = uploadAttempt;
            String uploadName = MFApp.mifengOSSDirectory + "handleBikeWaringOrder/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + ".jpg";
            // The public URL is built from the bucket host and the key before the upload runs.
            // URLs are appended in call order, slot one first, each followed by a comma.
            String uploadUrl = "http://example-bucket.oss-cn-qingdao.aliyuncs.com/" + uploadName;
            imageUrls.append(uploadUrl + ",");
            // Arguments are the bucket name, the object key and the local file path.
            PutObjectRequest putObjectRequest = new PutObjectRequest("example-bucket", uploadName, path);
            // Progress is received but not shown.
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                }
            });
            // asyncPutObject returns at once; the result arrives on one of the two callbacks
            // below, which compare the attempt captured above.
            MFApp.getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // Only the success that brings the count to zero triggers the form submission.
                    // The uploads end on the OSS client's own threads: one at a time counts down.
                    synchronized (HandleWaringOrderFrg.this) {
                        // A success from a replaced attempt is dropped without touching the new
                        // count.
                        if (attempt != uploadAttempt) {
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
                    // Sent for each failed upload, with no attempt check.
                    getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
                }
            });
        }
    }


    private void takePhoto() {
        // Storage permission is checked separately from the camera permission; without it, only
        // the request is made.
        if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Files are named by the capture time to the second, in yyyyMMdd_HHmmss form,
                // inside imageCache under the app folder.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File dirFil = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
                if (!dirFil.exists()) {
                    dirFil.mkdirs();
                }
                File makeFile = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/",
                        timeStamp + ".jpeg");
                takePictureSavePath = makeFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context,
                            "com.belrabex.travel.service.fileProvider", makeFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(makeFile));
                }
                // The camera writes the picture to the given file rather than returning it in
                // data, so onActivityResult reads takePictureSavePath.
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            } else {
                MFUtil.showToast(mContext, "！存储设备部可用");
            }
        } else {
            requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    if (takePictureSavePath != null) {
                        imageUri = Uri.fromFile(new File(takePictureSavePath));
                        // The chosen slot shows the file and stores its path as its tag, which
                        // attempToSubmit later reads as the upload source. Filling slots one to
                        // three reveals the next slot; slot four reveals nothing, and retaking a
                        // slot replaces its tag.
                        switch (photoViewTag) {
                            case 1:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoOne, ImageLoaderOptions.getDisplayImageOptions());
                                binding.photoOne.setTag(imageUri.getPath());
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener and are told apart by the checked id: the bike
        // group sets bikeLost to 1 or 0, and the battery group sets batteryLost to 0 or 1.
        switch (checkedId) {
            case R.id.seek_out_bike:
                bikeLost = 1;
                break;
            case R.id.not_seek_out_bike:
                bikeLost = 0;
                break;
            case R.id.lost_battery:
                batteryLost = 0;
                break;
            case R.id.not_lost_battery:
                batteryLost = 1;
                break;
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // 请求开始
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        // The dialog may already be showing from the photo upload path, so it is shown only when
        // hidden.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long current, long total, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Every response dismisses the loading dialog before its content is examined.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case SUBMIT_CODE:
                //  提交订单的请求
                RequestResultBean<Object> resultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                // Code 0 counts as success and opens the finish dialog; any other code shows the
                // server's message, and an unparseable body shows the JSON error text.
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        finishOrderDialog.show();
                    } else {
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException error, String message) {
        // A network failure dismisses the dialog and shows the failure text; the form stays
        // filled, so the user can press again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // Cancellation is handled exactly like a network failure.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }
}
