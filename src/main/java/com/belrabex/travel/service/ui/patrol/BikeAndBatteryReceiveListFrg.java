/*
 * Shows a paged server list of received bikes and batteries, optionally filtered by a bike code or
 * battery code the user types. Every load goes through initData, which posts a request tagged as
 * either the first page or the next page. The PublicRequestInterface callbacks switch on that tag
 * to replace or extend the list. pageNumber is advanced before a next-page request and stepped
 * back when that request fails, is cancelled or returns a non-zero code, so the next scroll asks
 * for the same page again. Stopping a scroll at the bottom loads more while fewer rows than
 * totalCount are held, and pull-to-refresh clears the filters and reloads page one.
 */
package com.belrabex.travel.service.ui.patrol;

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
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgBikeAndBatteryReceiveListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.patrol.adapter.BikeReceiveBikeAndBatteryReceiveAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：整车接收名单
 */
public class BikeAndBatteryReceiveListFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private Activity context;
    private FrgBikeAndBatteryReceiveListBinding binding;
    private Dialog dialog;

    /**
     * Replaced by the server's list on each first-page success and appended to by next-page
     * successes.
     */
    private List<BatterySendVO> data = new ArrayList<>();
    private BikeReceiveBikeAndBatteryReceiveAdp adapter;
    /**
     * The 1-based page last requested. It is reset to 1 for every first-page load.
     */
    private int pageNumber;
    /**
     * Set only from first-page responses and compared with data.size() to decide whether another
     * page exists.
     */
    private int totalCount;// 列表数据总数量

    private boolean isBottom;// 用于判断listview中的最后一个item是否显示出来了

    /**
     * These tags are passed to requestPost and returned to every callback, which is how responses
     * are told apart.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    /**
     * These are the current filters, where null or empty means unfiltered. initData reads them on
     * every request, next pages included, so paging keeps the same filter.
     */
    private String batteryCode;
    private String bikeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_bike_and_battery_receive_list, container, false);
        initView();
        initData(false);
        return binding.getRoot();
    }

    /**
     * 初始化数据
     *
     * @param isLoadMore 是否加载下一页
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        // Sent with the same value on every request.
        params.addBodyParameter("type", "1");
        if (!TextUtils.isEmpty(batteryCode)) {
            params.addBodyParameter("battCode", batteryCode);
        }
        if (!TextUtils.isEmpty(bikeCode)) {
            params.addBodyParameter("bikeCode", bikeCode);
        }
        if (isLoadMore) {
            // Incremented before the request is sent. For example, with page 2 loaded, page 3 is
            // requested, and if that fails pageNumber returns to 2.
            pageNumber = pageNumber + 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL, params, this);
        } else {
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL, params, this);
        }
    }

    private void initView() {
        binding.includeTitle.titleTitle.setText("整车接收");
        //返回按钮
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        // 下拉刷新
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        // 搜索按钮
        binding.search.setOnClickListener(this);

        adapter = new BikeReceiveBikeAndBatteryReceiveAdp(context, data);
        binding.bikeAndBatteryList.setAdapter(adapter);

        binding.bikeAndBatteryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible. For example, with
                // totalCount 25, 20 rows loaded triggers a request, and 25 does not.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    if (data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also true for an empty list (0 + 0 == 0), but totalCount is then 0, so no load
                // follows.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search://搜索按钮
                // Trimmed so that surrounding spaces neither count toward the length check nor
                // reach the request.
                bikeCode = binding.bikeNumber.getText().toString().trim();
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // With both fields empty, no request is made and the filters are cleared.
                if (TextUtils.isEmpty(bikeCode) && TextUtils.isEmpty(batteryCode)) {
                    MFUtil.showToast(context, "请输入电池编号或车辆编号");
                    bikeCode = null;
                    batteryCode = null;
                    break;
                } else {
                    // A non-empty code must be exactly 9 characters. A wrong length clears both
                    // filters, so the reload below runs unfiltered.
                    if (!TextUtils.isEmpty(bikeCode) && bikeCode.length() != 9) {
                        MFUtil.showToast(context, "请输入正确的车辆编号");
                        bikeCode = null;
                        batteryCode = null;
                    }
                    if (!TextUtils.isEmpty(batteryCode) && batteryCode.length() != 9) {
                        MFUtil.showToast(context, "请输入正确的电池编号");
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
        // Pull-to-refresh always drops the filters and restarts from page one.
        batteryCode = null;
        bikeCode = null;
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams requestParams) {
        // The loading dialog is created once and reused for later requests.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // The dialog is skipped while pull-to-refresh already shows its own spinner.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams requestParams, ResponseInfo responseInfo) {
        // Both progress indicators are stopped before parsing, whatever the tag.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        RequestResultBean<CommenListBean<BatterySendVO>> bean;
        switch (tag) {
            case INIT_DATA_CODE:
                bean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        data = bean.getData().getData();
                        totalCount = bean.getData().getPageInfo().getTotalCount();
                        // The total label changes only for unfiltered results, so a search keeps
                        // the overall count shown. totalCount still takes the filtered total,
                        // which paging uses.
                        if (TextUtils.isEmpty(batteryCode) && TextUtils.isEmpty(bikeCode)) {
                            binding.count.setText("已接收整车总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, bean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                bean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // The new page is appended to the same list, and the adapter is handed it
                        // again to redraw.
                        data.addAll(bean.getData().getData());
                        adapter.setData(data);
                    } else {
                        // The page was not loaded, so the counter steps back and the next scroll
                        // retries it.
                        pageNumber = pageNumber - 1;
                        MFUtil.showToast(context, bean.getMessage());
                    }
                } else {
                    pageNumber = pageNumber - 1;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams requestParams, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (tag) {
            case LOAD_MORE_CODE:
                // Only next-page requests step back, because a first-page load resets pageNumber
                // to 1 anyway.
                pageNumber = pageNumber - 1;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleans up like onFailure but shows no toast.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber = pageNumber - 1;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
