/*
 * Shows the station's battery receive history as a paged list. Page 1 loads when the view is
 * created and on pull-to-refresh. The next page loads when scrolling stops at the bottom while
 * fewer rows are held than the server's total. Each request is posted through MFRunner with this
 * fragment as the callback, and the request code decides whether onSuccess replaces or extends
 * datas. pageNumber is raised before a load-more request and lowered again when that request
 * errors, fails or is cancelled.
 */
package com.belrabex.travel.service.ui.station;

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
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBatteryReceiveHistoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BatteryReceiveHistoryAdp;

import java.util.ArrayList;
import java.util.List;

public class BatteryReceiveHistoryFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    private FrgStationBatteryReceiveHistoryBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * Replaced by a first-page answer and appended to by later pages. The adapter is given the
     * current list after each change.
     */
    private List<StationBatteryReceiveVO> datas = new ArrayList<>();
    private int pageNumber = 1;
    private BatteryReceiveHistoryAdp adapter;
    /**
     * These codes are swapped relative to BatteryGroupFrg (10001 is the first page here).
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;
    private boolean isBottom;
    /**
     * Server-reported total, refreshed by every successful page and compared with datas.size() to
     * stop paging.
     */
    private int totalCount;

    public BatteryReceiveHistoryFrg() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FrgStationBatteryReceiveHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_receive_history, container, false);
        this.initView();
        this.initData(false);
        return this.binding.getRoot();
    }

    /**
     * Chooses between the next page and a fresh start. For the next page, pageNumber 1 becomes 2
     * and pageNo=2 is sent under LOADMORE_CODE. For a fresh start, page 1 is sent under
     * INITDATA_CODE.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        if (isLoadMore) {
            ++this.pageNumber;
            requestParams.addBodyParameter("pageNo", String.valueOf(this.pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.STATION_RECEIVE_HISTORY_URL, requestParams, this);
        } else {
            this.pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(this.pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.STATION_RECEIVE_HISTORY_URL, requestParams, this);
        }

    }

    private void initView() {
        this.binding.includeTitle.back.setVisibility(View.VISIBLE);
        this.binding.includeTitle.back.setOnClickListener(this);
        this.binding.includeTitle.titleTitle.setText(R.string.receive_history);
        this.binding.swiperefreshlayout.setColorSchemeColors(new int[]{ContextCompat.getColor(this.context, R.color.green_bg)});
        this.binding.swiperefreshlayout.setOnRefreshListener(this);
        this.adapter = new BatteryReceiveHistoryAdp(this.context, this.datas);
        this.binding.batteryRepertoryList.setAdapter(this.adapter);
        this.binding.batteryRepertoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only in the idle state (0), with the last row visible and items remaining.
                // With 10 of 25 loaded more are requested; with 25 of 25 none are.
                if (scrollState == 0 && BatteryReceiveHistoryFrg.this.isBottom && BatteryReceiveHistoryFrg.this.datas.size() < BatteryReceiveHistoryFrg.this.totalCount) {
                    BatteryReceiveHistoryFrg.this.initData(true);
                }

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window ends at the last item, e.g. first index 8 plus 2
                // visible equals 10 items.
                BatteryReceiveHistoryFrg.this.isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    /**
     * Only the back button is handled, and it finishes the host activity. Any other id reaches the
     * empty default.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            this.context.finish();
        default:
        }
    }

    public void onRefresh() {
        this.initData(false);
    }

    /**
     * The loading dialog is built once and reused. It is not shown while the swipe spinner already
     * shows progress.
     */
    public void onStart(int requestCode, RequestParams requestParams) {
        if (this.dialog == null) {
            this.dialog = DialogTools.createLoadingDialog(this.context, null);
        }

        if (!this.binding.swiperefreshlayout.isRefreshing()) {
            this.dialog.show();
        }

    }

    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {
    }

    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Both indicators are cleared first, so they stop on any response.
        this.binding.swiperefreshlayout.setRefreshing(false);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        String result = responseInfo.result.toString();
        switch (requestCode) {
        case INITDATA_CODE:
            RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(result, (new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {
            }).getType());
            if (requestResultBean != null) {
                if (requestResultBean.getCode() == 0) {
                    // setDatas follows because the list reference has changed.
                    this.datas = requestResultBean.getData().getData();
                    this.adapter.setDatas(this.datas);
                    this.totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                } else {
                    MFUtil.showToast(this.context, requestResultBean.getMessage());
                }
            } else {
                // A null parse result shows the JSON error message rather than the request-failure
                // one.
                MFUtil.showToast(this.context, R.string.json_error);
            }
            break;
        case LOADMORE_CODE:
            RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(result, (new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {
            }).getType());
            if (requestResultListBean != null) {
                if (requestResultListBean.getCode() == 0) {
                    this.datas.addAll(requestResultListBean.getData().getData());
                    this.adapter.setDatas(this.datas);
                    // Unlike BatteryGroupFrg, each later page also refreshes totalCount, so the
                    // paging limit follows the server's current total.
                    this.totalCount = requestResultListBean.getData().getPageInfo().getTotalCount();
                } else {
                    // Rolling back keeps pageNumber at the last page actually loaded, so the next
                    // bottom scroll retries the same page.
                    --this.pageNumber;
                    MFUtil.showToast(this.context, requestResultListBean.getMessage());
                }
            } else {
                --this.pageNumber;
                MFUtil.showToast(this.context, R.string.json_error);
            }
        }

    }

    /**
     * A failed load-more falls through to default, so its page is rolled back and it also gets the
     * toast and the spinner reset.
     */
    public void onFailure(int requestCode, RequestParams requestParams, HttpException error, String message) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        switch (requestCode) {
        case LOADMORE_CODE:
            --this.pageNumber;
        default:
            MFUtil.showToast(this.context, R.string.request_failure);
            this.binding.swiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * Cancelling only undoes a load-more's page increment, and nothing is shown to the user.
     */
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        switch (requestCode) {
        case LOADMORE_CODE:
            --this.pageNumber;
        default:
        }
    }
}
