/*
 * Shows the list of bikes waiting to be sent, fetched page by page from the server into a list
 * adapter, with pull-to-refresh, a 9-character code search, a camera scanner for adding bikes, and
 * loading of the next page when the list stops scrolling at its end. Every request goes through
 * MFRunner.requestPost with one of four tags, and the onStart, onSuccess, onFailure and onCancel
 * callbacks branch on that tag. The fields data, pageNumber, totalCount and bikeCode are shared by
 * the paging, search and callback code. Only users whose level is 1 get the edit, select-all,
 * delete and send controls.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.OpActBikeWaitToSendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BikeWaitSendAdp;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆待发出
 */
public class BikeWaitToSendAct extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    /**
     * The four tags tell the shared request callbacks which request finished; they only need to
     * differ from one another.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    private final int DELETE_CODE = 10003;
    private final int SEND_CODE = 10004;
    private OpActBikeWaitToSendBinding binding;
    /**
     * Starts empty for the adapter. A first-page result replaces it with the server's list object,
     * and later pages are appended to that same list.
     */
    private List<BatterySendVO> data = new ArrayList<>();
    private BikeWaitSendAdp adapter;
    private Dialog dialog;
    /**
     * Updated by onScroll and read when scrolling stops, so loading the next page waits until the
     * user has stopped at the end of the list.
     */
    private boolean isBottom;
    /**
     * Comes from the page info of the latest first-page result and is the upper bound for further
     * loading.
     */
    private int totalCount;//车辆总数量
    private PermissionHelper permissionHelper;
    private OneDialog oneDialog;
    /**
     * The 1-based page last asked for. Loading the next page raises it before the request is sent,
     * and every failure path lowers it again so the same page is retried.
     */
    private int pageNumber;
    private Animation animation;
    /**
     * Null or empty means no filter. It is set only by a valid search and cleared by
     * pull-to-refresh, so a search filter also applies to further pages and to reloads after a
     * scan or delete.
     */
    private String bikeCode;//输入的车辆编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which wires every widget through it.
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_bike_wait_to_send);
        permissionHelper = new PermissionHelper(this);
        initView();
        // Loads page 1 when the screen opens, with no filter because bikeCode is still null.
        initData(false);
    }

    private void initView() {
        // Shown after a successful send. The right button posts SEND_BIKE_SUCCESS and closes this
        // screen; the left button only dismisses the dialog.
        oneDialog = new OneDialog(this, "", "确定");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                MFApp.bus.post(MFBusEvent.SEND_BIKE_SUCCESS);
                dialog.dismiss();
                finish();
            }
        });

        // Moves the view from one full height of its own below its place up to its resting
        // position over 500 ms, and is played when the delete button appears.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.titleTitle.setText("车辆待发出");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // For example, with totalCount 25 and 10 rows loaded, stopping at the end
                    // requests page 2. Once all 25 are loaded nothing more is requested.
                    if (isBottom && data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with the first visible item 5, 5 visible and 10 in total, 5 + 5 ==
                // 10, so the list counts as at its end.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
        binding.search.setOnClickListener(this);
        // The adapter is built around the initial empty list and is handed each new list through
        // setData.
        adapter = new BikeWaitSendAdp(this, data);
        binding.batteryListview.setAdapter(adapter);
        // Users whose level is not 1 keep only search, scan and refresh. The edit, select-all,
        // delete and send views are hidden and get no click listener.
        if (MFStaticConstants.getUserBean().getLoginOperUser().getLevel() == 1) {
            binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
            binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
            binding.includeTitle.titleRightTextOther.setText(R.string.edit);
            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
            binding.includeTitle.titleRightTextOther.setOnClickListener(this);
            binding.deleteBattery.setOnClickListener(this);
            binding.send.setOnClickListener(this);
        } else {
            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
            binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
            binding.send.setVisibility(View.GONE);
            binding.deleteBattery.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化数据或者加载更多数据
     * isLoadMore  是否是加载更多 true 加载更多  false  初始化数据
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        // The fixed parameters state=1 and type=5 go with every page request, and bikeCode is
        // added only while a search is active.
        requestParams.addBodyParameter("state", "1");
        requestParams.addBodyParameter("type", "5");
        //如果输入的车辆编号不为空，则添加编号参数
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);
        }
        // Loading more moves to the next page, and any other load resets to page 1, whose result
        // replaces the list in onSuccess.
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
    public void onRefresh() {
        // Clearing the filter before reloading makes the refresh fetch the whole list and lets the
        // total label update again.
        bikeCode = null;
        initData(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right_text_other://编辑
                //如果处于编辑状态则停止编辑状态,反之进入编辑状态
                if (adapter.getIsEditable()) {
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.send.setVisibility(View.VISIBLE);
                    binding.tempHiden.setVisibility(View.VISIBLE);
                } else {
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.send.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.tempHiden.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    binding.deleteBattery.startAnimation(animation);
                }
                break;
            case R.id.title_left_text_other://全选
                adapter.setSelectAll(true);
                break;
            case R.id.scan://扫描添加待发出车辆
                attempToScan();
                break;
            case R.id.delete_battery://删除选中项
                // The selected keys are joined with a trailing comma and sent as idArr. For
                // example, keys 12 and 15 give "12,15,". With nothing selected, no request is sent
                // and no message is shown.
                Map<Integer, BatterySendVO> selectedMap = adapter.getSelectedMap();
                if (selectedMap != null && selectedMap.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<Integer, BatterySendVO> integerBatterySendVOEntry : selectedMap.entrySet()) {
                        stringBuilder.append(integerBatterySendVOEntry.getKey()).append(",");
                    }
                    attempToDelete(stringBuilder.toString());
                }
                break;
            case R.id.search://按编号搜索
                // Only a trimmed input of exactly 9 characters is accepted. Anything else resets
                // bikeCode to null, which also drops any earlier valid filter, so later page loads
                // run unfiltered.
                bikeCode = binding.bikeNumber.getText().toString().trim();
                if (TextUtils.isEmpty(bikeCode) || bikeCode.length() != 9) {
                    MFUtil.showToast(this, "请输入正确的车辆编号");
                    bikeCode = null;
                } else {
                    initData(false);
                }
                break;
            case R.id.send://发出待发车辆
                attempToSend();
                break;
        }
    }

    private void attempToScan() {
        // Without camera permission the scanner does not open. The runtime request is made only on
        // API 23 and above; below that, the tap does nothing.
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            // The parcel tells ScanAct the title, the URL to post a scanned code to under the key
            // bikeCode, and button labels for the success and failure dialogs under the capture_
            // and scan_edit_ key prefixes.
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle("添加待发出车辆");
            requestParameterBean.setRequestTag(10002);
            requestParameterBean.setRequestUrl(MFUrl.OPER_SEND_BIKE_CITY_CITY_BIKE_SEND_URL);
            requestParameterBean.setScanResultKey("bikeCode");
            requestParameterBean.setType(2);
            Map<String, String> onSuccessDialogContent = new HashMap<>();
            onSuccessDialogContent.put("message", "添加成功");
            onSuccessDialogContent.put("capture_left_button", "确认");
            onSuccessDialogContent.put("scan_edit_left_button", "确认");
            onSuccessDialogContent.put("capture_right_button", "继续扫码");
            onSuccessDialogContent.put("scan_edit_right_button", "继续扫码");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
            Map<String, String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("capture_left_button", "取消");
            onFailureDialogContent.put("scan_edit_left_button", "取消");
            onFailureDialogContent.put("capture_right_button", "重新扫码");
            onFailureDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);

            Bundle bundle = new Bundle();
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            Intent intent = new Intent(this, ScanAct.class);
            intent.putExtras(bundle);
            // Started without expecting a result. The list is refreshed through the SCAN_SUCCESS
            // bus event instead.
            startActivity(intent);
        }

    }

    /**
     * 发出待发车辆
     */
    private void attempToSend() {
        // The send request carries only type 5 and includes no selection from the adapter.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", String.valueOf(5));
        MFRunner.requestPost(SEND_CODE, MFUrl.OPER_SEND_BIKE_CITY_SEND_CITY_BIKE_BATTERY_NO_URL, requestParams, this);
    }


    /**
     * 删除选中的待发项
     */
    private void attempToDelete(String stringBuilder) {
        // A non-empty selection always yields a non-empty string here, so the toast covers only a
        // direct call with an empty argument.
        if (TextUtils.isEmpty(stringBuilder)) {
            MFUtil.showToast(this, "请选择要删除的电池");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("idArr", stringBuilder);
            MFRunner.requestPost(DELETE_CODE, MFUrl.OPER_SEND_BIKE_CITY_DELETE_CITY_BIKE_BATTERY_NO_SEND_URL, requestParams, this);
        }
    }

    /**
     * 接收通知消息
     */
    @Subscribe
    public void onBusEvent(MFBusEvent mfBusEvent) {
        // A successful scan means a bike may have been added, so page 1 is reloaded with the
        // current filter.
        if (MFBusEvent.SCAN_SUCCESS == mfBusEvent) {
            initData(false);
        }
    }

    @Override
    public void onStart(int requestTag, RequestParams params) {
        // The loading dialog is created once and reused. It is not shown during a pull-to-refresh,
        // which already has its own spinner.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestTag, RequestParams params, ResponseInfo responseInfo) {

        // Each success first stops both loading indicators, whatever the tag. A null parse result
        // shows json_error, and a non-zero code shows the server's message.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        RequestResultBean<CommenListBean<BatterySendVO>> initDataResult;
        RequestResultBean<CommenListBean<BatterySendVO>> loadMoreResult;
        RequestResultBean<Object> deleteResult;
        RequestResultBean<Double> sendResult;
        String result = responseInfo.result.toString();
        switch (requestTag) {
            case INIT_DATA_CODE:
                initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        // The list becomes the server's own list object, and the adapter is
                        // pointed at it. The total label changes only when no search is active, so
                        // a filtered result leaves the last unfiltered total on screen, while
                        // totalCount still limits paging.
                        data = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        if (TextUtils.isEmpty(bikeCode))
                            binding.count.setText("待发出车辆总数：" + totalCount);
                        adapter.setData(data);
                    } else
                        MFUtil.showToast(this, initDataResult.getMessage());
                } else
                    MFUtil.showToast(this, R.string.json_error);
                break;
            case LOAD_MORE_CODE:
                loadMoreResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (loadMoreResult != null) {
                    if (loadMoreResult.getCode() == 0) {
                        // New rows are appended to the existing list. A non-zero code or an
                        // unreadable reply lowers pageNumber again so the same page is asked for
                        // next time.
                        data.addAll(loadMoreResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        pageNumber--;
                        MFUtil.showToast(this, loadMoreResult.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(this, R.string.json_error);
                }
                break;
            case DELETE_CODE://删除待发出项
                deleteResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (deleteResult != null) {
                    if (deleteResult.getCode() == 0) {
                        MFUtil.showToast(this, R.string.request_success);
                        // After a delete, DELETE_BIKE_SUCCESS is posted on the bus and page 1 is
                        // reloaded so that the removed rows disappear.
                        MFApp.bus.post(MFBusEvent.DELETE_BIKE_SUCCESS);
                        initData(false);
                    } else
                        MFUtil.showToast(this, deleteResult.getMessage());
                } else
                    MFUtil.showToast(this, R.string.json_error);
                break;
            case SEND_CODE:
                // The data is read as Object, and Gson turns a bare JSON number in an Object slot
                // into a Double. A count of 3 therefore arrives as 3.0, and intValue prints it as
                // 3.
                sendResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (sendResult != null) {
                    if (sendResult.getCode() == 0) {
                        MFUtil.showToast(this, R.string.request_success);
                        oneDialog.show();
                        oneDialog.setDialogContent("共发出" + sendResult.getData().intValue() + "辆车");
                    } else
                        MFUtil.showToast(this, sendResult.getMessage());
                } else
                    MFUtil.showToast(this, R.string.json_error);
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, RequestParams params, HttpException error, String msg) {
        // A failed page load lowers pageNumber again. Every failure stops both indicators and
        // shows request_failure.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestTag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(this, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestTag, RequestParams params) {
        // Cancelling is handled like a failure, with the same page rollback and spinner stop, but
        // no toast is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestTag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
