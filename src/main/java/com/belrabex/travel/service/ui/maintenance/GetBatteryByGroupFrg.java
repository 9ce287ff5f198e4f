/*
 * Shows a paged list of battery groups fetched from the server, with a count of batteries, and
 * lets the user start a batch battery pickup by scanning a group code. Page one loads when the
 * view is created, on pull-to-refresh and on the matching bus events; further pages load when the
 * list stops scrolling at its bottom while fewer rows are held than the server total. Both kinds
 * of request share one set of callbacks, split by request code. pageNumber is advanced before a
 * next-page request and stepped back when that request fails, so the counter always names the last
 * page that loaded.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BatteryGroupVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpGetBatteryByGroupBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.maintenance.adapter.BatteryGroupAdp;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, refresh and HTTP callback listener, so every request it makes reports
 * back through the callback methods below.
 */
public class GetBatteryByGroupFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private BatteryGroupAdp adapter;
    private FrgOpGetBatteryByGroupBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * Set on every scroll callback and read only when scrolling goes idle.
     */
    private boolean isBottom;
    /**
     * Server-side row total from the last page-one response; next-page loading stops once
     * datas.size() reaches it.
     */
    private int totalCount = 0;
    /**
     * One-based page last requested successfully or in flight.
     */
    private int pageNumber = 1;
    private PermissionHelper permissionHelper;
    /**
     * Request codes passed to MFRunner and read back in the callbacks to tell a fresh load from an
     * appended page.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    /**
     * Handed to the adapter; replaced by the server list on a page-one load and appended to on
     * later pages.
     */
    private List<BatteryGroupVO> datas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached once here and used for toasts, colors, dialogs and the adapter.
        this.context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_get_battery_by_group, container, false);
        initView();
        // Each time the view is built, the list starts over from page one.
        initData(false);
        return binding.getRoot();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.receiveBatteryBatch.setOnClickListener(this);
        adapter = new BatteryGroupAdp(context, datas);
        binding.batteryGroupList.setAdapter(adapter);
        binding.batteryGroupList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Checking only on idle keeps a fling past the bottom from sending a request on
                // every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 滚动停止且已到底部，还有未加载的数据时，加载更多
                    if (isBottom && datas.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断滚动到底部

                isBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        if (isLoadMore) {
            // E.g. after page 1 is shown this asks for page 2; a failed reply steps it back to 1.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OP_SHOW_BATTERY_GROUP_URL, requestParams,
                    this);
        } else {
            // A fresh load always resets to page one so later pages count from there.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.OP_SHOW_BATTERY_GROUP_URL, requestParams, this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 批量领取电池
            case R.id.receive_battery_batch:
                attempToReceiveBatteryByGroup();
                break;
        }

    }

    /**
     * 尝试批量领取电池
     */
    private void attempToReceiveBatteryByGroup() {
        // Scanning needs the camera; without the permission this branch only asks for it and does
        // not open the scanner.
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            // 请求权限
            requestPermissions(
                    new String[]{PermissionHelper.CAMERA_MODEL.permission},
                    PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            Bundle bundle = new Bundle();
            // Configures ScanAct: the scanned value is posted under "groupCode" to the group-code
            // URL, and on success ShowReceiveBatteryInGroupAct is opened, with the given success
            // and failure messages and a hint for typing the code by hand.
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setRequestUrl(MFUrl.OP_SCAN_BATTERY_GROUP_CODE_GROUP_URL);
            requestParameterBean.setScanResultKey("groupCode");
            requestParameterBean.setTitle("电池领取");
            requestParameterBean.setRequestTag(20001);
            requestParameterBean.setNeedStartAnotherAct(true);
            requestParameterBean.setStartAct(ShowReceiveBatteryInGroupAct.class);
            requestParameterBean.setType(3);
            Map<String, String> onSuccessDialogContent = new HashMap<>();
            onSuccessDialogContent.put("message", "领取成功");
            Map<String, String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("message", "领取失败");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
            requestParameterBean.setEditReminder("输入电池组编号");
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            startActivity(ScanAct.class, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The grant result is passed to the helper that checked the permission.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page one, dropping any appended pages.
        initData(false);
    }

    /**
     * Receiving a group, deleting batteries in a group and deleting a group (the row adapter posts
     * STATION_DELETE_BATTERY_GROUP) change the list and the total, so all reload from page 1.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        if (busEvent == MFBusEvent.OP_RECEIVE_BATTERY_GROUP || busEvent == MFBusEvent.STATION_DELETE_BATTERY_GROUP) {
            initData(false);
        }
        if (busEvent == MFBusEvent.OP_DELETE_BATTERY_IN_GROUP) {
            //删除了批次里的电池
            initData(false);
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // The loading dialog is built once and reused for later requests.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // While the pull-to-refresh spinner shows, the dialog is not shown too.
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current,
                          boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams,
                          ResponseInfo responseInfo) {
        // Both loading indicators are cleared first, whatever the response holds.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        RequestResultBean<CommenListBean<BatteryGroupVO>> requestResultListBean;
        String result = responseInfo.result.toString();
        switch (requestCode) {
            // 初始化数据
            case INITDATA_CODE:// 下拉刷新数据
                // The anonymous TypeToken subclass keeps the full nested generic type so Gson can
                // build the inner list of BatteryGroupVO.
                requestResultListBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BatteryGroupVO>>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // The page-one list replaces the old one outright, and totalCount and the
                        // "块" count label are refreshed from the same response.
                        datas = requestResultListBean.getData().getData();
                        totalCount = requestResultListBean.getData().getPageInfo().getTotalCount();
                        binding.batteryCount.setText(requestResultListBean.getData().getAmount() + "块");
                        adapter.setDatas(datas);
                    } else {
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // 加载更多数据
            case LOAD_MORE_CODE:
                requestResultListBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BatteryGroupVO>>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // New rows are appended to the current list; pageNumber keeps its advanced
                        // value.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        // A non-zero code steps the page back so the next idle scroll at the
                        // bottom asks for the same page again.
                        pageNumber--;
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    // Unparsable JSON is handled like an error code: the page counter is rolled
                    // back and a parse-error toast shown.
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException exception,
                          String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            // 加载更多数据
            case LOAD_MORE_CODE:
                // Only a next-page failure rolls the counter back; a page-one failure leaves it at
                // 1.
                pageNumber--;
                break;
        }
        // The failure toast shows for both request codes.
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // Cancelling undoes a next-page request like a failure does, but shows no toast.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            // 加载更多数据
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }


}
