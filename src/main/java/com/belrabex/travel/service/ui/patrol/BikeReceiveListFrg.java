/*
 * Shows a paged, searchable list of received vehicles with pull-to-refresh and load-on-scroll.
 * initData posts type 2, an optional bikeCode filter and a pageNo. A fresh load resets to page 1
 * under INIT_DATA_CODE, and a load-more advances pageNumber under LOAD_MORE_CODE. onSuccess
 * replaces the list on a fresh load and appends on load-more. pageNumber is stepped back when a
 * load-more gets an error code or an HTTP failure, so the same page is asked for again. totalCount
 * from fresh loads decides whether reaching the bottom requests more.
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
import com.belrabex.travel.service.databinding.FrgBikeReceiveListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.patrol.adapter.BikeReceiveBikeReceiveAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：车辆接收
 */

public class BikeReceiveListFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    private Activity context;
    private FrgBikeReceiveListBinding binding;
    /**
     * The adapter is built on this list; fresh loads replace the reference and hand the new list
     * to the adapter, while load-more appends to it.
     */
    private List<BatterySendVO> data = new ArrayList<BatterySendVO>();
    private BikeReceiveBikeReceiveAdp adapter;
    private Dialog dialog;//加载中对话框
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    /**
     * Set only by fresh loads and compared with data.size() to decide whether another page exists.
     */
    private int totalCount;//数据总量
    private int pageNumber;//页号
    /**
     * Updated on every scroll and read when scrolling stops, so paging starts only once the last
     * row is on screen.
     */
    private boolean isBottom;
    /**
     * Null or empty means an unfiltered list; a valid search keeps it set, so refreshes and paging
     * stay filtered.
     */
    private String bikeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_bike_receive_list, container, false);
        initView();
        initData(false);
        return binding.getRoot();
    }

    /**
     * 加载数据
     *
     * @params isLoadMore 是否是加载更多操作
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", "2");
        if (!TextUtils.isEmpty(bikeCode))
            requestParams.addBodyParameter("bikeCode", bikeCode);
        if (isLoadMore) {
            // Example: after page 1 is shown, a load-more raises pageNumber to 2 and requests
            // pageNo 2.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL, requestParams, this);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        binding.includeTitle.titleTitle.setText("车辆接收");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        //设置跑马灯颜色变化
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        //设置刷新监听
        binding.swiperefreshlayout.setOnRefreshListener(this);
        //Adapter
        adapter = new BikeReceiveBikeReceiveAdp(context, data);
        binding.bikeList.setAdapter(adapter);
        binding.bikeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 20 of 45 rows loaded and the list resting at the bottom, the next
                // page is requested; at 45 of 45 nothing is sent.
                if (SCROLL_STATE_IDLE == scrollState) {
                    if (isBottom) {
                        if (data.size() < totalCount) {
                            initData(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last row of the adapter.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
        binding.search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                bikeCode = binding.bikeNumber.getText().toString().trim();
                // Only codes of exactly 9 characters are accepted; "12345" is rejected and the
                // filter is cleared, so later refreshes show all vehicles.
                if (TextUtils.isEmpty(bikeCode) || (bikeCode.length() != 9)) {
                    MFUtil.showToast(context, "请输入正确的车辆编号");
                    bikeCode = null;
                } else {
                    initData(false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (null == dialog)
            dialog = DialogTools.createLoadingDialog(context, null);
        // During pull-to-refresh the swipe spinner already shows progress, so the dialog is
        // skipped.
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Any success ends the pull-to-refresh spinner, whichever request it answers.
        binding.swiperefreshlayout.setRefreshing(false);
        if (null != dialog)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (null != initDataResult) {
                    if (0 == initDataResult.getCode()) {
                        data = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        // The total label is updated only for unfiltered loads, so a search keeps
                        // the last unfiltered total on screen.
                        if (TextUtils.isEmpty(bikeCode))
                            binding.count.setText("已接收车辆总数：" + totalCount);
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> loadMoreResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (null != loadMoreResult) {
                    if (0 == loadMoreResult.getCode()) {
                        data.addAll(loadMoreResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        // Undo the increment from initData so the next load-more retries the same
                        // page.
                        pageNumber--;
                        MFUtil.showToast(context, loadMoreResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Same rollback as for an error code, but only for load-more requests; fresh loads always
        // reset to page 1 anyway.
        if (LOAD_MORE_CODE == tag)
            pageNumber--;
        binding.swiperefreshlayout.setRefreshing(false);
        if (null != dialog)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (null != dialog)
            dialog.dismiss();
        // A cancelled request is reported with the same failure toast as an HTTP failure.
        MFUtil.showToast(context, R.string.request_failure);
    }
}
