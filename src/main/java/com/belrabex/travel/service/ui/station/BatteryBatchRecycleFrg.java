/*
 * Screen where a station receives a batch of batteries in transit. It first shows data from a JSON
 * string in the launching intent, which refreshUI parses into the list, phone number, holder and
 * count. A pull-to-refresh fetches the same data from the server. Each of two buttons opens a
 * confirm dialog that posts a receive request: select 0 receives all batteries and closes the
 * screen on success, and select 1 receives faulty ones and then reloads. All requests report back
 * to this fragment, and onSuccess routes the result by request code.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BatteryBatchRecycleItemVO;
import com.belrabex.travel.service.bean.batterty.StationBatteryBatchRecycleVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationShowBatchRecycleBatteryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BatteryRecycleBatchAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量回收电池界面
 */
public class BatteryBatchRecycleFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener {
	private FrgStationShowBatchRecycleBatteryBinding binding;
	private Activity context;
	/**
	 * Stays null until refreshUI parses a response that has a battery list; the refresh and both
	 * receive requests send this value.
	 */
	private String phoneNum;
	/**
	 * Raw JSON handed over by the launching activity under the key "extra"; it is parsed once when
	 * the view is created.
	 */
	private String extra;
	/**
	 * Loading spinner, created on the first request start and reused for every later request.
	 */
	private Dialog dialog;
	private TwoDialog receiveAllBatteryDialog;
	private TwoDialog receiveBadBatteryDialog;
	
