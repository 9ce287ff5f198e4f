/*
 * Shows a paged, pull-to-refresh list of batteries in the "sent" state, optionally filtered by a
 * nine-character battery number. initData builds the POST parameters and tags the request as
 * either a first-page load or a next-page load. The PublicRequestInterface callbacks route each
 * response by that tag: a first-page response replaces the shared data list, and a next-page
 * response appends to it. pageNumber is advanced before a next-page request and stepped back when
 * that request errors, is cancelled or returns a bad result. The server's totalCount, taken from
 * the latest first-page response, decides whether scrolling to the bottom fetches another page.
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
import com.belrabex.travel.service.databinding.OpActBatterySendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BatterySendAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 电池已发出列表
 */
public class BatterySendAct extends MFBaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
        , PublicRequestInterface {
    /**
     * Request tags handed to MFRunner.requestPost and passed back to every callback. They tell a
     * list-replacing first-page load apart from an appending next-page load, which may roll
     * pageNumber back.
     */
    private final int INIT_DATA_CODE = 0x2711;          // 刷新和初始化
    private final int LOAD_MORE_CODE = 0x2712;          // 加载更多
    private OpActBatterySendBinding binding;
    private BatterySendAdp adapter;
    /**
     * List the adapter shows and the scroll listener measures. A successful first-page response
     * replaces this reference with the list parsed from the server, so later appends go into that
     * parsed list.
     */
    private List<BatterySendVO> data = new ArrayList<>();
    private Dialog dialog;
    /**
     * Last page requested. A first-page load sets it to 1, and a next-page load increments it
     * before sending and decrements it again if that request does not succeed.
     */
    private int pageNumber;             // 当前页数
    /**
     * Row total reported by the server on the last successful first-page load. While data.size()
     * is below it, stopping at the bottom of the list requests another page.
     */
    private int totalCount;             // 总条数
    /**
     * Updated on every scroll event. For example, first visible row 10 plus 8 visible rows equals
     * 18 rows in the list, so the end is in view.
     */
    private boolean isBottom;           // 是否到底部了
    /**
     * Search filter sent as batteryNo, or null for no filter. It also decides whether the
     * total-count label is rewritten.
     */
    private String batteryCode;         // 电池编号 搜索条件

    /**
     * Description: 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_battery_send);
        initView();
        // Loads page 1 with no filter once the views and adapter exist; the rows arrive later
        // through onSuccess.
        initData(false);
    }

    /**
     * Description: 初始化视图
     */
    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.titleTitle.setText("电池已发出");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);

        adapter = new BatterySendAdp(this, data);
        binding.batteryListview.setAdapter(adapter);
        // onScroll only records whether the list end is visible. A request goes out when scrolling
        // comes to rest there and fewer rows are loaded than totalCount.
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && isBottom && data.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
        binding.search.setOnClickListener(this);

    }

    /**
     * Description: 初始化数据
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        // Fixed server filter for this list. BatterySendFinishAct posts state "3" with the same
        // type and URL.
        requestParams.addBodyParameter("state", "2");
        requestParams.addBodyParameter("type", "6");
        if (!TextUtils.isEmpty(batteryCode)) {
            requestParams.addBodyParameter("batteryNo", batteryCode);
        }
        // pageNumber is bumped before sending, so pageNo names the next page. For example, with
        // page 1 loaded the request sends pageNo 2.
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, this);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: finish(); break;
            case R.id.search:
                // 搜索
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // A code that is empty or not exactly 9 characters gets a toast and is cleared.
                // The reload below still runs, so the list returns to unfiltered page 1.
                if (TextUtils.isEmpty(batteryCode) || batteryCode.length() != 9) {
                    MFUtil.showToast(BatterySendAct.this, "请输入正确的电池编号");
                    batteryCode = null;
                }
                initData(false);
                break;
        }
    }

    /**
     * Description: 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh drops any search filter, so the reloaded rows and the count cover all
        // records.
        batteryCode = null;
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The loading dialog is built on the first request and reused for later ones.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
        // 下拉刷新时不显示加载框
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Stops the refresh spinner and hides the dialog before parsing, so both clear even when
        // the body is rejected.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        RequestResultBean requestResultBean;
        switch (tag) {
            case INIT_DATA_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {}.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        CommenListBean<BatterySendVO> commenListBean = (CommenListBean) requestResultBean.getData();
                        // From here data is the server's list rather than the one the adapter was
                        // built with. The scroll check and later appends use this new reference.
                        data = commenListBean.getData();
                        totalCount = commenListBean.getPageInfo().getTotalCount();
                        // Only an unfiltered load rewrites the label. After a search, the label
                        // keeps the previous total while totalCount holds the filtered total.
                        if (TextUtils.isEmpty(batteryCode)) {
                            binding.count.setText("已发出电池总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        // 失败
                        MFUtil.showToast(BatterySendAct.this, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(BatterySendAct.this, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                // 加载更多
                requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {}.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        CommenListBean<BatterySendVO> commenListBean = (CommenListBean) requestResultBean.getData();
                        // Adds the next page's rows to the end of the current list and hands the
                        // whole list back to the adapter.
                        data.addAll(commenListBean.getData());
                        adapter.setData(data);
                    } else {
                        // 失败
                        pageNumber--;
                        MFUtil.showToast(BatterySendAct.this, requestResultBean.getMessage());
                    }
                } else {
                    // An unparseable page is rolled back, so the next stop at the bottom asks for
                    // the same pageNo again.
                    pageNumber--;
                    MFUtil.showToast(BatterySendAct.this, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (tag) {
            // Only a next-page request moved pageNumber forward, so only it is undone. A failed
            // first-page load keeps the old rows and leaves pageNumber at 1.
            case LOAD_MORE_CODE: pageNumber--; break;
            default:break;
        }
        MFUtil.showToast(this, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // Same cleanup as onFailure but with no toast; the refresh spinner is also stopped here.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (tag) {
            case LOAD_MORE_CODE: pageNumber--; break;
            default:break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
