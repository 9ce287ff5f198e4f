/*
 * Shows a paged, searchable list of records fetched from the send-city battery page endpoint with
 * state 2 and type 4. onCreate builds the views and requests page one. Pull-to-refresh, the search
 * button and scrolling to the bottom all go through initData, which posts asynchronously with this
 * activity as the callback. The request tag tells onSuccess whether to replace the list (first
 * page) or append to it (next page). The shared pageNumber, totalCount and filter fields carry
 * state between a request and its callbacks, and the failure and cancel callbacks undo a load-more
 * page step.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BikeAndBatterySendAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * Describle: 整车已发出界面
 */

public class BikeAndBatterySendAct extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    private OpActBikeAndBatterySendBinding binding;
    private BikeAndBatterySendAdp adapter;
    /**
     * Last page requested. Every first-page load resets it to 1, each load-more moves it up by
     * one, and a failed load-more moves it back.
     */
    private int pageNumber;
    private Dialog dialog;
    /**
     * Set by onScroll when the last adapter row is on screen, and read once scrolling stops to
     * decide whether to fetch the next page.
     */
    private boolean isBottom;
    /**
     * Total record count from the last successful first-page response; load-more stops once data
     * holds this many rows.
     */
    private int totalCount;

    private String batteryCode;//输入的电池编号
    private String bikeCode;//输入的车辆编号

    /**
     * Request tags passed to MFRunner and handed back to the callbacks, so one set of callbacks
     * can tell a first-page load from an appended page.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    /**
     * Rows shown by the adapter. A first-page response replaces this reference with the server's
     * list, and later pages are appended to that list.
     */
    private List<BatterySendVO> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_bike_and_battery_send);
        // The views and listeners must exist before the first request, because its callbacks touch
        // the dialog, the refresh layout and the adapter.
        initView();
        initData(false);
    }

    private void initView() {
        //设置下拉刷新颜色
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        //设置标题栏
        binding.includeTitle.titleTitle.setText("整车已发出");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);

        binding.search.setOnClickListener(this);
        adapter = new BikeAndBatterySendAdp(this, data);
        binding.batteryListview.setAdapter(adapter);

        // Paging is driven only by scrolling: onScroll records whether the bottom is visible, and
        // the next page is fetched when the list comes to rest there.
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //列表滑动到底部需要加载更多
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    // Example: with totalCount 25 and 20 rows loaded, the next page is fetched; at
                    // 25 rows nothing more is requested.
                    if (data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);//列表已显示的item数 = 列表总的item数
            }
        });
        binding.search.setOnClickListener(this);
    }


    /**
     * Builds the filter parameters and posts the page request. isLoadMore picks both the page
     * number and the tag, and the tag decides in onSuccess whether the rows replace or extend the
     * list. An empty filter code is left out of the request entirely.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("state", "2");//发出
        requestParams.addBodyParameter("type", "4");
        if (!TextUtils.isEmpty(batteryCode)) {
            requestParams.addBodyParameter("batteryNo", batteryCode);//电池编号
        }
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);//车辆编号
        }
        if (isLoadMore) {
            // The page moves forward before the request; a failed or cancelled request steps it back.
            // Example: page 3 fails, pageNumber returns to 2, and the next scroll asks for 3
            // again.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, BikeAndBatterySendAct.this);
        } else {
            // A first-page load always restarts at page 1, so a refresh or a new search discards
            // any paging done before it.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, BikeAndBatterySendAct.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                BikeAndBatterySendAct.this.finish();
                break;

            case R.id.search:
                // Both boxes are read again on each search, so emptying one box drops that filter.
                bikeCode = binding.bikeNumber.getText().toString().trim();
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // When both boxes are empty no request is made, and the current list stays as it
                // is.
                if (TextUtils.isEmpty(bikeCode) && TextUtils.isEmpty(batteryCode)) {
                    MFUtil.showToast(BikeAndBatterySendAct.this, "请输入电池编号或车辆编号");
                    bikeCode = null;
                    batteryCode = null;
                    return;
                }
                if (!TextUtils.isEmpty(bikeCode)) {
                    // A non-empty code must be exactly nine characters. If either code is not,
                    // both filters are cleared and the reload below runs with no filter.
                    if (bikeCode.length() != 9) {
                        MFUtil.showToast(BikeAndBatterySendAct.this, "请输入正确的车辆编号");
                        bikeCode = null;
                        batteryCode = null;
                    }
                }
                if (!TextUtils.isEmpty(batteryCode)) {
                    if (batteryCode.length() != 9) {
                        MFUtil.showToast(BikeAndBatterySendAct.this, "请输入正确的电池编号");
                        bikeCode = null;
                        batteryCode = null;
                    }
                }
                initData(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops the search filters, so it always reloads the unfiltered first
        // page; the text in the search boxes is left untouched.
        batteryCode = null;
        bikeCode = null;
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The loading dialog is built once and reused. It is not shown while the pull-to-refresh
        // spinner is active, so only one progress indicator appears.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Both indicators are stopped before parsing, so they clear even when the response reports
        // an error.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> initDataResult = GsonTransformUtil
                        .getObjectFromJson(result,
                                new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        data = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        // The total label changes only on unfiltered loads, so a filtered search
                        // keeps the earlier total. Example: after an unfiltered total of 120, a
                        // search matching 3 rows still shows 120.
                        if (TextUtils.isEmpty(batteryCode)&&TextUtils.isEmpty(bikeCode)){
                            binding.count.setText("已发出整车总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(BikeAndBatterySendAct.this, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(BikeAndBatterySendAct.this, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> loadMoreResult = GsonTransformUtil
                        .getObjectFromJson(result,
                                new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                                }.getType());
                if (loadMoreResult != null) {
                    if (loadMoreResult.getCode() == 0) {
                        // Appends to the list that the first page installed, then hands the same
                        // list to the adapter again so it redraws.
                        data.addAll(loadMoreResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        // A server error code and an unparsable body both undo the page step, so
                        // the next scroll asks for the same page again.
                        pageNumber--;
                        MFUtil.showToast(BikeAndBatterySendAct.this, loadMoreResult.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(BikeAndBatterySendAct.this, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only a load-more moves pageNumber, so only that tag is rolled back; a first-page load
        // resets it to 1 in any case.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(BikeAndBatterySendAct.this,R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cancelling rolls back a load-more page the same way onFailure does, but shows no
        // message.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
