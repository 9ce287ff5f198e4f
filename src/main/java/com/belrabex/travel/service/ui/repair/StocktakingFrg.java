/*
 * Drives the stock-taking home screen. On view creation it fetches the current vehicle and battery
 * counts. Its buttons open the record list for one type, launch the scanner with a prepared
 * request description, or confirm that stock-taking is finished. Server replies come back through
 * the request callbacks, told apart by the INIT_DATA and STOCK_TAKING_FINISH_CODE tags, while a
 * scan result arrives as an otto bus event carrying the same count JSON. Both paths write the two
 * count labels, and a confirmed finish resets them to zero.
 */
package com.belrabex.travel.service.ui.repair;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.bean.other.StocktakingCountVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepaireStocktakingBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class StocktakingFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

	private FrgRepaireStocktakingBinding binding;
	private Activity context;
	private final int INIT_DATA = 10001;// 进入请求数据
	private final int STOCK_TAKING_CODE = 10002;// 盘点请求数据
	/**
	 * Tag of the finish-confirmation request posted from the dialog; its success sets both
	 * counters to zero.
	 */
	private final int STOCK_TAKING_FINISH_CODE = 10003;
	private Dialog dialog;
	private PermissionHelper permissionHelper;
	/**
	 * Built once in initView and reused for every tap on the finish button.
	 */
	private TwoDialog insureFinishDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		permissionHelper = new PermissionHelper(context);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_repaire_stocktaking, container, false);
		initView();
		initData();
		return binding.getRoot();

	}

	private void initView() {
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.includeTitle.titleTitle.setText("库存盘点");
		binding.scanBikeNumber.setOnClickListener(this);
		binding.scanBatteryNumber.setOnClickListener(this);
		binding.bikeCountLl.setOnClickListener(this);
		binding.batteryCountLl.setOnClickListener(this);
		binding.insureFinish.setOnClickListener(this);

		insureFinishDialog = new TwoDialog(context, "是否确定已完成盘点?", "取消", "确定");
		insureFinishDialog.setDialogClickListener(new DialogClickListener() {

			@Override
			public void onRightClick(View v, Dialog d) {
				d.dismiss();
				// Posts with no body parameters; the outcome is handled under
				// STOCK_TAKING_FINISH_CODE in onSuccess.
				MFRunner.requestPost(STOCK_TAKING_FINISH_CODE, MFUrl.OPER_REPAIR_BIKE_CONFIRM_URL, null, StocktakingFrg.this);
			}

			@Override
			public void onLeftClick(View v, Dialog d) {
				d.dismiss();
			}
		});

	}

	private void initData() {
		// Fetches both counts with no parameters; the reply is parsed in onSuccess under
		// INIT_DATA.
		MFRunner.requestPost(INIT_DATA, MFUrl.GET_OPER_STOCKTAKING_COUNT_BY_TYPE_URL, null, this);
	}

	@Override
	public void onClick(View v) {
		// A new bundle for each click; only the list cases put a type in it, 1 for vehicles and 2
		// for batteries, matching the type extra that the stock-taking list fragment reads.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.bike_count_ll:
			bundle.putInt("type", 1);
			startActivity(StockTakingListAct.class, bundle);
			break;
		case R.id.battery_count_ll:
			bundle.putInt("type", 2);
			startActivity(StockTakingListAct.class, bundle);
			break;
		case R.id.scan_bike_number:
			attempToStocktaking(1);
			break;
		case R.id.scan_battery_number:
			attempToStocktaking(2);
			break;
		case R.id.insure_finish:
			insureFinishDialog.show();
			break;
		default:
			break;
		}
	}

	@Subscribe
	public void onBusEvent(MFBusEvent event) {
		// Scan results reach this screen as SCAN_SUCCESS events. The payload is read from the enum
		// constant's data field and parsed as the same count response as INIT_DATA, so both labels
		// are refreshed from it.
		if (MFBusEvent.SCAN_SUCCESS == event) {
			if (MFBusEvent.SCAN_SUCCESS.data != null) {
				String result = MFBusEvent.SCAN_SUCCESS.data.toString();
				// An empty or missing payload is ignored without a message; only a present but
				// unparseable one produces the JSON error toast.
				if (!TextUtils.isEmpty(result)) {
					RequestResultBean<StocktakingCountVO> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<StocktakingCountVO>>() {
					}.getType());
					if (initDataResult != null) {
						if (initDataResult.getCode() == 0) {
							binding.batteryCount.setText(String.valueOf(initDataResult.getData().getBattCount()));
							binding.bikeCount.setText(String.valueOf(initDataResult.getData().getBikeCount()));
						} else {
							MFUtil.showToast(context, initDataResult.getMessage());
						}
					} else {
						MFUtil.showToast(context, R.string.json_error);
					}
				}
			}
		}
	}

	private void attempToStocktaking(int type) {
		// Without camera permission this only requests it; the scanner is launched only from the
		// else branch.
		if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
			requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
		} else {
			RequestParameterBean requestParameterBean = new RequestParameterBean();
			// Vehicle mode (1) passes type 2 and scan key code to the bean, and battery mode
			// passes type 1 and key batteryNo. The request map's type keeps the 1/2 numbering used
			// by the list screen. Any value other than 1 takes the battery settings.
			if (type == 1) {
				requestParameterBean.setTitle("车辆库存盘点");
				requestParameterBean.setScanResultKey("code");
				requestParameterBean.setType(2);
				requestParameterBean.setEditReminder("输入车辆编号");
			} else {
				requestParameterBean.setTitle("电池库存盘点");
				requestParameterBean.setScanResultKey("batteryNo");
				requestParameterBean.setType(1);
				requestParameterBean.setEditReminder("输入电池编号");
			}
			Map<String, String> requestParameterMap = new HashMap<>();
			requestParameterMap.put("type", String.valueOf(type));
			requestParameterBean.setRequestParameterMap(requestParameterMap);
			// The bean carries the insert URL, the STOCK_TAKING_CODE tag and the success and
			// failure messages to the scanner screen; onSuccess here has no case for that tag.
			requestParameterBean.setNeedStartAnotherAct(false);
			requestParameterBean.setRequestTag(STOCK_TAKING_CODE);
			requestParameterBean.setRequestUrl(MFUrl.INSERT_OPER_STOCK_TAKING_URL);
			Map<String, String> onSuccessDialogContent = new HashMap<>();
			onSuccessDialogContent.put("message", "成功");
			Map<String, String> onFailureDialogContent = new HashMap<>();
			onFailureDialogContent.put("message", "失败");
			requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
			requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
			Bundle bundle = new Bundle();
			bundle.putParcelable("requestParameterBean", requestParameterBean);
			startActivity(ScanAct.class, bundle);
		}
	}

	@Override
	public void onStart(int tag, RequestParams params) {
		if (dialog == null) {
			dialog = DialogTools.createLoadingDialog(context, null);
		}
		// Unlike the list screen, the loading dialog is shown for every request; it is created
		// once and then reused.
		dialog.show();
	}

	@Override
	public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
		if (dialog != null) {
			dialog.dismiss();
		}
		String result = responseInfo.result.toString();
		// Tags other than INIT_DATA and STOCK_TAKING_FINISH_CODE pass through the switch with no
		// effect.
		switch (tag) {
		case INIT_DATA: {
			RequestResultBean<StocktakingCountVO> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<StocktakingCountVO>>() {
			}.getType());
			if (initDataResult != null) {
				if (initDataResult.getCode() == 0) {
					binding.batteryCount.setText(String.valueOf(initDataResult.getData().getBattCount()));
					binding.bikeCount.setText(String.valueOf(initDataResult.getData().getBikeCount()));
				} else {
					MFUtil.showToast(context, initDataResult.getMessage());
				}
			} else {
				MFUtil.showToast(context, R.string.json_error);
			}
		}
			break;
		case STOCK_TAKING_FINISH_CODE: {
			RequestResultBean<Object> finishResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
			}.getType());
			if (finishResult != null) {
				if (finishResult.getCode() == 0) {
					MFUtil.showToast(context, R.string.request_success);
					// After a confirmed finish the counters are reset locally instead of being
					// fetched again.
					binding.bikeCount.setText(String.valueOf(0));
					binding.batteryCount.setText(String.valueOf(0));
				} else {
					MFUtil.showToast(context, finishResult.getMessage());
				}
			} else {
				MFUtil.showToast(context, R.string.json_error);
			}
		}
			break;
		}
	}

	@Override
	public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Same toast for every tag; the counters keep their previous values.
		MFUtil.showToast(context, R.string.request_failure);
	}

	@Override
	public void onCancel(int tag, RequestParams params) {
		// Cancellation only closes the dialog and shows no message.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
