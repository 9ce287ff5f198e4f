/*
 * Shows a paged, pull-to-refresh list of stock-taking records for vehicles (type 1) or batteries
 * (type 2), with an optional 9-character number search. initData builds a POST for page 1 or for
 * the next page and tags it INIT_DATA_CODE or LOAD_MORE_CODE. The request callbacks use that tag
 * to either replace the list or append to it. pageNumber, code, data and totalCount are shared by
 * the request builder, the scroll listener and the callbacks. A load-more raises pageNumber before
 * sending, and a failed, rejected or cancelled load-more lowers it again.
 */
package com.belrabex.travel.service.ui.repair;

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
import com.belrabex.travel.service.bean.other.StockTakingVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepaireStockTakingListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.repair.adapter.StockTakingAdp;

import java.util.ArrayList;
import java.util.List;

public class StockTakingListFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

	private FrgRepaireStockTakingListBinding binding;
	private List<StockTakingVO> data = new ArrayList<>();
	private int pageNumber = 1;
	private StockTakingAdp adapter;
	private int type;// 1代表车辆，2代表电池
	/**
	 * Set on every scroll callback; true when the last adapter row is visible, which the idle
	 * handler uses to trigger a load-more.
	 */
	private boolean isBottom;
	/**
	 * Server total from the last first-page response; paging stops once data holds this many rows.
	 */
	private int totalCount;
	private Dialog dialog;
	private Activity context;
	private final int INIT_DATA_CODE = 10001;// 初始化请求数据
	private final int LOAD_MORE_CODE = 10002;// 加载更多请求数据
	/**
	 * Search number sent with every request while non-empty; set back to null after an invalid
	 * search, so later requests go unfiltered.
	 */
	private String code;
	/**
	 * True when the current request carries no search code; the count label is only updated for
	 * such unfiltered first pages.
	 */
	private boolean isLoadData = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		if (context.getIntent() != null) {
			// The activity's launch extra picks vehicle or battery mode. A missing extra gives 0,
			// which the view and the request treat like battery mode but the count label skips.
			type = context.getIntent().getIntExtra("type", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_repaire_stock_taking_list, container, false);
		initView();
		initData(false);
		return binding.getRoot();
	}

	private void initView() {
		if (type == 1) {
			binding.searchKey.setHint("请输入车辆编号");
			binding.includeTitle.titleTitle.setText("车辆统计");
		} else {
			binding.searchKey.setHint("请输入电池编号");
			binding.includeTitle.titleTitle.setText("电池统计");
		}
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.search.setOnClickListener(this);
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		binding.swiperefreshlayout.setOnRefreshListener(this);
		binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only once scrolling stops at the bottom and fewer rows are
				// held than the server total, e.g. 10 of 25 held requests page 2.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) { // 此时已经拉到底部
					if (data.size() < totalCount) {
						initData(true);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		});
		// The adapter gets the list instance that load-more later appends to; after each response
		// setData hands it the current list again.
		adapter = new StockTakingAdp(context, data, type);
		binding.listView.setAdapter(adapter);

	}

	private void initData(boolean isLoadMore) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("type", String.valueOf(type));
		// Recomputed on every request, so the label decision in onSuccess follows the filter of
		// the request sent last.
		isLoadData = TextUtils.isEmpty(code);
		if (!isLoadData) {
			if (type == 1) {
				requestParams.addBodyParameter("code", code);
			} else {
				requestParams.addBodyParameter("batteryNo", code);
			}
		}
		if (isLoadMore) {
			// Incremented before sending; the error-code, failure and cancel paths decrement it so
			// a retry asks for the same page, e.g. 2 → 3 fails → back to 2, and the next scroll
			// requests 3 again.
			pageNumber++;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.GET_OPER_STOCK_TAKING_URL, requestParams, this);
		} else {
			// A search or refresh always restarts at page 1, and its response replaces the whole
			// list.
			pageNumber = 1;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(INIT_DATA_CODE, MFUrl.GET_OPER_STOCK_TAKING_URL, requestParams, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.search:
			code = binding.searchKey.getText().toString().trim();
			// Only a trimmed 9-character entry is accepted; anything else clears code, so later
			// refreshes and pages are unfiltered, and no request is made now.
			if (TextUtils.isEmpty(code) || code.length() != 9) {
				code = null;
				MFUtil.showToast(context, "请输入正确的编号");
			} else {
				initData(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		initData(false);
	}

	@Override
	public void onStart(int tag, RequestParams params) {
		if (dialog == null) {
			dialog = DialogTools.createLoadingDialog(context, null);
		}
		// During pull-to-refresh the swipe spinner already shows progress, so the blocking dialog
		// appears only for initial loads, searches and load-more.
		if (!binding.swiperefreshlayout.isRefreshing()) {
			dialog.show();
		}
	}

	@Override
	public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) {
			dialog.dismiss();
		}
		String result = responseInfo.result.toString();
		switch (tag) {
		case INIT_DATA_CODE: {
			RequestResultBean<CommenListBean<StockTakingVO>> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<StockTakingVO>>>() {
			}.getType());
			if (initDataResult != null) {
				if (initDataResult.getCode() == 0) {
					// The list field is replaced by the parsed page, so later load-more responses
					// append to this new list.
					data = initDataResult.getData().getData();
					adapter.setData(data);
					totalCount = initDataResult.getData().getPageInfo().getTotalCount();
					if (isLoadData) {
						switch (type) {
						case 1:
							binding.countText.setText("车辆盘点总数：" + totalCount);
							break;
						case 2:
							binding.countText.setText("电池盘点总数：" + totalCount);
							break;
						default:
							break;
						}
					}
				} else {
					MFUtil.showToast(context, initDataResult.getMessage());
				}
			} else {
				MFUtil.showToast(context, R.string.json_error);
			}
		}
			break;
		case LOAD_MORE_CODE: {
			RequestResultBean<CommenListBean<StockTakingVO>> laodMoreDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<StockTakingVO>>>() {
			}.getType());
			if (laodMoreDataResult != null) {
				if (laodMoreDataResult.getCode() == 0) {
					data.addAll(laodMoreDataResult.getData().getData());
					adapter.setData(data);
				} else {
					// The server rejected the page: undo the increment from initData so the same
					// page is requested next time.
					pageNumber--;
					MFUtil.showToast(context, laodMoreDataResult.getMessage());
				}
			} else {
				pageNumber--;
				MFUtil.showToast(context, R.string.json_error);
			}
		}
			break;
		}
	}

	@Override
	public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) {
			dialog.dismiss();
		}
		// Only load-more advanced pageNumber, so only it is rolled back; a failed first page
		// leaves the current list on screen.
		if (tag == LOAD_MORE_CODE) {
			pageNumber--;
		}
		MFUtil.showToast(context, R.string.request_failure);
	}

	@Override
	public void onCancel(int tag, RequestParams params) {
		if (tag == LOAD_MORE_CODE) {
			pageNumber--;
		}
		binding.swiperefreshlayout.setRefreshing(false);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
