/*
 * Lists the bikes stored in one warehouse, shows their total and opens the scan flow that stocks
 * new bikes into it. The warehouse comes from the hosting activity's "repertory" intent extra, and
 * its id is posted with a page number to the store-bikes URL through MFRunner, with this fragment
 * as the callback. Responses are routed by request code: the first page replaces the list and sets
 * totalCount, and later pages are appended. View creation, pull-to-refresh and a
 * TRA_NEW_BIKE_INTO_REPERTORY bus event reload from page one, and scrolling to the bottom fetches
 * further pages while fewer rows than totalCount are held.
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
import com.belrabex.travel.service.bean.bike.BikeInStoreBean;
import com.belrabex.travel.service.bean.bike.BikeVO;
import com.belrabex.travel.service.bean.repertory.OperStoreVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraBikeIntoRepertoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.transportation.adapter.BikeIntoRepertoryAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新车入库
 * @description 新车入库：扫码将扫到的所有车入库
 *      
 */
public class BikeIntoRepertoryFrg extends MFBaseFragment implements OnClickListener,SwipeRefreshLayout.OnRefreshListener,PublicRequestInterface {

	private FrgTraBikeIntoRepertoryBinding binding;
	private Activity context;
	/**
	 * Backing list shared with the adapter; a first-page response swaps in the server's list, so
	 * each change is handed on through adapter.setDatas.
	 */
	private List<BikeVO> datas = new ArrayList<BikeVO>();
	private BikeIntoRepertoryAdp adapter;
	/**
	 * Written by onScroll and read when scrolling stops, to decide whether to request the next
	 * page.
	 */
	private boolean isBottom;
	/**
	 * With no warehouse in the intent this stays 0, and 0 is what gets posted.
	 */
	private int operStoreId = 0;					//仓库id，默认为0
	/**
	 * Set only from first-page responses; load-more stops once datas reaches this size.
	 */
	private int totalCount = 0;						//可投放车辆总数，默认为0
	/**
	 * Last page requested; raised before a load-more post and lowered again when that page fails.
	 */
	private int pageNumber = 1;
	
	private Dialog dialog;
	private PermissionHelper permissionHelper;						//权限帮助对象
	private OperStoreVO repertory;									//仓库对象
	
