/*
 * Shows a paged, searchable list of records fetched from the same page endpoint as the sent list,
 * but with state 3 and type 4. Tapping a row opens BikeAndBatterySendDetailAct with that row's id.
 * onCreate sets up the views and loads page one. Refresh, search and reaching the bottom of the
 * list all call initData, and the request tag sends the response either to replace the rows or to
 * append a page. pageNumber, totalCount and the two filter codes are shared between the requests
 * and the callbacks, and a load-more page step is undone when that request fails or is cancelled.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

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
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendFinishBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BikeAndBatterySendFinishAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * Describle: 整车接收完成界面
 */

public class BikeAndBatterySendFinishAct extends MFBaseActivity implements PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private OpActBikeAndBatterySendFinishBinding binding;
    private BikeAndBatterySendFinishAdp adapter;
    /**
     * Last page requested: set to 1 by each first-page load, moved up by one for each load-more
     * and moved back when that load-more does not succeed.
     */
    private int pageNumber;
    private Dialog dialog;
    /**
     * True while the final adapter row is visible. The idle-scroll check uses it to trigger the
     * next page.
     */
    private boolean isBottom;
    /**
     * Total from the latest successful first-page response; paging stops once the loaded rows
     * reach it.
     */
    private int totalCount;
    private String batteryCode;//输入的电池编号
    String bikeCode;//输入的车辆编号

    /**
     * Tags that travel with each request into the callbacks, letting onSuccess, onFailure and
     * onCancel tell a first-page load from a page append.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    /**
     * Backing list for the adapter. A first-page load swaps in the server's list, and load-more
     * appends to whichever list is current.
     */
    private List<BatterySendVO> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_bike_and_battery_send_finish);
        initView();
        // The listeners and adapter are wired in initView first, because the callbacks of this
        // first request use them.
        initData(false);
    }

    private void initView() {
        //设置下拉刷新颜色
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        //设置标题栏
        binding.includeTitle.titleTitle.setText("整车完成接收");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);

        adapter = new BikeAndBatterySendFinishAdp(this, data);
        binding.batteryListview.setAdapter(adapter);

        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //列表滑动到底部需要加载更多
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    // Example: with totalCount 40 and 20 rows loaded, page 2 is requested; once 40
                    // rows are loaded, further scrolling fetches nothing.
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
        binding.batteryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row comes from the list view's adapter, and its id is the only value
                // passed on; the detail screen loads everything else itself.
                BatterySendVO item = (BatterySendVO) parent.getItemAtPosition(position);
                Intent intent = new Intent(BikeAndBatterySendFinishAct.this, BikeAndBatterySendDetailAct.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Builds the request from the current filters and page. Empty codes are omitted, and
     * isLoadMore chooses between advancing the page with the append tag and restarting at page 1
     * with the replace tag.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("state", "3");//接收完成
        requestParams.addBodyParameter("type", "4");
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);//车辆编号
        }
        if (!TextUtils.isEmpty(batteryCode)) {
            requestParams.addBodyParameter("batteryNo", batteryCode);//电池编号
        }
        if (isLoadMore) {
            // The page is advanced before the response arrives. The error branches in onSuccess,
            // onFailure and onCancel step it back, so page 3 failing leaves pageNumber at 2 and
            // the next attempt asks for 3 again.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, BikeAndBatterySendFinishAct.this);
        } else {
            // Refresh and search always start over at page 1, so the rows loaded earlier are
            // discarded when the response replaces the list.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, BikeAndBatterySendFinishAct.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                BikeAndBatterySendFinishAct.this.finish();
                break;

            case R.id.search:
                // Both inputs are re-read on every search, so emptying one box removes that
                // filter.
                bikeCode = binding.bikeNumber.getText().toString().trim();
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // With neither code entered, the search stops here without a request and the list
                // is left unchanged.
                if (TextUtils.isEmpty(bikeCode) && TextUtils.isEmpty(batteryCode)) {
                    MFUtil.showToast(BikeAndBatterySendFinishAct.this, "请输入电池编号或车辆编号");
                    bikeCode = null;
                    batteryCode = null;
                    return;
                }
                // Each non-empty code must be exactly nine characters. When either check fails,
                // both codes are cleared, and the reload at the end still runs, with no filter.
                if (!TextUtils.isEmpty(bikeCode)) {
                    if (bikeCode.length() != 9) {
                        MFUtil.showToast(BikeAndBatterySendFinishAct.this, "请输入正确的车辆编号");
                        bikeCode = null;
                        batteryCode = null;
                    }
                }
                if (!TextUtils.isEmpty(batteryCode)) {
                    if (batteryCode.length() != 9) {
                        MFUtil.showToast(BikeAndBatterySendFinishAct.this, "请输入正确的电池编号");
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
        // Refresh clears both filter codes before reloading, so it always shows the unfiltered
        // first page even if the search boxes still hold text.
        batteryCode = null;
        bikeCode = null;
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // Created lazily once and reused. It is skipped while the swipe spinner is showing, so a
        // pull-to-refresh does not also pop the dialog.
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
        // Indicators are cleared before the body is parsed, so they stop even when the result is
        // an error or cannot be parsed.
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
                        // The total label is updated only for unfiltered loads, so a search leaves
                        // the earlier total showing. Example: an unfiltered total of 80 stays on
                        // screen after a search that finds 1 row.
                        if (TextUtils.isEmpty(batteryCode) && TextUtils.isEmpty(bikeCode)) {
                            binding.count.setText("已接收整车总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(BikeAndBatterySendFinishAct.this, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(BikeAndBatterySendFinishAct.this, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> loadMoreResult = GsonTransformUtil
                        .getObjectFromJson(result,
                                new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                                }.getType());
                if (loadMoreResult != null) {
                    if (loadMoreResult.getCode() == 0) {
                        // Appends the new page onto the current list, then passes that same list
                        // to the adapter again so it redraws.
                        data.addAll(loadMoreResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        // Both this error branch and the unparsable-body branch below move
                        // pageNumber back, so the failed page is asked for again on the next idle
                        // scroll.
                        pageNumber--;
                        MFUtil.showToast(BikeAndBatterySendFinishAct.this, loadMoreResult.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(BikeAndBatterySendFinishAct.this, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the append tag changed pageNumber, so only that tag is rolled back; a first-page
        // load resets the page to 1 anyway.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(BikeAndBatterySendFinishAct.this,R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cancel undoes a load-more page step like onFailure does and stops the spinner, but shows
        // no message.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
