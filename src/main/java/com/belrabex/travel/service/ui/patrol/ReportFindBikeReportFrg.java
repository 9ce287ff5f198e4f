/*
 * Lets a patrol worker record the result of a find-bike order: whether the bike and battery were
 * found, up to four photos and a remark. Photos are taken with the camera app into a local cache
 * file and shown in slots that appear one after another, and each slot keeps its file path as its
 * view tag. On submit the form is checked, each tagged photo is uploaded asynchronously to OSS,
 * and imageUrls and imgCount track that batch until the last success posts a handler message.
 * baseHandMessage then sends the URLs and answers in one POST, and a successful response posts a
 * bus event and shows a dialog that closes the activity.
 */
package com.belrabex.travel.service.ui.patrol;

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
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolReportFindBikeResultBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.LostBikeReportAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click, radio-change and HTTP-callback listener, so the views and the submit
 * request all report back to this one instance.
 */
public class ReportFindBikeReportFrg extends MFBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, PublicRequestInterface {
    private FrgPatrolReportFindBikeResultBinding binding;
    /**
     * Host activity captured in onCreate, used for toasts, dialogs, the FileProvider URI and
     * finishing the screen.
     */
    private Activity context;

    /* 当前拍照的页面标识，1- photoOne, 2- photoTwo, 3- photoThree, 4- photoFour*/
    private int photoViewTag = 1;
    /**
     * Order taken from the host activity's intent; when it is null, initView binds no listeners,
     * so none of the later code that reads it can run.
     */
    private FindBikeOrderVO findBikeOrderVO;
    private final int TAKE_PHOTO_CODE = 10001;
    /**
     * what values for baseHandMessage, sent from the OSS upload callbacks rather than handled on
     * their threads.
     */
    private final int UPLOAD_IMAGES_FALSE = 20001, UPLOAD_IMAGES_SUCCESS = 20002;
    private Uri imageUri;

    /**
     * Absolute path the camera was told to write to; onActivityResult rebuilds the image URI from
     * this and ignores the result intent's data.
     */
    private String takePictureSavePath;


    /*上传图片结果计数, 初始值为0, 图片二次处理前设置值, 用于标识上传结果*/
    private int imgCount = 0;
    /*记录上传图片的url,以“,”做为分隔符*/
    private StringBuffer imageUrls;

    private PermissionHelper permissionHelper;
    /**
     * Built on first need and reused; it stays up from the start of the uploads until the submit
     * request succeeds, fails or is cancelled.
     */
    private Dialog loadingDialog;
    private OneDialog finishOrderDialog;
    /*请求码-提交处理结果*/
    private final int SUBMIT_CODE = 30001;
    /*是否找到车辆/电池 0:丢失/未找到 1:没有丢失/找到*/
    private int bikeLost = -1, batteryLost = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // The extra key must match the one the launching screen uses, or findBikeOrderVO stays
        // null.
        if (context.getIntent() != null) {
            findBikeOrderVO = context.getIntent().getParcelableExtra("findBikeOrderVO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_report_find_bike_result, container, false);

        initView();

        return binding.getRoot();
    }

    private void initView() {
        // Only a toast is shown here, which leaves every button without a listener and the form
        // inert.
        if (findBikeOrderVO == null) {
            MFUtil.showToast(context, "数据不正确，请退出重试");
        } else {
            //初始化订单完成提醒窗
            finishOrderDialog = new OneDialog(context, "订单处理成功！", "确认");
            // The confirm button closes the host activity after a successful submit; the other
            // button only dismisses.
            finishOrderDialog.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onLeftClick(View v, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View v, Dialog dialog) {
                    dialog.dismiss();
                    //回退界面
                    context.finish();
                }
            });
            //初始化标题栏
            binding.includeTitle.back.setVisibility(View.VISIBLE);
            binding.includeTitle.back.setOnClickListener(this);
            binding.includeTitle.titleTitle.setText(R.string.handle_waring);

            //初始化照片上传控件
            binding.photoOne.setOnClickListener(this);
            binding.photoTwo.setOnClickListener(this);
            binding.photoThree.setOnClickListener(this);
            binding.photoFour.setOnClickListener(this);
            //订单处理控件
            binding.isSeekOutBike.setOnCheckedChangeListener(this);
            binding.isLostBattery.setOnCheckedChangeListener(this);
            //丢失上报
            binding.reportLost.setOnClickListener(this);
            //初始化提交按钮
            binding.down.setVisibility(View.VISIBLE);
            binding.down.setOnClickListener(this);
            //初始化车牌
            binding.bikeNumber.setText(findBikeOrderVO.getCode());
            //隐藏丢失上报按钮
            binding.reportLost.setVisibility(View.GONE);
        }
    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            // Runs once per attempt, after imgCount has reached zero, and the request reports back
            // under SUBMIT_CODE through onStart, onSuccess and onFailure.
            case UPLOAD_IMAGES_SUCCESS:
                /*图片全部上传成功后使用图片url组装处理结果提交报文*/
                RequestParams params = new RequestParams();
                params.addBodyParameter("memo", binding.remark.getText().toString().trim());
                // pics is the comma-joined list built by uploadImage in call order, so it follows
                // slot order one to four.
                params.addBodyParameter("pics", imageUrls.toString());
                // bikeLost and batteryLost hold 1 for found and 0 for not found, as set in
                // onCheckedChanged, which matches the isBikeFound and isBatteryFound names.
                params.addBodyParameter("isBikeFound", String.valueOf(bikeLost));
                params.addBodyParameter("isBatteryFound", String.valueOf(batteryLost));
                params.addBodyParameter("code", findBikeOrderVO.getCode());
                params.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
                //发起请求
                MFRunner.requestPost(SUBMIT_CODE, MFUrl.PATROL_OPERSEARCHBIKE_DEALREPORT_URL, params, this);