	/**
	 * Codes passed to MFRunner and used in the callbacks to tell a first-page load from an
	 * appended page.
	 */
	private final int INITDATA_CODE = 10001;
	private final int LOAD_MORE_CODE = 10002;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is needed for the intent extra, the adapter, dialogs, toasts and the
		// permission helper; onCreate runs before onCreateView, so all are set before the view is
		// built.
		context = getActivity();
		permissionHelper = new PermissionHelper(context);
		if(context.getIntent()!=null){
			repertory =(OperStoreVO) context.getIntent().getSerializableExtra("repertory");
		}
		if(repertory!=null)
			operStoreId = repertory.getId();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_bike_into_repertory, container, false);
		// Views and the adapter are wired before the first request, so the callbacks can update
		// them.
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
		binding.includeTitle.titleTitle.setText(R.string.bike_new);
		binding.bikeIntoRepertory.setOnClickListener(this);
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		adapter = new BikeIntoRepertoryAdp(context, datas);
		binding.bikeListview.setAdapter(adapter);
		
		if(repertory!=null)
			binding.repertoryName.setText(repertory.getName());
		binding.swiperefreshlayout.setOnRefreshListener(this);
		
		binding.bikeListview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only once scrolling has stopped at the last row and fewer rows are
				// held than the total; e.g. 40 of 52 loaded triggers a request for the next page,
				// while 52 of 52 triggers none.
				if(scrollState==OnScrollListener.SCROLL_STATE_IDLE&&isBottom){
					if(datas.size()<totalCount)
						initData(true);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the visible range ends at the last row, e.g. 30 + 10 == 40; an empty
				// list gives 0 + 0 == 0, which also counts as the bottom.
				isBottom = firstVisibleItem+visibleItemCount==totalItemCount;
			}
		});
	}

	/**
	 * 发送请求初始化数据
	 */
	private void initData(boolean isLoadMoer) {
		// A load-more call increments pageNumber before posting, and any other call resets it to
		// 1, so a refresh always restarts at the first page.
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("operStoreId", String.valueOf(operStoreId));
		if(isLoadMoer){
			pageNumber++;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.SHOW_STORE_BIKES_URL, requestParams, this);
		}else{
			pageNumber = 1;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_STORE_BIKES_URL, requestParams, this);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.bike_into_repertory:
			// With camera permission the scan screen is opened; otherwise only the permission
			// request is made.
			if (permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
				RequestParameterBean requestParameterBean = new RequestParameterBean();
				// The request bean tells the scan screen to post the scanned text under the key
				// code to the bike stock-in URL, along with storeId, and to open NewBikeDetailAct
				// afterwards. Its type is 2 here and 1 on the battery screen.
				requestParameterBean.setRequestUrl(MFUrl.SCAN_BIKE_INTO_REPERTORY_URL);
				requestParameterBean.setScanResultKey("code");
				requestParameterBean.setTitle("新车入库");
				requestParameterBean.setRequestTag(10003);
				requestParameterBean.setNeedStartAnotherAct(true);
				requestParameterBean.setStartAct(NewBikeDetailAct.class);
				Map<String, String> anotherRequestMap = new HashMap<>();
				anotherRequestMap.put("storeId", String.valueOf(operStoreId));
				requestParameterBean.setAnotherParameter(anotherRequestMap);
				requestParameterBean.setType(2);
				Map<String, String> onSuccessDialogContent = new HashMap<>();
				onSuccessDialogContent.put("message", "入库成功");
				Map<String, String> onFailureDialogContent = new HashMap<>();
				onFailureDialogContent.put("message", "入库失败");
				requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
				requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
				requestParameterBean.setEditReminder("输入车辆编号");
				b.putParcelable("requestParameterBean", requestParameterBean);
				startActivity(ScanAct.class, b);
			} else {
				this.requestPermissions(new String[] {PermissionHelper.CAMERA_MODEL.permission }, PermissionHelper.CAMERA_MODEL.requestCode);
			}
			break;
		}
	}
	
	// 通知可投放车辆数量改变
	@Subscribe
	public void onBusEvent(MFBusEvent event) {
		// Other bus events are ignored; this one reloads from page one so the list and count are
		// fetched again.
		if (MFBusEvent.TRA_NEW_BIKE_INTO_REPERTORY == event) {
			initData(false);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,	@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Forwards the result to the permission helper built in onCreate.
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reuses the page-one reload, and onStart skips the dialog because the
		// spinner is already running.
		initData(false);
	}

	@Override
	public void onStart(int requestCode, RequestParams requestParams) {
		if(dialog==null)
			dialog = DialogTools.createLoadingDialog(context, null);
		// The blocking dialog is shown only when no pull-to-refresh spinner is already running.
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
		// Both progress indicators are cleared before parsing, so they stop even when the body
		// holds an error code.
		binding.swiperefreshlayout.setRefreshing(false);
		if(dialog!=null)
			dialog.dismiss();
		String result = responseInfo.result.toString();
		switch (requestCode) {
		case INITDATA_CODE:
			RequestResultBean<BikeInStoreBean> requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeInStoreBean>>() {}.getType());
			if (requestResultBean != null) {
				// Code 0 counts as success; any other code shows the server's message and keeps
				// the current list.
				if(requestResultBean.getCode()==0) {
					BikeInStoreBean inStoreBean = requestResultBean.getData();
					// The server's list becomes the held list, and later pages are appended to it.
					datas = inStoreBean.getData();
					// The total and the count label change only on first-page loads.
					totalCount = inStoreBean.getPageInfo().getTotalCount();
					binding.bikeCount.setText(String.valueOf(totalCount));
					adapter.setDatas(datas);
				}else{
					MFUtil.showToast(context, requestResultBean.getMessage());
				}
			} else {
				// 解析错误
				MFUtil.showToast(context, R.string.json_error);
			}
			break;
		case LOAD_MORE_CODE:
			RequestResultBean<BikeInStoreBean> requestResultListBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeInStoreBean>>() {}.getType());
			if (requestResultListBean != null) {
				if(requestResultListBean.getCode()==0) {
					BikeInStoreBean inStoreBean = requestResultListBean.getData();
					datas.addAll(inStoreBean.getData());
					adapter.setDatas(datas);
				}else{
					// A rejected page lowers pageNumber, so the same page is requested on the next
					// scroll to the bottom.
					pageNumber--;
					MFUtil.showToast(context, requestResultListBean.getMessage());
				}
			} else {
				// 解析错误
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
			// Only a failed append rolls the page counter back; a failed first load leaves it at
			// 1.
			pageNumber--;
			break;
		}
		MFUtil.showToast(context, R.string.request_failure);
		binding.swiperefreshlayout.setRefreshing(false);
	}

	@Override
	public void onCancel(int requestCode, RequestParams requestParams) {
		// Clears both progress indicators; data is left unchanged.
		if(dialog!=null)
			dialog.dismiss();
		binding.swiperefreshlayout.setRefreshing(false);
	}
}
