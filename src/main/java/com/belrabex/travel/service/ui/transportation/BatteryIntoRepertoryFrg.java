/*
 * Lists the batteries stored in one warehouse and opens the scan flow that stocks new batteries
 * into it. The warehouse comes from the hosting activity's "repertory" intent extra, and its id
 * goes with every list request, which MFRunner posts with this fragment as the callback. Responses
 * are routed by request code: the first page replaces the list and the total count, and later
 * pages are appended. View creation, pull-to-refresh and a TRA_NEW_BATTERY_INTO_REPERTORY bus
 * event all reload from page one. Scrolling to the bottom asks for the next page until the list
 * holds totalCount items.
 */
package com.belrabex.travel.service.ui.transportation;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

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
import com.belrabex.travel.service.bean.batterty.BatteryInStoreBean;
import com.belrabex.travel.service.bean.batterty.BikeBatteryVO;
import com.belrabex.travel.service.bean.repertory.OperStoreVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraBatteryIntoRepertoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.transportation.adapter.BatteryIntoRepertoryAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新电池入库
 * 
 * @description 扫码将扫到的新电池入库，显示新入库电池列表以及电池数量
 * 
 */
public class BatteryIntoRepertoryFrg extends MFBaseFragment implements OnClickListener,
												PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener{

	private FrgTraBatteryIntoRepertoryBinding binding;
	private Activity context;
	/**
	 * Backing list shared with the adapter; a first-page response replaces this reference with the
	 * server's list, which is why every change is passed on through adapter.setDatas.
	 */
	private List<BikeBatteryVO> datas = new ArrayList<>();
	private BatteryIntoRepertoryAdp adapter;
	
	/**
	 * Set by onScroll when the last row is in view, and read when scrolling stops to decide
	 * whether to fetch the next page.
	 */
	private boolean isBottom = false;
	/**
	 * Loading dialog, created on the first request and reused for later ones.
	 */
	private Dialog dialog;
	private PermissionHelper permissionHelper;			//权限帮助对象
	
	/**
	 * Page most recently requested; initData raises it before a load-more request and the error
	 * paths lower it again, so the next attempt asks for the same page.
	 */
	private int pageNumber = 1;							//记录电池列表分页，从哪一页开始
	private OperStoreVO repertory;						//仓库对象,从启动当前页面的对象中取出
	/**
	 * Request codes passed to MFRunner and switched on in onSuccess and onFailure to tell a
	 * first-page load from an appended page.
	 */
	private final int INITDATA_CODE = 10001;			//初始化数据
	private final int LOAD_MORE_CODE = 10002;			//加载更多数据
	
	/**
	 * Stays 0 when the intent carries no warehouse, and that 0 is then sent as operStoreId.
	 */
	private int operStoreId = 0;						//仓库id
	/**
	 * Taken from the page info of the last first-page response; loading more stops once datas
	 * holds this many rows.
	 */
	private int totalCount = 0;							//电池列表总数
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity serves as context for dialogs, toasts, the adapter and the
		// permission helper, and it supplies the warehouse extra; onCreate runs before
		// onCreateView, so these are ready when the view is built.
		this.context = getActivity();
		this.permissionHelper = new PermissionHelper(context);
		if(context.getIntent()!=null){
			repertory = (OperStoreVO) context.getIntent().getSerializableExtra("repertory");
		}
		if(repertory!=null)
			operStoreId = repertory.getId();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_battery_into_repertory, container, false);
		// The views and the adapter are set up before the first request is sent, so the response
		// callbacks find them in place.
		initView();
		initData(false);
		return binding.getRoot();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.includeTitle.titleTitle.setText(R.string.battery_putaway);
		binding.scanToPutawayBattery.setOnClickListener(this);
		adapter = new BatteryIntoRepertoryAdp(context, datas);
		binding.newBatteryListview.setAdapter(adapter);
		
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		binding.swiperefreshlayout.setOnRefreshListener(this);
		
		if(repertory!=null)
			binding.repertoryName.setText(repertory.getName());
		//滚动监听
		binding.newBatteryListview.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling has come to rest with the last row visible and
				// fewer rows are held than the server's total; for example, with 20 of 45 loaded
				// page 2 is requested, and with 45 of 45 nothing is sent.
				if(scrollState==OnScrollListener.SCROLL_STATE_IDLE&&isBottom){
					if(datas.size()<totalCount){
						initData(true);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the visible range ends at the last row, e.g. 12 + 8 == 20 rows; an
				// empty list gives 0 + 0 == 0 and also counts as the bottom.
				isBottom = firstVisibleItem+visibleItemCount==totalItemCount;
			}
		});
	}

	/**
	 * 发送请求，获取电池信息
	 */
	private void initData(boolean isLoadMore) {
		// Builds the POST body from the warehouse id and a page number. A load-more call
		// increments pageNumber, while any other call resets it to 1. The request code sent with
		// the post tells onSuccess whether to append or replace.
		RequestParams params = new RequestParams();
		params.addBodyParameter("operStoreId", String.valueOf(operStoreId));
		if(isLoadMore){
			pageNumber++;
			params.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.GET_BATTERY_LIST_URL, params, this);
		}else{
			pageNumber = 1;
			params.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(INITDATA_CODE, MFUrl.GET_BATTERY_LIST_URL, params, this);
		}
	}
	

	// 通知电池数量改变
	@Subscribe
	public void onBusEvent(MFBusEvent event) {
		// Any other bus event is ignored; this one reloads from page one, so the list and count
		// are fetched again.
		if (MFBusEvent.TRA_NEW_BATTERY_INTO_REPERTORY == event) {
			initData(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.scan_to_putaway_battery:
			// With camera permission the scan screen is opened; without it, only the permission
			// request is made here and the scan screen is not opened.
			if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
				RequestParameterBean requestParameterBean = new RequestParameterBean();
				// The request bean tells the scan screen to post the scanned text under the key
				// batteryCode to the stock-in URL, along with the warehouse id as storeId, and to
				// open NewBatteryDetailAct afterwards. Its type is 1 here and 2 on the bike
				// screen.
				requestParameterBean.setRequestUrl(MFUrl.SCAN_BATTERY_INTO_REPERTORY_URL);
				requestParameterBean.setScanResultKey("batteryCode");
				requestParameterBean.setTitle("新电池入库");
				requestParameterBean.setRequestTag(10003);
				requestParameterBean.setNeedStartAnotherAct(true);
				requestParameterBean.setStartAct(NewBatteryDetailAct.class);
				Map<String, String> anotherParameter = new HashMap<String, String>();
				anotherParameter.put("storeId", String.valueOf(operStoreId));
				requestParameterBean.setAnotherParameter(anotherParameter);
				requestParameterBean.setType(1);
				Map<String, String> onSuccessDialogContent = new HashMap<String, String>();
				onSuccessDialogContent.put("message", "入库成功");
				Map<String, String> onFailureDialogContent = new HashMap<String, String>();
				onFailureDialogContent.put("message", "入库失败");
				requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
				requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
				requestParameterBean.setEditReminder("输入电池编号");
				b.putParcelable("requestParameterBean", requestParameterBean);
				startActivity(ScanAct.class, b);
			} else {
				this.requestPermissions(new String[] { PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
			}
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,	@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Forwards the result to the permission helper created in onCreate.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onStart(int requestCode, RequestParams requestParams) {
		// The blocking dialog is skipped during pull-to-refresh, where the swipe layout's own
		// spinner already shows progress.
		if(dialog==null)
			dialog = DialogTools.createLoadingDialog(context, null);
		if(!binding.swiperefreshlayout.isRefreshing())
			dialog.show();
	}

	@Override
	public void onLoading(int requestCode, RequestParams requestParams,
			long total, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(int requestCode, RequestParams requestParams,
			ResponseInfo responseInfo) {
		// Stops the spinner and closes the dialog before parsing, so both clear even when the body
		// holds an error code or cannot be parsed.
		binding.swiperefreshlayout.setRefreshing(false);
		if(dialog!=null)
			dialog.dismiss();
		String result = responseInfo.result.toString();
		switch (requestCode) {
		case INITDATA_CODE:                                                           //请求的是电池列表
			RequestResultBean<BatteryInStoreBean> requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BatteryInStoreBean>>() {}.getType());
			if (requestResultBean != null) {
				// Code 0 counts as success; any other code shows the server's message and leaves
				// the current list and count as they were.
				if(requestResultBean.getCode()==0) {
					BatteryInStoreBean inStoreBean = requestResultBean.getData();
					// The server's list replaces the held reference rather than being copied, so
					// later pages are appended to that list.
					datas = inStoreBean.getData();
					adapter.setDatas(datas);
					// Only the first page sets totalCount and the count label; the scroll listener
					// compares against this total.
					totalCount = inStoreBean.getPageInfo().getTotalCount();
					binding.batteryCount.setText(String.valueOf(totalCount));
				}else{
					MFUtil.showToast(context, requestResultBean.getMessage());
				}
			} else {
				// 解析错误
				MFUtil.showToast(context, R.string.json_error);
			}
			break;
		case LOAD_MORE_CODE:
			RequestResultBean<BatteryInStoreBean> requestResultListBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BatteryInStoreBean>>() {}.getType());
			if (requestResultListBean != null) {
				if(requestResultListBean.getCode()==0) {
					BatteryInStoreBean inStoreBean = requestResultListBean.getData();
					datas.addAll(inStoreBean.getData());
					adapter.setDatas(datas);
				}else{
					// A rejected page rolls pageNumber back, so the next scroll to the bottom
					// requests the same page again.
					pageNumber--;
					MFUtil.showToast(context, requestResultListBean.getMessage());
				}
			} else {
				// 解析错误
				pageNumber--;
				MFUtil.showToast(context, R.string.json_error);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, RequestParams requestParams,
			HttpException error, String message) {
		if(dialog!=null)
			dialog.dismiss();
		switch (requestCode) {
		case LOAD_MORE_CODE:
			// Only an appended page needs its counter undone; a failed first-page load leaves
			// pageNumber at 1.
			pageNumber--;
			break;
		}
		MFUtil.showToast(context, R.string.request_failure);
		binding.swiperefreshlayout.setRefreshing(false);
	}

	@Override
	public void onCancel(int requestCode, RequestParams requestParams) {
		// Clears both progress indicators; the list is left as it was.
		if(dialog!=null)
			dialog.dismiss();
		binding.swiperefreshlayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh goes through the same page-one reload as the first load, and onStart
		// sees the spinner running and skips the dialog.
		initData(false);
	}
}