                break;
            case UPLOAD_IMAGES_FALSE:
                // Giving imageUrls a new buffer makes callbacks still pending from this attempt
                // fail the batchUrls check in uploadImage, so they cannot trigger a submit later.
                imageUrls = new StringBuffer();
                imgCount = 0;
                MFUtil.showToast(mContext, "提交失败，请重试");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    private void takePhoto() {
        // Without storage permission this only requests it, and no camera intent is started on
        // this tap.
        if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            // An empty app folder path means there is no place to write the capture, so the user
            // only gets a toast.
            if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Create the File where the photo should go
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // 判断文件夹是否存在,如果不存在就创建,否则不创建
                File dirFil = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
                // The camera app cannot create the target file if the imageCache folder is
                // missing.
                if (!dirFil.exists()) { //如果不存在
                    dirFil.mkdirs();//创建文件夹
                }
                File tmpOut = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/", timeStamp + ".jpeg");
                // Must be stored before launching, because the camera writes to this file and the
                // result callback has only the request and result codes to go on.
                takePictureSavePath = tmpOut.getAbsolutePath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context,
                            "com.belrabex.travel.service.fileProvider",
                            tmpOut);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpOut));
                }
                startActivityForResult(intent, TAKE_PHOTO_CODE);
            } else {
                MFUtil.showToast(mContext, "！存储设备部不可用");
            }
        } else {
            requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL
                    .permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL
                    .requestCode);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the whole host activity, not just this fragment.
            case R.id.back:
                context.finish();
                break;
            case R.id.down:
                attempToSubmit();
                break;
            case R.id.photo_one:
                // The same pattern holds for all four slots: without camera permission only the
                // request is made, and photoViewTag stays unchanged.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL
                            .permission}, PermissionHelper.CAMERA_MODEL
                            .requestCode);
                } else {
                    // Remembers which slot is being filled, so onActivityResult knows which view
                    // gets the new photo.
                    photoViewTag = 1;
                    takePhoto();
                }
                break;
            case R.id.photo_two:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL
                            .permission}, PermissionHelper.CAMERA_MODEL
                            .requestCode);
                } else {
                    photoViewTag = 2;
                    takePhoto();
                }
                break;
            case R.id.photo_three:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL
                            .permission}, PermissionHelper.CAMERA_MODEL
                            .requestCode);
                } else {
                    photoViewTag = 3;
                    takePhoto();
                }
                break;
            case R.id.photo_four:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL
                            .permission}, PermissionHelper.CAMERA_MODEL
                            .requestCode);
                } else {
                    photoViewTag = 4;
                    takePhoto();
                }
                break;
            case R.id.report_lost:
                Bundle bundle = new Bundle();
                // The lost-report screen receives only the bike code; this button is visible only
                // while "not found" is chosen for the bike.
                bundle.putString("bikeCode", findBikeOrderVO.getCode());
                startActivity(LostBikeReportAct.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture changes nothing, so a slot keeps its earlier photo and
        // tag.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case TAKE_PHOTO_CODE:
                        // Null only if no capture has been launched in this instance.
                        if (takePictureSavePath != null) {
                            imageUri = Uri.fromFile(new File(takePictureSavePath));
                            switch (photoViewTag) {
                                case 1:
                                    ImageLoader.getInstance().displayImage("file://" + imageUri.getPath(), binding.photoOne, ImageLoaderOptions.getDisplayImageOptions());
                                    // The tag holds the file path that attempToSubmit counts and
                                    // uploadImage sends; taking a new photo for a slot replaces
                                    // it.
                                    binding.photoOne.setTag(imageUri.getPath());
                                    // Filling a slot reveals the next one, so slots two to four
                                    // appear only after the one before them has a photo.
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
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    /**
     * 检索表单，检索通过后，上传处理结果
     */
    private void attempToSubmit() {
        // Checks run in a fixed order (battery, bike, first photo, remark) and only the first
        // missing item is reported.
        if (batteryLost == -1) {
            MFUtil.showToast(context, "请选择是否找到电池");
        } else if (bikeLost == -1) {
            MFUtil.showToast(context, "请选择是否找到车辆");
        } else if (binding.photoOne.getTag() == null) {
            MFUtil.showToast(context, "请上传图片");
        } else if (TextUtils.isEmpty(binding.remark.getText().toString().trim())) {
            MFUtil.showToast(context, "请填写备注");
        } else {
            // The counter and URL buffer are reset for each attempt; for example, photos in slots
            // one and two give imgCount 2, and each upload success lowers it by one.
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
            //显示提交提示
            if (loadingDialog == null) {
                // Created once and reused, so that onStart later finds it already showing.
                loadingDialog = DialogTools.createLoadingDialog(context, null);
            }
            loadingDialog.show();

            //上传图片
            uploadImage((String) binding.photoOne.getTag());
            // All four slots are passed in; empty ones return early in uploadImage without
            // changing imageUrls or imgCount.
            uploadImage((String) binding.photoTwo.getTag());
            uploadImage((String) binding.photoThree.getTag());
            uploadImage((String) binding.photoFour.getTag());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    /**
     * Uploads one photo under the key <directory>handleFindBikeOrder/yyyy/MM/dd/<current
     * millis>_<length of imageUrls so far>.jpg, which keeps the keys of one submit apart. Its
     * public URL is appended before the upload starts, so imageUrls follows call
     * order, not completion order. Results are passed on as handler messages rather than acted on
     * inside the callback.
     */
    private void uploadImage(String path) {
        // An untagged slot has a null path, so nothing is uploaded for it and it does not count
        // toward imgCount.
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Uses the current length of imageUrls as a suffix: the first upload of an attempt gets
        // _0, and the second gets the length of the first URL plus its comma. This keeps keys
        // apart even when both calls fall in the same millisecond.
        String uploadName = MFApp.mifengOSSDirectory + "handleFindBikeOrder/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + "_" + imageUrls.length() + ".jpg";
        final String uploadUrl = "http://demo-bucket.oss-cn-qingdao.aliyuncs.com/" + uploadName;
        imageUrls.append(uploadUrl + ",");
        // Captures this attempt's buffer, so the success callback can tell whether a newer attempt
        // or a failure has replaced it.
        final StringBuffer batchUrls = imageUrls;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("demo-bucket", uploadName, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Returns at once; the callbacks come later on the OSS client's threads, which is why they
        // post to the handler.
        MFApp.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only the last success to arrive sends UPLOAD_IMAGES_SUCCESS.
                // The uploads end on the OSS client's own threads: one at a time counts down.
                synchronized (ReportFindBikeReportFrg.this) {
                    // Uploads from an earlier attempt hold a replaced buffer and do not count.
                    if (batchUrls != imageUrls) {
                        return;
                    }
                    // Reaching zero means every upload counted in attempToSubmit has succeeded for
                    // the current buffer.
                    imgCount--;
                    if (imgCount == 0) {
                        getHandler().sendEmptyMessage(UPLOAD_IMAGES_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any one failed upload sends the failure message, which resets the attempt; the
                // user must press submit again, and that re-uploads every photo.
                getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the checked id alone tells which answer
        // changed.
        switch (checkedId) {
            // Choosing "not found" for the bike shows the lost-report button, and "found" hides it
            // again.
            case R.id.not_seek_out_bike:
                bikeLost = 0;
                binding.reportLost.setVisibility(View.VISIBLE);
                break;
            case R.id.seek_out_bike:
                bikeLost = 1;
                binding.reportLost.setVisibility(View.GONE);
                break;
            // Note the inversion: "not lost" stores 1 and "lost" stores 0, because the value is
            // sent as whether the battery was found.
            case R.id.not_lost_battery:
                batteryLost = 1;
                break;
            case R.id.lost_battery:
                batteryLost = 0;
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The dialog is normally already showing from attempToSubmit; this covers the case where
        // it is not, without showing it twice.
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only SUBMIT_CODE requests go through this fragment, so other tags fall through the
        // switch unhandled.
        String result = responseInfo.result.toString();
        switch (tag) {
            case SUBMIT_CODE:
                // A null result means the body could not be parsed into the common response
                // wrapper.
                RequestResultBean<Object> requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (requestResultBean != null) {
                    // Code 0 is success; any other code shows the server's message and leaves the
                    // form as it is, so it can be submitted again.
                    if (requestResultBean.getCode() == 0) {
                        //发送订单完成事件
                        MFApp.bus.post(MFBusEvent.FINISH_FIND_BIKE_ORDER);
                        // The bus event lets other screens react to the finished order before the
                        // user confirms and this activity closes.
                        finishOrderDialog.show();
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // A network-level failure only shows a generic toast; the uploaded photo URLs are not kept
        // for retry, because the next submit rebuilds them.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
