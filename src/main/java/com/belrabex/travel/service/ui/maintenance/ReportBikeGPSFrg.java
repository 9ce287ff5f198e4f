/*
 * Lets a maintainer report a bike's GPS position along with up to four camera photos. The bike
 * data and the user's coordinates come from the host activity's intent, and the coordinates are
 * reverse-geocoded to fill the on-screen address. On report, each photo's local path, kept as its
 * image view's tag, is uploaded to OSS. The completion callbacks count down imgCount under a lock
 * on the fragment and post a handler message. When every upload has succeeded, the report is
 * POSTed with the uploaded URLs, and the response comes back through the PublicRequestInterface
 * callbacks.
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
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.maps.model.LatLng;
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
import com.belrabex.travel.service.bean.RequestResultListBean;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpReportBikeGpsBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ReportBikeGPSFrg extends MFBaseFragment implements GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener, PublicRequestInterface{

    /**
     * Host activity captured in onCreate; it is used for toasts, dialogs, the geocoder, the file
     * provider and finish().
     */
    private Activity context;
    private FrgOpReportBikeGpsBinding binding;
    private Dialog dialog;
    /**
     * Bike data read from the "bikevo" extra; if it is null, initView wires no listeners and no
     * geocode query runs.
     */
    private ChangeBatteryBikeVO vo;
    private GeocodeSearch geocoderSearch;
    /**
     * User coordinates from the "myLocation" extra, used both for the reverse-geocode query and
     * for the userLocation request parameter.
     */
    private LatLng myLocation;
    private PermissionHelper permissionHelper;

    /**
     * Tag passed with the report POST and matched again in onSuccess to pick the response parser.
     */
    private final int SUBMIT_CODE = 10001;
    /**
     * Message codes that the OSS callbacks post to the base handler, received in baseHandMessage.
     */
    private final int UPLOAD_IMAGES_FALSE = 20001;
    private final int UPLOAD_IMAGES_SUCCESS = 20002;
    /**
     * Request code for the camera intent, checked in onActivityResult.
     */
    private final int TAKE_PHOTO_CODE = 30001;

    /**
     * Photo slot 1 to 4, set just before takePhoto so onActivityResult knows which image view gets
     * the picture.
     */
    private int photoViewTag = 1;
    /**
     * Absolute path the camera writes to; it is only overwritten by the next takePhoto call.
     */
    private String takePictureSavePath;
    /**
     * Comma-terminated list of upload URLs in slot order, rebuilt on each report attempt and on
     * failure.
     */
    private StringBuffer imageUrls;
    /**
     * Uploads still outstanding in the current attempt, set from the number of tagged slots and
     * decremented by each success callback.
     */
    private int imgCount = 0;
    /**
     * Number of the current report attempt; callbacks from an earlier attempt are ignored.
     */
    private int uploadAttempt = 0;
    /**
     * Increases with every upload so object names started in the same millisecond differ.
     */
    private int uploadSeq = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // Both extras are read only when the activity has an intent; otherwise vo and myLocation
        // stay null.
        if (context.getIntent() != null){
            vo = (ChangeBatteryBikeVO) context.getIntent().getSerializableExtra("bikevo");
            myLocation = context.getIntent().getParcelableExtra("myLocation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_report_bike_gps, container, false);
        // The geocoder is created before initView because initView starts the reverse-geocode
        // query.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (vo != null){
            binding.includeTitle.titleTitle.setText("GPS位置上报");
            binding.includeTitle.back.setVisibility(View.VISIBLE);
            binding.includeTitle.back.setOnClickListener(this);
            binding.photoOne.setOnClickListener(this);
            binding.photoTwo.setOnClickListener(this);
            binding.photoThree.setOnClickListener(this);
            binding.photoFour.setOnClickListener(this);
            binding.bikeLocation.setText(vo.getBikeLocation());
            // A GPS time of 0 means no fix was recorded, so a placeholder is shown instead of a
            // formatted date; the battery time below uses the same rule.
            binding.bikeLocationUpdateTime.setText((vo.getGpsTime() == 0) ? "暂无" : TimeDateUtil.longToDate(vo.getGpsTime(), "yyyy年MM月dd日 HH时mm分ss秒"));
            binding.batteryLocation.setText(vo.getBattLocation());
            binding.batteryLocationUpdateTime.setText((vo.getBattGpsTime() == 0) ? "暂无" : TimeDateUtil.longToDate(vo.getBattGpsTime(), "yyyy年MM月dd日 HH时mm分ss秒"));
            //请求位置详解地址
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(myLocation.latitude, myLocation.longitude), 200, GeocodeSearch.AMAP);
            // The result arrives asynchronously in onRegeocodeSearched; the 200 is the search
            // radius around the point.
            geocoderSearch.getFromLocationAsyn(query);
            binding.report.setOnClickListener(this);
        }
    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what){
            case UPLOAD_IMAGES_FALSE:
                // Clears the URLs and count so the next report tap starts from empty.
                imageUrls = new StringBuffer();
                this.imgCount = 0;
                MFUtil.showToast(mContext, "提交失败，请重试");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case UPLOAD_IMAGES_SUCCESS:
                //发起上报GPS请求
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("bikeCode", vo.getCode());
                requestParams.addBodyParameter("batteryNo", vo.getBatteryNo());
                // The submitted address is whatever is in the search field, not the geocoded text
                // shown in myLocation.
                requestParams.addBodyParameter("userLocationName", binding.searchKey.getText().toString().trim());
                // Sent as "latitude,longitude", e.g. 36.1 and 120.3 become "36.1,120.3".
                requestParams.addBodyParameter("userLocation", myLocation.latitude + "," + myLocation.longitude);
                // The list keeps its trailing comma, e.g. two photos give "url1,url2,".
                requestParams.addBodyParameter("pics", imageUrls.toString());
                MFRunner.requestPost(SUBMIT_CODE, MFUrl.OPER_BATTERY_CHANGE_SAVE_OPER_GPS_REPORT_URL, requestParams, this);
                break;
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                binding.myLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            } else {
                MFUtil.showToast(context, "没有查到个人地理位置");
            }
        } else {
            MFUtil.showToast(context, "没有查到个人地理位置");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;

            case R.id.photo_one:
                // Without camera permission the tap only asks for it and takes no photo, so the
                // user must tap again after granting it; the other three slots behave the same
                // way.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }else {
                    photoViewTag = 1;
                    takePhoto();
                }
                break;

            case R.id.photo_two:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }else {
                    photoViewTag = 2;
                    takePhoto();
                }
                break;

            case R.id.photo_three:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }else {
                    photoViewTag = 3;
                    takePhoto();
                }
                break;

            case R.id.photo_four:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                }else {
                    photoViewTag = 4;
                    takePhoto();
                }
                break;

            case R.id.report:

                // An empty or whitespace-only address blocks the report before any upload starts.
                if (TextUtils.isEmpty(binding.searchKey.getText().toString().trim())) {
                    MFUtil.showToast(context, "请输入个人地址");
                } else {
                    attempToReport();
                }



                break;
        }
    }

    /**
     * 图片上传
     */
    private void attempToReport() {
        // Only the first slot is required; the later slots become visible only after the one
        // before them holds a photo.
        if (binding.photoOne.getTag() == null) {
            MFUtil.showToast(context, "至少一张照片");
        } else {
            // Bumping the attempt number under the same lock the callbacks use makes any late
            // callback from an earlier attempt return without touching imgCount.
            synchronized (this) {
                uploadAttempt++;
                imgCount = 0;
            }
            imageUrls = new StringBuffer();
            // Counts only slots that hold a photo, e.g. photos in slots one and two give imgCount
            // 2 and two decrements before the report is sent.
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
            // The loading dialog is created once and reused by later attempts and by onStart.
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            dialog.show();
            // All four slots are passed in order; uploadImage returns at once for an empty slot,
            // so the number of uploads matches imgCount.
            uploadImage((String) binding.photoOne.getTag());
            uploadImage((String) binding.photoTwo.getTag());
            uploadImage((String) binding.photoThree.getTag());
            uploadImage((String) binding.photoFour.getTag());
        }


    }
    /**
     * 调用相机拍照
     */
    private void takePhoto() {
        // The camera writes into app storage, so without storage permission this only requests it
        // and no camera opens.
        if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name has one-second resolution, so two photos taken in the same second
                // get the same path.
                String timeStamp = TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
                File dirFil = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
                if (!dirFil.exists()) {
                    dirFil.mkdirs();
                }
                File makeFile = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/", timeStamp + ".jpeg");
                takePictureSavePath = makeFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", makeFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(makeFile));
                }
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            } else {
                MFUtil.showToast(mContext, "！存储设备部不可用");
            }
        } else {
            requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
        }
    }

    /**
     * 上传图片到oss
     * param imagePath 本地图片路径
     */
    private void uploadImage(String imagePath) {
        // Skips empty slots without appending a URL or starting an upload.
        if (imagePath == null || TextUtils.isEmpty(imagePath)) {
            return;
        }

        // The object key is the OSS directory, then report_bike_gps/yyyy/MM/dd/, then the current
        // milliseconds and a sequence number with .jpg.
        final int attempt = uploadAttempt;
        String uploadName = MFApp.mifengOSSDirectory + "report_bike_gps/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" +
                System.currentTimeMillis() + "_" + (++uploadSeq) + ".jpg"; //上传后的图片名称
        String uploadUrl = "http://example-bucket.oss-cn-qingdao.aliyuncs.com/" + uploadName;
        // The URL is appended before the upload starts, so the list follows slot order, not
        // completion order.
        imageUrls.append(uploadUrl + ",");
        PutObjectRequest putObjectRequest = new PutObjectRequest("example-bucket", uploadName, imagePath);
        // Progress reports are received and ignored.
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });

        MFApp.getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // The report is sent only after every upload started by attempToReport has
                // succeeded.
                // The uploads end on the OSS client's own threads: one at a time counts down.
                synchronized (ReportBikeGPSFrg.this) {
                    if (attempt != uploadAttempt) {
                        return;
                    }
                    // Three uploads count 3, 2, 1, 0, and only the callback that reaches 0 posts
                    // UPLOAD_IMAGES_SUCCESS.
                    imgCount--;
                    if (imgCount == 0) {
                        getHandler().sendEmptyMessage(UPLOAD_IMAGES_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                synchronized (ReportBikeGPSFrg.this) {
                    if (attempt != uploadAttempt) {
                        return;
                    }
                    // The first failure advances the attempt number, so the remaining callbacks of
                    // this attempt are ignored and only one failure message is posted.
                    uploadAttempt++;
                }
                // Posted outside the lock; the handler resets the state and dismisses the dialog.
                getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    if (takePictureSavePath != null) {
                        Uri imageUri = Uri.fromFile(new File(takePictureSavePath));
                        switch (photoViewTag) {
                            case 1:
                                ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoOne, ImageLoaderOptions.getDisplayImageOptions());
                                // The view's tag holds the local path that attempToReport later
                                // reads; filling a slot also reveals the next one, and slot four
                                // reveals nothing.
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
    public void onStart(int i, RequestParams requestParams) {
        // Shown only while the fragment is attached and the base class allows a loading dialog.
        if (isAdded() && isShouldShowLodingDialog) {
            if (dialog == null){
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            dialog.show();
        }
    }

    @Override
    public void onLoading(int i, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int tag, RequestParams requestParams, ResponseInfo objectResponseInfo) {
        // The dialog is dismissed first, so it closes whatever the response holds.
        if (dialog != null){
            dialog.dismiss();
        }
        String result = objectResponseInfo.result.toString();
        switch (tag){
            case SUBMIT_CODE:
                // The body is parsed as a list-shaped result whose items are not used; only its
                // code and message are read.
                RequestResultListBean<Object> submitResult = GsonTransformUtil.getObjectListFromJson(result, new TypeToken<RequestResultListBean<Object>>(){}.getType());
                if (submitResult != null){
                    // Code 0 means the server accepted the report, so the screen closes; any other
                    // code shows the server's message and keeps the photos for a retry.
                    if (submitResult.getCode() == 0){
                        //成功
                        MFUtil.showToast(context, R.string.request_success);
                        context.finish();
                    }else {
                        MFUtil.showToast(context, submitResult.getMessage());
                    }
                }else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int i, RequestParams requestParams, HttpException error, String msg) {
        // Network failure only closes the dialog and shows a toast; the uploaded photos and URL
        // list stay as they are until the next report tap rebuilds them.
        if (dialog != null){
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int i, RequestParams requestParams) {
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