	/**
	 * These codes go to MFRunner with each request and come back as "what" in the callbacks, which
	 * is how onSuccess tells the three requests apart.
	 */
	private final int RECEIVE_ALL_BATTERY_CODE = 10001;
	private final int RECEIVE_BAD_BATTERY_CODE = 10002;
	private final int INITDATA_CODE = 20001;
	
	
	private BatteryRecycleBatchAdp adapter;
	/**
	 * The adapter is built on this list; refreshUI later replaces the reference and passes the new
	 * list to the adapter.
	 */
	private List<BatteryBatchRecycleItemVO> datas = new ArrayList<>();
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity serves as context for toasts and dialogs and is finished by back and
		// by a successful receive-all.
		context = getActivity();
		if(context.getIntent() != null){
			extra = context.getIntent().getStringExtra("extra");
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_show_batch_recycle_battery, container, false);
		initView();
		// Must run after initView, because refreshUI writes into the adapter and bound views that
		// initView sets up.
		refreshUI(extra);
		return binding.getRoot();
	}
	
	private void initView() {
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		binding.swiperefreshlayout.setOnRefreshListener(this);
		//返回键
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		
		binding.includeTitle.titleTitle.setText(R.string.battery_receiving);
		
		binding.receiveAllBattery.setOnClickListener(this);
		binding.receiveRecycleBattery.setOnClickListener(this);
		
		adapter = new BatteryRecycleBatchAdp(context, datas);
		binding.batteryListview.setAdapter(adapter);
		
		// The two confirm dialogs are built once per view creation; only the right button sends a
		// request, after dismissing the dialog.
		receiveAllBatteryDialog = new TwoDialog(context, "请核实本次接收数量及编号", "取消", "确认接收");
		receiveAllBatteryDialog.setDialogClickListener(new DialogClickListener() {
			@Override
			public void onLeftClick(View v, Dialog dialog) {
				dialog.dismiss();
			}
			
			@Override
			public void onRightClick(View v, Dialog dialog) {
				dialog.dismiss();
				attermToReceiveAllBattery();
			}
		});
		
		receiveBadBatteryDialog = new TwoDialog(context, "请核实本次接收数量及编号", "取消", "确认接收");
		receiveBadBatteryDialog.setDialogClickListener(new DialogClickListener() {
			@Override
			public void onLeftClick(View v, Dialog dialog) {
				dialog.dismiss();
			}
			
			@Override
			public void onRightClick(View v, Dialog dialog) {
				dialog.dismiss();
				attermToReceiveBadBattery();
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNum",phoneNum);
		// The response arrives in onSuccess under INITDATA_CODE and goes through the same
		// refreshUI path as the intent extra.
		MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_BATTERY_IN_TRA,params, this);
	}
	
	/**
	 * 更新页面数据
	 */
	private void refreshUI(String result) {
		// A null string, for example when no extra was passed, leaves the screen unchanged and
		// shows no message.
		if(result != null) {
			RequestResultBean<StationBatteryBatchRecycleVO> resultBean = GsonTransformUtil.getObjectFromJson(result,
					new TypeToken<RequestResultBean<StationBatteryBatchRecycleVO>>() {
					}.getType());
			if(resultBean != null) {
				if(resultBean.getCode() == 0) {
					if(resultBean.getData() != null) {
						// When the battery list is null, nothing on screen changes, including the
						// stored phone number.
						if(resultBean != null && resultBean.getData().getBatteryList() != null) {
							datas = resultBean.getData().getBatteryList();
							adapter.setDatas(datas);
							
							// The phone number that later requests send is whatever the most
							// recent parsed response carried.
							phoneNum = resultBean.getData().getInfo().getMoblie();
							binding.phoneNumber.setText(phoneNum);
							
							binding.holdPeople.setText(resultBean.getData().getInfo().getTargetUser());
							
							binding.batteryCount.setText(String.valueOf(resultBean.getData().getInfo().getTotalCount()));
						}
						
					}
				}else {
					MFUtil.showToast(context, resultBean.getMessage());
				}
			}else {
				MFUtil.showToast(context, R.string.json_error);
			}
		}
	}
	
	
	/**
	 * 点击事件的处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				context.finish();
				break;
			case R.id.receive_all_battery:
				receiveAllBatteryDialog.show();
				break;
			case R.id.receive_recycle_battery:
				receiveBadBatteryDialog.show();
				break;
		}
	}
	
	
	/**
	 * 接收全部电池
	 */
	private void attermToReceiveAllBattery() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNum",phoneNum);
		// Both receive calls hit the same endpoint; only this select value differs, with 0 here
		// and 1 for faulty batteries.
		params.addBodyParameter("select","0");
		MFRunner.requestPost(RECEIVE_ALL_BATTERY_CODE,MFUrl.RECEIVE_BATTERY_IN_TRA,params,this);
	}
	
	/**
	 * 接收故障电池
	 */
	private void attermToReceiveBadBattery() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNum",phoneNum);
		params.addBodyParameter("select","1");
		MFRunner.requestPost(RECEIVE_BAD_BATTERY_CODE,MFUrl.RECEIVE_BATTERY_IN_TRA,params,this);
	}
	
	
	@Override
	public void onStart(int what, RequestParams params) {
		// While the swipe indicator is spinning, the modal loading dialog is not shown, so there
		// is only one progress cue during a pull-to-refresh.
		if(dialog == null) {
			dialog = DialogTools.createLoadingDialog(context, null);
		}
		if(!binding.swiperefreshlayout.isRefreshing()){
			dialog.show();
		}
	}
	
	@Override
	public void onLoading(int what, RequestParams params, long total, long current, boolean isUploading) {
	
	}
	
	@Override
	public void onSuccess(int what, RequestParams params, ResponseInfo info) {
		// Success, failure and cancel all stop the swipe indicator and dismiss the spinner first,
		// so neither stays up after a request ends.
		binding.swiperefreshlayout.setRefreshing(false);
		if(dialog != null) {
			dialog.dismiss();
		}
		String result = info.result.toString();
		switch (what) {
			case INITDATA_CODE:
				refreshUI(result); //加载数据
				break;
			
			case RECEIVE_ALL_BATTERY_CODE: //接收全部电池
				RequestResultBean<Map<String,Object>> receiveAllResultBean = GsonTransformUtil.getObjectFromJson(result,
						new TypeToken<RequestResultBean<Map<String,Object>>>() {}.getType());
				
				if (receiveAllResultBean != null) {
					if (receiveAllResultBean.getCode() == 0) { //接收成功
						MFUtil.showToast(context, R.string.request_success);
						// After receiving everything there is nothing left to show, so the screen
						// closes instead of reloading.
						context.finish();
					}else if (receiveAllResultBean.getData() != null && receiveAllResultBean.getData().size() > 0) {
						StringBuilder str = new StringBuilder();
						for (Map.Entry<String, Object> map : receiveAllResultBean.getData().entrySet()) {
							str.append(map.getKey()).append(":").append(map.getValue().toString()).append("\n");
						}
						
						// This local OneDialog shadows the loading-dialog field of the same name
						// inside this block; both buttons only close it.
						OneDialog dialog = new OneDialog(context,str.append("请使用单块回收其他电池").toString(), "确定");
						dialog.setDialogClickListener(new DialogClickListener() {
							@Override
							public void onLeftClick(View v, Dialog dialog) {
								dialog.dismiss();
							}
							
							@Override
							public void onRightClick(View v, Dialog dialog) {
								dialog.dismiss();
								
							}
						});
						dialog.show();
					}else { //code不为0的其他情况
						MFUtil.showToast(context, receiveAllResultBean.getMessage());
					}
				}else { //请求结果为空
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			
			case RECEIVE_BAD_BATTERY_CODE: //接收回收电池
				RequestResultBean<Map<String,Object>> receiveBadResultBean = GsonTransformUtil.getObjectFromJson(result,
						new TypeToken<RequestResultBean<Map<String,Object>>>() {}.getType());
				
				if (receiveBadResultBean != null) {
					if (receiveBadResultBean.getCode() == 0) { //接收成功
						MFUtil.showToast(context, R.string.request_success);
						// Receiving faulty batteries leaves others in transit, so the list is
						// fetched again with the same phone number.
						initData();
					}else if (receiveBadResultBean.getData() != null && receiveBadResultBean.getData().size() > 0) {
						StringBuilder str = new StringBuilder();
						for (Map.Entry<String, Object> map : receiveBadResultBean.getData().entrySet()) {
							str.append(map.getKey()).append(":").append(map.getValue().toString()).append("\n");
						}
						
						OneDialog dialog = new OneDialog(context,str.append("请使用单块回收其他电池").toString(), "确定");
						dialog.setDialogClickListener(new DialogClickListener() {
							@Override
							public void onLeftClick(View v, Dialog dialog) {
								dialog.dismiss();
							}
							
							@Override
							public void onRightClick(View v, Dialog dialog) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}else { //code不为0的其他情况
						MFUtil.showToast(context, receiveBadResultBean.getMessage());
					}
				}else { //请求结果为空
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
		}
	}
	
	@Override
	public void onFailure(int what, RequestParams params, HttpException error, String msg) {
		binding.swiperefreshlayout.setRefreshing(false);
		if(dialog != null) {
			dialog.dismiss();
		}
		// The same generic failure toast appears whichever of the three requests failed.
		MFUtil.showToast(context, R.string.request_failure);
	}
	
	@Override
	public void onCancel(int what, RequestParams params) {
		// A cancel clears the progress indicators but shows no message.
		binding.swiperefreshlayout.setRefreshing(false);
		if(dialog != null) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void onRefresh() {
		// A refresh always goes to the server; the intent extra is used only for the first
		// display.
		initData();
	}
}
