/*
 * Shows a paged, pull-to-refresh list of reported road-patrol bike orders fetched by POST from one
 * endpoint, optionally filtered by a 9-character bike code. initData and attempToSearchOrder send
 * requests tagged INIT_DATA_CODE or LOAD_MORE_CODE, and the PublicRequestInterface callbacks
 * branch on that tag to either replace the list or append to it. pageNumber and searchCode are
 * shared state: load-more keeps the current search code and advances the page, while a refresh
 * clears the search. The scroll listener asks for the next page only when the list is idle at the
 * bottom and holds fewer rows than totalCount.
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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpFindBikeOrderBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.FindBikeOrderAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已上报路巡订单
 */
public class FindBikeOrderFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    /**
     * Created in onCreateView; every view access and every request callback goes through it.
     */
    private FrgOpFindBikeOrderBinding binding;
    /**
     * Host activity captured in onCreate; used for colors, toasts, the loading dialog and
     * finishing the screen on back.
     */
    private Activity context;
    private Dialog dialog; //加载对话框
    /**
     * Rows shown in the list; an initial or search response replaces this reference with the
     * server list, and load-more appends to it before handing it to the adapter again.
     */
    private List<FindBikeOrderVO> data = new ArrayList<>();
    private FindBikeOrderAdp adapter;
    /**
     * 1-based page of the last request; raised before a load-more request and lowered again when
     * that request fails or is cancelled, so the next scroll asks for the same page.
     */
    private int pageNumber;
    /**
     * Bike code of the active search, or null for the unfiltered list; load-more resends it so
     * later pages stay filtered.
     */
    private String searchCode;
    private boolean isBottom;//判断ListView是否滑到底部
    /**
     * Server-side total from the latest initial or search response; compared with data.size() to
     * decide whether more pages exist.
     */
    private int totalCount;

    /**
     * Request tags: INIT_DATA_CODE responses replace the list, LOAD_MORE_CODE responses append to
     * it.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_find_bike_order, container, false);
        initView();
        // Each new view starts with an unfiltered request for page 1.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("已上报路巡订单");

        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.findBikeOrderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: 20 rows held, totalCount 45, list at rest on its last row, so page 2 is
                // requested; once 45 rows are held no further request is sent.
                if (scrollState == SCROLL_STATE_IDLE
                        && isBottom
                        && data.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last adapter row, e.g. first visible 12
                // plus 8 visible equals 20 items.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

        binding.search.setOnClickListener(this);
        //初始化适配器
        adapter = new FindBikeOrderAdp(context, data);
        binding.findBikeOrderListView.setAdapter(adapter);
    }

    /**
     * With isLoadMore the next page is requested under the current filter; without it the filter
     * is dropped and page 1 is requested.
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        if (isLoadMore) {
            pageNumber++;
            if (searchCode != null) params.addBodyParameter("code", searchCode);
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OP_OPERSEARCHBIKE_REPORTLIST_URL, params, this);
        } else {
            // Clearing searchCode here means a pull-to-refresh returns to the unfiltered list.
            searchCode = null;
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_OPERSEARCHBIKE_REPORTLIST_URL, params, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                // The trimmed input must be exactly 9 characters; anything else gets a toast and
                // sends no request.
                String bikeString = binding.searchKey.getText().toString().trim();
                if (bikeString.length() != 9) {
                    MFUtil.showToast(context, "车辆编号不正确");
                    return;
                }
                attempToSearchOrder(bikeString);
                break;
        }
    }

    /**
     * Sends page 1 with the code under INIT_DATA_CODE, so the response replaces the list and
     * totalCount; the stored code keeps later pages filtered.
     */
    private void attempToSearchOrder(String bikeString) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("code",bikeString);
        searchCode = bikeString;
        pageNumber = 1;
        params.addBodyParameter("pageNo", String.valueOf(1));

        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_OPERSEARCHBIKE_REPORTLIST_URL, params, this);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Both loading indicators are cleared before parsing, whatever the tag or outcome.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        String result = responseInfo.result.toString();
        RequestResultBean<CommenListBean<FindBikeOrderVO>> requestResult;
        switch (tag) {
            case INIT_DATA_CODE:
                // A null parse result means the body was not valid for this envelope (json_error
                // toast); code 0 is success, and any other code shows the server message.
                requestResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<FindBikeOrderVO>>>() {
                }.getType());
                if (requestResult != null) {
                    if (requestResult.getCode() == 0) {
                        // The list reference is replaced and handed to the adapter, so earlier
                        // pages and search results are dropped.
                        data = requestResult.getData().getData();
                        totalCount = requestResult.getData().getPageInfo().getTotalCount();
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, requestResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                requestResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<FindBikeOrderVO>>>() {
                }.getType());
                if (requestResult != null) {
                    if (requestResult.getCode() == 0) {
                        // Appends the next page; totalCount keeps the value from the initial
                        // response.
                        data.addAll(requestResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, requestResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;

        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Rolls back the page raised in initData so a later scroll retries the same page.
        if (tag == LOAD_MORE_CODE) pageNumber--;
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // Same page rollback as on failure, but without a toast.
        if (tag == LOAD_MORE_CODE) pageNumber--;
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
    }

}
