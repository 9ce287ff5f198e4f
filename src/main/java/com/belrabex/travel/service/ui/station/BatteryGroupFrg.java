/*
 * Shows a paged list of battery groups and lets the user create a new group. Page 1 loads when the
 * view is created, on pull-to-refresh, and after certain bus events. The next page loads when
 * scrolling stops at the bottom while fewer rows are held than the server's total. Every request
 * is posted through MFRunner with this fragment as the callback, and the request code decides how
 * onSuccess parses and applies the answer. pageNumber, datas, totalCount and isBottom are shared
 * by the scroll listener, initData and the callbacks.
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
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BatteryGroupVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBatteryGroupBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BatteryGroupAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BatteryGroupFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    private FrgStationBatteryGroupBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * Last page requested from the server. initData resets it to 1 for a fresh load and raises it
     * before a load-more request. Every load-more error, failure or cancel path lowers it again,
     * so the same page is requested next time.
     */
    private int pageNumber = 1;
    private BatteryGroupAdp adapter;
    /**
     * Updated on every scroll callback to whether the last row of the list is visible. The
     * idle-scroll check reads it to decide whether to load the next page.
     */
    private boolean isBottom;
    /**
     * Request codes of initData and attempToCreateGroup; onSuccess tells the answers apart by them.
     */
    private final int CREATE_BATTERY_GROUP = 10003;
    private final int LOADMORE_CODE = 10001;
    private final int INITDATA_CODE = 10002;
    /**
     * Total item count reported with the first page. Load-more is allowed only while datas holds
     * fewer items than this.
     */
    private int totalCount;
    /**
     * Rows shown by the adapter. A first-page answer replaces this reference and a load-more
     * answer appends to it, and each change is handed to the adapter through setDatas.
     */
    private List<BatteryGroupVO> datas = new ArrayList<>();

    public BatteryGroupFrg() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FrgStationBatteryGroupBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_group, container, false);
        this.initView();
        this.initData(false);
        return this.binding.getRoot();
    }

    /**
     * Posts a list request for one page. With isLoadMore the next page is requested: pageNumber 2
     * becomes 3 and pageNo=3 is sent under LOADMORE_CODE. Otherwise pageNumber goes back to 1 and
     * page 1 is sent under INITDATA_CODE, and that answer replaces the whole list.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        if (isLoadMore) {
            ++this.pageNumber;
            requestParams.addBodyParameter("pageNo", String.valueOf(this.pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SHOW_BATTERY_GROUP_URL, requestParams, this);
        } else {
            this.pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(this.pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_BATTERY_GROUP_URL, requestParams, this);
        }

    }

    private void initView() {
        this.binding.swiperefreshlayout.setColorSchemeColors(new int[]{ContextCompat.getColor(this.context, R.color.green_bg)});
        this.binding.swiperefreshlayout.setOnRefreshListener(this);
        this.binding.includeTitle.back.setVisibility(View.VISIBLE);
        this.binding.includeTitle.back.setOnClickListener(this);
        this.binding.includeTitle.titleTitle.setText(R.string.battery_group_detail);
        this.binding.batteryList.setOnClickListener(this);
        this.binding.createGroup.setOnClickListener(this);
        this.binding.batteryGroupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is the idle state, so a page is fetched only once scrolling stops at the
                // bottom and items remain. With 20 of 35 loaded a request is made; with 35 of 35
                // none is.
                if (scrollState == 0 && BatteryGroupFrg.this.isBottom && BatteryGroupFrg.this.datas.size() < BatteryGroupFrg.this.totalCount) {
                    BatteryGroupFrg.this.initData(true);
                }

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is visible when the first visible index plus the visible count
                // reaches the item count, e.g. 15 + 5 == 20.
                BatteryGroupFrg.this.isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        this.adapter = new BatteryGroupAdp(this.context, this.datas);
        this.binding.batteryGroupList.setAdapter(this.adapter);
        // Deferred with post so it runs after layout, when batteryGroup has a measured width to
        // copy onto the indicator.
        this.binding.batteryGroup.post(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams layoutParams = BatteryGroupFrg.this.binding.batteryGroupIndicator.getLayoutParams();
                layoutParams.width = BatteryGroupFrg.this.binding.batteryGroup.getMeasuredWidth();
                BatteryGroupFrg.this.binding.batteryGroupIndicator.setLayoutParams(layoutParams);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            this.context.finish();
            break;
        case R.id.battery_list:
            this.startActivity(BatteryWaitToSendAct.class, null);
            break;
        case R.id.create_group:
            this.attempToCreateGroup();
        }

    }

    /**
     * Sends no body parameters. The answer is handled under CREATE_BATTERY_GROUP in onSuccess,
     * which reloads page 1 when the create succeeds.
     */
    private void attempToCreateGroup() {
        MFRunner.requestPost(CREATE_BATTERY_GROUP, MFUrl.CREATE_BATTERY_GROUP_URL, null, this);
    }

    public void onRefresh() {
        this.initData(false);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One loading dialog is created lazily and reused for all requests. It stays hidden while the
     * swipe spinner is already showing, so a pull-to-refresh shows only one indicator.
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
        // Both indicators are cleared before parsing, so they stop whatever the response contains.
        this.binding.swiperefreshlayout.setRefreshing(false);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        String result = responseInfo.result.toString();
        switch (requestCode) {
        case LOADMORE_CODE:
            RequestResultBean<CommenListBean<BatteryGroupVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(result, (new TypeToken<RequestResultBean<CommenListBean<BatteryGroupVO>>>() {
            }).getType());
            // A null parse result and a nonzero code both roll pageNumber back, so the next idle
            // scroll at the bottom asks for the same page again.
            if (requestResultListBean != null) {
                if (requestResultListBean.getCode() == 0) {
                    // New rows are appended to the existing list, and totalCount keeps the value
                    // set by the first page.
                    this.datas.addAll(requestResultListBean.getData().getData());
                    this.adapter.setDatas(this.datas);
                } else {
                    --this.pageNumber;
                    MFUtil.showToast(this.context, requestResultListBean.getMessage());
                }
            } else {
                --this.pageNumber;
                MFUtil.showToast(this.context, R.string.request_failure);
            }
            break;
        case INITDATA_CODE:
            RequestResultBean<CommenListBean<BatteryGroupVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(result, (new TypeToken<RequestResultBean<CommenListBean<BatteryGroupVO>>>() {
            }).getType());
            if (requestResultBean != null) {
                if (requestResultBean.getCode() == 0) {
                    this.totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                    // The list reference is replaced, so setDatas must follow for the adapter to
                    // show the new rows.
                    this.datas = requestResultBean.getData().getData();
                    this.adapter.setDatas(this.datas);
                } else {
                    MFUtil.showToast(this.context, requestResultBean.getMessage());
                }
            } else {
                MFUtil.showToast(this.context, R.string.request_failure);
            }
            break;
        case CREATE_BATTERY_GROUP:
            RequestResultBean<Object> createBatteryGroupResult = GsonTransformUtil.getObjectFromJson(result, (new TypeToken<RequestResultBean<Object>>() {
            }).getType());
            if (createBatteryGroupResult != null) {
                if (createBatteryGroupResult.getCode() == 0) {
                    MFUtil.showToast(this.context, R.string.request_success);
                    // Reloading page 1 resets paging and shows the list with the newly created
                    // group.
                    this.initData(false);
                } else {
                    MFUtil.showToast(this.context, createBatteryGroupResult.getMessage());
                }
            } else {
                MFUtil.showToast(this.context, R.string.request_failure);
            }
        }

    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if(MFBusEvent.STATION_DELETE_BATTERY_GROUP == event) {
            initData(false);
        }
        if(MFBusEvent.STATION_DELETE_BATTERY_IN_GROUP == event) {
            initData(false);
        }
        if(MFBusEvent.STATION_ADD_BATTERY_IN_GROUP == event) {
            initData(false);
        }
    }

    /**
     * For LOADMORE_CODE the case falls through to default, so the page is rolled back and the
     * toast and spinner reset still run. Other codes only get the toast and the reset.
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
     * Only a cancelled load-more changes state, by undoing its page increment. No toast is shown.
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
