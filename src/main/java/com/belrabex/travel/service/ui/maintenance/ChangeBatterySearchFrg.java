/*
 * Lets the user search bikes by code and hands the chosen bike back to the activity that hosts
 * this fragment as its result. Pressing search on the keyboard, the confirm button,
 * pull-to-refresh or a CONFIRM_SEARCH_CONDITION bus event all run attempToSearchBike(false), which
 * posts bikeCode and pageNo. Scrolling to the bottom runs attempToSearchBike(true) to load the
 * next page. The request code given to MFRunner.requestPost comes back to the
 * PublicRequestInterface callbacks, which replace the list for a first-page search or append to it
 * for a next-page load. pageNumber and totalCount are shared across these calls and drive paging.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpChangeBatterySearchBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ChangeBatterySearchAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆搜索
 */
public class ChangeBatterySearchFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface ,SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Set in onCreate. It is the context for the adapter, dialog and toasts, and it is the
	 * activity that receives the result and is finished.
	 */
	private Activity context;
	private FrgOpChangeBatterySearchBinding binding;//布局view
	private List<ChangeBatteryBikeVO> datas = new ArrayList<>();//车辆数据列表
	private ChangeBatterySearchAdp adapter;
	/**
	 * Request codes passed to requestPost and matched in onSuccess and onFailure, so a first-page
	 * search (replace the list) is told apart from a next-page load (append to it).
	 */
	private final int SEARCH_CODE = 10001;
	private final int SEARCH_LOAD_MORE_CODE = 10002;
	/**
	 * Page sent as pageNo. A fresh search sets it to 1, and each next-page load raises it by one
	 * before sending, so the first load-more sends 2.
	 */
	private int pageNumber;//表示当前页
	/**
	 * Set only from a successful first-page search. The scroll listener compares it with
	 * datas.size() to decide whether another page exists.
	 */
	private int totalCount;//表示总的条目数
	private boolean isBottom;
	/**
	 * Created lazily on the first request and reused for later ones.
	 */
	private Dialog loadingDialog;

	public ChangeBatterySearchFrg() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_change_battery_search, container, false);
		initView();
		return binding.getRoot();
	}


	/**
	 * 初始化view
	 */
	private void initView() {
		//设置刷新颜色
		binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
		// A pull-to-refresh calls onRefresh, which reruns the first-page search.
		binding.swiperefreshlayout.setOnRefreshListener(this);
		binding.deleteEditContent.setOnClickListener(this);
		binding.back.setOnClickListener(this);
		binding.cancel.setOnClickListener(this);
		binding.confirm.setOnClickListener(this);
		//隐藏确认按钮
		binding.confirm.setVisibility(View.GONE);
		//加载列表
		adapter = new ChangeBatterySearchAdp(context, datas);
		binding.resultList.setAdapter(adapter);
		binding.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped bike goes into the result intent under the key "ChangeBatteryBikeVO"
				// with RESULT_OK, and the activity finishes so the caller that started it for a
				// result can read the bike.
				ChangeBatteryBikeVO bean = (ChangeBatteryBikeVO) parent.getItemAtPosition(position);
				Intent intent = new Intent();
				intent.putExtra("ChangeBatteryBikeVO", bean);
				context.setResult(Activity.RESULT_OK, intent);
				context.finish();
			}
		});
		//设置加载更多
		binding.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when scrolling stops at the bottom and more rows exist.
				// For example, with 20 loaded and totalCount 45, it requests the next page; with
				// 45 of 45 loaded, it does nothing.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
					if (datas.size() < totalCount) {
						//加载更多
						attempToSearchBike(true);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The last row is in view when the first visible index plus the visible count
				// reaches the total. For example, 10 + 8 == 18.
				isBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		});
		binding.poiSearchKey.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A non-empty box shows confirm in place of cancel; an empty box shows cancel
				// again.
				if (s.length() > 0) {
					binding.confirm.setVisibility(View.VISIBLE);
					binding.cancel.setVisibility(View.GONE);
				} else {
					binding.confirm.setVisibility(View.GONE);
					binding.cancel.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		binding.poiSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Hides the keyboard before searching and returns true to consume the search
				// action. Other actions return false so default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					((InputMethodManager) v.getContext().getSystemService(Context
							.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
					attempToSearchBike(false);
					return true;
				}
				return false;
			}
		});
		//筛选
		binding.filtrate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both leave without setting a result.
			case R.id.cancel:
			case R.id.back:
				context.finish();
				break;
			case R.id.confirm:
				attempToSearchBike(false);
				break;
			case R.id.delete_edit_content:
				// Clearing the box also fires the text watcher, which hides confirm and shows
				// cancel.
				binding.poiSearchKey.setText("");
				binding.back.setVisibility(View.VISIBLE);
				binding.confirm.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * 尝试查找车辆
	 *
	 * @param isLoadMore 是否加载更多
	 */
	private void attempToSearchBike(boolean isLoadMore) {
		// Trimmed input. When it is empty, no bikeCode parameter is sent at all.
		String bikeCode = binding.poiSearchKey.getText().toString().trim();
		// Rejects codes shorter than nine characters that start with 0. For example, "01234" shows
		// a toast and sends nothing, while "012345678" passes.
		if (bikeCode.startsWith("0") && bikeCode.length() < 9) {
			MFUtil.showToast(context, "小于九位的车辆编号不能以0开头");
			return;
		}

		RequestParams requestParams = new RequestParams();
		if (!TextUtils.isEmpty(bikeCode)) {
			requestParams.addBodyParameter("bikeCode", bikeCode);
		}
		if (isLoadMore) {
			// The page is raised before sending. onSuccess and onFailure lower it again if this
			// page fails, so the next load-more asks for the same page.
			pageNumber++;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(SEARCH_LOAD_MORE_CODE, MFUrl.OP_CHANGE_BATTERY_SEARCH_BIKE_URL, requestParams, this);
		} else {
			// A fresh search always restarts at page 1.
			pageNumber = 1;
			requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
			MFRunner.requestPost(SEARCH_CODE, MFUrl.OP_CHANGE_BATTERY_SEARCH_BIKE_URL, requestParams, this);
		}
	}

	@Override
	public void onStart(int requestCode, RequestParams requestParams) {
		if (loadingDialog == null) {
			loadingDialog = DialogTools.createLoadingDialog(context, null);
		}
		// While the pull-to-refresh spinner is already showing, the dialog is not shown as well.
		if (!binding.swiperefreshlayout.isRefreshing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean b) {

	}

	@Override
	public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
		// Every finishing callback (success, failure, cancel) stops the refresh spinner and
		// dismisses the dialog.
		binding.swiperefreshlayout.setRefreshing(false);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		String result = responseInfo.result.toString();
		switch (requestCode) {
			case SEARCH_CODE:
				TypeToken<RequestResultBean<CommenListBean<ChangeBatteryBikeVO>>> searchBeanType = new TypeToken<RequestResultBean<CommenListBean<ChangeBatteryBikeVO>>>() {
				};
				RequestResultBean<CommenListBean<ChangeBatteryBikeVO>> searchResult = GsonTransformUtil.getObjectFromJson
						(result, searchBeanType.getType());
				if (searchResult != null) {
					if (searchResult.getCode() == 0) {
						// Replaces the list with the server's page 1 and hands it to the adapter.
						// Later load-mores append to this same list.
						datas = searchResult.getData().getData();
						adapter.setDatas(datas);
						// The total comes from the page info of the first page only.
						totalCount = searchResult.getData().getPageInfo().getTotalCount();
						if (datas.size() == 0) {
							MFUtil.showToast(context, "没有找到相应车辆");
						}
					} else {
						MFUtil.showToast(context, searchResult.getMessage());
					}
				} else {
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			case SEARCH_LOAD_MORE_CODE:
				TypeToken<RequestResultBean<CommenListBean<ChangeBatteryBikeVO>>> searchMoreBeanType = new TypeToken<RequestResultBean<CommenListBean<ChangeBatteryBikeVO>>>() {
				};
				RequestResultBean<CommenListBean<ChangeBatteryBikeVO>> searchMoreResult = GsonTransformUtil.getObjectFromJson
						(result, searchMoreBeanType.getType());
				if (searchMoreResult != null) {
					if (searchMoreResult.getCode() == 0) {
						// Appends the next page to the list already loaded.
						datas.addAll(searchMoreResult.getData().getData());
						adapter.setDatas(datas);
						if (datas.size() == 0) {
							MFUtil.showToast(context, "没有找到相应车辆");
						}
					} else {
						// On a server error, the page is rolled back so a later load-more retries
						// it. For example, a failed page 3 returns pageNumber to 2, and the next
						// scroll requests 3 again. The guard keeps it at least 1.
						if (pageNumber > 1) {
							pageNumber--;
						}
						MFUtil.showToast(context, searchMoreResult.getMessage());
					}
				} else {
					if (pageNumber > 1) {
						pageNumber--;
					}
					MFUtil.showToast(context, R.string.json_error);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
		binding.swiperefreshlayout.setRefreshing(false);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		switch (requestCode) {
			case SEARCH_LOAD_MORE_CODE:
				// The same rollback applies on network failure. A failed first-page search leaves
				// pageNumber at 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				break;
			default:
				break;
		}
		MFUtil.showToast(context, R.string.request_failure);
	}

	@Override
	public void onCancel(int requestCode, RequestParams requestParams) {
		binding.swiperefreshlayout.setRefreshing(false);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Subscribe
	public void onBusEvent(MFBusEvent event) {
		// Reruns the first-page search with the current text when the bus delivers
		// CONFIRM_SEARCH_CONDITION.
		if (MFBusEvent.CONFIRM_SEARCH_CONDITION == event) {
			attempToSearchBike(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// The pull-to-refresh gesture always restarts from page 1.
		attempToSearchBike(false);
	}
}
