/*
 * Lets the user search change-battery history orders by keyword and page through the results. A
 * search stores the trimmed keyword in searchKey and posts page 1; it can be submitted from the
 * keyboard's search key or from the confirm button. Pull-to-refresh repeats that keyword, and
 * stopping at the bottom of the list requests the next page. Every request returns through the
 * PublicRequestInterface callbacks, which use the request tag to tell a first load from load-more
 * and then either replace or append to the list shared with the adapter. Nothing is requested
 * before the first search, so the list starts empty and shows the empty view.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryHistoryOrderListSearchBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ChangeBatteryHistoryOrderAdp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:换电订单搜索页面
 */
public class ChangeBatteryHistoryOrderListSearchFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    /**加载提示*/
    private Dialog dialog;
    /**当前页码*/
    private int pageNumber = 1;
    /**总记录数*/
    private int totalCount = 0;
    /**当前页面是否滑到底部标志*/
    private boolean isBottom;
    /**数据绑定类*/
    private FrgOpChangeBatteryHistoryOrderListSearchBinding binding;
    /**当前页面上下文对象*/
    private Activity context;
    /**搜索结果适配器*/
    private ChangeBatteryHistoryOrderAdp changeBatteryOrderAdapter;
    /**初始加载请求码*/
    private final int INITDATA_CODE = 10001;
    /**加载更多请求码*/
    private final int LOADMORE_CODE = 10002;
    /** 关键字搜索关键词 */
    private String searchKey;
    /**适配器数据*/
    private List<BikeChangeBatteryOrderVO> changeBatteryOrderVOs = new ArrayList<BikeChangeBatteryOrderVO>();

    /**
     * Description:初始化Context对象
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is taken here, before the view is built, because initView and every callback
        // use it for the adapter, the dialog, toasts and finishing the screen.
        context = getActivity();
    }

    /**
     * Description:初始化LayoutView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View v
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned root. initView must run after this line so that binding is set.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_change_battery_history_order_list_search, container, false);
        initView();
        return binding.getRoot();
    }

    /***
     * Description:初始化View
     */
    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.deleteEditContent.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);
        // Confirm starts hidden; the text watcher below swaps it with cancel once the field holds
        // text.
        binding.confirm.setVisibility(View.GONE);

        // The adapter gets the same list object that load-more appends to. After a first load the
        // field points to a new list, which is handed to the adapter again through setDatas.
        changeBatteryOrderAdapter = new ChangeBatteryHistoryOrderAdp(context, changeBatteryOrderVOs);
        binding.resultList.setAdapter(changeBatteryOrderAdapter);
        binding.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked order goes to the detail screen as a serializable extra under
                // "bikeChangeBatteryOrderVO", the key the detail fragment reads back from its
                // activity's intent.
                BikeChangeBatteryOrderVO bean = (BikeChangeBatteryOrderVO) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, ChangeBatteryOrderDetailAct.class);
                intent.putExtra("bikeChangeBatteryOrderVO",bean);
                startActivity(intent);
            }
        });
        binding.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only once scrolling stops at the bottom and fewer rows are
                // held than the server total; for example, 20 rows of 35 triggers a request, while
                // 35 of 35 does not.
                if (scrollState == SCROLL_STATE_IDLE && isBottom && changeBatteryOrderVOs.size() < totalCount) {
                    initData(true, searchKey);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is true when the last row is on screen, for example first visible 10 plus 5
                // visible equals 15 total rows. It is re-evaluated on every scroll event and read
                // when scrolling stops.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

        binding.searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the field holds text, the confirm (search) button replaces cancel; when
                // the field is cleared, cancel comes back so the screen can be closed.
                if (s.length() > 0){
                    binding.confirm.setVisibility(View.VISIBLE);
                    binding.cancel.setVisibility(View.GONE);
                }
                else {
                    binding.confirm.setVisibility(View.GONE);
                    binding.cancel.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed by returning
                // true; any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // The trimmed keyword is kept in searchKey so that refresh and load-more
                    // resend the same keyword.
                    searchKey = binding.searchKey.getText().toString().trim();
                    initData(false,searchKey);
                    return true;
                }
                return false;
            }
        });

        // The empty view shows whenever the adapter has no rows, including before the first
        // search.
        binding.resultList.setEmptyView(binding.emptyView);
    }

    /**
     * Description:获取数据
     *
     * @param isLoadMore 是否是加载更多数据
     * @param keyWord    搜索关键词
     */
    private void initData(boolean isLoadMore,String keyWord) {
        // Each request carries the logged-in operator's login name and the keyword as "code"; only
        // pageNo differs between a fresh search and load-more.
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginName", MFStaticConstants.getUserBean().getLoginOperUser().getLoginName());
        params.addBodyParameter("code", keyWord);

        String url = MFUrl.CHANGE_BATTERY_HISTORY_ORDER_LIST_URL;

        if (isLoadMore) {
            // pageNumber is advanced before sending, and the error and failure paths step it back
            // so that a retry asks for the same page. For example, from page 2 a failed request
            // moves the counter to 3 and back to 2, so the next attempt sends 3 again.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, url, params, this);
        } else {
            // A fresh search, refresh or confirm always restarts at page 1.
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, url, params, this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
            case R.id.back:
            case R.id.cancel:
                context.finish();
                break;
            // Setting empty text also fires the text watcher, which hides confirm and shows cancel
            // again.
            case R.id.delete_edit_content://清空
                binding.searchKey.setText("");
                binding.back.setVisibility(View.VISIBLE);
                binding.confirm.setVisibility(View.GONE);
                break;
            case R.id.confirm://搜索
                searchKey = binding.searchKey.getText().toString().trim();
                initData(false,searchKey);
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData(false,searchKey);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The loading dialog is created once, on the first request, and reused for every later
        // one.
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);

        // During pull-to-refresh the swipe spinner already shows progress, so the dialog is shown
        // only for searches and load-more.
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Both indicators are cleared before parsing so that they stop even when the response
        // reports an error.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case INITDATA_CODE:
                RequestResultBean<BikeChangeBatteryOrderBean> changeBatteryOrderResult = null;
                Type type = new TypeToken<RequestResultBean<BikeChangeBatteryOrderBean>>() {
                }.getType();
                // A null parse result falls to the json_error toast below, and the list stays as
                // it was.
                changeBatteryOrderResult = GsonTransformUtil.getObjectFromJson(result, type);
                if (changeBatteryOrderResult != null) {
                    if (changeBatteryOrderResult.getCode() == 0) {
                        // A first page replaces both the list reference and the total count that
                        // the scroll listener compares against.
                        changeBatteryOrderVOs = changeBatteryOrderResult.getData().getData();
                        changeBatteryOrderAdapter.setDatas(changeBatteryOrderVOs);
                        totalCount = changeBatteryOrderResult.getData().getPageInfo().getTotalCount();
                    } else {
                        MFUtil.showToast(context, changeBatteryOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                RequestResultBean<BikeChangeBatteryOrderBean> changeBatteryOrderLoadMoreResult = null;
                Type loadMoreType = new TypeToken<RequestResultBean<BikeChangeBatteryOrderBean>>() {
                }.getType();
                changeBatteryOrderLoadMoreResult = GsonTransformUtil.getObjectFromJson(result, loadMoreType);
                if (changeBatteryOrderLoadMoreResult != null) {
                    if (changeBatteryOrderLoadMoreResult.getCode() == 0) {
                        // Load-more appends to the existing rows, and totalCount keeps the value
                        // set by the first page.
                        changeBatteryOrderVOs.addAll(changeBatteryOrderLoadMoreResult.getData().getData());
                        changeBatteryOrderAdapter.setDatas(changeBatteryOrderVOs);
                    } else {
                        // The server rejected this page, so the counter is rolled back and the
                        // next scroll to the bottom requests the same page again.
                        pageNumber--;
                        MFUtil.showToast(context, changeBatteryOrderLoadMoreResult.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException exception, String message) {
        if (dialog != null)
            dialog.dismiss();
        switch (tag) {
            case INITDATA_CODE:
                break;
            case LOADMORE_CODE:
                // Only load-more changed pageNumber before sending, so only it is rolled back; a
                // failed first load leaves the counter at 1.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only clears both progress indicators; there is no toast and no
        // change to the page counter.
        if (dialog != null)
            dialog.dismiss();
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
