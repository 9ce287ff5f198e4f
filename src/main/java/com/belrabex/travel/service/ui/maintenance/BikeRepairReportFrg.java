/*
 * Drives a bike repair report screen: it loads fault types, looks up a bike's state by a
 * nine-character code, collects selected faults, up to four photos and a remark, then submits. The
 * report button is green and clickable only while all four flags isSearch, isSavePicture,
 * isFillRemark and isSelectFaultType are true, and each listener that changes one flag re-checks
 * the others. HTTP replies come back through the PublicRequestInterface callbacks, told apart by
 * their request tags. On submit every photo is uploaded to OSS at once; upload callbacks count
 * down imgCount under the fragment's lock and post handler messages, and baseHandMessage then
 * sends the repair order with the collected URLs.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belrabex.travel.service.bean.bike.FaulttypeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBikeRepairReportBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.BikeFaultTypeAdp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BikeRepairReportFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
	private FrgOpBikeRepairReportBinding binding;
	private Activity context;
	private BikeFaultTypeAdp adapter;
	private Dialog loadingDialog;
	/*车牌号*/
	private String bikeCode;
	/**
	 * Full fault-type list from the server; tempData holds the collapsed view, which is its first
	 * four entries when there are more than three.
	 */
	private List<FaulttypeVO> data = new ArrayList<>();
	private List<FaulttypeVO> tempData = new ArrayList<>();
	/**
	 * Chooses which list show_all hands to the adapter: true means data, false means tempData.
	 */
	private boolean isShowAllFault;
	/**
	 * The four gates for the report button: bike state looked up for the typed code, first photo
	 * taken, remark non-empty, at least one fault selected.
	 */
	private boolean isSearch;
	private boolean isSavePicture;
	private boolean isFillRemark;
	private boolean isSelectFaultType;
	/**
	 * Comma-terminated list of uploaded image URLs, in slot order, for the current submission.
	 */
	private StringBuffer imageUrls;
	private PermissionHelper permissionHelper;
	/**
	 * Absolute path the camera is told to write to, read back in onActivityResult since the result
	 * intent carries no path when EXTRA_OUTPUT is set.
	 */
	private String takePictureSavePath;
	/**
	 * Photo slot, 1 to 4, that the next camera result fills.
	 */
	private int photoViewTag = 1;
	/**
	 * The first two are handler message codes; the rest are the camera request code and HTTP
	 * request tags matched in onActivityResult and onSuccess.
	 */
	private final int UPLOAD_IMAGES_FALSE = 10001;
	private final int UPLOAD_IMAGES_SUCCESS = 10002;
	private final int TAKE_PHOTO_CODE = 20001;
	private final int GET_ALL_FAULT_TYPE_CODE = 30001;
	private final int GET_BIKE_CURRENT_STATE = 30002;
	private final int REPORT_REPAIR_CODE = 30003;
	/**
	 * Uploads still outstanding in the current batch; reaching zero triggers the report request.
	 */
	private int imgCount = 0;
	/**
	 * Incremented for every submission; upload callbacks from an earlier submission are ignored.
	 */
	private int uploadBatch = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		permissionHelper = new PermissionHelper(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,R.layout.frg_op_bike_repair_report,container,false);
		initView();
		initData();
		return binding.getRoot();
	}
	private void initView(){
		binding.includeTitle.titleTitle.setText("车辆维修上报");
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		adapter = new BikeFaultTypeAdp(context, tempData);
		binding.malfunctionTypeGridView.setAdapter(adapter);
		binding.showAll.setOnClickListener(this);
		binding.searchKey.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				//只有在车牌号输入正确并且车辆当前状态也返回给前端时才isSearch=true
				isSearch = isSearch && s.toString().trim().equals(bikeCode);
				if (isSearch && isSavePicture && isFillRemark && isSelectFaultType) {
					binding.report.setClickable(true);
					binding.report.setBackgroundResource(R.drawable.arc_green);
				} else {
					binding.report.setClickable(false);
					binding.report.setBackgroundResource(R.drawable.arc_grey);
				}
			}
		});
		binding.search.setOnClickListener(this);
		binding.photoOne.setOnClickListener(this);
		binding.photoTwo.setOnClickListener(this);
		binding.photoThree.setOnClickListener(this);
		binding.photoFour.setOnClickListener(this);
		binding.report.setOnClickListener(this);

		/*添加adapter的故障项被点击后的回调*/
		adapter.setOnFaultItemClick(new BikeFaultTypeAdp.OnFaultItemClick() {
			@Override
			public void onFaultItemClikc(Map<String, String> selecteMap) {
				if (selecteMap == null || selecteMap.size() == 0) {
					isSelectFaultType = false;
					binding.report.setClickable(false);
					binding.report.setBackgroundResource(R.drawable.arc_grey);
				} else {
					isSelectFaultType = true;
					if (isSearch && isSavePicture && isFillRemark) {
						binding.report.setClickable(true);
						binding.report.setBackgroundResource(R.drawable.arc_green);
					}
				}
			}
		});
		binding.remark.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() > 0) {
					isFillRemark = true;
					if (isSearch && isSavePicture && isSelectFaultType) {
						binding.report.setClickable(true);
						binding.report.setBackgroundResource(R.drawable.arc_green);
					} else {
						binding.report.setClickable(false);
						binding.report.setBackgroundResource(R.drawable.arc_grey);
					}
				} else {
					isFillRemark = false;
					binding.report.setClickable(false);
					binding.report.setBackgroundResource(R.drawable.arc_grey);
				}
				// setText re-enters afterTextChanged with the 50-character text, which passes this
				// check and ends the loop; e.g. 51 characters typed become the first 50.
				if (s.toString().trim().length() > 50) {
					binding.remark.setText(s.toString().trim().substring(0, 50));
				}
			}
		});
		// The button starts disabled because all four gates start false.
		binding.report.setBackgroundResource(R.drawable.arc_grey);
		binding.report.setClickable(false);
	}
	private void initData(){
		//访问服务器，请求所有的故障项目
		MFRunner.requestPost(GET_ALL_FAULT_TYPE_CODE, MFUrl.OP_GET_ALL_OPER_FAULT_TYPE_URL,null,this);
	}
	private void attempToSearch() {
		//根据车辆编号，向服务器请求当前车辆的当前状态
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("bikeCode", bikeCode);
		MFRunner.requestPost(GET_BIKE_CURRENT_STATE, MFUrl.OP_GET_BIKE_RECENT_STATE_URL, requestParams, this);
	}
	private void takePhoto() {
		// Without storage permission it only requests it and returns, so the user must tap the
		// slot again once it is granted.
		if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
			if (!TextUtils.isEmpty(MFApp.getMiFengLocalForderPath())) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The file name is a timestamp to the second, so two photos taken in the same
				// second share a file.
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

				File dirFile = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/");
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				File makeFile = new File(MFApp.getMiFengLocalForderPath() + "/imageCache/", timeStamp + ".jpeg");
				takePictureSavePath=makeFile.getAbsolutePath();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Uri photoURI = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", makeFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				} else {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(makeFile));
				}
				startActivityForResult(intent, TAKE_PHOTO_CODE);
			} else {
				MFUtil.showToast(mContext,"！存储设备部不可用");
			}
		} else {
			requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case TAKE_PHOTO_CODE:
					if (takePictureSavePath != null) {
						Uri imageUri = Uri.fromFile(new File(takePictureSavePath));

						// Each slot stores its local path in its view tag and reveals the next
						// slot, so slots fill in order; retaking a slot just overwrites its tag.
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
		//有一个获取了就可以了
		isSavePicture = (binding.photoOne.getTag() != null);
		if (isSearch && isSavePicture && isFillRemark && isSelectFaultType) {
			binding.report.setClickable(true);
			binding.report.setBackgroundResource(R.drawable.arc_green);
		} else {
			binding.report.setClickable(false);
			binding.report.setBackgroundResource(R.drawable.arc_grey);
		}
	}

	@Override
	protected void baseHandMessage(Message msg) {
		super.baseHandMessage(msg);
		switch (msg.what) {
			case UPLOAD_IMAGES_FALSE:
				imageUrls = new StringBuffer();
				imgCount = 0;
				MFUtil.showToast(mContext, "提交失败，请重试");
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			case UPLOAD_IMAGES_SUCCESS:
				//所有图片都传输完成后
				RequestParams requestParams = new RequestParams();
				requestParams.addBodyParameter("bikeCode", bikeCode);
				requestParams.addBodyParameter("state", String.valueOf(8));
				StringBuilder typeId = new StringBuilder();
				StringBuilder typeName = new StringBuilder();

				Map<String, String> selectMap = adapter.getSelecteMap();
				// Selected map keys are sent as ids and values as names, each comma-terminated:
				// {"3":"brake","5":"chain"} gives "3,5," and "brake,chain," in the map's iteration
				// order.
				Iterator<Map.Entry<String, String>> entries = selectMap.entrySet().iterator();
				Map.Entry<String, String> entry;
				while (entries.hasNext()) {
					entry = entries.next();
					typeId.append(entry.getKey() + ",");
					typeName.append(entry.getValue() + ",");
				}
				requestParams.addBodyParameter("faultType", typeId.toString());
				requestParams.addBodyParameter("typeName", typeName.toString());
				requestParams.addBodyParameter("pics", imageUrls.toString());
				requestParams.addBodyParameter("content", binding.remark.getText().toString().trim());
				MFRunner.requestPost(REPORT_REPAIR_CODE, MFUrl.OP_CREATE_BIKE_REPAIR_ORDER_URL, requestParams, this);
				break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				context.finish();
				break;
			case R.id.search:
				// bikeCode is replaced even when the length check then fails, and the search text
				// watcher compares against this new value.
				bikeCode = binding.searchKey.getText().toString().trim();
				if (bikeCode.length()!=9){
					MFUtil.showToast(context,"车辆编号不正确");
					return;
				}
				attempToSearch();
				break;
			case R.id.show_all:
				// Toggles between the collapsed and the full list; with four or fewer types both
				// are the same list.
				if (isShowAllFault) {
					isShowAllFault = false;
					adapter.setList(tempData);
				} else {
					isShowAllFault = true;
					adapter.setList(data);
				}
				break;
			case R.id.photo_one:
				// Camera permission is checked here, and takePhoto then checks storage permission,
				// so both must be granted before the camera opens.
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
			case R.id.report:
				// These checks repeat the button gates with messages, in the order search, faults,
				// photo, remark, and stop at the first that fails.
				if (!isSearch) {
					MFUtil.showToast(context, "请先查询状态");
					return;
				}
				Map<String, String> selecteMap = adapter.getSelecteMap();
				if (selecteMap == null || selecteMap.size() == 0) {
					MFUtil.showToast(context, "至少选择一项车辆故障");
					return;
				}
				if (binding.photoOne.getTag() == null) {
					MFUtil.showToast(context, "至少上传一张图片");
					return;
				}
				String remark = binding.remark.getText().toString().trim();
				if (TextUtils.isEmpty(remark)) {
					MFUtil.showToast(context, "请填写备注");
					return;
				}
				attempToSubmit();
				break;
		}
	}

	private void attempToSubmit() {
		// Bumping the batch under the lock makes callbacks from any earlier submission return
		// without touching imgCount.
		synchronized (this) {
			uploadBatch++;
			imgCount = 0;
		}
		imageUrls = new StringBuffer();
		//将照片全部存入OSS，并获取url，全部存好后再提交所有信息到服务器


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

		// Empty slots have null tags, which uploadImage skips.
		uploadImage((String) binding.photoOne.getTag());
		uploadImage((String) binding.photoTwo.getTag());
		uploadImage((String) binding.photoThree.getTag());
		uploadImage((String) binding.photoFour.getTag());
	}

	private void uploadImage(String path) {
		if (path != null && !TextUtils.isEmpty(path)) {
			//文件上传的路径，同一次提交中用已拼接的url长度区分文件名
			String uploadName = MFApp.mifengOSSDirectory + "reportRepairBikeOrder/" + TimeDateUtil.longToDate(System.currentTimeMillis(), "yyyy/MM/dd") + "/" + System.currentTimeMillis() + "_" + imageUrls.length() + ".jpg";
			String uploadUrl = "http://demo-bucket.oss-cn-qingdao.aliyuncs.com/" + uploadName;
			// The URL is added before the upload completes, so the list follows slot order, not
			// completion order.
			imageUrls.append(uploadUrl + ",");
			// Captures the batch number so the callbacks can tell whether a newer submission has
			// started.
			final int batch = uploadBatch;
			PutObjectRequest putObjectRequest = new PutObjectRequest("demo-bucket", uploadName, path);
			// 异步上传时可以设置进度回调
			putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
				@Override
				public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				}
			});

			MFApp.getOss().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					// Results go through getHandler(), so the report request and the toasts are
					// handled in baseHandMessage.
					// The uploads end on the OSS client's own threads: one at a time counts down.
					synchronized (BikeRepairReportFrg.this) {
						if (batch != uploadBatch) {
							return;
						}
						imgCount--;
						if (imgCount == 0) {
							//所有图片都上传完毕了才开始执行下面
							getHandler().sendEmptyMessage(UPLOAD_IMAGES_SUCCESS);
						}
					}
				}
				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					synchronized (BikeRepairReportFrg.this) {
						if (batch != uploadBatch) {
							return;
						}
					}
					getHandler().sendEmptyMessage(UPLOAD_IMAGES_FALSE);
				}
			});
		}
	}

	@Override
	public void onStart(int tag, RequestParams requestParams) {
		if (isAdded()) {
			if (loadingDialog == null) {
				loadingDialog = com.belrabex.travel.service.tools.DialogTools.createLoadingDialog(context, null);
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	@Override
	public void onLoading(int tag, RequestParams requestParams, long l, long l1, boolean b) {

	}

	@Override
	public void onSuccess(int tag, RequestParams requestParams, ResponseInfo responseInfo) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		String result = responseInfo.result.toString();
		switch (tag) {
			case GET_ALL_FAULT_TYPE_CODE:
				RequestResultBean<List<FaulttypeVO>> getAllResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<List<FaulttypeVO>>>() {
				}.getType());
				if (getAllResult != null) {
					if (getAllResult.getCode() == 0) {
						data = getAllResult.getData();
						// More than three types puts the first four in tempData; e.g. six types
						// show four until show_all is pressed. Otherwise tempData becomes the same
						// list object as data.
						if (data != null && data.size() > 3) {
							tempData.add(data.get(0));
							tempData.add(data.get(1));
							tempData.add(data.get(2));
							tempData.add(data.get(3));
						} else {
							tempData = data;
						}
						adapter.setList(tempData);
					} else {
						MFUtil.showToast(context, getAllResult.getMessage());
					}
				} else {
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			case GET_BIKE_CURRENT_STATE:
				RequestResultBean<String> getBikeStateResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<String>>() {
				}.getType());
				if (getBikeStateResult != null) {
					if (getBikeStateResult.getCode() == 0) {
						binding.bikeState.setText(getBikeStateResult.getData());

						//此处只能保证isSearch
						isSearch = true;
						if (isSelectFaultType && isSavePicture && isFillRemark) {
							binding.report.setClickable(true);
							binding.report.setBackgroundResource(R.drawable.arc_green);
						} else {
							binding.report.setClickable(false);
							binding.report.setBackgroundResource(R.drawable.arc_grey);
						}
					} else {
						MFUtil.showToast(context, getBikeStateResult.getMessage());
					}
				} else {
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			case REPORT_REPAIR_CODE:
				RequestResultBean<Object> reportResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
				}.getType());
				if (reportResult != null) {
					if (reportResult.getCode() == 0) {
						// The bus event is posted before the activity finishes, so subscribers
						// hear of the new report.
						MFApp.bus.post(MFBusEvent.REPORT_REPAIR_BIKE);
						MFUtil.showToast(context, R.string.request_success);
						context.finish();
					} else {
						MFUtil.showToast(context, reportResult.getMessage());
					}
				} else {
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			default:
		}
	}

	@Override
	public void onFailure(int tag, RequestParams requestParams, HttpException e, String s) {
		// Only reacts while attached, so the dialog and toast are skipped after the fragment has
		// been removed.
		if (isAdded()) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			MFUtil.showToast(context, R.string.request_failure);
		}
	}

	@Override
	public void onCancel(int tag, RequestParams requestParams) {
		if (isAdded()) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}
}
