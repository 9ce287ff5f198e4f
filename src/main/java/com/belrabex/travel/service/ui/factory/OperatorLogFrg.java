/*
 * Lists operation records fetched page by page from the server, optionally narrowed to one bike
 * code typed into the search box. initData sends the POST with a tag that marks it as a first-page
 * or a further-page request. onSuccess replaces the list or appends to it according to that tag.
 * Scrolling to the end loads the next page while fewer rows are held than the server's total, and
 * pull-to-refresh clears the search and reloads page one. All requests share pageNumber, so a
 * failed or cancelled further-page request steps it back.
 */
package com.belrabex.travel.service.ui.factory;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.OperatingLogVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgBikeOperatorLogBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.factory.adapter.OperatingLogAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作日志界面
 */
public class OperatorLogFrg extends MFBaseFragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener,
		PublicRequestInterface{

	private Activity context;

	private FrgBikeOperatorLogBinding binding;

	/**
	 * Rows shown by the adapter; a first-page answer replaces this list and each further page is
	 * appended to it.
	 */
	private List<OperatingLogVO> data = new ArrayList<>();

	private OperatingLogAdp adapter;

	private Dialog dialog;

	/**
	 * 标记是否滚动到底部
	 */
	private boolean isBottom;

	/**
	 * Page last requested; it starts at 1 and goes up by one for each load-more request.
	 */
	private int pageNumber = 1;

	/**
	 * Total row count from the last first-page answer; load-more stops once data reaches it.
	 */
	private int totalCount = 0;

	/**
	 * Bike-code filter; when it is null or empty, no bikeCode parameter is sent.
	 */
	private String bikeCode;

	/**
	 * Request tags, passed back to the callbacks to tell a first-page load from a further page.
	 */
	private final int INITDATA_CODE = 10001;
	private final int LOADMORE_CODE = 10002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,R.layout.frg_bike_operator_log,container,false);
		initView();
		initData(false);
		return binding.getRoot();
	}

	private void initView() {
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		binding.swiperefreshlayout.setOnRefreshListener(this);

		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.includeTitle.titleTitle.setText("操作记录");

		binding.search.setOnClickListener(this);

		binding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fetch more only when scrolling stops at the end and rows are still missing; for
				// example, 20 held of 45 loads the next page, while 45 of 45 loads nothing.
				if (scrollState==SCROLL_STATE_IDLE && isBottom && data.size() < totalCount){
					initData(true);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row, for example first row 10 plus 8
				// visible rows equals 18 items.
				isBottom = firstVisibleItem+visibleItemCount==totalItemCount;
			}
		});
		adapter = new OperatingLogAdp(context,data);
		binding.list.setAdapter(adapter);
	}

	private void initData(boolean isLoadMore){
		RequestParams requestParams = new RequestParams();
		if (!TextUtils.isEmpty(bikeCode)){
			requestParams.addBodyParameter("bikeCode",bikeCode);
		}

		// The page number goes up before sending, so the request carries the next page; the
		// failure and cancel callbacks undo this.
		if (isLoadMore){
			pageNumber +=1;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(LOADMORE_CODE, MFUrl.OPER_FACTORY_CHECK_SHOW_ORDER_RECORD_LIST_URL,requestParams,OperatorLogFrg.this);
		}else {
			// A first-page load always restarts at page 1.
			pageNumber = 1;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(INITDATA_CODE, MFUrl.OPER_FACTORY_CHECK_SHOW_ORDER_RECORD_LIST_URL,requestParams,OperatorLogFrg.this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				context.finish();
				break;
			case R.id.search:
				bikeCode = binding.searchKey.getText().toString().trim();
				// The trimmed code must be exactly 9 characters; for example, a 5-character entry
				// shows a toast, clears the filter and reloads the unfiltered first page.
				if (TextUtils.isEmpty(bikeCode) || !(bikeCode.length() == 9)){
					MFUtil.showToast(context,"车辆编号不正确");
					bikeCode = null;
				}
				initData(false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh drops any search filter before reloading page one.
		bikeCode = null;
		initData(false);
	}

	/**
	 * The loading dialog is built once and shown only when the pull-to-refresh spinner is not
	 * running and the inherited isShouldShowLodingDialog flag allows it.
	 */
	@Override
	public void onStart(int tag, RequestParams params) {
		if (dialog == null){
			dialog = DialogTools.createLoadingDialog(context,null);
		}
		if (!binding.swiperefreshlayout.isRefreshing() && isShouldShowLodingDialog){
			dialog.show();
		}
	}



	@Override
	public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
		// Both progress indicators stop before parsing, so they close even when parsing fails or
		// the server returns an error code.
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) dialog.dismiss();
		String result = responseInfo.result.toString();
		switch (tag){
			case INITDATA_CODE:
				RequestResultBean<CommenListBean<OperatingLogVO>> operLogResult =
						GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<CommenListBean<OperatingLogVO>>>(){}.getType());
				// A null parse result or a non-zero code ends here with a toast and leaves the
				// shown list unchanged.
				if (operLogResult == null){
					MFUtil.showToast(context,R.string.json_error);
					return;
				}
				if (operLogResult.getCode() != 0){
					MFUtil.showToast(context,operLogResult.getMessage());
					return;
				}
				// The field now points at the server's list, so later pages are appended to it.
				data = operLogResult.getData().getData();
				adapter.setData(data);
				totalCount = operLogResult.getData().getPageInfo().getTotalCount();
				break;
			case LOADMORE_CODE:
				RequestResultBean<CommenListBean<OperatingLogVO>> loadMoreOperLogResult =
						GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<CommenListBean<OperatingLogVO>>>(){}.getType());
				if (loadMoreOperLogResult == null){
					MFUtil.showToast(context,R.string.json_error);
					return;
				}
				if (loadMoreOperLogResult.getCode() != 0){
					MFUtil.showToast(context,loadMoreOperLogResult.getMessage());
					return;
				}
				// totalCount is not reread for further pages; it keeps the value from the first
				// page.
				data.addAll(loadMoreOperLogResult.getData().getData());
				adapter.setData(data);
				break;
		}
	}

	/**
	 * Rolling back the page number lets the next scroll to the end request the same page again;
	 * for example, a failed page 3 sets it back to 2.
	 */
	@Override
	public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
		if (tag == LOADMORE_CODE) pageNumber -= 1;
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) dialog.dismiss();
		MFUtil.showToast(context,R.string.request_failure);
	}

	/**
	 * Same clean-up as a failure, but without a toast.
	 */
	@Override
	public void onCancel(int tag, RequestParams params) {
		if (tag == LOADMORE_CODE) pageNumber -= 1;
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) dialog.dismiss();
	}

	@Override
	public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

	}
}
