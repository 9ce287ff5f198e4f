/*
 * Shows the logged-in user's battery-change order history as a paged, pull-to-refresh list, with
 * an empty view while there are no orders. Each request sends the login name, a code and a page
 * number; first-page replies replace the list and the total count, and next-page replies append.
 * Stopping a scroll at the bottom while fewer orders are held than the total requests the next
 * page, and pageNumber steps back when a next-page request fails or returns an error. The title's
 * search image opens the history search activity.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpHistoryOrderListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ChangeBatteryHistoryOrderAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 换电订单历史列表
 */
public class ChangeBatteryHistoryOrderListFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface{
	private FrgOpHistoryOrderListBinding binding;
	private Activity context;
	private boolean isBottom;
	private ChangeBatteryHistoryOrderAdp changeBatteryOrderAdapter;
	private List<BikeChangeBatteryOrderVO> changeBatteryOrderVOs=new ArrayList<>();
	/**
	 * Number of the last page requested; every first-page load resets it to 1.
	 */
	private int pageNumber=1;
	/**
	 * Total order count from the last first-page reply. While it is 0, no next page is requested.
	 */
	private int totalCount=0;
    private Dialog dialog;
	private final int INITDATA_CODE=10001;
	private final int LOADMORE_CODE=10002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding=DataBindingUtil.inflate(inflater, R.layout.frg_op_history_order_list, container,false);
		initView();
		// Initial load of page 1 with no code filter.
		initData(false,null);
		return binding.getRoot();
	}

	private void initView() {
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		binding.swiperefreshlayout.setOnRefreshListener(this);
		binding.orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&isBottom){
					if(changeBatteryOrderVOs.size()<totalCount){
						initData(true,null);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isBottom=(firstVisibleItem+visibleItemCount==totalItemCount);
			}
		});
		
		
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.includeTitle.titleRightImage.setImageResource(R.drawable.search);
		binding.includeTitle.titleRightImage.setVisibility(View.VISIBLE);
		binding.includeTitle.titleRightImage.setOnClickListener(this);
		binding.includeTitle.titleTitle.setText(R.string.history_order);
		
		changeBatteryOrderAdapter=new ChangeBatteryHistoryOrderAdp(context, changeBatteryOrderVOs);
		binding.orderList.setAdapter(changeBatteryOrderAdapter);
		// The empty view is shown whenever the adapter reports no items, including before the
		// first reply arrives.
		binding.orderList.setEmptyView(binding.emptyView);
	}

	private void initData(boolean isMore, String accountId) {
		RequestParams params=new RequestParams();
		// Requires MFStaticConstants to hold a user bean with a login operator, because the chain
		// is dereferenced without checks.
		params.addBodyParameter("loginName", MFStaticConstants.getUserBean().getLoginOperUser().getLoginName());
		// The accountId argument is sent as the "code" parameter, and every call shown here passes
		// null.
		params.addBodyParameter("code", accountId);
		if(isMore){
			// Advanced before sending; for example, after page 1 the request carries pageNo=2, and
			// it is stepped back if the request fails or returns an error.
			pageNumber++;
			params.addBodyParameter("pageNo",String.valueOf(pageNumber));
			MFRunner.requestPost(LOADMORE_CODE, MFUrl.CHANGE_BATTERY_HISTORY_ORDER_LIST_URL, params,this);
		}else{
			pageNumber=1;
			params.addBodyParameter("pageNo",String.valueOf(pageNumber));
			MFRunner.requestPost(INITDATA_CODE, MFUrl.CHANGE_BATTERY_HISTORY_ORDER_LIST_URL, params,this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.title_right_image:
			startActivity(ChangeBatteryHistoryOrderListSearchAct.class,null);
			break;
		case R.id.search:
			initData(false, null);
			break;
		}
	}

	@Override
	public void onRefresh() {
		initData(false, null);
	}

	@Override
	public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context,null);
        }
        // During pull-to-refresh the swipe layout already shows a spinner, so the dialog is shown
        // only for other loads.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
	}

	@Override
	public void onLoading(int requestCode, RequestParams requestParams, long l, long l2, boolean b) {
		
	}

	@Override
	public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        RequestResultBean<BikeChangeBatteryOrderBean> requestResultBean;
        switch (requestCode) {
		case INITDATA_CODE:
			requestResultBean=GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeChangeBatteryOrderBean>>(){}.getType());
			if (requestResultBean!=null) {
				if (requestResultBean.getCode()==0) {
					// Replaces the list reference with the server's list, which later pages are
					// appended to, and refreshes the total.
					changeBatteryOrderVOs=requestResultBean.getData().getData();
					changeBatteryOrderAdapter.setDatas(changeBatteryOrderVOs);
					totalCount=requestResultBean.getData().getPageInfo().getTotalCount();
				}else {
					MFUtil.showToast(context, requestResultBean.getMessage());
				}
			}else {
				MFUtil.showToast(context, R.string.json_error);
			}
			break;
		case LOADMORE_CODE:
			requestResultBean=GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeChangeBatteryOrderBean>>(){}.getType());
			if (requestResultBean!=null) {
				if (requestResultBean.getCode()==0) {
					// Appends the new page without changing totalCount.
					changeBatteryOrderVOs.addAll(requestResultBean.getData().getData());
					changeBatteryOrderAdapter.setDatas(changeBatteryOrderVOs);
				}else {
					// Rolls back the page advanced in initData so the next scroll asks for the
					// same page again.
					pageNumber--;
					MFUtil.showToast(context, requestResultBean.getMessage());
				}
			}else {
				pageNumber--;
				MFUtil.showToast(context, R.string.json_error);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, RequestParams requestParams, HttpException httpException, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
		case LOADMORE_CODE:
			// Only next-page requests moved pageNumber forward, so only they undo it.
			pageNumber--;
			break;
		default:
			break;
		}
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
	}

	@Override
	public void onCancel(int requestCode, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Stops any refresh spinner left running by a cancelled request.
        binding.swiperefreshlayout.setRefreshing(false);
	}

}
