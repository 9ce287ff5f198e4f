/*
 * Lets a repairer report the outcome of one bike repair order: the order comes from the activity's
 * intent, and the form collects a fixed or not-fixed choice, up to four camera photos and a remark
 * capped at 50 characters. On finish, every filled photo slot is uploaded to OSS at once. Each
 * upload success counts down a shared pending counter under a lock on the fragment. The last
 * success posts a handler message, and the handler sends the finish POST with the comma-joined
 * photo URLs. A successful POST broadcasts a bus event and closes the activity, while any upload
 * failure resets the attempt so the user can retry.
 */
package com.belrabex.travel.service.ui.repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepairReportRepairBikeResultBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ReportRepairBikeResultFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    private FrgRepairReportRepairBikeResultBinding binding;
    private Activity context;
    /**
     * Which photo slot (1 to 4) the pending camera capture belongs to. It is set just before
     * takePhoto and read in onActivityResult.
     */
    private int photoViewTag = 1;
    /**
     * 10001 and 10002 travel through the handler from the upload callbacks; 10003 tags the finish
     * POST so onSuccess can recognise its response.
     */
    private final int UPLOAD_IMAGES_FALSE = 10001;
    private final int UPLOAD_IMAGES_SUCCESS = 10002;
    private final int FINISH_ORDER_CODE = 10003;
    /**
     * Created lazily and shared by both phases: it is shown for the uploads and kept up through
     * the POST, then dismissed on success, failure or cancel.
     */
    private Dialog loadingDialog;
    /**
     * The order being reported. initView dereferences it unconditionally, so the activity must be
     * started with a "vo" parcelable extra.
     */
    private BikeRepairOrderVO vo;
    private PermissionHelper permissionHelper;
    /**
     * Photo URLs of the current attempt, each followed by a comma. The object's identity marks the
     * attempt, letting late callbacks from a replaced buffer be ignored.
     */
    private StringBuffer imageUrls;
    /**
     * Number of uploads of the current attempt that have not yet succeeded.
     */
    private int imgCount = 0;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        if (context.getIntent() != null) {
            vo = (BikeRepairOrderVO) context.getIntent().getParcelableExtra("vo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_repair_report_repair_bike_result, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("处理结果上报");
        // Fills the read-only order fields from vo; a missing extra fails here on first display.
        binding.bikeCode.setText(vo.getCode());
        binding.faultType.setText(vo.getFaulttypeName());
        binding.finish.setOnClickListener(this);
        binding.photoOne.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
        // isRepaired becomes 1 for the "yes" button and 0 for any other checked id. It stays -1
        // until the user chooses, and the finish check rejects -1.
        binding.isFixed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.yes) {
                    isRepaired = 1;
                } else {
                    isRepaired = 0;
                }
            }
        });

        binding.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims and cuts the text to its first 50 characters. The setText call fires this
                // watcher again, but the new text is at most 50 long, so it stops. For example, 60
                // typed characters keep only the first 50.
                if (s.toString().trim().length() > 50) {
                    binding.remark.setText(s.toString().trim().substring(0, 50));
                }
            }
        });

    }

    /**
     * Receives the outcome of the image uploads, posted through getHandler() from the OSS callback
     * threads.
     */
    @Override protected void baseHandMessage(final Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            case UPLOAD_IMAGES_SUCCESS: {
            // Builds the finish request with the order id, isRepaired as 0 or 1, the trimmed
            // remark and the URL list. With two photos the list reads "urlA,urlB,", trailing comma
            // included.
            RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("id", String.valueOf(vo.getId()));
                requestParams.addBodyParameter("isRepaired", String.valueOf(isRepaired));
                requestParams.addBodyParameter("completedNotes", binding.remark.getText().toString().trim());
                requestParams.addBodyParameter("repairBikeCompletedPics", imageUrls.toString());
            // The POST reports back to this fragment through onStart, onSuccess, onFailure or
            // onCancel, tagged with FINISH_ORDER_CODE.
            MFRunner.requestPost(FINISH_ORDER_CODE, MFUrl.REPAIR_REPAIR_BIKE_FINISH_URL, requestParams, this);
            }
            break;
            case UPLOAD_IMAGES_FALSE:
                // Replacing the buffer and zeroing the counter gives the next attempt a fresh
                // start. Any later successes from this attempt then hold the old buffer and are
                // dropped by the identity check in the upload callback.
                imageUrls = new StringBuffer();
                imgCount = 0;
                MFUtil.showToast(mContext, "提交失败，请重试");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.photo_one:
                // Without camera permission this tap only asks for it and ends; the capture needs
                // another tap.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                } else {
                    // The slot number is stored before launching the camera so the returned image
                    // lands in this slot.
                    photoViewTag = 1;
                    takePhoto();
                }
                break;
            case R.id.photo_two:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                } else {
                    photoViewTag = 2;
                    takePhoto();
                }
                break;
            case R.id.photo_three:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                } else {
                    photoViewTag = 3;
                    takePhoto();
                }
                break;
            case R.id.photo_four:
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                } else {
                    photoViewTag = 4;
                    takePhoto();
                }
                break;
            case R.id.finish:
                // Checks run in order: a repaired choice must be made, then slot one must hold a
                // photo (its tag is set only after a capture), then the remark must not be blank.
                if (isRepaired == -1) {
                    MFUtil.showToast(context, "请选择是否已修复");
                    return;
                }
                if (binding.photoOne.getTag() == null) {
                    MFUtil.showToast(context, "至少上传一张图片");
                    return;
                }

                if(TextUtils.isEmpty(binding.remark.getText().toString().trim())){
                    MFUtil.showToast(context, "请填写备注");
                    return;
                }

                attempToFinishOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Request code that onActivityResult matches for camera captures.
     */
    private final int TAKE_PHOTO_CODE = 20001;

    private void takePhoto() {
        // Saving the capture to shared storage also needs write permission; this call ends after
        // requesting it.
        if (!permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            requestPermissions(new String[] { PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission }, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
            return;
        }
        // With no local folder path the camera is not opened and only a toast is shown.
        if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Files are named by the second, in the form yyyyMMdd_HHmmss.jpeg, so two captures in
            // the same second share a name and the later one overwrites the file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File dirFil = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
            if (!dirFil.exists()) {
                dirFil.mkdirs();
            }
            File f = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/", timeStamp + ".jpeg");
            // The path is kept because, with EXTRA_OUTPUT, the camera writes the full image to
            // that location, and onActivityResult reads it from there.
            takePictureSavePath = f.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // file:// URIs can no longer be shared with other apps on Android N and later
                Uri photoURI = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            }
            startActivityForResult(intent, TAKE_PHOTO_CODE);
        } else {
            MFUtil.showToast(mContext, "！存储设备部不可用");
        }
    }

    /**
     * Target file of the latest capture; it stays set between captures and is overwritten by each
     * new one.
     */
    private String takePictureSavePath;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    if (takePictureSavePath != null) {
                        // Going through Uri and back yields the same absolute path. That path is
                        // both displayed and stored as the slot's tag, which later drives the
                        // upload.
                        Uri imageUri = Uri.fromFile(new File(takePictureSavePath));
                        switch (photoViewTag) {
                            case 1:
                                // Each filled slot shows its image, records its path in the tag
                                // and reveals the next slot. Slot four has no next slot, and
                                // retaking a photo in a slot just overwrites that slot's tag.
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
                default:
                    break;
            }
        }
    }

    /**
     * -1 means no choice yet, 1 means repaired and 0 means not repaired.
     */
    private int isRepaired = -1;

    private void attempToFinishOrder() {
        synchronized (this) {
            // The reset runs under the same lock the upload callbacks use, so callbacks of an
            // earlier attempt see a different buffer and stop counting.
            imgCount = 0;
            imageUrls = new StringBuffer();
        }
        // The count is complete before any upload starts, so an early completion cannot bring it
        // to zero too soon. For example, photos in slots one and two give imgCount 2.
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
        // Slots without a tag pass null and are skipped by uploadImage.
        uploadImage((String) binding.photoOne.getTag());
        uploadImage((String) binding.photoTwo.getTag());
        uploadImage((String) binding.photoThree.getTag());
        uploadImage((String) binding.photoFour.getTag());
    }

    private void uploadImage(String path) {
        if (path != null && !TextUtils.isEmpty(path)) {
            // The object key joins the base directory, a folder for this screen, a yyyy/MM/dd date
            // path, the current millis and a random UUID. The UUID keeps keys distinct even when
            // two uploads start in the same millisecond.
            String uploadName = MFApp.mifengOSSDirectory + "handleRepairBikeOrder/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
            // The public URL is built from the same bucket string used in the put request below
            // and from the object key.
            String uploadUrl = "http://" + "mfcxbj" + "." + "oss-cn-qingdao.aliyuncs.com" + "/" + uploadName;
            // The URL is recorded before the upload finishes, so the list follows slot order one
            // to four, whatever order the uploads finish in.
            imageUrls.append(uploadUrl + ",");
            // Captures this attempt's buffer so the callback can tell whether the attempt it
            // belongs to has been replaced.
            final StringBuffer batchUrls = imageUrls;
            PutObjectRequest putObjectRequest = new PutObjectRequest("mfcxbj", uploadName, path);
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {

                }
            });
            MFApp.getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // the order is submitted once every selected image has been uploaded
                    // The uploads end on the OSS client's own threads: one at a time counts down.
                    synchronized (ReportRepairBikeResultFrg.this) {
                        // Uploads from an earlier attempt hold a replaced buffer and do not count.
                        if (batchUrls != imageUrls) {
                            return;
                        }
                        imgCount--;
                        // Only the callback that brings the count to zero sends the message. With
                        // three photos, whichever completes third triggers the POST.
                        if (imgCount == 0) {
                            getHandler().sendEmptyMessage(UPLOAD_IMAGES_SUCCESS);
                        }
                    }
                }

                @Override public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    // Every failed upload sends its own message, so two failures reset the attempt
                    // and show the toast twice.
                    getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
                }
            });
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The isAdded guard keeps a late callback from creating or showing the dialog after the
        // fragment is detached.
        if (isAdded()) {
            if (loadingDialog == null) {
                loadingDialog = DialogTools.createLoadingDialog(context, null);
            }
            // The dialog opened for the uploads is usually still showing, so it is not shown a
            // second time.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // The dialog is dismissed before parsing, so it closes whatever the response contains.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String result = responseInfo.result.toString();

        switch (tag) {
            case FINISH_ORDER_CODE:
                // A null result means the body could not be parsed; code 0 means success, and any
                // other code shows the server's message while the form stays open.
                RequestResultBean<Object> finishOrderResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (finishOrderResult == null) {
                    MFUtil.showToast(context, R.string.json_error);

                } else {
                    if (finishOrderResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        // Tells bus subscribers the repair order is finished before this screen
                        // closes.
                        MFApp.bus.post(MFBusEvent.FINISH_REPAIR_BIKE_ORDER);
                        context.finish();
                    } else {
                        MFUtil.showToast(context, finishOrderResult.getMessage());
                    }
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // The form is left as filled, so pressing finish again re-uploads every photo and sends
        // the POST again.
        if (isAdded()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (isAdded()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
