/*
 * Shows a paged, pull-to-refresh list of batteries, requested with the logged-in operator's login
 * name and a page number. onCreateView builds the views and then requests page one. The scroll
 * listener requests further pages while fewer rows are loaded than the server's total. Requests go
 * through MFRunner.requestPost with this fragment as the callback, and the callbacks use the
 * request code to choose between replacing and appending rows. pageNumber, datas and totalCount
 * are shared between the scroll listener, initData and those callbacks.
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
import com.belrabex.travel.service.bean.batterty.OperWaitingRetrieveBatteryVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBatteryRecycleRepertoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.BatteryRecycleRepertoryAdp;

import java.util.ArrayList;
import java.util.List;

/***
 * 电池回收库界面
 */
public class BatteryRecycleRepertoryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface,
        SwipeRefreshLayout.OnRefreshListener {
    private FrgOpBatteryRecycleRepertoryBinding binding;
    /**
     * Host activity. It serves as the Context for the adapter, dialogs and toasts, and it is
     * finished by the back button.
     */
    private Activity context;

    /**
     * Replaced by each first-page response and appended to by each load-more response.
     */
    private List<OperWaitingRetrieveBatteryVO> datas = new ArrayList<>();
    private BatteryRecycleRepertoryAdp adapter;
    /**
     * Server total from the latest first page. While it is 0, the scroll listener never requests
     * more pages.
     */
    private int totalCount = 0;
    /**
     * Last requested page, starting at 1. It is raised before each load-more and lowered again
     * when that load-more fails, is cancelled, is rejected or cannot be parsed.
     */
    private int pageNumber = 1;
    private boolean isBottom;
    private Dialog dialog;//用于请求数据是显示的"正在加载"对话框

    /**
     * Distinct tags that let the shared callbacks tell a first-page response from a load-more
     * response.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_battery_recycle_repertory, container, false);
        // initView must run before initData because the callbacks use the adapter and swipe layout
        // it sets up.
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_recycle_repertory);

        adapter = new BatteryRecycleRepertoryAdp(context, datas);
        binding.batteryListview.setAdapter(adapter);
        // Requests the next page only when scrolling stops at the bottom and fewer than totalCount
        // rows are loaded. With 10 of 30 loaded, page 2 is requested.
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    if (datas.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window reaches the last row, for example first visible 8
                // plus 2 visible equals 10 total rows.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        // The login name comes from a chain of calls that throws NullPointerException if
        // getUserBean() or getLoginOperUser() returns null, so a logged-in user bean must be
        // present.
        requestParams.addBodyParameter("loginName", MFStaticConstants.getUserBean().getLoginOperUser().getLoginName());
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.BATTERY_RECEIVE_RREPERTORY_URL, requestParams, this);
        } else {
            // A refresh always restarts at page 1 under INITDATA_CODE, so its response replaces
            // the list.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.BATTERY_RECEIVE_RREPERTORY_URL, requestParams, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams params) {
        // The loading dialog is created once and reused. It stays hidden during a pull-to-refresh
        // so only the spinner shows.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        // Every response first stops the spinner and closes the loading dialog.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:
                RequestResultBean<CommenListBean<OperWaitingRetrieveBatteryVO>> receiveBeanRequestResultBean = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<CommenListBean<OperWaitingRetrieveBatteryVO>>>() {
                        }.getType());
                if (receiveBeanRequestResultBean != null) {
                    if (receiveBeanRequestResultBean.getCode() == 0) {
                        // The list object is replaced here, and totalCount is taken only from
                        // first-page responses.
                        datas = receiveBeanRequestResultBean.getData().getData();
                        totalCount = receiveBeanRequestResultBean.getData().getPageInfo().getTotalCount();
                        adapter.setDatas(datas);
                    } else MFUtil.showToast(context, receiveBeanRequestResultBean.getMessage());
                } else MFUtil.showToast(context, R.string.json_error);
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<OperWaitingRetrieveBatteryVO>> receiveBeanRequestResultListBean = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<CommenListBean<OperWaitingRetrieveBatteryVO>>>() {
                        }.getType());
                if (receiveBeanRequestResultListBean != null) {
                    if (receiveBeanRequestResultListBean.getCode() == 0) {
                        datas.addAll(receiveBeanRequestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        // A rejected or unparsable load-more page lowers pageNumber again, so the
                        // next scroll retries that page. For example, a rejected page 2 leaves
                        // pageNumber at 1.
                        pageNumber--;
                        MFUtil.showToast(context, receiveBeanRequestResultListBean.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException error, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOADMORE_CODE:
                // Undoes the load-more increment from initData so the same page is requested next
                // time.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Same as onFailure, including the page rollback for a load-more, but with no toast.
     */
    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }
}
